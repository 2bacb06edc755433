/*
 * Provides the single-row "365" course section of a vlayout delegate list; its holder contains a
 * horizontal RecyclerView fed by an inner child adapter. setNewData only stores the list. On each
 * bind, the section's visibility follows whether that list is empty, taps on the more link and on
 * child items go to the CourseViewClickListener, and a new child adapter receives the stored list.
 * Data changes therefore appear only after the section is bound again.
 */
package com.td.service_home.adapter

import android.content.Context
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.utils.click
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.setGone
import com.td.service_home.R

class Service365Adapter(
    private val mContext: Context, private var courseViewClickListener: CourseViewClickListener
) : BaseDelegateAdapter(
    mContext, SingleLayoutHelper(),
    R.layout.home_service_365_item, ItemViewType.SERVICE_365.value
) {

    private var mData: MutableList<CourseInfo> = arrayListOf()
    private var service365ChildAdapter: Service365ChildAdapter? = null
    private var service365Root: RelativeLayout? = null

    fun setNewData(data: MutableList<CourseInfo>) {
        this.mData = data
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        service365Root = holder.getView(R.id.service365Root)
        service365Root?.setGone(mData.isNotEmpty())
        holder.getView<TextView>(R.id.moreTv).click {
            courseViewClickListener.clickMore()
        }
        // Each bind builds a new child adapter and a new layout manager, so the horizontal list
        // starts from a fresh layout state on every rebind.
        service365ChildAdapter = Service365ChildAdapter()
        // The cast holds because this listener is registered only on a Service365ChildAdapter, and
        // position indexes that adapter's data.
        service365ChildAdapter?.setOnItemClickListener { adapter, _, position ->
            courseViewClickListener.itemClick(
                (adapter as Service365ChildAdapter).data[position]
            )
        }
        holder.getView<RecyclerView>(R.id.s365Rv).apply {
            layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = service365ChildAdapter
        }
        service365ChildAdapter?.setNewData(mData)
    }

    /**
     * Declared inner so that convert can use the outer class's mContext for image loading.
     */
    inner class Service365ChildAdapter :
        BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.home_service_365_child_item) {

        override fun convert(helper: BaseViewHolder, item: CourseInfo) {
            // A null picUrl, name or profile becomes an empty string.
            loadImage(mContext, item.picUrl ?: "", helper.getView(R.id.imageIv))
            helper.setText(R.id.title, item.name ?: "")
            helper.setText(R.id.content, item.profile ?: "")
        }

    }

}
