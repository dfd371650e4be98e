/*
 * Implements a micro-page home screen on top of MicroPageFragment and adds its own header, search
 * entry, back button, resource banner and floating audio player. In onCreate, ARouter injects the
 * route argument, and standAlone becomes true if either it or newInstance asked for it.
 * onViewCreated then binds the views: collapsing the app bar recolours the header, list scrolling
 * hides or shows the banner, and the audio player view is found before initListener and initData
 * use it. onActivityCreated requests the "APP_WIKI" banner, and onDestroyView disposes that
 * request. The audio player's visibility is recomputed from AudioPlayClient on audio events,
 * window focus changes and unhiding, via the EventBus registration held from onCreate to
 * onDestroy.
 */
package com.ralvavan.fushi.node

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.base_lib.IOnFocusListenable
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.event.EventBusX
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.resource.ResourceBannerView
import com.dorrotor.base_lib.resource.ResourceManager
import com.dorrotor.base_lib.resource.ResourceTracker
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.ScrollDetector
import com.dorrotor.base_lib.widget.micro.MicroRadianBackgroundView
import com.dorrotor.base_lib.yieldtrace.node_build.YNBannerResult
import com.dorrotor.lib.audioplayer.client.AudioPlayClient
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior
import com.dorrotor.lib.audioplayer.widget.IAudioListPlayer
import com.ralvavan.fushi.R
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The audio list player calls back into this fragment through onCancelPlayingAudio and
 * isAudioListViewExist, and the host delivers window focus through onWindowFocusChanged.
 */
class NodeHomeFragment : MicroPageFragment(), IAudioListPlayer.OnAudioListPlayerListener, IOnFocusListenable {

	//音频播放器行为
	private var audioPlayerBehavior: AudioPlayerViewBehavior<*>? = null

	/**
	 * ARouter fills this in onCreate from the "isMainHomeChild" argument, and it stays false when
	 * there are no arguments.
	 */
	@Autowired
	@JvmField
	var isMainHomeChild: Boolean = false

	/**
	 * newInstance may set this before onCreate, and after onCreate it is only read once, to show
	 * or hide the back button.
	 */
	var standAlone: Boolean = false

	/**
	 * This is null until onViewCreated finds it, and initListener and initData dereference it with
	 * !!, so they must run after that lookup.
	 */
	private var viewAudioListPlayer: AudioListPlayerView? = null

	//百科资源位请求，视图销毁时取消
	private var resourceDisposable: Disposable? = null

	override fun getRetryAction(): Runnable {
		return Runnable { refreshMicroData() }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		EventBusX.register(this)
		ARouter.getInstance().inject(this)
		// inject must run first so the OR sees the route value: newInstance(false) combined with
		// isMainHomeChild = true still gives true.
		standAlone = standAlone || isMainHomeChild
	}

	override fun getWebUrl(): String {
		return AppUrlAddress.getParentingH5Url()
	}

	override fun getLayoutId(): Int {
		return R.layout.fushi_fragment_node_home
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val headView = mFragmentView.findViewById<MicroRadianBackgroundView>(R.id.headView)
		// An offset of 0 means the bar is fully expanded, which restores the orange head and an
		// opaque top bar. A magnitude at or past totalScrollRange means it is fully collapsed:
		// with a range of 200 and an offset of -200 the head goes transparent and the top bar's
		// alpha drops to 0. Offsets in between keep whichever state was last applied.
		mFragmentView.findViewById<AppBarLayout>(R.id.view_appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
			override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
				when {
					verticalOffset == 0 -> {
						headView.setHeadColor(Color.parseColor("#FFB150"))
						requireView().findViewById<RelativeLayout>(R.id.flWikiTop).alpha = 1f
					}
					abs(verticalOffset) >= appBarLayout!!.totalScrollRange -> {
						headView.transparent()
						requireView().findViewById<RelativeLayout>(R.id.flWikiTop).alpha = 0f
					}
					else -> {
						val rate = abs(verticalOffset) * 1f / (appBarLayout.totalScrollRange)
					}
				}
			}
		})

		viewAudioListPlayer = mFragmentView.findViewById(R.id.view_content_home_audio_player)

		// throttleFirst lets only the first tap in each one-second window open search, so a quick
		// double tap does not open two pages, and errors are only printed.
		RxView.clicks(mFragmentView.findViewById<Toolbar>(R.id.ll_search_container)).throttleFirst(1, TimeUnit.SECONDS)
			.subscribe(Consumer {
				openSearchPage()
			}, Consumer<Throwable> { it.printStackTrace() })

		// The expanded-state colour is set here so the header is coloured before any offset
		// callback arrives.
		headView.setHeadColor(Color.parseColor("#FFB150"))
		view.findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				// The two checks are independent: the banner hides when ScrollDetector reports an
				// upward distance and shows again when it reports a downward one, and any other dy
				// leaves it as it is.
				if (ScrollDetector.isDistanceYScrollUp(dy)) {
					NLog.info("AssistedFoodFragment", "开始隐藏")
					requireView().findViewById<ResourceBannerView>(R.id.resourceBannerView).hide()
				}
				if (ScrollDetector.isDistanceYScrollDown(dy)) {
					NLog.info("AssistedFoodFragment", "开始显示")
					requireView().findViewById<ResourceBannerView>(R.id.resourceBannerView).show()
				}
			}
		})
		// The back arrow appears only in standAlone mode, and tapping it finishes the whole host
		// activity rather than popping this fragment.
		requireView().findViewById<ImageView>(R.id.ivBack).visibility = if (standAlone) View.VISIBLE else View.GONE
		requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object :View.OnClickListener{
			override fun onClick(v: View?) {
				activity?.finish()
			}
		})

		// The listener is attached here, before onActivityCreated requests banner data, so
		// tracking is in place when the banner first shows.
		initResourceBanner()

		initListener()
		initData()
	}

	override fun updateMicroPageTitle(title: String?) {
		super.updateMicroPageTitle(title)
		// A null title is shown as an empty string.
		requireView().findViewById<TextView>(R.id.tv_node_page_title).text = title ?: ""
	}

	private fun recordAction() {
		Tracker.Search.appSearchNew(
			false,
			false,
			"",
			0,
			"育儿百科首页"
		)
	}

	private fun initResourceBanner() {
		requireView().findViewById<ResourceBannerView>(R.id.resourceBannerView).setResourceBannerViewListener(
			object : ResourceBannerView.ResourceBannerViewListener {
				override fun onClickPopup(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
					val popupData = resourceData.first
					val detailData = resourceData.second
					// A click is tracked, and the banner node recorded, only when both halves of
					// the pair are present.
					if (popupData != null && detailData != null) {
						Tracker.App.popupClick(
							ResourceTracker.popupClick(
								terminal,
								popupData,
								detailData
							).pageTitle("百科大全首页").elementName("跳转链接").popupPosition("百科大全首页")
						)
						YNBannerResult.recordCommonBannerNode("百科大全首页")
					}
				}

				override fun onViewPopup(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
					val popupData = resourceData.first
					val detailData = resourceData.second
					// A view is tracked only when both halves are present, and unlike a click it
					// does not record a banner node.
					if (popupData != null && detailData != null) {
						Tracker.App.popupView(
							ResourceTracker.popupView(
								terminal,
								popupData,
								detailData
							).pageTitle("百科大全首页").popupPosition("百科大全首页")
						)
					}
				}

				override fun onDismissPopup(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
					// A dismiss is tracked as a click on the close element, and the pair halves
					// are passed without a null check.
					Tracker.App.popupClick(
						ResourceTracker.popupClick(
							terminal,
							resourceData.first,
							resourceData.second
						).pageTitle("百科大全首页").elementName("关闭").popupPosition("百科大全首页")
					)
				}

			}
		)
	}

	private fun initResource() {
		// The Disposable is kept in onSubscribe so onDestroyView can cancel the request. Results
		// are observed on the main thread because showResourcePlaceholder touches views, and
		// errors are only printed, leaving the banner unchanged.
		ResourceManager
			.newInstance(BaseApplication.appContext)
			.getResource("APP_WIKI")
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : Observer<Pair<AdPopupHo, AdPopupDetailHo>> {

				override fun onSubscribe(d: Disposable) {
					resourceDisposable = d
				}

				override fun onError(e: Throwable) {
					e.printStackTrace()
				}

				override fun onComplete() {}

				override fun onNext(resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
					showResourcePlaceholder(resourceData)
				}
			})
	}

	private fun showResourcePlaceholder(resourceData: Pair<AdPopupHo, AdPopupDetailHo>?) {
		// A null pair does nothing; otherwise the banner is made visible and given the data under
		// the same "APP_WIKI" key that was requested.
		resourceData?.let { data ->
			data.second?.let {
				NLog.info("EncyclopedicIndexFragment", "百科资源位:$it")
			}
			requireView().findViewById<ResourceBannerView>(R.id.resourceBannerView)?.let {
				it.visibility = View.VISIBLE
			}
			requireView().findViewById<ResourceBannerView>(R.id.resourceBannerView)?.showResource("APP_WIKI", data)
		}
	}

	private fun openSearchPage() {
		ARouterEx.Search
			.skipToSearchPage(1).withString("searchSource", "育儿百科首页").navigation()
	}

	override fun getContainerView(): View {
		// The base class uses refreshLayout as its content container.
		return refreshLayout
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// ImmersionBar treats the search container as the title bar. The banner request starts
		// here, after onViewCreated, so the views it fills already exist.
		ImmersionBar
			.with(this)
			.titleBar(R.id.ll_search_container)
			.init()
		initResource()
	}

	fun initListener() {
		viewAudioListPlayer!!.setOnAudioListPlayerListener(this)
	}

	fun initData() {
		viewAudioListPlayer!!.visibility = View.GONE
		// The player starts hidden until initPlayerStatus finds background audio, and the behavior
		// is created around that same view.
		audioPlayerBehavior = AudioPlayerViewBehavior.create(viewAudioListPlayer)
	}

	override fun onPageScrollDown() {
		super.onPageScrollDown()
		// Scrolling down passes false as the first argument to hide the player; scrolling up
		// passes true to show it.
		audioPlayerBehavior?.showAudioListPlayer(false, false, false)
	}

	override fun onPageScrollUp() {
		super.onPageScrollUp()
		audioPlayerBehavior?.showAudioListPlayer(true, false, false)
	}

	private fun initPlayerStatus() {
		NLog.info("MicroPageFragment","$this,initPlayerStatus")

		val audioPlayer = AudioPlayClient.getInstance()
		val info = audioPlayer.currentAudioInfo
		// The player is hidden when nothing is playing in the background or when the current audio
		// is a learn-course module track. Otherwise it is shown, with true as the third argument.
		if (audioPlayer.hasAudioPlayInBackStage()) {
			if (info != null && info.isLearnCourseModuleAudio) {
				viewAudioListPlayer?.apply { visibility = View.GONE }
			} else {
				viewAudioListPlayer?.apply { visibility = View.VISIBLE }
				audioPlayerBehavior?.showAudioListPlayer(true, false, true)
			}
		} else {
			viewAudioListPlayer?.apply { visibility = View.GONE }
		}
	}

	override fun onDestroyView() {
		// A banner answer after this would reach a fragment without a view.
		resourceDisposable?.dispose()
		super.onDestroyView()
	}

	override fun onDestroy() {
		NLog.info("MicroPageFragment","$this,onDestroy")
		super.onDestroy()
		// Unregistering here, not in onDestroyView, means audio events still reach the fragment
		// while it has no view.
		EventBusX.unregister(this)
	}

	override fun onCancelPlayingAudio() {
		NLog.info("MicroPageFragment","$this,onCancelPlayingAudio")
		// When the player reports a cancel, it is hidden with the second argument set to true.
		audioPlayerBehavior?.showAudioListPlayer(false, true, false)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onAudioStatusChanged(audioChangeEvent: AudioChangeEvent) {
		val audioPlayer = AudioPlayClient.getInstance()
		NLog.d( "当前音频列表状态: " + audioChangeEvent.action)
		// Only action 1 is handled: it re-initialises the player view and then recomputes its
		// visibility, and all other actions are ignored.
		when (audioChangeEvent.action) {
			1 -> {
				viewAudioListPlayer!!.initPlayer()
				initPlayerStatus()
			}
			else -> {
			}
		}
	}

	override fun isAudioListViewExist(): Boolean {
		// This is true only when the player view exists and is visible, which the audio list
		// player uses to ask whether its view is showing.
		viewAudioListPlayer?.apply {
			if (this.visibility == View.VISIBLE) {
				return true
			}
		}
		return false
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		NLog.info("MicroPageFragment","${this.javaClass},onWindowFocusChanged")
		// Every focus change, gained or lost, recomputes the player's visibility.
		initPlayerStatus()
	}

	override fun onHiddenChanged(hidden: Boolean) {
		super.onHiddenChanged(hidden)
		// Visibility is refreshed only when the fragment becomes shown, not when it is hidden.
		if(!hidden){
			initPlayerStatus()
		}
	}

	override fun isShowLoadingView(): Boolean {
		return false
	}

	override fun getAppType(): Int {
		return 4
	}

	companion object {
		fun newInstance(standAlone: Boolean): NodeHomeFragment {
			val fragment = NodeHomeFragment()
			// The flag is stored in the field rather than in the arguments, and onCreate later ORs
			// it with isMainHomeChild.
			fragment.standAlone = standAlone
			return fragment
		}
	}
}
