package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery for a fragment; the fragment hands
 * its activity results to {@link #attachToActivityForResult}, which reports the picture.
 */
public class PhotoPickUtils {
    public static final int REQUEST_TAKE_PHOTO = 0x701;
    public static final int REQUEST_SELECT_PHOTO = 0x702;

    private final Fragment fragment;
    private final PhotoSelectListener listener;
    private File outputFile;
    private Uri outputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public PhotoPickUtils(Fragment fragment, PhotoSelectListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** Opens the camera, which writes the photo to a new file under the app's takephoto folder. */
    public void takePhoto() {
        File dir = new File(StorageUtils.getAppExternalSpecificDir(), "takephoto");
        dir.mkdirs();
        outputFile = new File(dir, System.currentTimeMillis() + ".jpg");
        outputUri = FileProvider.getUriForFile(fragment.requireContext(),
                fragment.requireContext().getPackageName() + ".fileprovider", outputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** Opens the gallery to pick one image. */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * A result of either request ends in onFinish: the camera's file, or the picked image's Uri
     * (null when the gallery gave none). A cancelled request reports nothing.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            listener.onFinish(outputFile, outputUri);
        } else if (requestCode == REQUEST_SELECT_PHOTO) {
            listener.onFinish(null, data != null ? data.getData() : null);
        }
    }
}
