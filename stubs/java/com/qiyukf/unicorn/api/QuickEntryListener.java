// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import android.content.Context;

/** Called when a quick entry of the service page is tapped. */
public interface QuickEntryListener {

    void onClick(Context context, String sessionId, QuickEntry entry);
}
