package com.td.module_core.view.media

/**
 * 控制图层事件回调
 */
interface MediaEventChange {
    /**
     * 释放
     */
    fun release()
    /**
     * 试听结束
     */
    fun auditionOver()

    /**
     * 播放内容倍数
     */
    fun speedChange(speed: Float)

    /**
     * 切换播放内容
     */
    fun sourceChange(mediaSource: MediaSource,changeData:Boolean = true)

    /**
     * 开始播放
     */
    fun playStart()

    /**
     * 停止播放
     */
    fun playReset()

    /**
     * 跳转到
     */
    fun seekTo(time:Long)

    /**
     * 获取播放倍数
     */
    fun getSpeed():Float
}
