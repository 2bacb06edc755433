/*
 * Lists system messages, appending a clickable details label to each title. Tapping the label
 * opens the message's page in a web view using the message id.
 */
package com.td.service_mine.adapter.msg

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.data.net.entities.SysMsgInfo
import com.td.module_core.utils.toWebView
import com.td.service_mine.R

class SysMsgAdapter : BasePagerAdapter<SysMsgInfo>(R.layout.mine_sys_msg_item) {

    /**
     * Character count of the appended "[查看详情]" label, so that only the label becomes clickable.
     */
    private val clickLength = 6

    override fun convert(helper: BaseViewHolder, item: SysMsgInfo) {

        // The time is shown as received, without date formatting.
        helper.setText(R.id.msgTime, item.createTime ?: "")

        val msg = "${item.title ?: ""} [查看详情]"
        val styleMsg = SpannableString(msg)


        // The span covers the last six characters, which is exactly the label. If the id is null,
        // the click does nothing.
        styleMsg.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                item.id?.let { toWebView("http://www.app.example/webWrap/sysmessages.html?messageid=$it") }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Calling super keeps the default link styling, such as the underline, while only
                // the color is overridden.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(mContext, R.color.textColorPrimary)
            }

        }, msg.length - clickLength, msg.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        helper.getView<TextView>(R.id.msgTv).apply {
            // Without LinkMovementMethod, the TextView would not pass taps on to the span.
            movementMethod = LinkMovementMethod.getInstance()
            setText(styleMsg)
        }
    }
}
