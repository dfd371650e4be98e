/*
 * Extends the base hierarchy builder so that an audio control layer, stored through
 * audioControlHierarchy, is inserted into the layer chain just above the bottom layer.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.builder

import com.dorrotor.lib.video.childeducation.hierarchy.audio.IAudioControlHierarchy
import dyp.com.library.nico.builder.NicoVideoHierarchyBuilder
import dyp.com.library.view.hierarchy.IVideoHierarchy

/**
 * 早教播放器视图层组装
 */
class ChildEducationVideoHierarchyBuilder : NicoVideoHierarchyBuilder() {

    /**
     * 音频操作层
     */
    private var audioControlHierarchy: IAudioControlHierarchy? = null

    /**
     * Must be called before getHierarchyChains, which inserts whatever is stored here.
     */
    fun audioControlHierarchy(value: IAudioControlHierarchy): NicoVideoHierarchyBuilder {
        this.audioControlHierarchy = value
        return this
    }

    /**
     * 重写hierarchy 插入位置
     */
    override fun getHierarchyChains(): ArrayList<IVideoHierarchy> {
        // Inserting at index 1 requires the parent chain to hold at least one layer; otherwise add
        // throws.
        val hierarchyChains = super.getHierarchyChains()

        //插入到第二层(在底层之上)
        hierarchyChains?.add(1, audioControlHierarchy)

        return hierarchyChains
    }

}
