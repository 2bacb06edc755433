/*
 * A FrameLayout that inflates the course audio layout and loads a cover image into it, while every
 * playback call (source, start, seek, speed, reset, release, playing state) is passed straight to
 * AudioManager, so the view holds no playback state of its own.
 */
package com.td.module_core.view.media.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.td.module_core.R
import com.td.module_core.base.BaseApplication
import com.td.module_core.utils.loadImage

class CourseAudioView :FrameLayout {

    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context,attributeSet: AttributeSet) : super(context, attributeSet) { init(context) }

    private fun init(context: Context){
        // Inflating with this as root attaches the layout as a child, so the cover ImageView can
        // later be found with findViewById.
        View.inflate(context, R.layout.course_audio_view,this)
    }

    fun setUp(url: String) {
        AudioManager.setDataSource(url)
    }

    fun loadCoverImage(url: String){
        // Uses the application context rather than the view's own context for image loading.
        BaseApplication.context.loadImage(url,findViewById<ImageView>(R.id.voiceCover))
    }

    fun start(){
        AudioManager.start()
    }

    fun reset(){
        AudioManager.reset()
    }

    fun seekTo(time: Long){
        AudioManager.seekTo(time)
    }

    fun setSpeed(speed: Float) {
        AudioManager.setSpeed(speed)
    }

    fun isPlaying(): Boolean{
        return AudioManager.isPlaying()
    }

    fun release(){
        AudioManager.release()
    }

    fun getSpeed() = AudioManager.getSpeed()
}
