package dyp.com.library.nico.view.hierachy.impl.control.landscape;

import dyp.com.library.view.BaseVideoView;

/**
 * Display names of the BaseVideoView.QUALITY_* codes.
 */
public class QualityFriendlyDescUtils {

    public static String getSimpleQualityDesc(int quality) {
        switch (quality) {
            case BaseVideoView.QUALITY_SMART:
                return "智能";
            case BaseVideoView.QUALITY_FLUENT:
                return "流畅";
            case BaseVideoView.QUALITY_LOW:
                return "标清";
            case BaseVideoView.QUALITY_STAND:
                return "高清";
            case BaseVideoView.QUALITY_HIGH:
                return "超清";
            case BaseVideoView.QUALITY_2K:
                return "2K";
            case BaseVideoView.QUALITY_4K:
                return "4K";
            case BaseVideoView.QUALITY_ORIGINAL:
                return "原画";
            default:
                return "";
        }
    }

    /**
     * Label of one row of the quality list. The smart row, while smart is the selected level,
     * also names the quality the player picked, e.g. "智能(高清)".
     */
    public static String getQualityFriendlyDesc(int qualityLevel, int value, int smartQuality) {
        String desc = getSimpleQualityDesc(value);
        if (value == BaseVideoView.QUALITY_SMART && qualityLevel == BaseVideoView.QUALITY_SMART) {
            String actual = getSimpleQualityDesc(smartQuality);
            if (!actual.isEmpty() && smartQuality != BaseVideoView.QUALITY_SMART) {
                return desc + "(" + actual + ")";
            }
        }
        return desc;
    }
}
