/*
 * Shows one article header inside a vlayout delegate list: the title, the author's avatar and
 * nickname, the formatted time, the follow and thumbs-up state, the HTML body in a web view, a
 * related-articles list and a comment fragment. The first bind looks up the views, attaches
 * listeners and caches them in fields. Later binds, and calls to setFollowStatus or
 * setThumbStatus, work on those cached views. Data arrives through the three setNewData overloads:
 * the detail overload triggers a rebind, while the list overload updates the child adapter at
 * once. Follow and thumb taps hand the current flags to the caller's callbacks.
 */
package com.td.service_home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.config.CommentType
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.data.net.entities.InformationDetail
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.getHtmlData
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.RequestOption
import com.td.module_core.utils.toHomePage
import com.td.module_core.utils.toInfoDetail
import com.td.module_core.view.NormalWebView
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_home.R

/**
 * The count of 1 with a SingleLayoutHelper means there is a single holder, which the one-time view
 * caching in onBindViewHolder depends on.
 */
class BaseInfoAdapter(
        private var mContext: Context,
        private var courseId: Int,
        private var fragmentManager: FragmentManager,
        private var followClick: (isFollow: Boolean) -> Unit,
        private var thumbClick: (isThumb: Boolean) -> Unit,
        private var finishEvent: () -> Unit
) : BaseDelegateAdapter(mContext, SingleLayoutHelper(), R.layout.home_info_base_item, 1) {

    private var detail: InformationDetail? = null

    /** 相关资讯数据 */
    private var dataList: List<GoodInformationInfo>? = null
    private var commentFragment: CommentFragment? = null
    private var followTv: TextView? = null
    private var thumbLl: LinearLayout? = null
    private var thumbTvLabel: TextView? = null
    private var thumbsNumTv: TextView? = null
    private var recBody: LinearLayout? = null
    private var recInfoRv: RecyclerView? = null
    /**
     * Set after the first bind has cached its views and never cleared, so the cached view fields
     * always refer to the views from that first bind.
     */
    private var haveInit = false
    /**
     * These flags mirror the state last drawn, so a tap reports the state before the tap to
     * followClick or thumbClick.
     */
    private var isFollow =false
    private var isThumb =false
    private var infoChildAdapter: InfoChildAdapter? = null

    private var webView: NormalWebView? = null

    /**
     * Clears both flags and stores the detail; the rebind recomputes them from isFocus and isUp.
     */
    fun setNewData(data: InformationDetail) {
        isFollow=false
        isThumb=false
        detail = data
        this.notifyDataSetChanged()
    }

    /**
     * May run before the first bind, while recBody and infoChildAdapter are still null; the list
     * is kept in dataList and applied again on each bind.
     */
    fun setNewData(dataList: List<GoodInformationInfo>) {
        this.dataList = dataList
        infoChildAdapter?.setNewData(this.dataList)
        if (dataList.isEmpty()) {
            recBody?.visibility = View.GONE
        } else {
            recBody?.visibility = View.VISIBLE
        }
    }

    /**
     * Each call builds a new CommentFragment and replaces whatever sits in commentFl; the
     * transaction is committed asynchronously.
     */
    fun setNewData(courseId: Int) {
        commentFragment = CommentFragment.newInstance(courseId, CommentType.COMMENT_TYPE_INFORMATION)
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.commentFl, commentFragment!!).commit()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (!haveInit){
            followTv = holder.getView(R.id.followTv)
            followTv?.clickWithTrigger {
                followClick(isFollow)
            }
            thumbLl = holder.getView(R.id.thumbLl)
            thumbLl?.clickWithTrigger {
                thumbClick(isThumb)
            }
            thumbTvLabel = holder.getView(R.id.thumbTvLabel)
            thumbsNumTv = holder.getView(R.id.thumbsNumTv)
            holder.getView<ImageView>(R.id.headImg).click {
                detail?.userId?.let { toHomePage(it) }
            }
            webView = holder.getView(R.id.webView)
            recBody = holder.getView(R.id.recBody)
            infoChildAdapter = InfoChildAdapter().apply {
                // Reads the clicked item from the child adapter's own data, falling back to id 0
                // when it is null.
                setOnItemClickListener { adapter, _, i ->
                    toInfoDetail((adapter as InfoChildAdapter).data[i].id ?: 0)
                    // Runs after toInfoDetail so the caller can close the current screen.
                    finishEvent()
                }
            }
            recInfoRv = holder.getView(R.id.recInfoRv)
            recInfoRv?.layoutManager = LinearLayoutManager(mContext)
            recInfoRv?.adapter = infoChildAdapter
            haveInit = true
        }

        holder.setText(R.id.titleTv, detail?.title ?: "")
        //头像
        loadImage(mContext, detail?.avatar, holder.getView(R.id.headImg), RequestOption.HEAD_IMG)
        //用户昵称
        holder.setText(R.id.nickName, detail?.nickName ?: "")
        //time
        holder.setText(R.id.timeTv, (detail?.createTime ?: "").getFormatDate())
        //关注
        setFollowStatus(detail?.isFocus == 2)
        //点赞
        setThumbStatus(detail?.isUp == 2, detail?.upNum ?: 0)
        //内容
        detail?.content?.let {
            // The content goes through getHtmlData first, and is loaded with null base and history
            // URLs.
            webView?.loadDataWithBaseURL(null, getHtmlData(it), "text/html", "UTF-8", null)
        }
        infoChildAdapter?.setNewData(dataList)
        // Builds the comment fragment only on a bind where none exists yet, using the
        // constructor's courseId.
        if (commentFragment == null) setNewData(courseId)
    }

    /**
     * The flag is stored before the view is styled, so the next tap reports this state; when
     * followTv has not been cached yet, only the flag changes.
     */
    fun setFollowStatus(isFollow: Boolean) {
        this.isFollow=isFollow
        if (isFollow) {
            followTv?.setBackgroundResource(R.drawable.home_stroke_normal_bg)
            followTv?.text = "已关注"
            followTv?.setTextColor(ContextCompat.getColor(mContext, R.color.normalTextColor))
        } else {
            followTv?.setBackgroundResource(R.drawable.home_stroke_primary_bg)
            followTv?.text = "+ 关注"
            followTv?.setTextColor(ContextCompat.getColor(mContext, R.color.selectTextColor))
        }
    }

    /**
     * Toggling isSelected on thumbLl and swapping the left drawable of thumbTvLabel show the
     * thumbs-up state; the count is formatted by formatIntWithW.
     */
    fun setThumbStatus(isThumb: Boolean, thumbNum: Int) {
        this.isThumb =isThumb
        if (isThumb) {
            thumbLl?.isSelected = true
            thumbTvLabel?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_thumbs2_yes), null, null, null)
        } else {
            thumbLl?.isSelected = false
            thumbTvLabel?.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_thumbs2_no), null, null, null)
        }
        thumbsNumTv?.text = thumbNum.formatIntWithW()
    }
}
