/*
 * View extensions for clicks, visibility, text and sizing. setEnableText stores its two texts in
 * the view's tag for setEnableStatus to read later. Both addVipTag overloads use isVip, where null
 * or any grade outside 1..5 does not count as VIP.
 */
package com.td.module_core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.td.module_core.R

/**
 * @description： View 扩展
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

//防止快速点击：time 毫秒内只响应一次
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // lastTime lives in this call's closure, so each view throttles on its own; starting at 0 lets
    // the first click through.
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // The interval is measured from the last accepted click. With time 600, clicks at t, t+300
        // and t+650 run the first and the third.
        if (now - lastTime >= time) {
            lastTime = now
            block(it as T)
        }
    }
}

//true 显示，false 隐藏(GONE)
fun View.setGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

//文字变化后回调
fun TextView.addTextChangedListener(block: () -> Unit) = addTextChangedListener(object : TextWatcher {
    // Only afterTextChanged calls block, once per edit. The block gets no text, so it must read
    // the view itself.
    override fun afterTextChanged(s: Editable?) = block()
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
})

//带缩放动画的点击
fun View.animClick(block: () -> Unit) = setOnClickListener {
    startClickAnim()
    block()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

//会员等级 1-5 显示 VIP 标识
private fun isVip(memGrade: Int?) = memGrade in 1..5

/**
 * Replaces all four compound drawables, so any left, top or bottom drawable is cleared; 0 means
 * none.
 */
fun TextView.addVipTag(memGrade: Int?) =
    setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isVip(memGrade)) R.drawable.utils_vip_tag else 0, 0)

fun ImageView.addVipTag(memGrade: Int?) {
    // The image is always set; only visibility depends on the grade.
    setImageResource(R.drawable.utils_vip_tag)
    setGone(isVip(memGrade))
}

//跑马灯
fun TextView.setEnableMarquess() {
    setSingleLine()
    ellipsize = TextUtils.TruncateAt.MARQUEE
    // -1 repeats the marquee forever. The marquee scrolls only while the view is single-line and
    // selected, which is why the other lines are needed.
    marqueeRepeatLimit = -1
    isSelected = true
}

//show 为 false 时保留前 space 个字(标签)，其余不公开
fun TextView.setVisibleText(text: String, space: Int = 0, show: Boolean = true) {
    // For example, text 标签：内容 with space 3 and show false gives 标签：未公开. A space longer than the
    // text keeps the whole text, and a negative space throws.
    this.text = if (show) text else text.take(space) + "未公开"
}

//可用/不可用时显示的文字
fun TextView.setEnableText(enableText: String, disableText: String) {
    // Overwrites any existing tag with the Pair, then applies the text that matches the current
    // enabled state.
    tag = enableText to disableText
    setEnableStatus(isEnabled)
}

fun TextView.setEnableStatus(enable: Boolean) {
    // If the tag is not a Pair, for example because setEnableText was never called, only isEnabled
    // changes.
    isEnabled = enable
    (tag as? Pair<*, *>)?.let { text = (if (enable) it.first else it.second).toString() }
}

fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Looks up the platform's status_bar_height dimension by name and returns 0 when it does not
    // exist.
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

/**
 * Uses the system display metrics rather than an app context.
 */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

fun sp2px(context: Context, sp: Float): Float = sp * context.resources.displayMetrics.scaledDensity

/**
 * Takes a dimension resource, not a pixel value. A 48 px dimension with scaledDensity 3 gives 16.
 */
fun px2sp(context: Context, @DimenRes dimenRes: Int): Float =
    context.resources.getDimension(dimenRes) / context.resources.displayMetrics.scaledDensity

//View 截图
fun viewConversionBitmap(view: View): Bitmap {
    // createBitmap throws for a zero width or height, so call this after layout; the bitmap holds
    // the view as currently drawn.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
