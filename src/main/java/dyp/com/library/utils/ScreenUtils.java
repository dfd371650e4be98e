/*
 * Static helpers that convert dp to pixels, read screen size, density and orientation, and tell
 * whether an x coordinate lies left or right of the screen's middle. ScreenInfo stores the pixel
 * size and dpi of the default display and scales a length by the screen's aspect ratio.
 */
package dyp.com.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, double dpValue) {
        final double scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5d);
    }

    /**
     * 判断屏幕方向
     */
    public static boolean isScreenOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 获取屏幕尺寸信息
     */
    public static ScreenInfo getScreenInfo(Context context) {
        ScreenInfo screenInfo = new ScreenInfo();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenInfo.width = dm.widthPixels;
        screenInfo.height = dm.heightPixels;
        // This stores densityDpi, an integer dpi, not the scale factor that getScreenDensity
        // returns.
        screenInfo.density = dm.densityDpi;
        return screenInfo;
    }

    /**
     * 判断是否在右边
     */
    public static boolean isInRight(Context context, int x) {
        // The midpoint uses integer division. On a 1080 px wide screen, x = 540 is neither right
        // nor left.
        return x > (getScreenWidth(context) / 2);
    }

    /**
     * 判断是否在左边
     */
    public static boolean isInLeft(Context context, int x) {
        return x < (getScreenWidth(context) / 2);
    }

    /**
     * 获取屏幕的宽度（px）
     *
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕的高度(px)
     *
     * @return 屏幕高px
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;// 屏幕高度
    }

    /**
     * 判断是否为平板设备
     *
     * @return true:平板     false:手机
     */
    public static boolean isPad(Context context) {
        if (context == null) return false;
        // A null context counts as a phone. Both the large and the xlarge size classes count as a
        // pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static class ScreenInfo {
        public int width;
        public int height;
        public int density;

        /**
         * Scales res by width over height. For a 1920×1080 screen, res 720 gives 1280.
         * getDiplayHeight does the inverse, so 1280 gives 720.
         */
        public int getDiplayWidth(int res) {
            return (int) (1.0 * width / height * res);
        }

        public int getDiplayHeight(int res) {
            return (int) (1.0 * height / width * res);
        }
    }
}
