/*
 * Draws a horizontal media progress bar: a gradient dot at the left, a track, a buffered segment,
 * a played segment, and a rounded pill-shaped thumb that carries the time text. Callers push
 * values through seekTo, which stores them and requests a redraw. onDraw then derives the usable
 * track length and the thumb centre from the current width. Touch handling reuses those fields, so
 * dragging relies on at least one draw having happened. A drag turns the finger x back into
 * progress, redraws, and reports the new value to the listener.
 */
package com.td.module_core.view.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.td.module_core.utils.dp2px
import com.td.module_core.utils.sp2px

class MediaSeekBar : View {
    // 进度
    private var progress: Int = 0

    // 缓冲进度
    private var secProgress: Int = 0

    // 小红点画笔
    private val dotPaint = Paint()

    // 进度条背景画笔
    private val bgPaint = Paint()

    // 缓冲进度条背景画笔
    private val secbgPaint = Paint()

    // 进度条前景画笔
    private val fgPaint = Paint()

    // 滑块画笔
    private val tgPaint = Paint()

    // 小红点半径
    private val dotRadius = dp2px(4F)
    // 滑块宽、高
    private val tgWidth = dp2px(64F)
    /**
     * Besides sizing the thumb, this is the smallest measured height and, halved, the thumb's
     * corner radius.
     */
    private val tgHeight = dp2px(20F)

    // 进度条有效长度
    private var totalProgressLength: Float = 0f
    // 滑块中心x坐标（跟随进度移动）
    private var proCenterX: Float = 0.toFloat()
    // 滑块中心y坐标（即view高度的一半）
    private var proCenterY: Float = 0.toFloat()

    // 进度条刻度最大值
    var maxProgress = 100
    // 进度条是否可以拖动
    var isBarTouchable = true
    // 滑块矩形
    private lateinit var tgRectF: RectF

    // 进度条状态监听
    private var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    /**
     * The time string is drawn with this paint, centred on the thumb, and its bounds are measured
     * into textRect on every draw.
     */
    private lateinit var textPaint: Paint
    private lateinit var textRect: Rect
    // 播放进度时间
    var time = "00:00/00:00"

    fun getProgress(): Int = progress;

    private fun setProgress(progress: Int) {
        if (this.progress > 100) {
            this.progress = 100
        }
        if (this.progress < 0) {
            this.progress = 0
        }
        this.progress = progress
    }

    /**
     * Keeps the larger of the stored and passed buffer value, so passing 30 after 60 leaves 60 and
     * the buffered segment does not shrink through this path.
     */
    private fun setSecProgress(secProgress: Int) {
        if (this.secProgress >= 100) {
            this.secProgress = 100
        }
        if (this.secProgress <= 0) {
            this.secProgress = 0
        }
        if (this.secProgress < secProgress) {
            this.secProgress = secProgress
        }
    }

    /**
     * 设置播放进度
     * @param progress Int 播放进度
     * @param secProgress Int 缓冲进度
     */
    fun seekTo(progress: Int, secProgress: Int = 0) {
        // postInvalidate can be called off the UI thread, and the redraw recomputes the thumb
        // position from the new progress.
        setProgress(progress)
        setSecProgress(secProgress)
        postInvalidate()
    }

    /**
     * 设置进度监听器
     */
    fun setOnSeekBarChangeListener(onSeekBarChangeListener: OnSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener
    }

    /**
     * Start fires only on a down inside the thumb, changed fires on every accepted move, and stop
     * fires on every up whether or not a start was reported.
     */
    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch(mediaSeekBar: MediaSeekBar)

        fun onStopTrackingTouch(mediaSeekBar: MediaSeekBar)

        fun onProgressChanged(mediaSeekBar: MediaSeekBar, progress: Int)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Configures every paint once; the thumb shader is rebuilt in onDraw instead, because its
     * gradient has to follow the thumb position.
     */
    private fun init(context: Context) {
        tgRectF = RectF()
        textRect = Rect()
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
        val shade =
            RadialGradient(
                dotRadius,
                height.toFloat() / 2,
                dotRadius,
                Color.parseColor("#FF981E"),
                Color.parseColor("#FF7800"),
                Shader.TileMode.MIRROR
            )
        dotPaint.shader = shade
        bgPaint.style = Paint.Style.FILL
        bgPaint.isAntiAlias = true
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.strokeWidth = dp2px(1F)
        bgPaint.color = Color.parseColor("#e0e4eb")
        secbgPaint.style = Paint.Style.FILL
        secbgPaint.isAntiAlias = true
        secbgPaint.strokeCap = Paint.Cap.ROUND
        secbgPaint.strokeWidth = dp2px(1F)
        secbgPaint.color = Color.parseColor("#ffead8")
        fgPaint.style = Paint.Style.FILL
        fgPaint.isAntiAlias = true
        fgPaint.strokeCap = Paint.Cap.ROUND
        fgPaint.strokeWidth = dp2px(1F)
        fgPaint.color = Color.parseColor("#F98218")
        tgPaint.style = Paint.Style.FILL
        tgPaint.isAntiAlias = true
        tgPaint.strokeCap = Paint.Cap.ROUND
        tgPaint.strokeWidth = 1F
        textPaint = TextPaint()
        textPaint.textSize = sp2px(context, 9F)
        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor("#FFFFFF")
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 计算小滑块的坐标和进度条有效长度
        totalProgressLength = width.toFloat() - 2 * dotRadius - tgWidth
        // With a 300 px width, a 4 px dot radius and a 64 px thumb, the usable length is 300-8-64
        // = 228, and progress 50 of 100 puts the centre at 114+8+32 = 154, so the thumb spans 122
        // to 186.
        proCenterX =
            progress.toFloat() / maxProgress * totalProgressLength + dotRadius * 2 + tgWidth / 2
        proCenterY = height.toFloat() / 2

        // 小滑块所占的矩形坐标
        tgRectF.set(
            proCenterX - tgWidth / 2,
            proCenterY - tgHeight / 2,
            proCenterX + tgWidth / 2,
            proCenterY + tgHeight / 2
        )
        // 设置渐变色
        val shade =
            LinearGradient(
                proCenterX - tgWidth / 2,
                height.toFloat() / 2,
                proCenterX + tgWidth / 2,
                height.toFloat() / 2,
                Color.parseColor("#FF981E"),
                Color.parseColor("#FF7800"),
                Shader.TileMode.MIRROR
            )
        // The gradient spans exactly the thumb's left and right edges, so its colours move with
        // the thumb.
        tgPaint.shader = shade
        textPaint.getTextBounds(time, 0, time.length, textRect)
        // This is where the thumb's right edge would sit at the buffered value; with the figures
        // above, 80 buffered gives 182.4+8+64 = 254.4.
        val tempSecProgress =
            totalProgressLength * (secProgress.toFloat() / maxProgress) + dotRadius * 2 + tgWidth

        //绘制小红点
        canvas?.drawCircle(dotRadius, canvas.height.toFloat() / 2, dotRadius, dotPaint)
        // 进度条背景
        canvas?.drawLine(
            2 * dotRadius,
            canvas.height.toFloat() / 2,
            canvas.width.toFloat(),
            canvas.height.toFloat() / 2,
            bgPaint
        )
        // The buffered segment starts at the thumb's right edge and is skipped when buffering is
        // at or behind the playhead. The played segment below ends at the thumb's left edge.
        if (tempSecProgress > proCenterX + tgWidth / 2) {// 缓冲进度条背景
            canvas?.drawLine(
                proCenterX + tgWidth / 2,
                canvas.height.toFloat() / 2,
                tempSecProgress,
                canvas.height.toFloat() / 2,
                secbgPaint
            )
        }
        // 进度条前景
        canvas?.drawLine(
            2 * dotRadius,
            canvas.height.toFloat() / 2,
            proCenterX - tgWidth / 2,
            canvas.height.toFloat() / 2,
            fgPaint
        )
        // 滑块
        canvas?.drawRoundRect(tgRectF, tgHeight / 2, tgHeight / 2, tgPaint)
        // 时间文字
        canvas?.drawText(
            time,
            proCenterX - textRect.width() / 2,
            proCenterY + textRect.height() / 2,
            textPaint
        )
    }

    /**
     * Only the height spec is adjusted; the width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMeasureSpec = measureSpec(heightSpecSize, heightSpecMode)

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * EXACTLY never goes below the thumb height, AT_MOST becomes the thumb height whatever the
     * limit, and UNSPECIFIED keeps the given size.
     */
    private fun measureSpec(size: Int, mode: Int): Int {
        var result = size
        when (mode) {
            MeasureSpec.EXACTLY -> {
                result = Math.max(size, tgHeight.toInt())
            }
            MeasureSpec.AT_MOST -> {
                result = tgHeight.toInt()
            }
            MeasureSpec.UNSPECIFIED -> {

            }
        }
        return MeasureSpec.makeMeasureSpec(result, mode)
    }

    /**
     * Returns true for every event, even when dragging is disabled, so the view keeps the whole
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 如果设置不能拖动
        if (!isBarTouchable) {
            return true;
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only a down that lands on the thumb reports a start, yet the move branch updates
                // progress wherever the press began.
                if (isInThumbs(event)) {
                    onSeekBarChangeListener?.onStartTrackingTouch(this)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // A move whose x lies outside the view is dropped without touching progress.
                val lintX: Float = if (event.x >= 0 && event.x <= width) {
                    event.x
                } else {
                    return true
                }
                // Clamps x to the range of the thumb centre, from 2*dotRadius+tgWidth/2 (progress
                // 0) to width-tgWidth/2 (progress max).
                val tempX =
                    if (lintX <= 2 * dotRadius + tgWidth / 2) 2 * dotRadius + tgWidth / 2 else lintX
                val finalX =
                    if (tempX >= width - tgWidth / 2) width - tgWidth / 2 else tempX;
                // Inverts the onDraw mapping using the length from the last draw, so x 154 gives
                // (154-40)/228*100 = 50; toInt truncates the fraction.
                setProgress(
                    ((finalX - (2 * dotRadius + tgWidth / 2)) / totalProgressLength * maxProgress).toInt()
                )
                // Goes through seekTo for the redraw; passing the current buffer value leaves it
                // unchanged.
                seekTo(progress, secProgress)
                onSeekBarChangeListener?.onProgressChanged(this, progress)
            }
            MotionEvent.ACTION_UP -> {
                onSeekBarChangeListener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    /**
     * Tests the thumb rectangle from the last draw, widened by 2 px on every side.
     */
    private fun isInThumbs(event: MotionEvent): Boolean {
        return event.x >= proCenterX - tgWidth / 2 - 2 &&
                event.x <= proCenterX + tgWidth / 2 + 2 &&
                event.y >= proCenterY - tgHeight / 2 - 2 &&
                event.y <= proCenterY + tgHeight / 2 + 2
    }

}
