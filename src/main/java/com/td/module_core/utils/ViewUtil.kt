package com.td.module_core.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * @description： View 扩展
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

//防止快速点击：time 毫秒内只响应一次
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var lastTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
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
    override fun afterTextChanged(s: Editable?) = block()
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
})
