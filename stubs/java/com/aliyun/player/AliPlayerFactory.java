// Stand-in for the Aliyun player SDK (com.aliyun.player.*): a plain renderer stand-in with only the members this app calls; it decodes and draws nothing.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    /** Every call gives a new, independent player. */
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
