/*
 * Shows a floating, vertically draggable mini player for the audio held in PlayingAudioData, and
 * hides itself when that holder is empty. checkActive decides visibility and, when an item exists,
 * initVoiceManager fills the cover and name, links AudioManager callbacks to the control button
 * and posts AudioSourceChange on the EventBus. When a track completes, moveToNext either steps
 * through the list or, in single mode, clears the source and hides the view through clearActive.
 * Touch handling moves the view by pointer deltas and sets isMoving, so a drag does not also
 * trigger the course navigation click.
 */
package com.td.module_core.view.media.audio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.R
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.AudioSourceChange
import com.td.module_core.config.FloatVoiceClose
import com.td.module_core.config.NoAudioSource
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getStatusBarHeight
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.setEnableMarquess
import com.td.module_core.view.media.MediaAllCallBack

import org.greenrobot.eventbus.EventBus

/**
 * Each constructor inflates the layout and runs init, so the player state is checked as soon as
 * the view is built.
 */
class FloatVoiceView : FrameLayout {
    constructor(context: Context): super(context) {
        init(context, null)
    }
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        init(context, attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet, def: Int): super(context, attributeSet, def) {
        init(context, attributeSet)
    }

    //是否处于活动状态
    private var isActive = false

    /**
     * Screen height in pixels, read once in init; startMove uses it as the lower limit for the
     * view's bottom edge.
     */
    private var screenHeight = 0
    private var bottomBoundary = 0
    /**
     * Action bar height plus status bar height; the view's top may not be dragged above this.
     */
    private var topBoundary = 0
    /**
     * Rounded y of the tracked pointer at its last down event, relative to this view.
     */
    private var lastY = 0
    /**
     * Id of the pointer whose movement drives the drag; it is -1 until the first ACTION_DOWN.
     */
    private var mScrollPointerId = -1
    private var mTouchSlop = 0
    /**
     * Set once a move passes the touch slop; the click handler reads it to skip navigation after a
     * drag, and ACTION_DOWN clears it.
     */
    private var isMoving = false

    private var MOVE_STATE_IDLE = 0//闲置
    private val MOVE_STATE_DRAGGING = 1//拖动
    private val MOVE_STATE_SETTING = 2//设置
    private var mMoveState = MOVE_STATE_IDLE

    private fun init(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.float_voice_view, this)
        val metrics = DisplayMetrics()
        // The context must be an Activity, or this cast throws; its window manager supplies the
        // display height.
        val wm = (context as Activity).windowManager
        wm.defaultDisplay.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        bottomBoundary = context.resources.getDimensionPixelOffset(R.dimen.action_bar_size)
        topBoundary = bottomBoundary + getStatusBarHeight(context)
        val viewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop
        // Runs before the click handlers are set, so the initial visibility and player wiring
        // reflect whatever PlayingAudioData already holds.
        checkActive()
        val tvName = findViewById<TextView>(R.id.voiceName)
        tvName.setEnableMarquess()
        // The delete icon stops playback, empties PlayingAudioData and hides the view.
        findViewById<ImageView>(R.id.delIv).click {
            clearActive()
        }
        clickWithTrigger {
            var certainPath = ""
            // Navigation needs a tag, a current item played as COURSE and no drag in this gesture;
            // otherwise the click does nothing.
            if(PlayingAudioData.playTag != null) {
                with(PlayingAudioData.getOne()){
                    //看当前播放的是否是课程播放
                    if(this?.playWay != PlayWay.COURSE){
                        return@clickWithTrigger
                    }
                }
                if(isMoving){
                    return@clickWithTrigger
                }
                //根据音频类型跳转
                when (PlayingAudioData.playType) {
                    // Types 10 and 11 go to the first route; any other type, including null, goes
                    // to the second.
                    10 -> certainPath = "/money/course/CourseActivity"
                    11 -> certainPath = "/money/course/CourseActivity"
                    else -> certainPath = "/course/CourseActivity"
                }
                // playTag is passed as the course id; activityId is added only when the current
                // item has one.
                var courseNav = ARouter.getInstance().build(certainPath).withInt("courseId", PlayingAudioData.playTag!!)
                if(PlayingAudioData.getOne()?.activityId != null){
                    courseNav = courseNav.withInt("activityId", PlayingAudioData.getOne()?.activityId!!)
                }
                courseNav.navigation()
            }
        }
    }

    /**
     * Binds one item to the views and routes AudioManager callbacks to the control button, which
     * shows loading, play state and progress.
     */
    private fun initVoiceManager(playingData: PlayingData) {
        //如果在这里已经设置源，则无论怎样都不会播放
        BaseApplication.context.loadImage(playingData.coverUrl, this.findViewById<ImageView>(R.id.voiceImg), RequestOption.LISTEN)
        this.findViewById<TextView>(R.id.voiceName).text = playingData.sourceName
        //初始状态
        findViewById<VoiceControlButton>(R.id.controlBtn).setPlayState(AudioManager.isPlaying())
        AudioManager.setAudioAllCallBack(object : MediaAllCallBack {
            override fun onError() {

            }

            override fun onCompletion() {
                // The end of a track advances the queue or, in single mode, closes the player.
                moveToNext()
            }

            override fun onPrepared() {

            }

            override fun startPrePare() {
                findViewById<VoiceControlButton>(R.id.controlBtn).startLoading()
            }

            override fun statusChange(isPlaying: Boolean) {
                findViewById<VoiceControlButton>(R.id.controlBtn).setPlayState(isPlaying)
            }

            override fun onProgress(progress: Int, secProgress: Int, currentPosition: Int, duration: Int) {
                findViewById<VoiceControlButton>(R.id.controlBtn).setProgress(progress)
            }
        })
        // A tap on the control button calls AudioManager.start.
        findViewById<VoiceControlButton>(R.id.controlBtn).click {
            AudioManager.start()
        }
        // Only a player with no source yet gets this source and an automatic start via
        // performClick; a source that is already loaded keeps its current state.
        if(!AudioManager.haveSetSource()){
            AudioManager.setDataSource(playingData.sourceUrl)
            findViewById<VoiceControlButton>(R.id.controlBtn).performClick()
        }
        // Posted on every bind, so listeners learn the id and url now shown.
        EventBus.getDefault().post(AudioSourceChange(playingData.sourceId, playingData.sourceUrl))
    }

    /**
     * Resets the progress display, then either plays the next queued item or ends single-item
     * playback.
     */
    fun moveToNext(){
        this.findViewById<VoiceControlButton>(R.id.controlBtn).setProgress(0)
        if(!PlayingAudioData.isSingleModel){
            // getNext also advances the stored index, so getOne returns this item afterwards.
            val next = PlayingAudioData.getNext()
            if(next != null){
                AudioManager.setDataSource(next.sourceUrl)
                AudioManager.start()
                BaseApplication.context.loadImage(next.coverUrl, this.findViewById<ImageView>(R.id.voiceImg), RequestOption.LISTEN)
                this.findViewById<TextView>(R.id.voiceName).text = next.sourceName
                //初始状态
                findViewById<VoiceControlButton>(R.id.controlBtn).setPlayState(AudioManager.isPlaying())
                EventBus.getDefault().post(AudioSourceChange(next.sourceId, next.sourceUrl))
            }else{
                // At the end of the list the view stays shown; only this event announces that
                // nothing is left.
                EventBus.getDefault().post(NoAudioSource())
            }
        }else{
            PlayingAudioData.clearPlaySource()
            // With the source cleared, checkActive finds no item and hides the view through
            // clearActive.
            checkActive()
        }

    }

    /**
     * Recomputes isActive from whether PlayingAudioData has a current item; an empty holder also
     * triggers a full release.
     */
    fun checkActive(){
        isActive = PlayingAudioData.getOne() != null
        if(isActive){
            this.visibility = View.VISIBLE
            initVoiceManager(PlayingAudioData.getOne()!!)
        }else{
            this.visibility = View.GONE
            clearActive()
        }
    }

    private fun clearActive() {
        // Listeners are told the player closed before AudioManager and the data holder are
        // cleared.
        EventBus.getDefault().post(FloatVoiceClose(false))
        AudioManager.release()
        PlayingAudioData.reset()
        this.visibility = View.GONE
    }

    /**
     * Tracks one pointer's vertical movement and returns the superclass result, so click handling
     * still runs after the gestures below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            val action = it.action
            val actionIndex = it.actionIndex
            when(action){
                MotionEvent.ACTION_DOWN ->{
                    isMoving = false
                    setState(MOVE_STATE_IDLE)
                    mScrollPointerId = ev.getPointerId(0)
                    // Adding 0.5 before truncating rounds the coordinate; a y of 12.6 gives 13.
                    lastY = (ev.y + 0.5f).toInt()
                }
                MotionEvent.ACTION_POINTER_DOWN->{
                    mScrollPointerId = ev.getPointerId(actionIndex)
                    lastY = (ev.getY(actionIndex) + 0.5f).toInt()
                }
                MotionEvent.ACTION_POINTER_UP->{
                    // If the tracked pointer lifts, tracking passes to pointer index 0 or 1,
                    // whichever is not the lifting one.
                    if(ev.getPointerId(actionIndex) == mScrollPointerId){
                        val newIndex = if(actionIndex == 0) 1 else 0
                        mScrollPointerId = ev.getPointerId(newIndex)
                        lastY = (ev.getY(newIndex) + 0.5f).toInt()
                    }
                }
                MotionEvent.ACTION_MOVE ->{
                    val index = ev.findPointerIndex(mScrollPointerId)
                    // No index means the tracked pointer is gone, so the move is not consumed.
                    if (index < 0) {
                        return false
                    }

                    val y = (ev.getY(index) + 0.5f).toInt()
                    var dy = y - lastY
                    // Until a drag starts, the move must exceed mTouchSlop; dy is then pushed
                    // further by the slop in its own direction, so a slop of 8 and a dy of -12
                    // give -20.
                    if (mMoveState != MOVE_STATE_DRAGGING) {
                        isMoving = false
                        val absDx = Math.abs(dy)
                        if (absDx > mTouchSlop) {
                            dy = if(dy > 0) (dy + mTouchSlop) else (dy - mTouchSlop)
                            isMoving = true
                        }
                        if(isMoving){
                            setState(MOVE_STATE_DRAGGING)
                        }
                    }
                    // Once dragging, every move shifts the view by dy until ACTION_UP returns the
                    // state to idle.
                    if(mMoveState == MOVE_STATE_DRAGGING){
                        startMove(dy)
                    }
                }
                MotionEvent.ACTION_UP ->{
                    setState(MOVE_STATE_IDLE)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    private fun setState(state: Int) {
        if (state != mMoveState) {
            mMoveState = state
        }
    }

    /**
     * Moves the view only if the shift keeps its bottom above screenHeight and its top below
     * topBoundary, and drops a larger shift instead of clamping it; a bottom of 1500 on a 1920
     * screen allows a dy under 420, and a top of 600 with a boundary of 200 allows a dy above
     * -400.
     */
    private fun startMove(dy: Int){
        if(dy < screenHeight - bottom && dy > topBoundary - top ){
            offsetTopAndBottom(dy)
        }
    }
}
