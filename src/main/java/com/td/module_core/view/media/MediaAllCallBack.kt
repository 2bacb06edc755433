/*
 * Defines the callbacks a media player uses to report completion, errors, preparation, play state
 * and progress.
 */
package com.td.module_core.view.media

interface MediaAllCallBack {
    fun onCompletion()
    fun onError()
    fun statusChange(isPlaying: Boolean)
    fun startPrePare()
    fun onPrepared()
    fun onProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int)
}
