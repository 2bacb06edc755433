package com.td.service_base.ui.view

import android.content.Context
import com.td.module_core.view.TipDialog

/**
 * 举报评论：确认后屏蔽该评论
 */
class FeedbackDialog(context: Context, confirm: () -> Unit) :
    TipDialog(context, "举报", "确定举报并屏蔽这条评论?", confirm = confirm)
