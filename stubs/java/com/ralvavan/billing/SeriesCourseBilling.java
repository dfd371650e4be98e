// Stand-in for the series-course purchase (billing: the course's order and payment), which is not rebuilt here:
// a plain stand-in that shows the course asked for and answers unpaid.
package com.ralvavan.billing;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows the series course (id, bizSymbol) in a dialog that answers unpaid; nothing is bought. */
public final class SeriesCourseBilling {

    private SeriesCourseBilling() {
    }

    public static void show(Activity activity, Long courseId, String bizSymbol) {
        new AlertDialog.Builder(activity)
                .setTitle("购买系列课")
                .setMessage("课程 " + courseId + "（" + bizSymbol + "）：未支付")
                .setPositiveButton("确定", null)
                .show();
    }
}
