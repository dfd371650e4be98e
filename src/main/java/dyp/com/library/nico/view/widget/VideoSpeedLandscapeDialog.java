/*
 * Shows a speed picker as a dialog on the right edge of the screen, full height, listing five
 * playback speeds in a vertical RecyclerView. Before show(), the caller passes the current speed,
 * row background and selected-row text color through updatePlaySpeed. show() hides the navigation
 * keys, hands the styling to the adapter, rebinds the rows and smoothly scrolls so the current
 * speed sits at the top of the list. Tapping a row with a different speed reports it through
 * OnSpeedSelectListener, stores it as the current speed and closes the dialog.
 */
package dyp.com.library.nico.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:横屏的倍速选择列表弹框
 */
public class VideoSpeedLandscapeDialog extends Dialog {
    /**
     * Set in initView; scroll2Position needs it to start the smooth scroll.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first scroll and reused for every later one.
     */
    private LinearSmoothScroller smoothScroller;
    /**
     * Current speed, 1.0X by default. Rows are matched to it by getSpeedValue, both when binding
     * and when scrolling, and a row click replaces it.
     */
    private VideoPlaySpeedConstant videoPlaySpeed = VideoPlaySpeedConstant.SPEED100;
    private OnSpeedSelectListener selectListener;
    private SpeedListAdapter speedListAdapter;
    /**
     * Filled once by getSpeedList and shared with the adapter.
     */
    private List<SpeedItem> list;

    /**
     * Background drawable resource and text color resource id, kept here until show() copies them
     * into the adapter.
     */
    private int itemBgRes;
    private int itemTextColor;
    private NavigatorUtils navigatorUtils;

    public VideoSpeedLandscapeDialog(Context context, OnSpeedSelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate during the first super.show(), so the adapter and layout manager
        // exist only after that call.
        super.onCreate(savedInstanceState);
        this.navigatorUtils = new NavigatorUtils();
        this.navigatorUtils.hideNavKey(getWindow());

        setContentView(R.layout.nico_player_video_dialog_speed_list);
        initView();
        initWindow();
    }

    /**
     * 更新倍速选中状态
     */
    public void updatePlaySpeed(VideoPlaySpeedConstant playSpeed,int itemBgRes,int itemTextColor) {
        // These values are only stored here. They reach the rows on the next show(), so call this
        // first.
        this.videoPlaySpeed = playSpeed;
        this.itemBgRes=itemBgRes;
        this.itemTextColor=itemTextColor;
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_video_dialog_speed);

        speedListAdapter = new SpeedListAdapter(getContext());
        recyclerView.addItemDecoration(new VideoQualityLandscapeDialog.QualityAdapterItemDecoration(getContext()));
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(speedListAdapter);
        speedListAdapter.setSpeedList(getSpeedList());
    }

    private List<SpeedItem> getSpeedList() {
        // Built on first use and the same instance is returned afterwards, fastest speed at the
        // top.
        if (list == null) {
            list = new ArrayList<>(4);
            list.add(new SpeedItem("2.0X", VideoPlaySpeedConstant.SPEED200));
            list.add(new SpeedItem("1.5X", VideoPlaySpeedConstant.SPEED150));
            list.add(new SpeedItem("1.25X", VideoPlaySpeedConstant.SPEED125));
            list.add(new SpeedItem("1.0X", VideoPlaySpeedConstant.SPEED100));
            list.add(new SpeedItem("0.75X", VideoPlaySpeedConstant.SPEED075));
        }
        return list;
    }

    /**
     * Finds the first row whose speed value equals videoPlaySpeed and smooth-scrolls it to the
     * top. Nothing happens if no row matches or the list is empty.
     */
    private void scroll2Position() {
        List<SpeedItem> srcList = this.list;

        if (srcList == null || srcList.size() <= 0) return;

        for (int i = 0; i < this.list.size(); i++) {
            // With SPEED100 current, the match is at index 3, so the scroller targets position 3.
            if (videoPlaySpeed.getSpeedValue() == this.list.get(i).speedConstant.getSpeedValue()) {
                try {
                    if (smoothScroller == null) {
                        smoothScroller = new LinearSmoothScroller(getContext()) {
                            @Override
                            protected int getVerticalSnapPreference() {
                                return LinearSmoothScroller.SNAP_TO_START;
                            }

                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds spent per pixel, so scrolling 300 px takes about 9
                                // ms.
                                return 0.03f;
                            }
                        };
                    }
                    smoothScroller.setTargetPosition(i);
                    if (layoutManager != null)
                        layoutManager.startSmoothScroll(smoothScroller);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    protected void initWindow() {
        Window window = getWindow();
        if (null != window) {
            // 去掉dialog默认的padding
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wl = window.getAttributes();
            // The window is pinned to the right edge, as wide as its content and as tall as the
            // screen.
            wl.gravity = Gravity.RIGHT;
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置显示位置
            window.setAttributes(wl);
            // 设置动画
            window.setWindowAnimations(R.style.nico_right_dialog_animation);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The navigation keys are hidden again whenever the dialog regains focus.
        if (hasFocus) {
            if (navigatorUtils != null)
                navigatorUtils.hideNavKey(getWindow());
        }
    }

    @Override
    public void show() {
        try {
            // The window is added while not focusable. The navigation keys are hidden and
            // fullscreen is set before focus is allowed back.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            if (navigatorUtils != null)
                navigatorUtils.hideNavKey(getWindow());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // speedListAdapter is non-null here only because super.show() has already run
            // onCreate.
            speedListAdapter.setItemBgRes(itemBgRes);
            speedListAdapter.setItemTextColor(itemTextColor);

            // All rows are rebound so the selection and colors reflect the latest updatePlaySpeed.
            speedListAdapter.notifyDataSetChanged();
            scroll2Position();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the speed constant of a tapped row that differs from the current selection.
     */
    public interface OnSpeedSelectListener {
        void onSelect(VideoPlaySpeedConstant item);
    }

    /**
     * A listener that ignores every selection.
     */
    public static class SimpleSpeedSelectListener implements OnSpeedSelectListener {
        @Override
        public void onSelect(VideoPlaySpeedConstant item) {
        }
    }

    /**
     * Holds the single text view of a row inflated from the quality item layout.
     */
    private static class SpeedListVH extends RecyclerView.ViewHolder {
        private final TextView tvQuality;

        public SpeedListVH(final View itemView) {
            super(itemView);
            tvQuality = itemView.findViewById(R.id.tv_video_dialog_quality);
        }

    }

    /**
     * Binds SpeedItem rows and reads and writes the outer dialog's videoPlaySpeed, so selection
     * state lives in the dialog.
     */
    private class SpeedListAdapter extends RecyclerView.Adapter<SpeedListVH> {
        private Context context;
        private List<SpeedItem> speedList;
        /**
         * Position of the last bound row that matched the current speed, -1 until one is bound.
         * Clicks on that row are ignored.
         */
        private int selectPos = -1;
        private int itemBgRes;
        private int itemTextColor;

        public SpeedListAdapter(Context context) {
            this.context = context;
        }

        public void setSpeedList(List<SpeedItem> speedList) {
            this.speedList = speedList;
        }

        @NonNull
        @Override
        public SpeedListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeedListVH(LayoutInflater.from(context).inflate(R.layout.ngmm_player_video_dialog_quality_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedListVH holder, int position) {
            final SpeedItem speedItem = speedList.get(position);
            // A row counts as selected when its speed value equals the dialog's current one.
            boolean isSelect = videoPlaySpeed.getSpeedValue()==speedItem.speedConstant.getSpeedValue();
            // An itemBgRes of 0 leaves the row with no background.
            holder.tvQuality.setBackgroundResource(itemBgRes);
            holder.tvQuality.setSelected(isSelect);
            if (isSelect) {
                selectPos = position;
                // Only the selected row uses the caller's color, when one was given; the others
                // use R.color.nico_ffffff.
                holder.tvQuality.setTextColor(ContextCompat.getColor(getContext(), itemTextColor != 0 ? itemTextColor : R.color.nico_ffffff));
            } else {
                holder.tvQuality.setTextColor(ContextCompat.getColor(getContext(), R.color.nico_ffffff));
            }
            holder.tvQuality.setText(speedItem.speedText);
            holder.itemView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(View v) {
                    // Tapping the already-selected row does nothing.
                    if (position != selectPos) {
                        if (selectListener != null) {
                            selectListener.onSelect(speedItem.speedConstant);
                        }
                        // The listener is called before the stored speed changes, then the dialog
                        // closes.
                        videoPlaySpeed=speedItem.speedConstant;
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns no rows until setSpeedList has been called.
            return speedList == null ? 0 : speedList.size();
        }

        public void setItemBgRes(int itemBgRes) {
            this.itemBgRes=itemBgRes;
        }

        public void setItemTextColor(int itemTextColor) {
            this.itemTextColor=itemTextColor;
        }
    }

    /**
     * Pairs a row label with the speed constant it selects.
     */
    private static class SpeedItem {
        private String speedText;
        private VideoPlaySpeedConstant speedConstant;

        public SpeedItem(String speedText, VideoPlaySpeedConstant speedConstant) {
            this.speedText = speedText;
            this.speedConstant= speedConstant;
        }

        public String getSpeedText() {
            return speedText;
        }

        public void setSpeedText(String speedText) {
            this.speedText = speedText;
        }

        public VideoPlaySpeedConstant getSpeedConstant() {
            return speedConstant;
        }

        public void setSpeedConstant(VideoPlaySpeedConstant speedConstant) {
            this.speedConstant = speedConstant;
        }
    }
}
