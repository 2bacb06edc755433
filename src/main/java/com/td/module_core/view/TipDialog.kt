/*
 * An open confirm dialog that inflates its layout in onCreate, so view and its children exist only
 * once the dialog is shown. Subclasses must touch view only after super.onCreate. The cancel
 * button and the back key both go through cancel and the OnCancelListener to onCancel. Confirm
 * dismisses first and then runs confirm, without calling onCancel.
 */
package com.td.module_core.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.td.module_core.R
import kotlinx.android.synthetic.main.tip_dialog.view.*

/**
 * 提示框：标题、内容，取消与确认按钮
 */
open class TipDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String = "确定",
    private val onCancel: () -> Unit = {},
    private val confirm: () -> Unit
) : Dialog(context) {
    protected lateinit var view: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        view = View.inflate(context, R.layout.tip_dialog, null)
        setContentView(view)
        view.tipTitleTv.text = title
        view.tipContentTv.text = content
        setOnCancelListener { onCancel() }
        view.tipCancelTv.setOnClickListener { cancel() }
        view.tipConfirmTv.apply {
            text = confirmText
            setOnClickListener {
                dismiss()
                confirm()
            }
        }
    }
}
