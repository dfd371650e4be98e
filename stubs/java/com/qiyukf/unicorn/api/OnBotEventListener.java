// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import android.content.Context;

/** Events from the bot's replies. */
public interface OnBotEventListener {

    /** A link in a bot reply was tapped; true when the app opened it itself. */
    boolean onUrlClick(Context context, String url);
}
