// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import android.content.Context;

/** A link inside a chat message was tapped. */
public interface OnMessageItemClickListener {

    void onURLClicked(Context context, String url);
}
