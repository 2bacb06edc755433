/*
 * Binds each comment row with its avatar, name, time, text and thumb count, plus a nested reply
 * list run by its own ReplyAdapter. A tap on a nickname inside that list is passed to
 * CommentReplyListener along with this row's position. Thumb, delete, reply and handle taps are
 * registered as child clicks for the host to handle.
 */
package com.td.service_base.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BasePagerAdapter
import com.td.module_core.base.BaseApplication
import com.td.module_core.data.net.entities.CommentInfo
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.toHomePage
import com.td.service_base.R

class CommentAdapter(private val commentReplyListener: CommentReplyListener) : BasePagerAdapter<CommentInfo>(R.layout.home_comment_item) {
    override fun convert(helper: BaseViewHolder, item: CommentInfo) {
        val mContext = mContext
        val avatar = item.avatar
        val imageView = helper.getView<ImageView>(R.id.headImg)
        loadImage(mContext, avatar, imageView, RequestOption.HEAD_IMG)
        helper.getView<ImageView>(R.id.headImg).clickWithTrigger {
            item.userid?.let { it1 -> toHomePage(it1) }

        }
        helper.setText(R.id.nickName, item.nickName)
        // A null reply time is passed to getFormatDate as an empty string.
        helper.setText(R.id.sendTime, getFormatDate(item.replytime?:""))
        helper.setText(R.id.content, item.content)
        // The delete view is shown only for the logged-in user's own comment, and handle only for
        // other users' comments. Both compare userid as a string, so a null userid becomes the
        // text "null".
        helper.setGone(R.id.delTv, item.userid.toString() == BaseApplication.instance.getLoginUserId())
        helper.setGone(R.id.handleTv, item.userid.toString() != BaseApplication.instance.getLoginUserId())
        helper.setText(R.id.thumbTv, formatIntWithW(item.upNum))
        // When isUp equals 2, the count gets the primary colour and the thumbs-yes icon. Any other
        // value gets the third-title colour and thumbs-no.
        helper.setTextColor(R.id.thumbTv, if (item.isUp == 2) ContextCompat.getColor(mContext, R.color.textColorPrimary) else ContextCompat.getColor(mContext, R.color.thirdTitleColor))
        val thumbTv =  helper.getView<TextView>(R.id.thumbTv)
        thumbTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, if (item.isUp == 2) R.drawable.icon_thumbs_yes else R.drawable.icon_thumbs_no),null,null,null)
        thumbTv.compoundDrawablePadding = mContext.resources.getDimension(R.dimen.dp_2).toInt()
        val replyRv =  helper.getView<RecyclerView>(R.id.replyRv)
        // A new reply adapter is built on every bind, so its listener refers to this holder.
        val replyAdapter = ReplyAdapter(object : NickNameReplyListener{
            override fun reply(replyId: Int?, toUserId: Int, toUserNickName: String) {
                // layoutPosition is read when the tap happens, so it gives the row's current place
                // in the list.
                commentReplyListener.reply(replyId,toUserId,toUserNickName,helper.layoutPosition)
            }
        })
        with(replyRv) {
            layoutManager = LinearLayoutManager(mContext)
            // Turning off nested scrolling lets the outer comment list handle all scrolling.
            isNestedScrollingEnabled = false
            adapter = replyAdapter
        }
        replyAdapter.setNewData(item.replyTwoList)
        //没有子评论则隐藏
        helper.setGone(R.id.replyRv, !item.replyTwoList.isNullOrEmpty())
        helper.addOnClickListener(R.id.thumbTv)
        helper.addOnClickListener(R.id.delTv)
        helper.addOnClickListener(R.id.replyTv)
        helper.addOnClickListener(R.id.handleTv)

    }

    /**
     * 二级评论回复
     */
    interface CommentReplyListener{
        fun reply(replyId: Int?, toUserId: Int, toUserNickName: String, position: Int)
    }
}
