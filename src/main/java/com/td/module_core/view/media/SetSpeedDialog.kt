package com.td.module_core.view.media

import android.content.Context

/**
 * 倍速选择
 */
class SetSpeedDialog(
    context: Context,
    private val list: ArrayList<SpeedBean>,
    private val listener: SpeedItemClickListener
) : BottomListDialog(context) {

    /** 当前选中的倍速 */
    val speed: Float
        get() = list.firstOrNull { it.isSelected }?.speed ?: 1f

    init {
        showRows()
    }

    private fun showRows() = setRows(list.map { "x${it.speed}" }, list.indexOfFirst { it.isSelected })

    override fun onItemClick(position: Int) {
        list.forEachIndexed { i, bean -> bean.isSelected = i == position }
        showRows()
        listener.click(position)
    }
}
