/*
 * Shows a right-side, full-height dialog listing the available video qualities during fullscreen
 * playback. setData stores the current level, the smart-quality value, the list of quality values
 * and the item styling. onCreate builds the RecyclerView and hands the stored values to its
 * adapter, and setData also pushes them into the adapter once it exists. show applies the item
 * styling, refreshes the list and smooth-scrolls the current quality to the top. Tapping a
 * different quality reports its value and displayed label through QualitySelectListener and closes
 * the dialog, and the navigation bar is hidden on create, on show and whenever the window regains
 * focus.
 */
package dyp.com.library.nico.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import dyp.com.library.nico.view.hierachy.impl.control.landscape.QualityFriendlyDescUtils;
import dyp.com.library.utils.NavigatorUtils;

import java.util.List;

/**
 * 播放全屏控制器-清晰度dialog
 */
public class VideoQualityLandscapeDialog extends Dialog {

    private NavigatorUtils navigatorUtils;

    @NonNull
    public static String tag = VideoQualityLandscapeDialog.class.getSimpleName();

    private RecyclerView rvQualityList;

    private int currentQuality;

    private LinearSmoothScroller smoothScroller;
    private LinearLayoutManager layoutManager;

    private int smartQuality;

    /**
     * The same list reference is handed to the adapter, so the dialog and the adapter read one
     * list object.
     */
    private List<Integer> qualityList;

    private QualitySelectListener listener;

    private QualityListAdapter qualityListAdapter;
    private int defaultItemTextColor;
    private int itemBgRes;

    public VideoQualityLandscapeDialog(@NonNull Context context) {
        super(context);

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigatorUtils = new NavigatorUtils();
        navigatorUtils.hideNavKey(getWindow());

        // The content view must be set before initView, which looks up the RecyclerView in this
        // layout.
        setContentView(getDeviceItemLayoutId());

        initView();
        initData();
        initWindow();
    }

    /**
     * 初始化弹窗属性
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            //透明背景，靠右显示，宽度自适应，高度充满
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.RIGHT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
            window.setWindowAnimations(R.style.nico_right_dialog_animation);
        }
    }

    /**
     * Public, so a subclass can return a different layout; that layout still needs a RecyclerView
     * with the id rv_video_dialog_quality.
     */
    public int getDeviceItemLayoutId() {
        return R.layout.ngmm_player_video_dialog_quality;
    }

    /**
     * Can be called before or after the dialog is created. Before, the values wait in fields until
     * initData copies them. After, the level, smart quality and list go straight to the adapter.
     * Item background and text color reach the adapter only in show, and no refresh happens here,
     * so new data appears on the next show.
     */
    public void setData(int qualityLevel, int smartQuality, List<Integer> qualityValueList, int itemBgRes, int defaultItemTextColor) {
        this.smartQuality = smartQuality;
        this.currentQuality = qualityLevel;
        this.qualityList = qualityValueList;
        this.itemBgRes = itemBgRes;
        this.defaultItemTextColor = defaultItemTextColor;
        if (qualityListAdapter != null) {
            qualityListAdapter.setQualityLevel(qualityLevel);
            qualityListAdapter.setSmartQuality(smartQuality);
            qualityListAdapter.setQualityValueList(qualityValueList);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && navigatorUtils != null) {
            navigatorUtils.hideNavKey(getWindow());
        }
    }

    private void initView() {
        rvQualityList = findViewById(R.id.rv_video_dialog_quality);
    }

    private void initData() {
        qualityListAdapter = new QualityListAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvQualityList.addItemDecoration(new QualityAdapterItemDecoration(getContext()));
        rvQualityList.setLayoutManager(layoutManager);
        rvQualityList.setAdapter(qualityListAdapter);

        // Copies the values from any earlier setData call. If none was made, the list stays null
        // and the adapter reports zero items.
        qualityListAdapter.setSmartQuality(smartQuality);
        qualityListAdapter.setQualityLevel(currentQuality);
        qualityListAdapter.setQualityValueList(qualityList);
    }

    public void scroll2Position() {
        try {
            // indexOf matches by value, so a current quality missing from the list gives -1 and no
            // scroll happens. A null list throws here, and the exception is caught below.
            int targetIndex = qualityList.indexOf(currentQuality);
            if (targetIndex != -1) {
                if (smoothScroller == null) {
                    smoothScroller = new LinearSmoothScroller(getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            // -1 is SNAP_TO_START, so the target item ends at the top edge of the
                            // list rather than just coming into view.
                            return -1;
                        }

                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // The value is milliseconds per pixel, so a 1000-pixel scroll takes
                            // about 30 ms.
                            return 0.03f;
                        }
                    };
                }
                //设定目标位置
                smoothScroller.setTargetPosition(targetIndex);

                if (layoutManager != null) {
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            //显示期间暂不获取焦点
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            if (navigatorUtils != null) {
                navigatorUtils.hideNavKey(getWindow());
            }
            // Styling is applied on each show, so values from a setData call made after creation
            // still take effect. notifyDataSetChanged then rebinds every row with the current
            // level and list.
            qualityListAdapter.setItemBgRes(itemBgRes);
            qualityListAdapter.setDefaultItemTextColor(defaultItemTextColor);
            qualityListAdapter.notifyDataSetChanged();
            scroll2Position();
            // After showing, the window is set fullscreen and the not-focusable flag is cleared,
            // so the dialog can take focus again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class QualityListAdapter extends RecyclerView.Adapter<QualityListVH> {

        private Context context;

        private int qualityLevel;

        private int smartQuality;

        private List<Integer> qualityValueList;

        /**
         * The color resource id used for the selected row's text. show overwrites it with the
         * dialog's value each time.
         */
        private int defaultItemTextColor = R.color.nico_ffb354;

        private int itemBgRes;

        public QualityListAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public QualityListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new QualityListVH(LayoutInflater.from(context).inflate(R.layout.ngmm_player_video_dialog_quality_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QualityListVH holder, final int position) {
            holder.init(qualityLevel, smartQuality, qualityValueList.get(position), itemBgRes, defaultItemTextColor);

            holder.itemView.setOnClickListener(new FilterClickListener() {
                @Override
                public void onFilterClick(@NonNull View v) {
                    // Tapping the row of the current level does nothing. If the current level is
                    // not in the list, indexOf gives -1, so every row counts as a new choice. The
                    // label passed on is the row's displayed text.
                    if (qualityValueList.indexOf(qualityLevel) != position) {
                        if (listener != null) {
                            listener.selectQuality(qualityValueList.get(position), holder.tvQuality.getText().toString());
                        }
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return qualityValueList == null ? 0 : qualityValueList.size();
        }

        public void setQualityValueList(List<Integer> qualityValueList) {
            this.qualityValueList = qualityValueList;
        }

        public void setQualityLevel(int qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public void setSmartQuality(int smartQuality) {
            this.smartQuality = smartQuality;
        }

        public void setItemBgRes(int itemBgRes) {
            this.itemBgRes = itemBgRes;
        }

        public void setDefaultItemTextColor(int defaultItemTextColor) {
            this.defaultItemTextColor = defaultItemTextColor;
        }
    }

    private class QualityListVH extends RecyclerView.ViewHolder {

        private final TextView tvQuality;

        public QualityListVH(View itemView) {
            super(itemView);
            tvQuality = itemView.findViewById(R.id.tv_video_dialog_quality);
        }

        public void init(int qualityLevel, int smartQuality, int value, int itemBgRes, int defaultItemTextColor) {
            // A row counts as selected when its value equals the current level; it is then marked
            // with setSelected and its text uses the given color resource, while other rows use
            // nico_ffffff.
            boolean select = qualityLevel == value;
            tvQuality.setBackgroundResource(itemBgRes);
            tvQuality.setSelected(select);
            if (select) {
                tvQuality.setTextColor(ContextCompat.getColor(getContext(), defaultItemTextColor));
            } else {
                tvQuality.setTextColor(ContextCompat.getColor(getContext(), R.color.nico_ffffff));
            }
            tvQuality.setText(QualityFriendlyDescUtils.getQualityFriendlyDesc(qualityLevel, value, smartQuality));
        }
    }

    public void setListener(QualitySelectListener listener) {
        this.listener = listener;
    }

    public interface QualitySelectListener {
        void selectQuality(int qualityLevel, String qualityDesc);
    }

    public static class QualityAdapterItemDecoration extends RecyclerView.ItemDecoration {

        private int sidePadding;
        private int verticalPadding;

        public QualityAdapterItemDecoration(Context context) {
            sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
            verticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect itemRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every item gets side padding and top padding, and only the last item also gets
            // bottom padding. With three items, there is one verticalPadding above each row and
            // one below the third, so the gaps between rows are not doubled.
            super.getItemOffsets(itemRect, view, parent, state);
            itemRect.left = sidePadding;
            itemRect.right = sidePadding;
            itemRect.top = verticalPadding;

            int position = parent.getChildAdapterPosition(view);
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                itemRect.bottom = verticalPadding;
            }
        }
    }
}
