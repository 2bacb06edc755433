/*
 * Lists five fixed info labels as toggles whose checked state comes from a parallel list of
 * booleans. The check is drawn both through the item view's selected state and through a check
 * icon.
 */
package com.td.service_mine.adapter.card

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.service_mine.R
import com.td.service_mine.entity.InfoCheckEntity

class InfoCheckAdapter : BaseQuickAdapter<InfoCheckEntity, BaseViewHolder>(R.layout.mine_info_check_item) {

    private val infoTags = listOf("公司", "职位", "手机", "产品", "地址")

    /**
     * visibleTags is read by index, so it must hold at least five entries in label order.
     */
    fun initData(visibleTags: List<Boolean>) {
        val datas = ArrayList<InfoCheckEntity>()
        for (i in infoTags.indices) {
            datas.add(InfoCheckEntity(infoTags[i], visibleTags[i]))
        }
        setNewData(datas)
    }

    override fun convert(helper: BaseViewHolder, item: InfoCheckEntity) {
        helper.setText(R.id.infoTagTv, item.infoTag)
        helper.itemView.isSelected = item.selected
        helper.setGone(R.id.checkIcon, item.selected)
    }
}
