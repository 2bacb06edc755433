/*
 * Shows a free-course list as one vlayout cell whose bound view holds a nested RecyclerView driven
 * by an inner quick adapter. The outer adapter owns the course list, and each bind builds a fresh
 * child adapter, wires its header, divider, paging and clicks, then hands it that list. Paging
 * requests go out through FreeItemListener.loadMore. The caller feeds results back through
 * setNewData, setData or loadFail, which affect paging state only after the first bind has created
 * the child adapter.
 */
package com.td.service_home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.utils.formatIntWithW
import com.td.module_core.utils.formatNumberNotFloat
import com.td.module_core.utils.loadImage
import com.td.module_core.view.LineItemDecoration
import com.td.service_home.R

class ServiceSharedAdapter(
    private var mContext: Context,
    private var freeItemListener: FreeItemListener
) : BaseDelegateAdapter(
    mContext,
    SingleLayoutHelper(),
    R.layout.home_service_shared_item, ItemViewType.SERVICE_FREE.value
) {

    /**
     * Backing list that each bind passes to the child adapter; setNewData replaces its contents in
     * place and setData appends to it.
     */
    private var data = arrayListOf<CourseInfo>()

    fun setNewData(data: List<CourseInfo>) {
        this.data.clear()
        this.data.addAll(data)
    }

    /**
     * Appends one page and sets the child's load-more state from that page's size alone: a page of
     * 7 items is fewer than 10, so paging ends, while a page of 10 marks loading complete so a
     * later scroll can request more.
     */
    fun setData(data: List<CourseInfo>) {
        this.data.addAll(data)
        if (data.size < 10) {
            serviceSharedChildAdapter?.loadMoreEnd()
        } else if (this.data.isNotEmpty()) {
            serviceSharedChildAdapter?.loadMoreComplete()
        }
    }

    fun loadFail() {
        serviceSharedChildAdapter?.loadMoreFail()
    }

    /**
     * Null until the first bind and replaced on every bind, so setData and loadFail called before
     * then change only the list, not the paging state.
     */
    private var serviceSharedChildAdapter: ServiceSharedChildAdapter? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        serviceSharedChildAdapter = ServiceSharedChildAdapter()
        val header =
            LayoutInflater.from(mContext).inflate(R.layout.home_service_no_more_header, null, false)
        val titleTv = header.findViewById<TextView>(R.id.titleTv)
        titleTv.text = "免费专区"
        serviceSharedChildAdapter?.addHeaderView(header)
        val tutorRv = holder.getView<RecyclerView>(R.id.tutorRv)
        tutorRv.layoutManager = LinearLayoutManager(mContext)
        tutorRv.addItemDecoration(
            LineItemDecoration(
                mContext,
                R.color.lineColor,
                0,
                false,
                true,
                true,
                true
            )
        )
        serviceSharedChildAdapter?.setPreLoadNumber(3)
        serviceSharedChildAdapter?.setOnLoadMoreListener(
            {
                freeItemListener.loadMore()
            },
            tutorRv
        )
        serviceSharedChildAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                freeItemListener.itemClick((adapter as ServiceSharedChildAdapter).data[position])
            }
        tutorRv.adapter = serviceSharedChildAdapter
        serviceSharedChildAdapter?.setNewData(data)
    }

    inner class ServiceSharedChildAdapter :
        BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.home_service_shared_child_item) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: CourseInfo) {
            mContext.loadImage(
                item.picUrl,
                helper.getView<ImageView>(R.id.imageIv)
            )
            helper.setText(R.id.title, item.name.orEmpty())
            helper.setText(R.id.content, item.profile.orEmpty())
            helper.setText(
                R.id.peopleNum,
                "${formatIntWithW(item.studyNum ?: 0)}人加入学习"
            )
            helper.setText(R.id.classNum, "共${item.count ?: 0}讲")
            // Elvis binds tighter than ==, so a null price counts as 0.0 and shows the free label,
            // while any other price, such as 19.9, is formatted and shown with its unit.
            if (item.price ?: 0.0 == 0.0) helper.setText(R.id.price, "免费")
            else helper.setText(
                R.id.price,
                "${formatNumberNotFloat(item.price ?: 0.0)}米粒"
            )
        }
    }
}
