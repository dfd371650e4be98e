// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/** The app's settings and listeners, given to Unicorn.init / Unicorn.config. */
public class YSFOptions {

    public StatusBarNotificationConfig statusBarNotificationConfig;
    public QuickEntryListener quickEntryListener;
    public OnBotEventListener onBotEventListener;
    public OnMessageItemClickListener onMessageItemClickListener;
}
