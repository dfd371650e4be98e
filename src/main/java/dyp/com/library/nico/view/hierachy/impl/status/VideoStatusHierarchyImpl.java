/*
 * Drives the status overlay, which shows one of three panels over the video: a loading spinner, an
 * error panel, or a mobile-network warning. currentState records which panel is up and gates
 * showLoading, so repeated loading calls are ignored and hiding the spinner does not remove the
 * network warning. onCreateView inflates the layout once, then binds the views and button clicks,
 * whose retry and continue actions go to the StatusListener set by setStatusListener. The
 * spinner's size comes from the Builder and switches between the portrait and landscape values on
 * each loading call.
 */
package dyp.com.library.nico.view.hierachy.impl.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.view.hierachy.IVideoStatusHierarchy;
import dyp.com.library.utils.NetworkUtils;

public class VideoStatusHierarchyImpl implements IVideoStatusHierarchy {
    private View view;
    private ProgressBar viewLoadingLayout;
    private View viewErrorLayout;
    private View viewUnavailableLayout;
    private TextView tvErrorDesc;
    private IVideoStatusHierarchy.StatusListener statusListener;
    private int portraitLoadingPx;
    private int landscapeLoadingPx;
    /**
     * 0 means no panel is shown; otherwise it holds LOADING_STATE, ERROR_STATE or NET4G_STATE.
     */
    private int currentState;

    //当前为加载状态
    public static final int LOADING_STATE = 1;

    //当前为视频加载失败状态
    public static final int ERROR_STATE = 2;

    //4G状态
    public static final int NET4G_STATE = 3;

    private VideoStatusHierarchyImpl(Builder builder) {
        this.portraitLoadingPx = builder.portraitLoadingPx;
        this.landscapeLoadingPx = builder.landscapeLoadingPx;
    }

    @Override
    public View onCreateView(Context context) {
        // The view is inflated once and reused, but initView below still runs on every call, so
        // the click listeners are bound again and all panels are hidden again.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_status,null);
        }
        initView();
        return view;
    }

    private void initView(){
        viewErrorLayout = view.findViewById(R.id.layout_error);
        viewUnavailableLayout = view.findViewById(R.id.layout_4g);
        viewLoadingLayout = view.findViewById(R.id.loading);
        tvErrorDesc = view.findViewById(R.id.tv_error_desc);

        // The continue button calls playByFlow(true). The listener field is read at click time, so
        // a listener set later still receives clicks, and after onRelease clears it clicks do
        // nothing.
        view.findViewById(R.id.btn_unavailable_continue).setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (statusListener != null){
                    statusListener.playByFlow(true);
                }
            }
        });
        view.findViewById(R.id.tv_error_retry).setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (statusListener != null){
                    statusListener.retryPlay();
                }
            }
        });
        reset();
    }

    @Override
    public void onRelease() {
        statusListener = null;
    }

    @Override
    public void init() {
        currentState = 0;
        viewLoadingLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean isFullscreen, boolean isLoading) {
        // Example: calling showLoading(false, true) twice shows the spinner only once.
        // showLoading(false, false) while the 4G warning is up returns with no change. From the
        // error state, the same call hides the spinner and the error panel and sets the state to
        // 0.
        if (isLoading) {
            //已在加载状态时不重复显示
            if (currentState == LOADING_STATE) {
                return;
            } else {
                showLoadingView(isFullscreen, true);
            }
        } else {
            if (currentState == NET4G_STATE) {
                return;
            } else {
                currentState = 0;
                showLoadingView(isFullscreen, false);
            }
        }

    }

    @Override
    public void show4GTips() {
        currentState = NET4G_STATE;

        viewUnavailableLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        currentState = ERROR_STATE;

        viewErrorLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(int netStatus) {
        currentState = ERROR_STATE;

        // The message depends on netStatus: when NetworkUtils reports it as connected, the
        // loading-failed tip is shown, otherwise the no-network tip.
        tvErrorDesc.setText(tvErrorDesc.getContext().getText(
                NetworkUtils.isNetWorkConnected(netStatus) ? R.string.nico_video_loading_fail_tip : R.string.nico_video_no_network_tip
        ));

        viewErrorLayout.setVisibility(View.VISIBLE);
        viewLoadingLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private void showLoadingView(boolean isFullscreen, boolean visible) {
        currentState = visible ? LOADING_STATE : 0;
        // The cast requires the spinner to sit inside a ConstraintLayout in the inflated layout.
        // Width and height are set to the same value, so the spinner stays square:
        // landscapeLoadingPx in fullscreen, portraitLoadingPx otherwise.
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) viewLoadingLayout.getLayoutParams());
        if (isFullscreen) {
            params.width = params.height = landscapeLoadingPx;
        } else {
            params.width = params.height = portraitLoadingPx;
        }
        viewLoadingLayout.setLayoutParams(params);
        viewLoadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
    }

    private void reset() {
        currentState = 0;
        viewLoadingLayout.setVisibility(View.GONE);
        viewErrorLayout.setVisibility(View.GONE);
        viewUnavailableLayout.setVisibility(View.GONE);
    }

    private void initLoadingView(boolean fullScreen) {
        ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) viewLoadingLayout.getLayoutParams());
        if (fullScreen) {
            params.height = params.width = landscapeLoadingPx;
        } else {
            params.height = params.width = portraitLoadingPx;
        }
        viewLoadingLayout.setLayoutParams(params);
    }


    /**
     * Both sizes default to 0 pixels when their setter is not called.
     */
    public static final class Builder {
        private int portraitLoadingPx;
        private int landscapeLoadingPx;


        public Builder() {
        }

        public Builder landscapeLoadingPx(int val) {
            landscapeLoadingPx = val;
            return this;
        }

        public Builder portraitLoadingPx(int val) {
            portraitLoadingPx = val;
            return this;
        }

        public VideoStatusHierarchyImpl build() {
            return new VideoStatusHierarchyImpl(this);
        }
    }
}
