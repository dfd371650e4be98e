/*
 * Shows one recipe's detail screen: a collapsing header with either a cover image or a video
 * player, above a vertical list of eight section adapters combined by a vlayout DelegateAdapter.
 * The fragment is the view side of a presenter. It creates the presenter in onCreate and asks it
 * to load the recipe for recipeId in onActivityCreated, after a login change and from fresh(). It
 * receives the results through the init*, success* and fall* callbacks, which push data into
 * section adapters looked up by fixed index. The loaded recipe is kept in viewData and is read by
 * sharing, collecting, the cart dialog and tracking. The views and the adapter chain are built in
 * onViewCreated, so they exist before any presenter callback uses them.
 */
package com.ralvavan.fushi.detail

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.common.solidfood.RecipePostVH
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.constant.AppPath
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.solidfood.DetailedTitleRes
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes
import com.dorrotor.base_lib.net.res.solidfood.IngredientVO
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.tracker.bean.mall.Add2ShoppingCar
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.glide.GlideHelper
import com.dorrotor.base_lib.utils.nlog.L
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams
import com.dorrotor.base_lib.yieldtrace.node_build.YNSolidFoodResult
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator
import com.dorrotor.lib.video.widget.NicoVideoSeekbarView
import com.ralvavan.fushi.R
import com.ralvavan.fushi.detail.adapter.DividerAdapter
import com.ralvavan.fushi.detail.adapter.FoodManifestListener
import com.ralvavan.fushi.detail.adapter.FoodStepAdapter
import com.ralvavan.fushi.detail.adapter.FoodStepListener
import com.ralvavan.fushi.detail.adapter.FootAdapter
import com.ralvavan.fushi.detail.adapter.IntroAdapter
import com.ralvavan.fushi.detail.adapter.IntroEventListener
import com.ralvavan.fushi.detail.adapter.IntroListener
import com.ralvavan.fushi.detail.adapter.OnRecommendGoodEventListener
import com.ralvavan.fushi.detail.adapter.RecommendGoodsAdapter
import com.ralvavan.fushi.detail.adapter.RecommendGoodsListener
import com.ralvavan.fushi.detail.adapter.RecommendRecipeAdapter
import com.ralvavan.fushi.detail.adapter.SolidFoodCollectAdapter
import com.ralvavan.fushi.detail.adapter.SolidFoodManifestAdapter
import com.ralvavan.fushi.detail.widiget.FushiToolBar
import com.ralvavan.fushi.widget.SolidFoodSupermarketDialog

import dyp.com.library.player.IVideoToken
import dyp.com.library.view.BaseVideoView
import dyp.com.library.view.callback.VideoCallbackAdapter

import io.reactivex.functions.Consumer

/**
 * Passes itself as the FoodManifestListener and FoodStepListener to the ingredient and step
 * adapters, so those adapters call back into this fragment.
 */
class FushiDetailFragment : BaseFragment(), FushiDetailContract.View, FoodManifestListener, FoodStepListener {
    //视频区域，图片区域，与点击区域第一块所需要的控件或变量
    var recipeId: Long? = null

    /**
     * Starts as the value given to newInstance, is replaced by the loaded title in initSuccess,
     * and is forwarded to the share-cover page.
     */
    var recipeName: String? = null

    /**
     * Filled by ARouter.inject in onCreate. It is read only through isDistUser, where null counts
     * as not joined.
     */
    @Autowired
    @JvmField
    var globalService: IGlobalService? = null

    /**
     * The host activity, captured in onAttach only when it implements FushiDetailInteraction.
     * While it is null, the content, empty and error state switches are skipped. destroy() clears
     * it.
     */
    var interaction: FushiDetailInteraction? = null

    /**
     * Created once in onActivityCreated, reconfigured by the header-style methods and the collapse
     * listener, and torn down by destroy().
     */
    var immersionBar: ImmersionBar? = null

    /**
     * Created in onCreate before any load request, and released in onDestroy.
     */
    var presenter: FushiDetailPresenter? = null

    /**
     * Bound in initView during onViewCreated. A presenter callback that runs before that point
     * would hit an uninitialised lateinit.
     */
    lateinit var fushiToolBar: FushiToolBar

    lateinit var rvContentView: RecyclerView
    /**
     * The section lookups below use the indices 0, 1, 3 and 4 plus the ADAPTER_INDEX constants.
     * They are only correct while initRecyclerView adds the adapters in its current order.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    lateinit var videoView: NicoVideoSeekbarView

    var shareDialog: ShareDialog? = null
    /**
     * Built only for recipes that carry a contentId, and released by destroy().
     */
    private var videoBuilder: NicoVideoBuilder? = null
    /**
     * The last non-null recipe from initSuccess. Sharing, collecting and the cart button return
     * early while it is still null.
     */
    private var viewData: RecipeDetailRes? = null
    /**
     * Reset to null whenever a new goods list arrives, so the next open builds a dialog around
     * that list.
     */
    var shopCarDialog: SolidFoodSupermarketDialog? = null
    /**
     * The goods list for the cart dialog. Its recipeVO is filled from viewData just before each
     * show.
     */
    private var recipeGoodsListData: SolidFoodSupermarketDialog.SolidFoodMallDialogVO? = null

    /**
     * Remembers the last applied header state, so the offset listener restyles only when the state
     * changes.
     */
    var collapseState: CollapsingToolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED
    lateinit var appBarLayout: AppBarLayout
    lateinit var ivCover: ImageView
    lateinit var ivShopcar: ImageView
    /**
     * Keeps the page-view event to one per fragment instance, even though initSuccess runs again
     * after fresh() or a login change.
     */
    private var isTrackPageView = false

    /**
     * A failed goods-list load hides the cart button, so the cart dialog cannot be opened.
     */
    override fun initFailRecipeGoodsList(errorCode: Int?, errorMessage: String?) {
        ivShopcar.visibility = View.GONE
        ToastUtils.toast(errorMessage)
    }

    override fun initSuccessRecipeGoodsList(data: SolidFoodSupermarketDialog.SolidFoodMallDialogVO?) {
        recipeGoodsListData = data
        // Dropping the old dialog makes openShopcarDialog build a new one from this list.
        shopCarDialog = null
        ivShopcar.visibility = View.VISIBLE
    }

    /**
     * Writes the section titles into the recipe and goods recommendation adapters. Row 0 is
     * re-bound only when the adapter has more than one item. For example, itemCount 3 refreshes
     * row 0, while itemCount 1 only stores the title until the next full bind.
     */
    override fun initSuccessDetailedTitle(data: DetailedTitleRes?) {
        val adapter = delegateAdapter.findAdapterByIndex(ADAPTER_INDEX_RECOMMEND_RECIPE)
        if (adapter is RecommendRecipeAdapter) {
            adapter.title = data?.detailRecipeRecommend
            if (adapter.itemCount > 1) {
                adapter.notifyItemChanged(0)
            }
        }
        val recommendGoodsAdapter = delegateAdapter.findAdapterByIndex(ADAPTER_INDEX_RECOMMEND_GOOD)
        if (recommendGoodsAdapter is RecommendGoodsAdapter) {
            recommendGoodsAdapter.title = data?.detailHaowu
            if (recommendGoodsAdapter.itemCount > 1) {
                recommendGoodsAdapter.notifyItemChanged(0)
            }
        }
    }

    override fun initRecommendRecipeList(data: List<SolidFoodItemVO>?) {
        // A null list leaves the section unchanged.
        if (null == data) {
            return
        }
        // Checks the index against adaptersCount before looking the adapter up.
        if (ADAPTER_INDEX_RECOMMEND_RECIPE < delegateAdapter.adaptersCount) {
            val adapterRecipe = delegateAdapter.findAdapterByIndex(ADAPTER_INDEX_RECOMMEND_RECIPE)
            if (adapterRecipe is RecommendRecipeAdapter) {
                adapterRecipe.setData(data)
                adapterRecipe.notifyDataSetChanged()
            }
        }
    }

    override fun initRecommendGoodsList(data: List<QueryRecommendGoodsListRes>?) {
        val adapter = delegateAdapter.findAdapterByIndex(ADAPTER_INDEX_RECOMMEND_GOOD)
        if (adapter is RecommendGoodsAdapter) {
            // The list is assigned as given, including null.
            adapter.data = data
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 时机：onAttach -> onCreate -> onCreateView -> ... -> onDestroyView
     * -> onDestroy -> onDetach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        L.i(TAG, "onAttach")

        // Any other host leaves interaction null.
        if (context is FushiDetailInteraction) {
            interaction = context
        }
    }

    /**
     * Creates the ImmersionBar only on the first call. It runs from onActivityCreated.
     */
    private fun initSystemBarAfterOnAttach() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
    }

    /**
     * 时机：onCreate -> onCreateView -> onViewCreated
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, because initToolBar reads isDistUser during onViewCreated.
        ARouter.getInstance().inject(this)

        // The presenter must exist before onActivityCreated calls initEvent.
        presenter = FushiDetailPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, View.inflate does not apply the XML root's layout params against the
        // container.
        return View.inflate(context, R.layout.fushi_layout_fragment_fushi_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.i(TAG, "onViewCreated")

        // initView must come first, because the recycler setup, the toolbar setup and the
        // listeners below all use the views it binds.
        initView(view)
        initRecyclerView()
        initToolBar()

        // The offset i is 0 when the header is fully expanded and -totalScrollRange when it is
        // fully collapsed. With a range of 500: 0 gives EXPANDED, -500 gives COLLAPSED and -200
        // gives INTERNEDIATE.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                if (i == 0) {
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapseState = CollapsingToolbarLayoutState.EXPANDED

                        // Expanded style: the toolbar title is cleared and the status bar uses
                        // light icons.
                        fushiToolBar.setStyle(true)
                        fushiToolBar.tvTitle.text = ""

                        immersionBar?.statusBarDarkFont(false)?.init()
                    }
                } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED

                        // Collapsed style: dark status-bar icons and the recipe title, or an empty
                        // string before data has loaded.
                        fushiToolBar.setStyle(false)
                        immersionBar?.statusBarDarkFont(true)?.init()
                        fushiToolBar.tvTitle.text = viewData?.title ?: ""
                    }
                } else {
                    // The in-between state is only recorded and nothing is restyled.
                    if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        collapseState = CollapsingToolbarLayoutState.INTERNEDIATE
                    }
                }
            }
        })

        // Removes itself on the first layout pass, so the header size is logged only once.
        appBarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                appBarLayout.removeOnLayoutChangeListener(this)
                L.i(TAG, "appBarLayout width = ${v?.width},height = ${v?.height}")
            }

        })

        // Stays registered and logs the cover size on every layout change.
        ivCover.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                L.i(TAG, "ivCover width = ${v?.width},height = ${v?.height}")
            }

        })

        // The click opens the cart dialog first and then sends the element-click event.
        RxHelper.viewClick(ivShopcar, Consumer {
            openShopcarDialog()
            Tracker.App.appElementClick(CommonAppElementClickBean.Builder()
                    .pageTitle(viewData?.title)
                    .pageName(PAGE_NAME)
                    .elementName("辅食详情页_购物车"))
        }
        )
    }

    fun initView(view: View) {
        fushiToolBar = view.findViewById(R.id.fushiToolBar_fushi_detail)
        rvContentView = view.findViewById(R.id.content)
        videoView = view.findViewById(R.id.videoView)
        appBarLayout = view.findViewById(R.id.appBarLayout_fushi_fushi_detail)
        ivCover = view.findViewById(R.id.iv_cover_fushi_fushi_detail)
        ivShopcar = view.findViewById(R.id.iv_detail_shopcar)
    }

    /**
     * 打开购物车
     */
    private fun openShopcarDialog() {
        // If either the goods list or the recipe is missing, the same loading toast is shown and
        // no dialog opens.
        if (recipeGoodsListData == null && viewData == null) {
            ToastUtils.toast("获取食谱商品数据中...")
            return
        }
        if (recipeGoodsListData == null) {
            ToastUtils.toast("获取食谱商品数据中...")
            return
        }
        if (viewData == null) {
            ToastUtils.toast("获取食谱商品数据中...")
            return
        }

        //把食谱信息设置给购物车弹窗
        recipeGoodsListData?.recipeVO = viewData!!

        // Returns without showing anything if the fragment is no longer attached to an activity.
        val activity = activity ?: return
        // The dialog is created with the recipeGoodsListData instance current at that moment, and
        // again after a new goods list arrives. Later opens only set recipeVO and show the same
        // dialog again.
        if (shopCarDialog == null) {
            shopCarDialog = SolidFoodSupermarketDialog.newInstance(recipeGoodsListData!!)
            shopCarDialog?.eventListener = (object : SolidFoodSupermarketDialog.OnEventListener {
                override fun onAddCarSuccess(goods: GoodsDetailBean, sku: GoodsSkuBean, itemNum: Int) {
                    //辅食中心，辅食详情页，成功加入辅食清单弹窗商品到购物车
                    val addCar = Add2ShoppingCar()
                    // Splits the category path on "-" and drops trailing empty parts. "A-B-C"
                    // gives [A, B, C], "A-B-" gives [A, B], and any missing level becomes ""
                    // through getOrElse.
                    val categoryNames = goods.categoryName.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val categoryId = goods.categoryId.toString()
                    // The numeric category id is cut into two-digit levels. 123456 gives level 1
                    // "12" and level 2 "34", and level 3 is the whole "123456". An id of exactly
                    // two digits sets neither of the first two levels.
                    if (categoryId.length > 2) {
                        addCar.category_id_1 = categoryId.subSequence(0, 2).toString()
                    }
                    if (categoryId.length > 4) {
                        addCar.category_id_2 = categoryId.subSequence(2, 4).toString()
                    }
                    addCar.source_page_name = "辅食大全详情页"//来源页面名称
                    addCar.refer_page_name = ""//来源页面（上一级原生页面)名称
                    addCar.source_page = null//来源页面类型
                    addCar.source_unit = "辅食清单弹窗"//来源单元；商品
                    addCar.commodity_id = goods.id.toString()//商品编号
                    addCar.commodity_name = goods.name//商品名称
                    addCar.sku_id = sku.id//商品规格编号
                    addCar.sku_name = sku.optionCode//商品规格名称
                    addCar.category_1 = categoryNames.getOrElse(0) { "" }//商品一级品类名称
                    addCar.category_2 = categoryNames.getOrElse(1) { "" }//商品二级品类名称
                    addCar.category_3 = categoryNames.getOrElse(2) { "" }//商品三级品类名称
                    addCar.category_id_3 = categoryId//商品三级品类编号
                    // Prices come in hundredths, so a sellPrice of 1990 is tracked as 19.9.
                    addCar.sell_price = goods.sellPrice / 100f//商品售价
                    addCar.isHaitaomall = goods.isHaitaoMall//是否为海淘商品
                    addCar.commodity_price = sku.price / 100f// 商品规格售价
                    addCar.sku_num = itemNum
                    Tracker.SolidFood.add2ShoppingCar(JSONUtils.toJSONObject(addCar))
                }

                // With no recipe loaded, neither the click event nor the trace record is sent.
                override fun onClickAddCar() {
                    val recipe = viewData ?: return

                    //辅食详情页_辅食清单弹窗_购物车 点击
                    Tracker.App.appElementClick(CommonAppElementClickBean.Builder()
                            .pageTitle(recipe.title)
                            .pageName(PAGE_NAME)
                            .elementName("食材清单弹窗_购物车"))

                    YNSolidFoodResult.SolidfoodDetail.recordRecipeDetailShopDialog(recipe)
                }
            })
        }

        // Shown through the activity's FragmentManager, not the child manager, under a fixed tag.
        shopCarDialog?.show(activity.supportFragmentManager, "shopMallDialog")
    }

    private fun initToolBar() {
        // The toolbar's distribution tag style follows isDistUser. The handlers below are back,
        // share and collect, in that order.
        fushiToolBar.setDistTagStyle(isDistUser)
        fushiToolBar.setListener(View.OnClickListener {
            closePage()
        }, View.OnClickListener {
            share(
            )
        }, { collectRecipePost() })
    }

    private val isDistUser: Boolean
        get() = globalService?.isJoinDistribution ?: false

    /**
     * Closing is handed to the activity's back handling, so the host decides what leaves the
     * screen.
     */
    private fun closePage() {
        var activity = activity
        activity?.onBackPressed()
    }

    /**
     * Needs a loaded recipe. The cover is fetched as a bitmap first, and the share dialog opens
     * only from the Glide callback.
     */
    private fun share() {
        val recipe = this.viewData
        if (null == recipe) {
            return
        }

        // Reads this.viewData when the bitmap arrives, not the recipe captured above.
        val realShare = { shareBitmap: Bitmap ->
            val shareLinkParams = ShareLinkParams()
            shareLinkParams.setShareTitle(this.viewData?.title)
            shareLinkParams.setShareDesc(this.viewData?.subTitle)
            shareLinkParams.setShareThumbBitmap(shareBitmap)
            shareLinkParams.setShareLink(AppUrlAddress.getAppHostUrl() + "static/miniprogram/fushi/detail?id=" + this.viewData?.id)
            shareLinkParams.setWxAppOriginalID("YOUR_WX_APP_ORIGINAL_ID")
            shareLinkParams.setWxAppPages("pages/detail/index?id=" + this.viewData?.id)
            shareLinkParams.setWxAppThumbBitmap(shareBitmap)

            // 打开生成分享图页面
            fun postCover() {
                // Opens the share-cover page with the same link, title and description as the link
                // share, plus the page and recipe names.
                ARouter.getInstance().build(AppPath.PATH_COMMON_POST_COVER)
                        .withString("coverBg", viewData?.headImages)
                        .withString("shareLink", shareLinkParams.shareLink)
                        .withString("shareTitle", shareLinkParams.shareTitle)
                        .withString("shareDesc", shareLinkParams.shareDesc)
                        .withString("pageName", PAGE_NAME)
                        .withString("recipeName", recipeName)
                        .navigation()
            }

            if (shareDialog == null) {
                // Built only on the first share. Later shares show this same dialog, which keeps
                // the link parameters and bitmap from that first share.
                shareDialog = ShareDialog.Builder(this@FushiDetailFragment.activity)
                        .setShareItems(
                                "wxSession",
                                "createCover")
                        .setShareLinkParams(shareLinkParams)
                        .setShareListener(object : ShareDialog.SimpleShareListener() {
                            // Opens the cover page and closes the share sheet.
                            override fun sharePostCover(shareLink: String?) {
                                postCover()
                                shareDialog?.dismiss()
                            }

                            override fun startShare(shareMethod: String?, shareLink: String?) {
                                // Tracks the share method the user chose, or an empty string when
                                // it is null, together with the link from the share parameters.
                                Tracker.App.shareTrackerCommon(CommonShareCommodityBean.Builder()
                                        .businessLine("免费知识")
                                        .columnName("辅食大全")
                                        .position("辅食大全详情页")
                                        .shareUrl(shareLinkParams.protectedShareLink)
                                        .shareMethod(shareMethod ?: ""))
                            }
                        })
                        .build()
            }

            shareDialog?.show()
        }

        // Requests the recipe's head image as a Bitmap for the share thumbnail.
        var requestBuilder = Glide.with(context!!)
                .asBitmap()
                .load(viewData?.headImages)
        val solidFoodShareSize = SharePreferenceUtils.Solidfood.getSolidFoodShareSize()
        // A positive stored size requests a square bitmap, for example 300 gives 300x300. Zero or
        // less keeps Glide's default sizing.
        if (solidFoodShareSize > 0) {
            requestBuilder = requestBuilder.override(solidFoodShareSize, solidFoodShareSize)
        }
        // SimpleTarget's default failure handling does nothing, so a failed load never opens the
        // share dialog.
        requestBuilder.into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(shareBitmap: Bitmap, transition: Transition<in Bitmap>?) {
                realShare(shareBitmap)
            }
        })
    }

    private fun initVideoView(data: RecipeDetailRes) {
        val videoCallback: VideoCallbackAdapter = object : VideoCallbackAdapter() {
            override fun onVideoPrepareDone(videoToken: IVideoToken) {

            }

            override fun onVideoFirstFrameStart() {

            }

            //被人为停止播放
            override fun onVideoStop(videoToken: IVideoToken) {
                // Reports play progress when playback is stopped by hand. At position 30000 with
                // duration 60000 the process is 0.5 and isFinished is false. isFinished is true
                // only when the position is above 0 and equals the duration. Exceptions are caught
                // so tracking cannot break the player callback.
                try {
                    NLog.info(this@FushiDetailFragment.tag, "onVideoStop")
                    val currentPosition = videoView.videoView.currentPositionWhenPlaying
                    val duration = videoView.videoView.duration
                    val process = currentPosition.toFloat() / duration
                    val realFinish = currentPosition > 0 && currentPosition == duration

                    Tracker.Content.nico60PlayCourse(CommonPlayCourseBean.Builder()
                            .videoTitle(viewData?.title)
                            .videoId(viewData?.contentId)
                            .isFinished(realFinish)
                            .nativePageName("辅食大全详情页")
                            .process(process)
                            .playtime(currentPosition.toFloat())
                            .columnName("辅食大全")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onVideoAutoComplete(videoToken: IVideoToken) {
                // 播放完整播放完毕被动停止播放
            }

            override fun doubleTap() {

            }
        }

        // Wires the inner video view, the callback, a URL player built from contentId, the recipe
        // id as a string, the title and the business constants, the external seek bar and the
        // cover image.
        videoBuilder = NicoVideoBuilder(activity)
        videoBuilder
                ?.videoView(videoView.videoView as BaseVideoView)
                ?.videoCallback(videoCallback)
                ?.videoPlayerCreator(UrlPlayerCreator(data.contentId, "" + data.id, data.title, VideoAudioTrackBean.BUSINESS_FREE_KNOW, "辅食大全"))
                ?.outsideSeekBar(videoView.seekBar)
                ?.coverUrl(data.headImages)
                ?.build()
    }

    private fun initRecyclerView() {
        // Without a context the method returns before delegateAdapter is assigned, and later
        // lookups would fail.
        val activity = context ?: return
        val adapterIntro = IntroAdapter(activity, object : IntroListener {
            override fun clickTag(tagVO: SolidFoodRecipeItemVO.TagVO) {
                clickRecipeTag(tagVO)
            }
        }, object : IntroEventListener {
            override fun onBindView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO) {

            }
        })
        val adapterIngredient: SolidFoodManifestAdapter? = SolidFoodManifestAdapter(activity, this)
        val adapterSteps: FoodStepAdapter? = FoodStepAdapter(activity, this)
        // An orientation of 1 is RecyclerView's vertical orientation.
        val layoutManager = VirtualLayoutManager(activity, 1)

        val adapterFoot = FootAdapter(activity)
        val adapterDivider = DividerAdapter(activity)

        val adapterRecommendGoods = RecommendGoodsAdapter(activity, object : RecommendGoodsListener {
            // Opens the mall page only when the goods id is non-null. The trace record is written
            // only when a recipe is loaded.
            override fun queryRecommendGood(goodVo: QueryRecommendGoodsListRes?) {
                // 详情页推荐商品点击
                goodVo?.id?.let {
                    ARouterEx
                            .Mall
                            .skipToMallPageById(it, "好物推荐")
                            .navigation()
                }
                viewData?.let {
                    YNSolidFoodResult.SolidfoodDetail.recordRecipeDetailRecommendGood(it, goodVo)
                }
            }

            override fun queryAllRecommendGoods() {
                // "View all" opens a web list keyed by the recipe id.
                ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "fushi/goodsList?id=" + viewData?.id).navigation()

                YNSolidFoodResult.SolidfoodDetail.recordRecipeDetailRecommenGoodAll(viewData)
            }
        },
                object : OnRecommendGoodEventListener {
                    // Registers an exposure record for each bind. The position is reported
                    // 1-based, so the first goods item counts as 1. Failures are caught so binding
                    // continues.
                    override fun onBindGoodView(viewPosition: Int, view: View, goodVO: QueryRecommendGoodsListRes) {
                        try {
                            val exposureTracker = ExposureTracker.newInstance()
                            exposureTracker.initExposureNativeView(
                                    view,
                                    0,
                                    NativeConvertExBean(viewData?.id?.toString() ?: "",
                                            "辅食大全详情页" + "_" + viewData?.title,
                                            goodVO.name ?: "",
                                            goodVO.id?.toString() ?: "",
                                            "底部好物推荐",
                                            viewPosition + 1,
                                            AppUrlAddress.getAppHostUrl() + "goods/" + goodVO.id + "?source_from=好物推荐"
                                    ).also { it.isGoods = true })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

        val adapterRecommendRecipe = RecommendRecipeAdapter(activity, object : RecipePostVH.OnEventListener {
            override fun onClickItem(clickView: View, recipeVO: SolidFoodRecipeItemVO, position: Int) {
                // Records the click on the exposure view before writing the recommendation trace
                // with the item position.
                ExposureTracker.newInstance().exViewClick(clickView)

                // 底部辅食食谱点击
                YNSolidFoodResult.SolidfoodDetail.recordRecipeDetailRecommendList(position, recipeVO)

            }

            override fun onBindRecipeItemView(view: View, recipeVO: SolidFoodRecipeItemVO, position: Int) {
                try {
                    val exposureTracker = ExposureTracker.newInstance()
                    // A recipe with a null id still gets a URL, built from -1.
                    exposureTracker.initExposureNativeView(
                            view,
                            0,
                            NativeConvertExBean(viewData?.id?.toString() ?: "",
                                    "辅食大全详情页" + "_" + viewData?.title,
                                    recipeVO.title,
                                    "" + recipeVO.id,
                                    "底部辅食食谱",
                                    position + 1,
                                    AppUrlAddress.getMicroFuShiDetailUrl(recipeVO.id ?: -1L)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onBindTagView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO, itemPosition: Int) {
                try {
                    val exposureTracker = ExposureTracker.newInstance()
                    // A tag with a null id gets its list URL built from -1.
                    exposureTracker.initExposureNativeView(
                            view,
                            0,
                            NativeConvertExBean("辅食大全详情页" + "_" + viewData?.title,
                                    "" + viewData?.title + "_标签_" + tagVO.tagName,
                                    "" + tagVO.tagId,
                                    "底部辅食食谱",
                                    itemPosition + 1,
                                    AppUrlAddress.getMicroFuShiTagListUrl(tagVO.tagId ?: -1L)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onClickRecipeTag(view: View) {
                ExposureTracker.newInstance().exViewClick(view)
            }
        })

        // The collect section's button toggles the collected state through the same path as the
        // toolbar.
        val adapterCollect = SolidFoodCollectAdapter(activity, { collectRecipePost() })

        // The order of these additions fixes the indices: 0 intro, 1 ingredients, 2 divider, 3
        // steps, 4 collect, 5 goods, 6 recipes, 7 footer. Reordering breaks every index lookup in
        // this class.
        delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(adapterIntro)//第一个
        delegateAdapter.addAdapter(adapterIngredient)//第二个
        delegateAdapter.addAdapter(adapterDivider)//第三个
        delegateAdapter.addAdapter(adapterSteps)//第４个view
        delegateAdapter.addAdapter(adapterCollect)//第5个view
        delegateAdapter.addAdapter(adapterRecommendGoods)//第6个
        delegateAdapter.addAdapter(adapterRecommendRecipe)//第7个
        delegateAdapter.addAdapter(adapterFoot)//第八个

        rvContentView.setLayoutManager(layoutManager)
        rvContentView.setAdapter(delegateAdapter)
        delegateAdapter.notifyDataSetChanged()
        delegateAdapter.notifyDataSetChanged()
    }

    /**
     * 收藏 取消收藏
     */
    fun collectRecipePost() {
        // Chooses delete or add from the current isCollect. Only the add path sends a click event.
        // The UI flips only in the presenter's success callbacks.
        val recipe = viewData ?: return
        if (recipe.isCollect) {
            //取消收藏
            presenter?.deleteRecipeImte(viewData?.id)
        } else {
            //食谱流程--步骤B2b - 收藏/取消收藏
            Tracker.App.appElementClick(CommonAppElementClickBean.Builder()
                    .pageTitle(viewData?.title)
                    .pageName(PAGE_NAME)
                    .elementName("收藏"))
            //收藏
            presenter?.addRecipeItem(viewData?.id)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so loading starts only once the views and adapters are ready.
        initSystemBarAfterOnAttach()

        initEvent()
    }

    override fun onDestroy() {
        // The presenter is released before the base class tears down.
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * 当用户登录或登出时的处理
     */
    override fun onLoginStateUpdate(userId: Long) {
        super.onLoginStateUpdate(userId)

        // Reloads the recipe through the presenter, the same as on first start.
        initEvent()
    }

    private fun initEvent() {
        // The single entry point that all three reload paths use to reach the presenter.
        presenter?.init(recipeId)
    }

    private fun initPictureStyle() {
        // Picture mode. It shares its bar setup with video mode and differs only in which header
        // view is visible.
        videoView.visibility = View.GONE
        ivCover.visibility = View.VISIBLE

        immersionBar?.statusBarDarkFont(false)
                ?.titleBar(R.id.toolBar_fushi_detail)?.navigationBarEnable(false)?.init()
    }

    private fun initVideoStyle() {
        videoView.visibility = View.VISIBLE
        ivCover.visibility = View.GONE

        immersionBar?.statusBarDarkFont(false)
                ?.titleBar(R.id.toolBar_fushi_detail)?.navigationBarEnable(false)?.init()
    }

    override fun initSuccess(data: RecipeDetailRes?) {
        // A null result shows the empty state and leaves any earlier viewData in place.
        if (null == data) {
            interaction?.showEmpty()
            return
        }

        // Sends the page view only for the first successful load.
        if (!isTrackPageView) {
            Tracker.App.APPPageView(data.title ?: "", PAGE_NAME, data.id?.toString() ?: "")
            isTrackPageView = true
        }

        interaction?.showContent()
        viewData = data

        // Any exception while binding is only printed. Sections bound before the failure keep
        // their new data, and the host state stays as content.
        try {

            // A null or empty contentId selects the cover image. Otherwise the video player is
            // built, and a new builder is created on every load that has a contentId.
            if (data.contentId.isNullOrEmpty()) {
                initPictureStyle()
            } else {
                initVideoStyle()
                initVideoView(data)
            }

            //处理收藏
            fushiToolBar.setCollectStyle(data.isCollect)

            //刷新recipeName
            recipeName = data.title

            //使用ivCover
            context?.let {
                // Loads the head image with a 100 ms cross-fade, even in video mode where the
                // cover view is hidden.
                Glide.with(it)
                        .load(data.headImages)
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .apply(GlideHelper.getNormalOptions(it))
                        .into(ivCover)
            }

            //第一个view
            val adapterIntro = delegateAdapter.findAdapterByIndex(0)
            if (adapterIntro is IntroAdapter) {
                adapterIntro.setData(data)
                adapterIntro.notifyDataSetChanged()
            }

            //第二个view
            val mainIngredients: MutableList<IngredientVO> = ArrayList()
            val toolsIngredient: MutableList<IngredientVO> = ArrayList()
            val ingredientTypes: MutableSet<Int> = LinkedHashSet()

            data.ingredients?.let { ingredients ->
                for (vo in ingredients) {
                    if (vo.type == 1) {
                        mainIngredients.add(vo)
                        ingredientTypes.add(1)
                    } else if (vo.type == 2) {
                        toolsIngredient.add(vo)
                        ingredientTypes.add(2)
                    }
                }
                // The split lists are stored back on the recipe object that the ingredient adapter
                // then reads. A null ingredient list leaves that adapter untouched.
                data.setToolsIngredientVO(toolsIngredient)
                data.setMainIngredientList(mainIngredients)
                data.setIngredientTypeList(ingredientTypes)
                val adapterIngredient = delegateAdapter.findAdapterByIndex(1)
                if (adapterIngredient is SolidFoodManifestAdapter) {
                    adapterIngredient.setRecipeDetailRes(data)
                    adapterIngredient.notifyDataSetChanged()
                }
            }

            //第四个view
            val adapterSteps = delegateAdapter.findAdapterByIndex(3)
            if (adapterSteps is FoodStepAdapter) {
                adapterSteps.setData(data)
            }
            adapterSteps.notifyDataSetChanged()

            //第5个viewType
            val adapterCollect = delegateAdapter.findAdapterByIndex(4)
            if (adapterCollect is SolidFoodCollectAdapter) {
                adapterCollect.viewData = viewData
                adapterCollect.notifyItemChanged(0, "payload")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initFail(errorCode: Int?, errorMessage: String?) {
        //显示错误提示信息
        if (errorMessage != null) {
            ToastUtils.toast(errorMessage)
        }
        interaction?.showError()
    }

    /**
     * A public reload that goes through the same presenter call as startup.
     */
    fun fresh() {
        initEvent()
    }

    /**
     * 对外提供的常规接口
     */
    fun destroy() {
        interaction = null
        videoView.videoView.release()
        immersionBar?.destroy()
        immersionBar = null
        videoBuilder?.release()
        videoBuilder = null
    }

    /**
     * 跳转到食谱列表页
     * 食谱流程-步骤6b - 热门标签进去
     */
    fun clickRecipeTag(tagVO: SolidFoodRecipeItemVO.TagVO) {
        //跳转到食谱列表页
        ARouterEx
                .FuShi
                .skipToTagListPage(tagVO.tagId ?: 0L, tagVO.tagName ?: "")
                .navigation()

        //食谱流程-步骤6b - 热门标签点击
        Tracker.App.appElementClick(CommonAppElementClickBean.Builder()
                .elementName(tagVO.tagName)
                .pageTitle(viewData?.title ?: "" + recipeId)
                .pageName(PAGE_NAME))
    }

    /**
     * 加入食谱成功
     */
    override fun successAddRecipe() {
        // Updates the model, the toolbar and the collect section together, so all three show the
        // collected state.
        ToastUtils.toast("收藏成功，在我的页面查看您的收藏~")
        viewData?.isCollect = true
        fushiToolBar.setCollectStyle(true)

        val adapter = delegateAdapter.findAdapterByIndex(4)
        if (adapter is SolidFoodCollectAdapter) {
            adapter.viewData = viewData
            adapter.notifyItemChanged(0, "payload")
        }
    }

    /**
     * A failure shows only the message, and the collected state is unchanged.
     */
    override fun fallAddRecipe(errorCode: Int?, errorMessage: String?) {
        ToastUtils.toast(errorMessage)
    }

    /**
     * 从食谱删除成功
     */
    override fun successDeleteRecipe() {
        // Mirrors successAddRecipe but without a toast.
        viewData?.isCollect = false
        fushiToolBar.setCollectStyle(false)

        val adapter = delegateAdapter.findAdapterByIndex(4)
        if (adapter is SolidFoodCollectAdapter) {
            adapter.viewData = viewData
            adapter.notifyItemChanged(0, "payload")
        }
    }

    override fun fallDeleteRecipe(errorCode: Int?, errorMessage: String?) {
        // The state is left as it was, so the toolbar keeps showing the collected style.
        ToastUtils.toast(errorMessage)
    }

    companion object {
        val TAG = "FushiDetailFragment"
        val PAGE_NAME = "辅食大全详情页"

        /**
         * The values go into fields rather than an arguments Bundle. A fragment that the system
         * recreates therefore starts with both set to null.
         */
        fun newInstance(recipeId: Long?, recipeName: String?): FushiDetailFragment {
            L.i(TAG, "recipeId = $recipeId,recipeName = $recipeName")

            val fragment = FushiDetailFragment()
            fragment.recipeId = recipeId
            fragment.recipeName = recipeName

            return fragment
        }

        /**
         * These must match the order of the addAdapter calls in initRecyclerView.
         */
        const val ADAPTER_INDEX_COLLECT = 4
        const val ADAPTER_INDEX_RECOMMEND_GOOD = 5
        const val ADAPTER_INDEX_RECOMMEND_RECIPE = 6
    }
}
