/*
 * Shows a list of image URLs as square thumbnails, each with two gestures. A long-press opens a
 * confirmation dialog, then downloads the image file through Glide and saves it. A tap opens a
 * full-screen preview of every image, starting at the tapped one. The preview gets each
 * thumbnail's on-screen bounds from convertData().
 */
package com.td.service_base.adapter

import android.app.Activity
import android.graphics.Rect
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.td.module_core.entity.ThumbViewInfo
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.addHttpPreUrlHead
import com.td.module_core.utils.loadImage
import com.td.module_core.utils.saveFile
import com.td.module_core.view.SelPhotoFragment
import com.td.module_core.view.SquareImageView
import com.td.module_core.view.TipDialog
import com.td.service_base.R
import java.io.File
import java.util.ArrayList

/**
 * Items are nullable URL strings, and each one is prefixed with the HTTP host before it is
 * downloaded or previewed.
 */
class ZoneInfoImgAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.zone_img_item) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        mContext.loadImage(item, helper.getView(R.id.zoneImage))
        helper.getView<SquareImageView>(R.id.zoneImage).setOnLongClickListener {
            TipDialog(mContext, "保存图片", "是否保存当前图片") {
                // downloadOnly() fetches the raw file instead of a bitmap, and preload() starts
                // the request without binding it to a view.
                Glide.with(mContext).downloadOnly().load(item.addHttpPreUrlHead())
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            ToastUtil.toast(msg = "图片下载失败")
                            // Returning true tells Glide the failure is handled, so it is not
                            // passed on to the target.
                            return true
                        }

                        override fun onResourceReady(
                            resource: File?,
                            model: Any?,
                            target: Target<File>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource?.let { saveFile(it) }
                            // Returning false lets Glide deliver the file to its target as usual
                            // after it has been saved.
                            return false
                        }
                    }).preload()
            }.show()
            // Consuming the long-press stops the tap listener from also opening the preview.
            true
        }
        helper.getView<ImageView>(R.id.zoneImage).setOnClickListener {
            // The cast requires the adapter's context to be an Activity.
            GPreviewBuilder.from(mContext as Activity)
                .setData(convertData())
                .setUserFragment(SelPhotoFragment::class.java)
                .setSingleShowType(false)
                .setSingleFling(true)
                .setCurrentIndex(helper.layoutPosition)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start()
        }
    }

    private fun convertData(): List<ThumbViewInfo> {
        val infoList = ArrayList<ThumbViewInfo>()
        (0 until itemCount).forEach {
            val info = ThumbViewInfo()
            // Returns null for items whose views are not bound, so their Rect stays empty at
            // (0,0,0,0).
            val view = getViewByPosition(it, R.id.zoneImage)
            info.url = data[it].addHttpPreUrlHead()
            val r = Rect()
            view?.getGlobalVisibleRect(r)
            info.setMBounds(r)
            infoList.add(info)
        }
        return infoList
    }
}
