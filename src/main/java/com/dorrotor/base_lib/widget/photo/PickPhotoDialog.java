/*
 * A bottom-anchored DialogFragment offering camera, album and close buttons, which reports the
 * picked image's Uri or a failure message to the listener held by its Builder. Builder.build
 * stores itself on a new instance, and onCreateDialog builds the Dialog from the builder's layout.
 * onCreateView then sizes the window, finds the buttons, registers this as click listener and
 * creates the PhotoPickUtils helper, in that order. Each action button first requests runtime
 * permissions through RxPermissions; on grant the helper starts capture or selection, and activity
 * results are forwarded to it so it can call onFinish. Denial shows a settings prompt and
 * dismisses.
 */
package com.dorrotor.base_lib.widget.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.DialogUitls;
import com.dorrotor.base_lib.utils.PhotoPickUtils;
import com.dorrotor.base_lib.utils.StorageUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 选择功能
 */
@Deprecated
public class PickPhotoDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set only through build or setBuilder; the listener inside it is what onFinish reports to.
     */
    private Builder builder;
    private Dialog mDialog;
    private PhotoPickUtils mPhotoPickUtils;
    private Button btnAlbum, btnCamera, btnClose;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh Builder also keeps builder.layoutId readable on the lines below.
        if (builder == null) {
            // Restored by the system without a builder: the listener is gone, so close the dialog.
            builder = new Builder();
            dismissAllowingStateLoss();
        }
        mDialog = new Dialog(getActivity(), R.style.BaseShareDialog);
        mDialog.setContentView(builder.layoutId);
        return mDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView needs mDialog to already hold its content view from onCreateDialog, and
        // initListener needs the buttons initView found, so this order matters.
        initWindow();
        initView();
        initListener();
        initPhoto();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initWindow() {
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Pins the dialog to the bottom of the screen at full width; height keeps whatever the
            // window attributes already hold.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initView() {
        btnAlbum = mDialog.findViewById(R.id.btn_album);
        btnCamera = mDialog.findViewById(R.id.btn_camera);
        btnClose = mDialog.findViewById(R.id.btn_close);
    }

    private void initListener() {
        btnCamera.setOnClickListener(this);
        btnAlbum.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    private void initPhoto() {
        mPhotoPickUtils = new PhotoPickUtils(this, new PhotoPickUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                try {
                    // A null Uri counts as failure, and either way the dialog closes after the
                    // listener is told. If the builder has no listener the call throws, the catch
                    // below logs it, and closeDialog is skipped.
                    if (outputUri != null) {
                        builder.getListener().doInSuccess(outputUri);
                        closeDialog();
                    } else {
                        builder.getListener().doInFail("图片获取失败");
                        closeDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering; matching request codes is left to
        // PhotoPickUtils.
        mPhotoPickUtils.attachToActivityForResult(requestCode, resultCode, data);

    }

    /**
     * True only when the shared external storage state equals MEDIA_MOUNTED.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Returns null when storage is not mounted, otherwise the app-specific external directory
     * followed by takephoto and compress joined with the platform separator, e.g.
     * <dir>/takephoto/compress.
     */
    public static String getPath() {
        String path = null;
        if (isSDCardEnable()) {
            path = StorageUtils.getAppExternalSpecificDir() +
                    File.separator +
                    "takephoto" +
                    File.separator +
                    "compress";
        }
        return path;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the three ids are the buttons registered in initListener.
        int i = view.getId();
        if (i == R.id.btn_camera) {
            takePhotoPermissions();

        } else if (i == R.id.btn_album) {
            selectPhotoPermissions();

        } else if (i == R.id.btn_close) {
            closeDialog();
        }
    }

    private void closeDialog() {
        dismissAllowingStateLoss();
    }


    public PickPhotoDialog.Builder getBuilder() {
        return builder;
    }

    public void setBuilder(PickPhotoDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Defaults to the stock picker layout. A custom layout must still contain btn_album,
     * btn_camera and btn_close, because initView looks them up and initListener uses them without
     * null checks.
     */
    public static class Builder {
        private PickPhotoListener listener;
        private int layoutId = R.layout.base_dialog_get_local_picture;

        public PickPhotoListener getListener() {
            return listener;
        }

        public Builder setListener(PickPhotoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }


        /**
         * Each call creates a new dialog that shares this same Builder instance, so later setter
         * calls also affect dialogs already built.
         */
        public PickPhotoDialog build() {
            PickPhotoDialog pickPhotoDialog = new PickPhotoDialog();
            pickPhotoDialog.setBuilder(this);
            return pickPhotoDialog;
        }
    }

    /**
     * Skips dismissal when the host activity is destroyed or the dialog is absent or not showing.
     * State loss is allowed so the call can run after onSaveInstanceState.
     */
    public void dismissDialog() {
        if (!ActivityUtils.isDestroy(getActivity())) {
            if (null != getDialog()) {
                if (null != getDialog() && getDialog().isShowing()) {
                    dismissAllowingStateLoss();
                }
            }
        }
    }

    private void takePhotoPermissions() {
        // RxPermissions emits a single true only when all three requested permissions are granted,
        // so camera capture needs every one of them.
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            mPhotoPickUtils.takePhoto();
                        } else {
                            // On denial the user is pointed to settings with a message and the
                            // dialog closes; the listener is not told.
                            DialogUitls.showDialogToSetting(getActivity(), getActivity().getString(R.string.permissions_take_select_photo));
                            dismissDialog();
                        }
                    }
                });
    }

    private void selectPhotoPermissions() {
        // Album selection asks for storage read and write only; otherwise the flow mirrors
        // takePhotoPermissions.
        new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            mPhotoPickUtils.selectPhoto();
                        } else {
                            DialogUitls.showDialogToSetting(getActivity(), getActivity().getString(R.string.permissions_select_photo));
                            dismissDialog();
                        }
                    }
                });
    }
}
