/*
 * Shows a video's cover image with Glide, with an optional play button and dim mask on top, and
 * reports cover-load success and play-button clicks through a CoverListener. onCreateView must run
 * first: it inflates the layout and stores the context and child views that init, show and
 * showPlayButton use. init then reads the optional CoverOptionBean to set the URL, play-button
 * visibility, background and size, and starts the image load into the cover ImageView. The show
 * methods set overall and per-part visibility, and the bean's hide-play flag overrides any request
 * to show the play button.
 */
package dyp.com.library.nico.view.hierachy.impl.cover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.view.hierachy.IVideoCoverHierarchy;
import dyp.com.library.utils.ScreenUtils;

/**
 * 输入URL，将封面显示到ImageView中
 */
public class NicoVideoCoverHierarchy implements IVideoCoverHierarchy {

	public static String tag = "NicoVideoView";

	private ImageView ivCover, ivPlay, ivMask;

	private View view;

	/**
	 * 封面地址
	 */
	private String coverUrl;
	private Context context;

	private CoverListener coverListener;
	/**
	 * Built once in the constructor with the library's default cover as both placeholder and error
	 * image. init applies it only when the bean asks for a placeholder, so otherwise no
	 * placeholder or error drawable is set on the request here.
	 */
	private final RequestOptions coverReqOpt;

	private CoverOptionBean coverOptionBean;

	public NicoVideoCoverHierarchy() {
		Log.i(tag, "创建了封面层:" + this.toString());

		coverReqOpt = new RequestOptions()
				.error(R.drawable.nico_cover)
				.placeholder(R.drawable.nico_cover);
	}


	@Override
	public void init() {
		// With no bean, the URL from setCoverUrl is used and the mask, play button and root click
		// handler keep whatever state they already had. The load below still runs.
		if (coverOptionBean != null) {
			//请求封面图片
			coverUrl = coverOptionBean.getCoverUrl();
			if (coverOptionBean.isHidePlay()) {
				Log.i(tag, "init 隐藏了播放按钮");
				//隐藏播放键，并禁用
				ivMask.setVisibility(View.GONE);
				ivPlay.setVisibility(View.GONE);
			} else {
				Log.i(tag, "init 显示了播放按钮");
				ivMask.setVisibility(View.VISIBLE);
				ivPlay.setVisibility(View.VISIBLE);
			}

			// Replaces the whole-cover click handler on every init. A null listener in the bean
			// clears it.
			view.setOnClickListener(coverOptionBean.coverClickListener);
			// Zero or below keeps the layout's play-button background. The size below follows the
			// same rule, and its dp value goes to both sides in pixels: 48 dp at density 2 gives
			// 96 px.
			if (coverOptionBean.playBtnRes > 0) {
				ivPlay.setBackgroundResource(coverOptionBean.playBtnRes);
			}

			if (coverOptionBean.playBtnSize > 0) {
				ivPlay.getLayoutParams().width = ScreenUtils.dp2px(context, coverOptionBean.playBtnSize);
				ivPlay.getLayoutParams().height = ScreenUtils.dp2px(context, coverOptionBean.playBtnSize);
			}
		}

		//封面加载，带回调
		RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(coverUrl).
				listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
					                            boolean isFirstResource) {
						// Returning false lets Glide handle the failure itself, including showing
						// the error drawable when coverReqOpt was applied.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
					                               DataSource dataSource, boolean isFirstResource) {
						// Reported whatever the data source or first-resource flag is. Returning
						// false lets Glide put the drawable into ivCover as usual.
						if (coverListener != null) {
							coverListener.onCoverLoadSuccess();
						}
						return false;
					}
				});
		if(coverOptionBean!=null&& coverOptionBean.isUsePlaceHolder()) {
			builder.apply(coverReqOpt);
		}
		builder.into(ivCover);
	}

	@Override
	public void show(boolean isVisible) {
		// Root and cover switch together. The play button follows isVisible unless the bean hides
		// it, and the mask is not touched here.
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		ivCover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		showPlayButton(isVisible);
	}

	@Override
	public void show(boolean isCoverVisible, boolean isPlayVisible) {
		// Leaves the root view's visibility alone, so this shows nothing while the root is GONE
		// from the other show overload.
		ivCover.setVisibility(isCoverVisible ? View.VISIBLE : View.GONE);
		showPlayButton(isPlayVisible);
	}

	@Override
	public void setCoverListener(CoverListener coverListener) {
		this.coverListener = coverListener;
	}

	@Override
	public View onCreateView(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_cover, null);
		ivCover = view.findViewById(R.id.iv_cover);
		ivPlay = view.findViewById(R.id.iv_play);
		ivMask = view.findViewById(R.id.iv_mask);

		//点击播放键的事件
		ivPlay.setOnClickListener(new FilterClickListener() {
			@Override
			public void onFilterClick(View v) {
				if (coverListener != null) {
					coverListener.startPlay();
				}
			}
		});

		ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return view;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	@Override
	public void onRelease() {
		// coverUrl is kept, so a later init without a new bean reloads the last URL and skips the
		// option handling.
		coverListener = null;
		if (coverOptionBean != null) {
			coverOptionBean.coverClickListener = null;
			coverOptionBean = null;
		}
	}

	private void showPlayButton(boolean isVisible) {
		// The hide flag wins over the argument: with hidePlay true, show(true) still leaves the
		// play button GONE.
		if (coverOptionBean != null && coverOptionBean.isHidePlay()) {
			Log.i(tag, "showPlayButton 隐藏了播放按钮");
			ivPlay.setVisibility(View.GONE);
		} else {
			Log.i(tag, "showPlayButton 播放按钮" + isVisible);
			ivPlay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}

	}

	public void setCoverOptionBean(CoverOptionBean coverOptionBean) {
		this.coverOptionBean = coverOptionBean;
	}

	/**
	 * Options read by init. The click listener, button background and button size have no getters
	 * and are read directly by the outer class.
	 */
	public static class CoverOptionBean {

		private boolean isHidePlay;
		private String coverUrl;
		private View.OnClickListener coverClickListener;
		private boolean usePlaceHolder;

		private int playBtnRes;
		private int playBtnSize;

		public String getCoverUrl() {
			return coverUrl;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public boolean isHidePlay() {
			return isHidePlay;
		}

		public void setHidePlay(boolean hidePlay) {
			isHidePlay = hidePlay;
		}

		public boolean isUsePlaceHolder() {
			return usePlaceHolder;
		}

		public void setUsePlaceHolder(boolean usePlaceHolder) {
			this.usePlaceHolder = usePlaceHolder;
		}

		public void setClickListener(View.OnClickListener coverClickListener) {
			this.coverClickListener = coverClickListener;
		}

		public void setPlayBtnRes(int playBtnRes) {
			this.playBtnRes = playBtnRes;
		}

		public void setPlayBtnSize(int playBtnSize) {
			this.playBtnSize = playBtnSize;
		}
	}
}
