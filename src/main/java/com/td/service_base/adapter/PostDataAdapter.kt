/*
 * Shows picked LocalMedia items as draggable cells, starting from an empty list. Each cell loads
 * the compressed file when there is one, else the original path. It registers clicks on its delete
 * and image views, which reach the owner's item-child click listener.
 */
package com.td.service_base.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.utils.loadImage
import com.td.service_base.R

class PostDataAdapter : BaseItemDraggableAdapter<LocalMedia, BaseViewHolder>(R.layout.home_post_data_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: LocalMedia) {

        val url = if (item.isCompressed) item.compressPath else item.path
        val mContext = mContext
        loadImage(mContext, url, helper.getView<ImageView>(R.id.addIv), addHeadStr = false)
        // The delete icon is shown on every cell.
        helper.setGone(R.id.delIv, true)
        helper.addOnClickListener(R.id.delIv)
        helper.addOnClickListener(R.id.addIv)
    }


}
