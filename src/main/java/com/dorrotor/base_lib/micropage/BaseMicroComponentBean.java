package com.dorrotor.base_lib.micropage;

/**
 * The fields every micro page component carries in its JSON: type, tracking alias, floor index,
 * page ids and the component id (_t), plus the A/B test id and status copied from a clicked goods.
 */
public class BaseMicroComponentBean {
    private String type;
    private String trackerAlias;
    private int trackFloorIndex;
    private Long microPageId;
    private Long microPageDataId;
    private String _t;
    private String testId;
    private Integer testStatus;

    public String getType() {
        return type;
    }

    public String getTrackerAlias() {
        return trackerAlias;
    }

    public void setTrackerAlias(String trackerAlias) {
        this.trackerAlias = trackerAlias;
    }

    public int getTrackFloorIndex() {
        return trackFloorIndex;
    }

    public Long getMicroPageId() {
        return microPageId;
    }

    public Long getMicroPageDataId() {
        return microPageDataId;
    }

    public String get_t() {
        return _t;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public Integer getTestStatus() {
        return testStatus;
    }

    /** A value that is not a number ("null" included) clears the status. */
    public void setTestStatus(String testStatus) {
        try {
            this.testStatus = Integer.valueOf(testStatus);
        } catch (NumberFormatException e) {
            this.testStatus = null;
        }
    }

    /** The guide bubble's text and the key that remembers it was dismissed. */
    private String guideText;
    private String guideTextKey;

    public String getGuideText() {
        return guideText;
    }

    public String getGuideTextKey() {
        return guideTextKey;
    }
}
