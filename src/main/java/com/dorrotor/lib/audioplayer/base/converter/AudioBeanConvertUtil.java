/*
 * Converts the app's content beans into the player's AudioBean and AudioListBean by copying fields
 * one by one. A wiki node gives both its list and its only audio. A week-book node gives an audio
 * carrying its course and category.
 */
package com.dorrotor.lib.audioplayer.base.converter;

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import java.util.Collections;

/**
 * Turns the app's content beans into player beans.
 */
public class AudioBeanConvertUtil {

    /** A wiki node as a one-audio play list named after the node. */
    public static AudioListBean coverParentChannelListBean(NodeDetailRes node) {
        AudioListBean list = new AudioListBean();
        list.setName(node.getTitle());
        list.setFrontCover(node.getFrontCover());
        // Collections.singletonList gives an immutable one-element list.
        list.setData(Collections.singletonList(coverParentChannelDetailBean(node)));
        return list;
    }

    public static AudioBean coverParentChannelDetailBean(NodeDetailRes node) {
        AudioBean audio = new AudioBean();
        // A null node id becomes 0, because the AudioBean id is set from an unboxed value.
        audio.setId(node.getNodeId() == null ? 0 : node.getNodeId());
        audio.setName(node.getTitle());
        audio.setUrl(node.getAudioUrl());
        audio.setCover(node.getFrontCover());
        return audio;
    }

    /** A week-book node as the player's audio: the node, its book (category) and course. */
    public static AudioBean convertWeekBookNodeDetailBean(com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean node) {
        AudioBean audio = new AudioBean();
        // The relation id serves as both the audio id and the relation id.
        audio.setId(node.getRelaId());
        audio.setRelationId(node.getRelaId());
        audio.setName(node.getRelaTitle());
        audio.setUrl(node.getPlayUrl());
        audio.setCourseId(node.getCourseId());
        audio.setCategoryId(node.getCategoryId());
        audio.setCategoryName(node.getCategoryName());
        // The category name fills both categoryName and parentName.
        audio.setParentName(node.getCategoryName());
        audio.setContentId(node.getContentId());
        audio.setDuration(node.getDuration());
        // Every week-book audio gets these same fixed business type values.
        audio.setBizType(5);
        audio.setBizTypeExpand1(4);
        return audio;
    }
}
