/*
 * Turns each LogTracker callback into a JSON property object and hands it to the SensorsDataMgr
 * singleton through send. Progress reports depend on state that trackEducationSetKey stores first:
 * until it receives a builder, or after it receives anything else, trackEducationInfo sends
 * nothing. A JSONException while filling properties is logged, and the event still goes out with
 * whatever keys were put before the failure.
 */
package com.dorrotor.lib.video.tracker;

import android.util.Log;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

import dyp.com.library.player.IVideoToken;
import dyp.com.library.utils.log.LogTracker;

/**
 * Sends the player's log to the analytics SDK: playback events as "VideoPlayLog", clicks on the
 * player's panels as "VideoPanelClick" and, for a tracked video, its progress periods as
 * "VideoPlayProgress". Free text goes to logcat only.
 */
public class LogTrackerServer implements LogTracker {
    private static final String TAG = "LogTrackerServer";
    /**
     * Built once per key change, so progress calls read a fixed snapshot; null means the current
     * video is not tracked.
     */
    private EducationTrackerBean educationBean;

    public LogTrackerServer() {
    }

    @Override
    public void track(IVideoToken token, String event, TrackAssist assist) {
        JSONObject props = new JSONObject();
        try {
            props.put("event", event);
            // A null token still sends the event, with an empty video_tag.
            props.put("video_tag", token == null ? "" : token.getUniqueTag());
            if (assist != null) {
                props.put("time", assist.time);
                props.put("track_desc", assist.trackDesc);
                props.put("resolution_ratio", assist.resolutionRatio);
                // A negative bandwidth leaves both bandwidth keys out; for example, -1 sends only
                // time, track_desc and resolution_ratio.
                if (assist.bandwidth >= 0) {
                    props.put("bandwidth", assist.bandwidth);
                    props.put("bandwidth_quality", assist.bandwidthQuality);
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        send("VideoPlayLog", props);
    }

    @Override
    public void trackLog(String log) {
        // String.valueOf turns a null log into the text "null" before it reaches Log.i.
        Log.i(TAG, String.valueOf(log));
    }

    /** Only an EducationTrackerBean.Builder makes the video tracked; anything else stops it. */
    @Override
    public void trackEducationSetKey(Object educationBean) {
        // build() runs once here, so changes made to the builder afterwards do not reach later
        // progress events.
        this.educationBean = educationBean instanceof EducationTrackerBean.Builder
                ? ((EducationTrackerBean.Builder) educationBean).build() : null;
    }

    @Override
    public void trackEducationInfo(int playPeriod, int totalPeriod, String speed) {
        // The field is read once into a local, so the null check and the reads below use the same
        // bean even if the key is reset in between.
        EducationTrackerBean bean = educationBean;
        if (bean == null) {
            return;
        }
        JSONObject props = new JSONObject();
        try {
            props.put("content_id", bean.contentId);
            props.put("content_name", bean.contentName);
            props.put("business", bean.business);
            props.put("page_name", bean.pageName);
            props.put("play_period", playPeriod);
            props.put("total_period", totalPeriod);
            props.put("play_speed", speed);
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        send("VideoPlayProgress", props);
    }

    @Override
    public void click(IVideoToken token, ClickAssistBean clickBean) {
        JSONObject props = new JSONObject();
        try {
            props.put("video_tag", token == null ? "" : token.getUniqueTag());
            // Without a click bean, only video_tag is sent.
            if (clickBean != null) {
                props.put("element_name", clickBean.elementName);
                props.put("page_name", clickBean.pageName);
                props.put("page_title", clickBean.pageTitle);
            }
        } catch (JSONException e) {
            Log.w(TAG, e);
        }
        send("VideoPanelClick", props);
    }

    private void send(String eventName, JSONObject props) {
        // All three event kinds reach the SensorsDataMgr singleton through this one call.
        SensorsDataMgr.getInstance().track(eventName, props);
    }
}
