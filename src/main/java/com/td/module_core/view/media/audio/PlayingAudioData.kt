/*
 * Holds the shared audio queue and the index of its current item, either in single mode with one
 * item or in list mode with several. getOne reads the current item, getNext advances only in list
 * mode, and the reset methods return to an empty single mode.
 */
package com.td.module_core.view.media.audio

object PlayingAudioData {
    //声音地址播放队列
    private var sourceList = java.util.ArrayList<PlayingData>()

    //声音播放的单复模式
    private var singleMode = true
    val isSingleModel: Boolean
        get() {
            return singleMode
        }

    // 当前播放的音频标记
    var playTag: Int? = null
    fun clearTag() {
        playType = null
        playTag = null
        currentIndex = 0
    }

    // 当前播放的音频类型
    var playType: Int? = null

    fun reset() {
        clearPlaySource()
        clearTag()
    }

    fun clearPlaySource() {
        singleMode = true
        sourceList.clear()
        currentIndex = 0
    }

    fun setPlayingData(playingData: PlayingData) {
        clearPlaySource()
        sourceList.add(playingData)
    }

    fun setPlayingList(list: List<PlayingData>, index: Int = 0) {
        if(list.size == 1) {
            this.currentIndex = 0
            setPlayingData(list[this.currentIndex])
        }else{
            // If the single item now loaded reappears in the new list, AudioManager is reset
            // before the switch.
            if(playTag != null && sourceList.isNotEmpty() && singleMode){
                list.forEach {
                    if(it.sourceId == sourceList[0].sourceId && it.sourceUrl == sourceList[0].sourceUrl){
                        AudioManager.reset()
                    }
                }
            }
            // reset also clears playTag and playType, so callers set them after this call.
            reset()
            if(list.isNotEmpty()){
                // index must lie within the list, since getOne reads it without a check.
                this.currentIndex = index
                singleMode = false
                sourceList.addAll(list)
            }
        }
    }

    //当前播放位置
    private var currentIndex = 0
    fun getOne(): PlayingData? {
        return if(sourceList.isEmpty()) null else sourceList[currentIndex]
    }
    fun getNext(): PlayingData? {
        if(!singleMode && (currentIndex + 1) < sourceList.size){
            return sourceList[++currentIndex]
        }
        return null
    }
}
