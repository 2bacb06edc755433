/*
 * A single app-wide object that drives one MediaPlayer for audio, keeps its own state code and
 * reports playback state, progress, completion and errors to one MediaAllCallBack. The usual order
 * is setDataSource, which calls initMedia to create or reset the player, then start, which
 * prepares asynchronously. When preparation finishes, the prepared listener starts playback,
 * applies the stored speed and begins a once-a-second progress poll. Later start calls toggle
 * between pause and play. reset keeps the player and callback, while release frees the player and
 * drops the callback; both set the state to -1, so start does nothing until setDataSource is
 * called again.
 */
package com.td.module_core.view.media.audio

import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import com.td.module_core.base.BaseApplication
import com.td.module_core.view.media.MediaAllCallBack
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

object AudioManager {
    internal const val TAG = "AudioManager"

    private var mediaPlayer : MediaPlayer? = null

    private var audioProgressDisposable: Disposable? = null

    private const val CURRENT_STATE_NORMAL = 0

    private const val CURRENT_STATE_PREPAREING = 1

    internal const val CURRENT_STATE_PLAYING = 2

    private const val CURRENT_STATE_PLAYING_BUFFERING_START = 3

    private const val CURRENT_STATE_PAUSE = 5

    internal const val CURRENT_STATE_COMPLETE = 6

    internal const val CURRENT_STATE_ERROR = 7

    /**
     * Buffering percent from the buffering listener, passed on as secondary progress with each
     * poll tick.
     */
    internal var mSecProgress = 0

    internal var mPosition: Long = 0

    internal var mDuration: Long = 0

    /**
     * Set true only by the prepared listener and cleared by initMedia, reset and release; it gates
     * setSpeed and the pause/play toggle in start.
     */
    internal var havePrepared = false

    internal var audioAllCallBack: MediaAllCallBack? = null

    // 当前播放资源地址
    private var currentSourceUrl: String? = null

    /**
     * Kept even before preparation so the prepared listener can apply it once playback begins.
     */
    internal var currentSpeed = 1.0f

    // -1：未初始化或已释放
    private var mCurrentState: Int by Delegates.observable(-1) { _, _, new ->
        audioAllCallBack?.statusChange(new == CURRENT_STATE_PLAYING)
    }

    /**
     * Listeners are registered only when a new player is created; an existing player is reset and
     * keeps them. The source URL is cleared, so setDataSource must follow before playback.
     */
    internal fun initMedia() {
        clearProgressDisposable()
        currentSourceUrl = null
        havePrepared = false
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().let {
                it.setOnCompletionListener {
                    mCurrentState = CURRENT_STATE_COMPLETE
                    audioAllCallBack?.onCompletion()
                }
                it.setOnErrorListener { _, what, _ ->
                    mCurrentState = CURRENT_STATE_ERROR
                    audioAllCallBack?.onError()
                    Log.e(TAG, "error what:${what}")
                    // release sets the callback to null, so it is saved here and restored before a
                    // fresh player is built.
                    val callBack = audioAllCallBack
                    release()
                    audioAllCallBack = callBack
                    initMedia()
                    return@setOnErrorListener false
                }
                it.setOnPreparedListener {
                    audioAllCallBack?.onPrepared()
                    // havePrepared is set before setSpeed so that setSpeed does not return early,
                    // and the state changes last so statusChange(true) fires after playback
                    // starts.
                    havePrepared = true
                    it.start()
                    setSpeed(currentSpeed)
                    resetProgressDisposable()
                    mCurrentState = CURRENT_STATE_PLAYING
                }
                it.setOnBufferingUpdateListener { _, percent ->
                    mSecProgress = percent
                }
                // Restarting the poll, whose first tick has no delay, reports the new position
                // right after a seek.
                it.setOnSeekCompleteListener {
                    resetProgressDisposable()
                }
                return@let it
            }
        } else {
            mediaPlayer?.reset()
        }
        mCurrentState = CURRENT_STATE_NORMAL
    }

    /**
     * Polls the captured player on the main thread; for example, position 30000 ms and duration
     * 120000 ms give progress 25, and a zero duration gives 0.
     */
    internal fun resetProgressDisposable() {
        clearProgressDisposable()
        var mediaPlayer = mediaPlayer ?: return
        if (audioProgressDisposable != null) return
        audioProgressDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mPosition = mediaPlayer.currentPosition.toLong()
                    mDuration = mediaPlayer.duration.toLong()
                    val progress = if (mDuration == 0L) 0 else (mPosition.toFloat() / mDuration * 100).toInt()
                    audioAllCallBack?.onProgress(progress, mSecProgress, mPosition.toInt(), mDuration.toInt())
                }
    }

    private fun clearProgressDisposable() {
        if (audioProgressDisposable != null) {
            if (!audioProgressDisposable!!.isDisposed) {
                audioProgressDisposable!!.dispose()
                audioProgressDisposable = null
            }
        }
    }

    fun setAudioAllCallBack(audioAllCallBack: MediaAllCallBack) {
        this.audioAllCallBack = audioAllCallBack
    }

    /** 设置播放速度 */
    fun setSpeed(speed: Float) {
        // On older versions the speed is not stored, so getSpeed keeps returning the previous
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 原因：Android6.0+ 才有倍数播放
            currentSpeed = speed
            if (!havePrepared)
                return
            mediaPlayer?.apply {
                playbackParams = playbackParams.setSpeed(speed)
                // A player that was not playing is paused again after the new speed is applied.
                if (!isPlaying){
                    pause()
                }
            }
        } else {
            Log.d(TAG, "暂不支持当前安卓版本")
        }
    }

    fun getSpeed() = currentSpeed

    /**
     * 设置播放的资源地址
     * @param sourceUrl
     * @return true ：设置成功
     */
    fun setDataSource(sourceUrl: String?): Boolean {
        // Runs first, so the previous source, preparation and poll are discarded even when an
        // empty URL makes this return false.
        initMedia()
        if (sourceUrl.isNullOrEmpty()) {
            Log.d(TAG, "播放资源不能为空")
            return false
        }
        currentSourceUrl = sourceUrl
        return try {
            // The URL goes through BaseApplication.proxy.getProxyUrl before it reaches the player.
            mediaPlayer!!.setDataSource(BaseApplication.proxy.getProxyUrl(currentSourceUrl))
            mCurrentState = CURRENT_STATE_NORMAL
            true
        } catch (e: Exception) {
            Log.e(TAG, "加载资源出错")
            mCurrentState = CURRENT_STATE_ERROR
            audioAllCallBack?.onError()
            false
        }
    }

    // 判断是否设置了源
    fun haveSetSource(): Boolean {
        return !currentSourceUrl.isNullOrEmpty()
    }

    /**
     * Reads the tracked state, not the player itself, so it is false while paused, completed or
     * preparing.
     */
    fun isPlaying(): Boolean {
        return mCurrentState == CURRENT_STATE_PLAYING
    }

    fun start() {
        // Calls are ignored while preparing, after an error, and after reset or release until a
        // new source is set.
        if (mCurrentState == CURRENT_STATE_ERROR
            || mCurrentState == CURRENT_STATE_PREPAREING
            || mCurrentState == -1) return

        if (mediaPlayer == null){
            initMedia()
            if (!setDataSource(currentSourceUrl)){
                return
            }
            if (mCurrentState == CURRENT_STATE_NORMAL){
                mCurrentState = CURRENT_STATE_PREPAREING
                audioAllCallBack?.startPrePare()
                mediaPlayer!!.prepareAsync()
            }
        }else if (havePrepared){
            if (mediaPlayer!!.isPlaying) {
                mCurrentState = CURRENT_STATE_PAUSE
                mediaPlayer!!.pause()
            } else {
                mCurrentState = CURRENT_STATE_PLAYING
                mediaPlayer!!.start()
            }
        }else{
            // A source is set but not yet prepared: preparation starts here and the prepared
            // listener begins playback; a failure rebuilds the player.
            try {
                mCurrentState = CURRENT_STATE_PREPAREING
                audioAllCallBack?.startPrePare()
                mediaPlayer!!.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                mCurrentState = CURRENT_STATE_ERROR
                audioAllCallBack?.onError()
                release()
                initMedia()
            }
        }
    }

    /**
     * Milliseconds are truncated to Int, and a player that was not playing stays paused after the
     * seek.
     */
    fun seekTo(duration: Long) {
        mediaPlayer?.let {
            if (it.isPlaying){
                it.seekTo(duration.toInt())
            }else{
                it.seekTo(duration.toInt())
                it.pause()
            }
        }
    }

    fun reset() {
        clearProgressDisposable()
        mediaPlayer?.reset()
        havePrepared = false
        mCurrentState = -1
        currentSourceUrl = null
        currentSpeed = 1.0f
    }

    fun release() {
        clearProgressDisposable()
        mediaPlayer?.release()
        mediaPlayer = null
        audioAllCallBack = null
        havePrepared = false
        mCurrentState = -1
        currentSourceUrl = null
        currentSpeed = 1.0f
    }
}
