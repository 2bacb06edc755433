/*
 * Ties a playback control bar to a list of MediaSource entries. It keeps the current index, the
 * seek bar, and the play, previous, next, list and speed buttons. User actions go out to a
 * MediaEventChange listener (playStart, seekTo, sourceChange, speedChange, playReset, release),
 * and the player reports back through the MediaAllCallBack methods, which update the seek bar, the
 * play icon and the audition cut-off. Every outgoing call is null-safe, so setMediaEventChange
 * must come before setData or any click, or those calls are dropped. Entries that lack playAuth
 * are either limited to a canAuditionTime-minute audition or stopped with a toast.
 */
package com.td.module_core.view.media

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.td.module_core.R
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.stringForTime
import com.td.module_core.utils.ToastUtil
import com.td.module_core.view.media.audio.PlayingAudioData
import kotlinx.android.synthetic.main.media_control_view.view.*

class MediaControlView : FrameLayout, MediaAllCallBack {
    // Last position reported by onProgress while the user is not dragging; read through
    // currentPosition.
    private var mPosition = 0
    // Duration from onProgress, used to turn seek bar progress back into a time in the same unit.
    private var mDuration = 0
    // Index into playList of the current source; previous and next move it only within the list's
    // bounds, and setData sets it to 0 or to the resumed entry.
    private var mSourcePosition = 0
    private var mSpeedPosition = 0
    // True while the user drags the seek bar; onProgress skips seek bar updates so the thumb is
    // not pulled away from the finger.
    private var startTracking = false
    private var playListDialog: PlayListDialog? = null
    private var setSpeedDialog: SetSpeedDialog? = null
    // The same instance is handed to PlayListDialog, so setData refills it in place instead of
    // replacing it.
    private var playList: ArrayList<MediaSource> = ArrayList()
    private val speedList = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
    private var speedBeanList: ArrayList<SpeedBean> = ArrayList()
    private var mediaEventChange: MediaEventChange? = null
    private var playStatusChange: PlayStatusChange? = null

    // Audition length in minutes
    private val canAuditionTime = 3L


    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.media_control_view, this)

        // One SpeedBean per speed, with only 1f marked selected, giving 7 beans with index 2
        // selected.
        speedList.forEach {
            speedBeanList.add(SpeedBean(it, it == 1f))
        }

        if (setSpeedDialog == null) {
            setSpeedDialog =
                SetSpeedDialog(context, speedBeanList, object : SpeedItemClickListener {
                    @SuppressLint("SetTextI18n")
                    override fun click(position: Int) {
                        mSpeedPosition = position
                        setPlaySpeed(speedBeanList[mSpeedPosition].speed)
                    }
                })
        }

        if (playListDialog == null) {
            playListDialog =
                PlayListDialog(context, playList, object : MediaItemClickListener {
                    override fun click(position: Int) {
                        // UNKNOWN entries only show a toast; any other entry becomes current, and
                        // the simulated play press then runs the same auth check as a manual
                        // press.
                        if (playList[position].sourceType == SourceType.UNKNOWN) {
                            ToastUtil.toast(context, "请先购买", true)
                        } else {
                            mSourcePosition = position
                            setCurrentDataSource(playList[mSourcePosition])
                            playIv.performClick()
                        }
                    }
                })
        }

        // Dragging stays off until onPrepared, or setData's resume path, enables it.
        mediaSeekBar.isBarTouchable = false

        mediaSeekBar.setOnSeekBarChangeListener(object : MediaSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(mediaSeekBar: MediaSeekBar, progress: Int) {
                // Only the label changes while dragging; e.g. progress 50 of maxProgress 100 with
                // mDuration 200000 shows the time for 100000.
                val current: Int = (progress.toFloat() / mediaSeekBar.maxProgress * mDuration).toInt()
                mediaSeekBar.time = current.stringForTime() + "/" + mDuration.stringForTime()
            }

            override fun onStartTrackingTouch(mediaSeekBar: MediaSeekBar) {
                startTracking = true
            }

            override fun onStopTrackingTouch(mediaSeekBar: MediaSeekBar) {
                startTracking = false
                // The player seeks once, on release, using the same progress-to-time conversion.
                val seekTime = (mediaSeekBar.getProgress().toFloat() / mediaSeekBar.maxProgress * mDuration).toLong()
                mediaEventChange?.seekTo(seekTime)
            }
        })

        playIv.clickWithTrigger {
            if (!checkPlayList()) return@clickWithTrigger

            // Starts playback when the entry is owned or can be auditioned; otherwise checkAuth
            // shows the purchase toast and resets the player.
            if (playList[mSourcePosition].playAuth || playList[mSourcePosition].canAudition) {
                mediaEventChange?.playStart()
            } else {
                checkAuth(playList[mSourcePosition])
            }
        }
        previousIv.clickWithTrigger {
            if (!checkPlayList()) return@clickWithTrigger

            // At the first entry there is no wrap-around: isFirst stops playback and reloads the
            // same entry.
            if (mSourcePosition == 0) {
                isFirst()
            } else {
                if (playList[mSourcePosition - 1].sourceType == SourceType.UNKNOWN) {
                    ToastUtil.toast(context, "请先购买", true)
                } else {
                    mSourcePosition -= 1
                    setCurrentDataSource(playList[mSourcePosition])
                    playIv.performClick()
                }
            }
        }
        nextIv.clickWithTrigger {
            if (!checkPlayList()) return@clickWithTrigger

            // Advances only if the next entry is not UNKNOWN; at the last entry isFinish stops and
            // reloads it.
            if (mSourcePosition < playList.size - 1) {
                if (playList[mSourcePosition + 1].sourceType == SourceType.UNKNOWN) {
                    ToastUtil.toast(context, "请先购买", true)
                } else {
                    mSourcePosition += 1
                    setCurrentDataSource(playList[mSourcePosition])
                    playIv.performClick()
                }
            } else {
                if (mSourcePosition == playList.size - 1) {
                    isFinish()
                }
            }
        }
        playListIv.clickWithTrigger {
            if (!checkPlayList()) return@clickWithTrigger

            // The dialog is given the current index before it is shown, so it can mark the playing
            // entry.
            playListDialog!!.setData(mSourcePosition)
            playListDialog!!.show()
        }
        speedIv.clickWithTrigger {
            if (!checkPlayList()) return@clickWithTrigger

            setSpeedDialog?.show()
        }
    }

    // Clears the time label and both progress values, and disables dragging until the next
    // onPrepared.
    private fun reSetSeekBar() {
        mediaSeekBar.time = "00:00/00:00"
        mediaSeekBar.seekTo(0, 0)
        mediaSeekBar.isBarTouchable = false
    }

    val currentPosition: Int
        get() = mPosition

    private fun setPlayImgStatus(isPlaying: Boolean) {
        if (isPlaying) {
            playIv.setImageResource(R.drawable.icon_video_pause)
        } else {
            playIv.setImageResource(R.drawable.icon_video_start)
        }
    }

    // Stops through playReset, then reloads the current entry with changeData true and shows an
    // end-of-list toast.
    private fun isFinish() {
        reSetSeekBar()
        mediaEventChange?.playReset()
        setCurrentDataSource(playList[mSourcePosition])
        ToastUtil.toast(context, "已是最后一个", true)
    }

    private fun isFirst() {
        reSetSeekBar()
        mediaEventChange?.playReset()
        setCurrentDataSource(playList[mSourcePosition])
        ToastUtil.toast(context, "已是第一个", true)
    }

    private fun checkPlayList(): Boolean {
        return if (playList.isEmpty()) {
            ToastUtil.toast(context, "播放列表为空", true)
            false
        } else {
            true
        }
    }

    // Does nothing for null or owned sources; audition entries get a toast with the time limit,
    // and all others also reset the icon, the player and the seek bar.
    private fun checkAuth(mediaSource: MediaSource?) {
        if (mediaSource != null) {
            if (!mediaSource.playAuth) {
                if (mediaSource.canAudition) {
                    ToastUtil.toast(context, "可试听${canAuditionTime}分钟", true)
                } else {
                    ToastUtil.toast(context, "请先购买", true)
                    setPlayImgStatus(false)
                    mediaEventChange?.playReset()
                    reSetSeekBar()
                }
            }
        }
    }

    // Runs when the audition limit is reached: it notifies the listener, resets playback, and
    // reloads the same entry so it can start again from zero.
    private fun auditionOver() {
        mediaEventChange?.auditionOver()
        reSetSeekBar()
        ToastUtil.toast(context, "试听结束,请先购买", true)
        setPlayImgStatus(false)
        mediaEventChange?.playReset()
        setCurrentDataSource(playList[mSourcePosition])
    }

    @SuppressLint("SetTextI18n")
    private fun setPlaySpeed(speed: Float) {
        mediaEventChange?.speedChange(speed)
        // Keeps the label in step with the speed sent to the player, prefixed with "x".
        speedTag.text = "x${speed.formatNumberNotFloat()}"
    }

    // Order: paused icon, dialog highlight, sourceChange to the listener, then checkAuth, so an
    // unowned entry is reset right after it is loaded.
    private fun setCurrentDataSource(mediaSource: MediaSource, changeData: Boolean = true) {
        setPlayImgStatus(false)
        playListDialog?.setData(mSourcePosition)
        mediaEventChange?.sourceChange(mediaSource, changeData)
        checkAuth(mediaSource)
    }

    // Writes shared PlayingAudioData state rather than anything held by this view.
    fun setPlayTag(tag: Int?) {
        PlayingAudioData.playTag = tag
    }

    fun setPlayType(type: Int?) {
        PlayingAudioData.playType = type
    }

    // An empty list releases the player and returns. Otherwise, if PlayingAudioData.getOne matches
    // an entry by both sourceId and sourceUrl, that entry is selected without reloading
    // (changeData = false), dragging is enabled and the listener's current speed is applied. With
    // no match, playback starts at index 0.
    fun setData(playList: ArrayList<MediaSource>) {
        this.playList.clear()
        this.playList.addAll(playList)
        if (!checkPlayList()) {
            mediaEventChange?.release()
            return
        }
        // Inside this block playList is the parameter, which has the same contents as the field
        // after the copy above.
        playList.let {
            val data = PlayingAudioData.getOne()
            if (data != null) {
                for (index in it.indices) {
                    if (it[index].sourceId == data.sourceId && it[index].sourceUrl == data.sourceUrl) {
                        mSourcePosition = index
                        setCurrentDataSource(playList[mSourcePosition], changeData = false)
                        mediaSeekBar.isBarTouchable = true
                        setPlaySpeed(mediaEventChange?.getSpeed() ?: 1f)
                        return
                    }
                }
            }
            mSourcePosition = 0
            setCurrentDataSource(playList[mSourcePosition])
        }
    }

    fun setMediaEventChange(mediaEventChange: MediaEventChange) {
        this.mediaEventChange = mediaEventChange
    }

    fun setPlayStatusChange(playStatusChange: PlayStatusChange) {
        this.playStatusChange = playStatusChange
    }

    // Restarts from the first entry and presses play, which runs the normal auth and audition
    // checks.
    fun freeAudition() {
        if (checkPlayList()) {
            mSourcePosition = 0
            setCurrentDataSource(playList[mSourcePosition])
            playIv.performClick()
        }
    }

    fun startClick() {
        playIv.performClick()
    }

    // Finishing a track reuses the next button, so an UNKNOWN next entry stops with a toast and
    // the last entry resets.
    override fun onCompletion() {
        nextIv.performClick()
    }

    override fun onError() {
        // Undoes the lock set in startPrePare so the user can retry.
        playIv.isClickable = true

        ToastUtil.toast(context, "播放出错")
        mediaSeekBar.isBarTouchable = false
    }

    override fun statusChange(isPlaying: Boolean) {
        setPlayImgStatus(isPlaying)
        playStatusChange?.statusChange(isPlaying)
    }

    override fun startPrePare() {
        // Blocks repeated play presses while the source prepares; onPrepared or onError removes
        // the block.
        playIv.isClickable = false
    }

    override fun onPrepared() {
        mediaSeekBar.isBarTouchable = true
        playIv.isClickable = true
        // Applies the speed picked in the dialog, or 1f, to the newly prepared source.
        setPlaySpeed(setSpeedDialog?.speed ?: 1f)
    }

    override fun onProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int) {
        // Expects a non-empty playList. An audition entry (canAudition without playAuth) at or
        // past 180000 triggers auditionOver instead of a progress update.
        if (!playList[mSourcePosition].playAuth && playList[mSourcePosition].canAudition && currentPosition >= canAuditionTime * 60 * 1000) {
            auditionOver()
        } else {
            // While dragging, progress reports are dropped, so mPosition and mDuration keep their
            // values from before the drag.
            if (!startTracking) {
                mPosition = currentPosition
                mDuration = duration
                mediaSeekBar.time = currentPosition.stringForTime() + "/" + duration.stringForTime()
                mediaSeekBar.seekTo(progress, secProgress)
            }
        }
    }
}
