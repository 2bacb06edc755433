/*
 * Renders each second-level reply as a single TextView, built from a SpannableString with
 * clickable ranges. A reply without a commentId reads "nick：content"; otherwise it reads
 * "nick回复forNick：content". Tapping a nickname opens that user's home page through toHomePage.
 * Tapping the content calls the NickNameReplyListener given to the constructor with the reply id
 * and the author's id and nickname. LinkMovementMethod is set on every bound view so that the
 * spans actually receive taps.
 */
package com.td.service_base.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.data.net.entities.CommentInfo
import com.td.module_core.utils.toHomePage
import com.td.service_base.R

class ReplyAdapter(private val nickNameReplyListener: NickNameReplyListener) : BaseQuickAdapter<CommentInfo.ReplyTwo, BaseViewHolder>(R.layout.home_reply_item) {
    override fun convert(helper: BaseViewHolder, item: CommentInfo.ReplyTwo) {
        val replyContent =  helper.getView<TextView>(R.id.replyContent)
        // Null and 0 are treated alike and select the format without a target user.
        if (item.commentId == null || item.commentId == 0) {
            val nickName = item.nickName ?: ""
            val content = item.content
            val string = SpannableString("$nickName：$content")
            val userClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    item.userId?.let { toHomePage(it) }
                }

                // Drops the default link underline and colours the name with textColorPrimary, so
                // it reads as plain text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mContext,R.color.textColorPrimary)
                }
            }
            val replyClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A missing userId is sent as 0 and a missing nickname as empty; the reply id
                    // may be null.
                    nickNameReplyListener.reply(item.id,item.userId?:0,item.nickName?:"")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mContext,R.color.replyContentColor)
                }
            }
            // Spans use character offsets. For nickName "Ann" and content "hi", the text "Ann：hi"
            // has length 6, so userClick covers 0 to 3 and replyClick covers 4 to 6. The
            // full-width colon stays unlinked.
            string.setSpan(userClick, 0, nickName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(replyClick, string.length - (content?.length
                    ?: 0), string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without this movement method the spans would be drawn but ignore taps.
            replyContent.movementMethod = LinkMovementMethod.getInstance()

            replyContent.text = string
        } else {
            val nickName = item.nickName ?: ""
            val forNickName = item.forNickName ?: ""
            val content = item.content

            val string = SpannableString("${nickName}回复$forNickName：$content")
            val userClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    item.userId?.let { toHomePage(it) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mContext,R.color.textColorPrimary)
                }
            }
            val userClick2 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A null forUserId makes this tap do nothing.
                    item.forUserId?.let { toHomePage(it) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mContext,R.color.textColorPrimary)
                }
            }
            val replyClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Even in this format the reply targets the author, not forUserId.
                    nickNameReplyListener.reply(item.id,item.userId?:0,item.nickName?:"")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mContext,R.color.replyContentColor)
                }
            }
            string.setSpan(userClick, 0, nickName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The +2 skips the two characters of 回复. For "Ann" and "Bo", the text "Ann回复Bo：…"
            // gives userClick2 the range 5 to 7.
            string.setSpan(userClick2, nickName.length + 2, nickName.length + 2 + forNickName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            string.setSpan(replyClick, string.length - (content?.length
                    ?: 0), string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            replyContent.movementMethod = LinkMovementMethod.getInstance()
            replyContent.text = string
        }

    }

}
