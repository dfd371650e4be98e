package com.ralvavan.niangaomama.micropage.shopcart;

import android.app.Activity;

/** Adding a micro page goods to the cart. */
public interface MicroShopCartContract {

    interface View {
        /** Where the flying goods picture lands (the toolbar cart), or null for none. */
        android.view.View getAnimEndView();

        Activity getAttachActivity();

        void showMsg(String msg);
    }
}
