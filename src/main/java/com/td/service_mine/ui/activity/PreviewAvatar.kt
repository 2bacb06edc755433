/*
 * Click handler for a CircleImageView that opens a GPreviewBuilder preview from the observer's
 * activity, showing only the ThumbViewInfo given at construction, starting at index 0, with
 * single-image fling turned on.
 */
package com.td.service_mine.ui.activity

import com.previewlibrary.GPreviewBuilder
import com.td.module_core.entity.ThumbViewInfo

import de.hdodenhof.circleimageview.CircleImageView

class PreviewAvatar(private val closure: HomePageInfoObserver, private val thumbViewInfo: ThumbViewInfo):((CircleImageView) -> Unit){
    override fun invoke(view: CircleImageView) {
        GPreviewBuilder.from(closure.activity)
            .setSingleData(thumbViewInfo)
            .setCurrentIndex(0)
            .setSingleShowType(false)
            .setSingleFling(true)
            .start()
    }
}
