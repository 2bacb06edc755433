/*
 * Wraps a dialog so that repeated show or dismiss calls act only when they change its state.
 */
package com.td.module_core.view

import android.app.Dialog

/**
 * 加载框的显示与关闭
 */
class LoadingDialogHelper(private val dialog: Dialog) {

    fun show() {
        if (!dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
