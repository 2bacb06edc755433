/*
 * A circular audio control that draws a grey ring, a white progress arc running clockwise from the
 * top, and a centred bitmap inside it: the play or pause image, or a spinning loading image.
 * setProgress and setPlayState store state and call invalidate. startLoading starts an RxJava
 * timer that redraws the view every 80 ms, and each of those draws turns the loading image 30
 * degrees further. setPlayState ends the loading. onSizeChanged computes the geometry and the
 * scaled loading image that onDraw needs. Bitmaps are recycled on detach and decoded again on
 * attach.
 */
package com.td.module_core.view.media.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.td.module_core.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class VoiceControlButton : View {

    private var mWidth = 0
    private var mHeight = 0
    private var mCenterX = 0f
    private var mCenterY = 0f
    private val circleBgPaint = Paint()
    private val progressPaint = Paint()
    private val playPaint = Paint()
    private var playBitmap: Bitmap? = null
    private var pauseBitmap: Bitmap? = null
    private var radius = 0f //圆半径
    private var progressWidth = 0f //进度外圈线宽度
    private var maxProgress = 100 //进度条总进度
    private var currentProgress = 0
    private var currentLoadingAngle: Float = 0f //当前loading动画图层角度
    private var startLoadingAngle: Float = 0f //每次开始旋转的角度
    private var intervalLoadingAngle: Float = 30f //每次图层旋转角度
    private var showLoading: Boolean = false
    private var controlWidth = 0f //控制按钮宽度
    private var isPlaying = false
    /**
     * Set only in onSizeChanged; onDraw fails if it runs before a size has been given.
     */
    private lateinit var progressRectF: RectF
    /**
     * Live only while the loading spinner is showing; its ticks just request redraws.
     */
    private var loadingDisposable: Disposable? = null
    private var loadingBitmap: Bitmap? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, def: Int) : super(
        context,
        attributeSet,
        def
    ) {
        init(context)
    }

    private fun init(context: Context) {
        progressWidth = context.resources.getDimension(R.dimen.dp_2)
        controlWidth = context.resources.getDimension(R.dimen.dp_2)
        circleBgPaint.color = Color.parseColor("#CFCFCF")
        circleBgPaint.style = Paint.Style.STROKE
        circleBgPaint.isAntiAlias = true
        circleBgPaint.strokeWidth = progressWidth
        progressPaint.color = Color.parseColor("#FFFFFF")
        progressPaint.style = Paint.Style.STROKE
        progressPaint.isAntiAlias = true
        progressPaint.strokeWidth = progressWidth
        progressPaint.strokeCap = Paint.Cap.ROUND
        playPaint.isAntiAlias = true
        playPaint.isFilterBitmap = true
        playPaint.isDither = true
        playBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_play2)
        pauseBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pause2)
    }

    fun setProgress(progress: Int) {
        this.currentProgress = progress
        invalidate()
    }

    fun setPlayState(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        clearLoadingDisposable()
        invalidate()
    }

    /**
     * The interval emits its first tick at once, then every 80 ms, and delivers each tick on the
     * main thread, so invalidate is called from the UI thread.
     */
    fun startLoading() {
        showLoading = true
        loadingDisposable = Observable.interval(0, 80, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                invalidate()
            }
    }

    /**
     * Resets the spinner angle to startLoadingAngle, so the next loading run starts from the same
     * orientation.
     */
    private fun clearLoadingDisposable() {
        showLoading = false
        currentLoadingAngle = startLoadingAngle
        if (loadingDisposable != null && !loadingDisposable!!.isDisposed) {
            loadingDisposable?.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only bitmaps recycled by onDetachedFromWindow are decoded again, so a view that is
        // removed and added back can still draw.
        if (playBitmap?.isRecycled == true) {
            playBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_play2)
        }
        if (pauseBitmap?.isRecycled == true) {
            pauseBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.icon_pause2)
        }
        if (loadingBitmap?.isRecycled == true) {
            // Rebuilds the loading bitmap by running the size logic again with the current,
            // unchanged size.
            onSizeChanged(width, height, width, height)
        }
    }

    override fun onDetachedFromWindow() {
        playBitmap?.recycle()
        pauseBitmap?.recycle()
        loadingBitmap?.recycle()
        // Stops the interval so no more redraws are requested for a detached view.
        clearLoadingDisposable()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            drawCircle(mCenterX, mCenterY, radius, circleBgPaint)
            // Maps progress to degrees; with maxProgress 100, a progress of 25 gives 90, a quarter
            // arc starting at the top (-90).
            val angle = currentProgress * 1.0f / maxProgress * 360
            drawArc(progressRectF, -90f, angle, false, progressPaint)
            if (showLoading) {
                // save and restore keep the rotation from affecting anything drawn later on this
                // canvas.
                this.save()
                this.rotate(currentLoadingAngle, mCenterX, mCenterY)
                // The angle advances once per draw, so the spin speed follows the 80 ms tick rate
                // (30 degrees per tick).
                currentLoadingAngle += intervalLoadingAngle
                loadingBitmap!!.let {
                    // Centres the bitmap: a 40 px image in a 100 px view gets left = 50 - 20 = 30.
                    val left = (mCenterX - (it.width / 2)).toFloat()
                    val top = (mCenterY - (it.height / 2)).toFloat()
                    drawBitmap(it, left, top, playPaint)
                }
                this.restore()
            } else {
                if (isPlaying) {
                    playBitmap!!.let {
                        val left = (mCenterX - (it.width / 2)).toFloat()
                        val top = (mCenterY - (it.height / 2)).toFloat()
                        drawBitmap(it, left, top, playPaint)
                    }
                } else {
                    pauseBitmap!!.let {
                        val left = (mCenterX - (it.width / 2)).toFloat()
                        val top = (mCenterY - (it.height / 2)).toFloat()
                        drawBitmap(it, left, top, playPaint)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The second measure pass forces both dimensions to the measured width, so the view is
        // always square; a 120 px width gives 120 x 120.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        // Pulls the ring in by half the stroke width so the stroke stays inside the view: w = 100
        // and a stroke of 4 give radius 48.
        radius = w / 2f - progressWidth / 2f
        mCenterX = w / 2f
        mCenterY = h / 2f
        // Uses w for the bottom edge, which relies on onMeasure having made the view square.
        progressRectF = RectF(progressWidth / 2f, progressWidth / 2f, w - progressWidth / 2f, w - progressWidth / 2f)

        val options = BitmapFactory.Options()
        // Reads only the image size without allocating pixels, to pick a sample size.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(
            context.resources, R.drawable.ic_loading_white_01,
            options
        )
        val imageWidth = options.outWidth
        //计算缩放比
        val options2 = BitmapFactory.Options()
        // The sample size is chosen so the decoded image is about half the view width: a 200 px
        // image in a 100 px view gives 4, decoded to 50 px. Integer division gives values below 1
        // for large views, and BitmapFactory treats those as no downsampling. The w != 0 check
        // avoids dividing by zero.
        options2.inSampleSize = imageWidth * 2 / (if (w != 0) w else 1)
        loadingBitmap = BitmapFactory.decodeResource(
            context.resources, R.drawable.ic_loading_white_01,
            options2
        )
    }

}
