/*
 * Callback for a photo pick: the chosen image's Uri, or a failure message.
 */
package com.dorrotor.base_lib.widget.photo;

import android.net.Uri;

public interface PickPhotoListener {
    void doInSuccess(Uri uri);

    void doInFail(String msg);
}
