/*
 * A play list picker: setData flags only the given position as selected on the shared MediaSource
 * list and shows their names, and taps go to the listener by index.
 */
package com.td.module_core.view.media

import android.content.Context

/**
 * 播放列表
 */
class PlayListDialog(
    context: Context,
    private val list: ArrayList<MediaSource>,
    private val listener: MediaItemClickListener
) : BottomListDialog(context) {

    /** 标记当前播放的位置 */
    fun setData(position: Int) {
        list.forEachIndexed { i, source -> source.isSelected = i == position }
        setRows(list.map { it.sourceName }, position)
    }

    override fun onItemClick(position: Int) = listener.click(position)
}
