/*
 * Shows a bottom-docked, full-width dialog listing baby age labels, highlights the label equal to
 * the current age and reports taps through AgeCategoryListener. setData stores the list and age,
 * onCreate builds the views and adapter once, and each onStart pushes the stored values into the
 * adapter. Tapping a row sends its label to switchAgeCategory. The change-age text calls
 * changeBabyAge and is shown only when the shared application info holds a BabyInfo.
 */
package com.dorrotor.base_lib.widget.baby;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.List;

/**
 * Description: 宝宝年龄选择弹框
 */
public class BabyAgeSelectDialog extends Dialog {

    public static final String tag = "BabyAgeSelectDialog";

    private PagerSnapHelper linearSnapHelper;
    private RecyclerView recyclerView;
    private AgeCategoryAdapter ageCategoryAdapter;

    /**
     * Filled only by setData and read in onStart, so setData must run before the dialog is shown
     * for the list to appear; a caller can update them between shows.
     */
    private List<String> ageList;
    private String age;

    private TextView tvBabyAge;

    public BabyAgeSelectDialog(Context context) {
        super(context, R.style.BaseShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_baby_age_select);
        Log.i(tag, "BabyAgeSelectDialog");

        initWindow();
        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.rv_widget_baby_select_age);
        tvBabyAge = findViewById(R.id.tv_change_baby_age);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvBabyAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != babyAgeSelectListener) {
                    babyAgeSelectListener.changeBabyAge();
                }
            }
        });

        MaxHeightLayoutManager manager = new MaxHeightLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        // The adapter keeps the listener it gets here, so setBabyAgeSelectListener must come
        // before the first show; a listener set later still reaches the change-age text, which
        // reads the field at click time, but not the age rows.
        ageCategoryAdapter = new AgeCategoryAdapter(getContext(), babyAgeSelectListener);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(ageCategoryAdapter);

    }

    /**
     * Docks the dialog to the bottom, stretches it to the screen width and sets the fullscreen
     * flag; a null window keeps the defaults.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //刷新年龄列表
        if (!CollectionUtils.isEmpty(ageList) && ageCategoryAdapter != null) {
            // indexOf gives -1 when age is not in the list, and since no row position equals -1,
            // no row is highlighted.
            int index = ageList.indexOf(age);

            ageCategoryAdapter.setSelectIndex(index);
            ageCategoryAdapter.setData(ageList);
            ageCategoryAdapter.notifyDataSetChanged();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(index);
            }
        }

        // Re-checked on every start, so the change-age text shows or hides depending on whether
        // the shared info currently holds a BabyInfo.
        BabyInfo babyInfo = BaseApplication.getShareInfo().getBabyInfo().getValue();
        if (babyInfo == null) {
            tvBabyAge.setVisibility(View.GONE);
        } else {
            tvBabyAge.setVisibility(View.VISIBLE);
        }

    }

    public void setData(List<String> list, String age) {
        NLog.d(list + "," + age);
        this.age = age;
        ageList = list;
    }

    /**
     * Caps the measured height at 440 pixels, so a wrap-content list grows with its rows up to
     * that height and scrolls beyond it.
     */
    public static class MaxHeightLayoutManager extends LinearLayoutManager {

        public MaxHeightLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
            int width = childrenBounds.width() + getPaddingLeft() + getPaddingRight();
            int height = childrenBounds.height() + getPaddingTop() + getPaddingBottom();
            int measuredWidth = chooseSize(wSpec, width, getMinimumWidth());
            int measuredHeight = chooseSize(hSpec, height, getMinimumHeight());
            // Example: rows totalling 600 pixels with no padding give 600 from chooseSize, which
            // is cut to 440; a 300-pixel list keeps 300.
            if (measuredHeight > 440) {
                measuredHeight = 440;
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    //适配器
    public static class AgeCategoryAdapter extends RecyclerView.Adapter<AgeCategoryViewHolder> {

        private Context context;
        private AgeCategoryListener listener;

        private List<String> data;
        private int index;

        public AgeCategoryAdapter(Context context, AgeCategoryListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public AgeCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.base_widget_dialog_select_age_item, parent, false);
            return new AgeCategoryViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(AgeCategoryViewHolder holder, int position) {
            // Only the row at the stored index is bound as selected; every other row gets the
            // normal color.
            holder.init(data.get(position), index == position);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public void setSelectIndex(int index) {
            this.index = index;
        }

    }

    //ViewHolder
    public static class AgeCategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAge;
        private AgeCategoryListener listener;

        public AgeCategoryViewHolder(View itemView, AgeCategoryListener listener) {
            super(itemView);
            this.listener = listener;
            tvAge = itemView.findViewById(R.id.tv_age);
        }

        //初始化
        public void init(String firstCategoryItem, boolean isSelected) {
            tvAge.setText(firstCategoryItem);
            // The click handler is replaced on every bind because holders are recycled across
            // positions; it captures this bind's label, so a tap reports the text currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.switchAgeCategory(firstCategoryItem);
                }
            });

            // The color is set on each bind, so a recycled holder doesn't keep an earlier row's
            // highlight.
            String color = isSelected ? "#3ACDDE" : "#222222";

            tvAge.setTextColor(Color.parseColor(color));
        }

    }

    private AgeCategoryListener babyAgeSelectListener;

    public void setBabyAgeSelectListener(AgeCategoryListener babyAgeSelectListener) {
        this.babyAgeSelectListener = babyAgeSelectListener;
    }

    //改变监听
    public interface AgeCategoryListener {
        /**
         * Receives the label of the tapped row; the dialog stays open, so the implementer decides
         * whether to dismiss it.
         */
        void switchAgeCategory(String age);

        void changeBabyAge();
    }

}
