/*
 * Shows a titled list of information items as a single block inside a delegate-based page. Each
 * bind builds a new nested quick adapter, gives it a header with the title and a "more" action,
 * and routes item clicks to the listener. It then attaches that adapter to the block's inner
 * RecyclerView. The item list is kept here, so data set before or after a bind reaches the nested
 * list.
 */
package com.td.service_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.module_core.adapter.BaseDelegateAdapter
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.getFormatDate
import com.td.module_core.utils.loadImage
import com.td.service_home.R

open class BaseInformationAdapter(
        private val mContext: Context,
        private val title: String,
        itemViewType: ItemViewType,
        private var informationClickListener: InformationClickListener
) : BaseDelegateAdapter(mContext, SingleLayoutHelper(), R.layout.home_service_tutor_item, itemViewType.value) {
    /**
     * Null until the first bind and replaced on every bind, so setNewData only updates the most
     * recently created child adapter.
     */
    private var serviceInformationChildAdapter: ServiceInformationChildAdapter? = null
    private var data: List<GoodInformationInfo> = mutableListOf()
    /**
     * Stores the list first so a later bind still shows it; before any bind the ?. call skips the
     * push.
     */
    fun setNewData(goodInformationInfos: List<GoodInformationInfo>) {
        this.data = goodInformationInfos
        serviceInformationChildAdapter?.setNewData(data)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A fresh child adapter and header are created on each bind, dropping the previous ones.
        serviceInformationChildAdapter = ServiceInformationChildAdapter()
        val head = LayoutInflater.from(mContext).inflate(R.layout.home_service_header, null, false)
        val titleTv:TextView = head.findViewById(R.id.titleTv)
        titleTv.text = title
        head.findViewById<TextView>(R.id.moreTv).clickWithTrigger {
            informationClickListener.clickMore()
        }
        serviceInformationChildAdapter!!.addHeaderView(head)
        serviceInformationChildAdapter!!.setOnItemClickListener { adapter, _, i ->
            informationClickListener.itemClick((adapter as ServiceInformationChildAdapter).data[i])
        }
        serviceInformationChildAdapter!!.openLoadAnimation()
        val tutorRv: RecyclerView = holder.getView(R.id.tutorRv)
        tutorRv.layoutManager = LinearLayoutManager(mContext)
        tutorRv.adapter = serviceInformationChildAdapter
        // Data is pushed only after the header, listeners and layout manager are set up.
        serviceInformationChildAdapter!!.setNewData(data)
    }


    inner class ServiceInformationChildAdapter : BaseQuickAdapter<GoodInformationInfo, BaseViewHolder>(R.layout.home_service_capital_child_item) {
        override fun convert(helper: BaseViewHolder, item: GoodInformationInfo) {
            loadImage(mContext, item.picUrl, helper.getView(R.id.imageIv))
            helper.setText(R.id.title, item.title)
            // The content field is always cleared to an empty string.
            helper.setText(R.id.content, "")
            helper.setText(R.id.author, item.nickName)
            // A null createTime becomes an empty string before formatting.
            helper.setText(R.id.role, (item.createTime ?: "").getFormatDate())
        }

    }

}
