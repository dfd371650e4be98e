/*
 * Shows a full-width popup on a micro page with one of two images, chosen in the constructor by
 * whether the page id equals 9495. Tapping the image copies the matching text to the clipboard,
 * shows a centered custom toast, reports a popup click and closes the dialog. Tapping the outer
 * container just closes it. Each show reports a popup view, and both reports carry the page id and
 * a popup type picked by the same flag.
 */
package com.ralvavan.niangaomama.micropage.fulishe;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.ralvavan.niangaomama.library.R;

import dyp.com.library.nico.util.FilterClickListener;

public class FulisheDialog extends Dialog {
    /**
     * Fixed at construction. It selects the image, clipboard text, toast text and tracking type
     * together, so these always match.
     */
    private boolean isFulishe;
    private long pageId;

    public FulisheDialog(Context context, long pageId) {
        super(context, R.style.BasicDialog);
        this.pageId = pageId;
        this.isFulishe = pageId == 9495;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_micro_fulishe_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs after setContentView, so the window and its attributes are available to adjust.
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The fullscreen flag hides the status bar while the dialog is up, and the width
            // override stretches the dialog across the screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attributes);
        }
    }

    private void initView() {
        ImageView iv = findViewById(R.id.iv);
        iv.setImageResource(isFulishe ? R.drawable.library_micro_image_fulishe : R.drawable.library_micro_image_sc);
        iv.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String text = isFulishe ? "SampleClub" : "SampleStore";
                myClipboard.setText(text);
                toastSuccess();
                trackPopupClick();
                // Copy, toast and tracking all finish before the dialog closes; the toast stays
                // visible because it is not attached to this dialog's window.
                dismiss();
            }
        });
        findViewById(R.id.ll_container).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Reported only after super.show returns, so every call to show counts as one view.
        trackPopupView();
    }

    private void trackPopupView(){
        Tracker.App.popupView(new CommonPopupViewBean.Builder()
                .elementName("添加好友/关闭")
                .popupPosition("微页面")
                .microPageId(String.valueOf(pageId))
                .popupType(isFulishe ? "引导关注福利社弹窗" : "引导关注商城弹窗"));
    }

    private void trackPopupClick(){
        Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                .elementName("添加好友/关闭")
                .popupPosition("微页面")
                .microPageId(String.valueOf(pageId))
                .popupType(isFulishe ? "引导关注福利社弹窗" : "引导关注商城弹窗"));
    }

    private void toastSuccess() {
        // Built on the application context and shown for the short duration, independent of the
        // dialog that is dismissed right after.
        Toast toast = new Toast(BaseApplication.appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = getLayoutInflater().inflate(R.layout.library_micro_fulishe_toast, null);
        TextView tv = view.findViewById(R.id.tv_dialog_use);
        tv.setText(isFulishe ? "快去添加社长吧～" : "快去添加吧～");
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
