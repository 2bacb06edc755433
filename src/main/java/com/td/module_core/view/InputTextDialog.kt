/*
 * A dialog anchored to the bottom, holding a text field and a send label. Tapping send passes the
 * trimmed text and the current InputType to the listener, clears the field and closes the dialog.
 * setInputType switches between comment and reply mode; it changes the hint, and the mode is
 * reported with each send.
 */
package com.td.module_core.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 底部评论/回复输入框，点发送回调输入内容
 */
class InputTextDialog(context: Context, private val listener: InputTextSendClickListener) : Dialog(context) {
    private var type = InputType.COMMENT
    private val inputEt = EditText(context)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val sendTv = TextView(context).apply {
            text = "发送"
            setTextColor(Color.parseColor("#FF7800"))
            setPadding(30, 0, 0, 0)
            setOnClickListener {
                // Input that is empty or only whitespace is ignored, and the dialog stays open.
                val content = inputEt.text.toString().trim()
                if (content.isNotEmpty()) {
                    listener.sendClick(type, content)
                    // Cleared before dismiss so the next show starts empty; the input type is
                    // kept.
                    inputEt.setText("")
                    dismiss()
                }
            }
        }
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(30, 20, 30, 20)
            setBackgroundColor(Color.WHITE)
            addView(inputEt, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(sendTv)
        })
        // Full width at the bottom with a transparent frame, and the keyboard is asked to show
        // when the dialog opens.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    /** 评论或回复某人(hint 为被回复的昵称) */
    fun setInputType(type: InputType, hint: String = "") {
        this.type = type
        // The reply hint is 回复 followed by the nickname and a colon; the hint argument is ignored
        // for COMMENT.
        inputEt.hint = if (type == InputType.REPLY) "回复$hint:" else "说点什么吧"
    }
}

enum class InputType {
    COMMENT,
    REPLY
}

interface InputTextSendClickListener {
    fun sendClick(inputType: InputType, content: String)
}
