/*
 * Hosts a video view and an audio view from one inflated layout and sends each playback command to
 * whichever matches the current source type. bindControlView makes the control view the single
 * receiver of player events and hands this view back to it as its MediaEventChange, so the control
 * drives playback through the methods below. sourceType is lateinit, so sourceChange must run
 * before any play, seek, speed or reset call, or reading it throws. Video events arrive through
 * the video view's listeners and audio events through AudioManager, and both forward to the same
 * control callback. Audio sources also update PlayingAudioData, which is cleared for video or for
 * audio without playAuth.
 */
package com.td.module_core.view.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.td.module_core.R
import com.td.module_core.data.mediaSourceToPlayingAudioData
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.click
import com.td.module_core.view.media.audio.AudioManager
import com.td.module_core.view.media.audio.PlayingAudioData
import com.td.module_core.view.media.video.UpdateStartListener
import kotlinx.android.synthetic.main.media_player_view.view.*

class MediaPlayerView : FrameLayout, MediaEventChange {
    // Chooses the target of every command; set to UNKNOWN when a source has no URL, and then play,
    // seek, speed and reset do nothing.
    private lateinit var sourceType: SourceType

    private var playListener: PlayStatusListener? = null

    // Last non-null URL, passed to playListener when audio completes.
    private var sourceUrl = ""
    private var mediaAllCallBack: MediaAllCallBack? = null

    // Last source that had a URL; the audio onPrepared callback reads it, so it must be set before
    // audio prepares.
    private lateinit var mediaSource: MediaSource

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.media_player_view, this)
        initVideoView()
    }

    override fun onAttachedToWindow() {
        // The library-wide GSYVideoType show type stays at 1 while this view is attached and
        // returns to the default on detach, so other players are affected meanwhile.
        GSYVideoType.setShowType(1)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
    }

    private fun initVideoView() {
        videoView.setAutoFullWithSize(true)
        videoView.setReleaseWhenLossAudio(false)
        videoView.setShowFullAnimation(false)
        videoView.fullscreenButton.click {
            videoView.startWindowFullscreen(context, false, true)
        }
        // Progress is forwarded unchanged; before bindControlView the callback is null and events
        // are dropped.
        videoView.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration -> mediaAllCallBack?.onProgress(progress,secProgress,currentPosition,duration) }
        videoView.updateStartListener = UpdateStartListener {
            mediaAllCallBack?.statusChange(it)
        }
        // Only these four events are overridden; unlike audio, video completion does not notify
        // playListener.
        videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                mediaAllCallBack?.startPrePare()
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                mediaAllCallBack?.onPrepared()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                mediaAllCallBack?.onCompletion()
                LogUtil.e("TAG", "onAutoComplete url = $url")
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                mediaAllCallBack?.onError()
            }
        })
    }

    private fun initAudioView() {
        // Replaces AudioManager's callback on every bind, so only the latest bound view receives
        // audio events.
        AudioManager.setAudioAllCallBack(object : MediaAllCallBack {
            override fun onCompletion() {
                mediaAllCallBack?.onCompletion()
                playListener?.onComplete(sourceUrl)
            }

            override fun startPrePare() {
                mediaAllCallBack?.startPrePare()
            }

            override fun onPrepared() {
                mediaAllCallBack?.onPrepared()
                // Publishes the source as the playing audio only when it has playAuth; otherwise
                // any previous entry is removed.
                if (!mediaSource.playAuth) {
                    PlayingAudioData.clearPlaySource()
                } else {
                    PlayingAudioData.setPlayingData(
                        mediaSourceToPlayingAudioData(
                            mediaSource
                        )
                    )
                }
            }

            override fun onError() {
                mediaAllCallBack?.onError()
            }

            override fun statusChange(isPlaying: Boolean) {
                mediaAllCallBack?.statusChange(isPlaying)
            }

            override fun onProgress(progress: Int, secProgress: Int, currentPosition: Int,duration: Int) {
                mediaAllCallBack?.onProgress(progress,secProgress,currentPosition,duration)
            }
        })
    }

    private fun changePlayMode(sourceType: SourceType) {
        // The other player is reset before being hidden. UNKNOWN leaves both views untouched.
        // INVISIBLE keeps the hidden view's layout space.
        if (sourceType == SourceType.VIDEO) {
            AudioManager.reset()
            videoView.visibility = View.VISIBLE
            audioView.visibility = View.INVISIBLE
        } else if (sourceType == SourceType.AUDIO) {
            videoView.onVideoReset()
            videoView.visibility = View.INVISIBLE
            audioView.visibility = View.VISIBLE
        }
    }

    private fun setVideoUrl(url: String) {
        videoView.setUp(url, true, "")
    }

    private fun setAudioUrl(url: String) {
        audioView.setUp(url)
    }

    fun setPlayListener(playListener: PlayStatusListener) {
        this.playListener = playListener
    }

    fun bindControlView(mediaControlView: MediaControlView) {
        initAudioView()
        this.mediaAllCallBack = mediaControlView
        mediaControlView.setMediaEventChange(this)
    }

    fun releaseAudio() {
        audioView.release()
    }

    fun releaseVideo() {
        videoView.release()
    }

    override fun release() {
        videoView.release()
        audioView.release()
    }

    override fun auditionOver() {
        // Acts only in fullscreen: it resets the fullscreen player, then leaves fullscreen.
        if (videoView.isIfCurrentIsFullscreen) {
            videoView.fullWindowPlayer?.onVideoReset()
            videoView.onBackFullscreen()
        }
    }

    override fun speedChange(speed: Float) {
        if (sourceType == SourceType.VIDEO) {
            videoView.setSpeed(speed)
        } else if (sourceType == SourceType.AUDIO) {
            audioView.setSpeed(speed)
        }
    }

    override fun sourceChange(mediaSource: MediaSource,changeData:Boolean) {
        // With a null URL only the type changes; sourceUrl and mediaSource keep their previous
        // values.
        if (mediaSource.sourceUrl == null) {
            this.sourceType = SourceType.UNKNOWN
            return
        }
        this.sourceUrl = mediaSource.sourceUrl!!
        this.sourceType = mediaSource.sourceType
        this.mediaSource = mediaSource
        changePlayMode(sourceType)
        if (mediaSource.sourceType == SourceType.VIDEO) {
            // When changeData is false, playback is left as it is and the control is only told the
            // current playing state.
            if(changeData){
                setVideoUrl(sourceUrl)
            }else{
                mediaAllCallBack?.statusChange(videoView.isInPlayingState)
            }
            videoView.loadCoverImage(mediaSource.coverUrl)
            PlayingAudioData.clearPlaySource()
        } else if (mediaSource.sourceType == SourceType.AUDIO) {
            audioView.loadCoverImage(mediaSource.coverUrl)
            if(changeData){
                setAudioUrl(sourceUrl)
            }else{
                mediaAllCallBack?.statusChange(audioView.isPlaying())
            }
            // A freshly set audio URL clears the playing data, and onPrepared fills it again if
            // playAuth holds. Reusing the current audio updates it at once by the same playAuth
            // rule.
            if (changeData) {
                PlayingAudioData.clearPlaySource()
            } else {
                if (!mediaSource.playAuth) {
                    PlayingAudioData.clearPlaySource()
                } else {
                    PlayingAudioData.setPlayingData(
                        mediaSourceToPlayingAudioData(
                            mediaSource
                        )
                    )
                }
            }
        }
    }

    override fun playStart() {
        if (sourceType == SourceType.VIDEO) {
            videoView.start()
        } else if (sourceType == SourceType.AUDIO) {
            audioView.start()
        }
    }

    override fun playReset() {
        if (sourceType == SourceType.VIDEO) {
            videoView.onVideoReset()
        } else if (sourceType == SourceType.AUDIO) {
            audioView.reset()
        }
    }

    override fun seekTo(time: Long) {
        if (sourceType == SourceType.VIDEO) {
            videoView.seekTo(time)
        } else if (sourceType == SourceType.AUDIO) {
            audioView.seekTo(time)
        }
    }

    override fun getSpeed(): Float {
        // UNKNOWN reports normal speed 1 because no player is selected.
        return when (sourceType) {
            SourceType.VIDEO -> videoView.speed
            SourceType.AUDIO -> audioView.getSpeed()
            SourceType.UNKNOWN -> 1f
        }
    }
}
