/*
 * Shows each String item as the title text of one mine_setting_item row in a list.
 */
package com.td.service_mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.td.service_mine.R

class SettingAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.mine_setting_item){
    /**
     * The empty run block turns the setText result into Unit, the return type convert needs.
     */
    override fun convert(helper: BaseViewHolder, item: String) = helper.setText(R.id.title,item).run {  }
}
