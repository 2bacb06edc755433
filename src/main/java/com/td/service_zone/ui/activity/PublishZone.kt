package com.td.service_zone.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.td.module_core.viewmodel.ZoneViewModel
import com.td.service_zone.R

/**
 * Submits the zone post made from the trimmed text, the chosen file type and the attached items.
 */
class PublishZone (
    val activity: SendZoneActivity
) : (TextView) -> Unit {
    /**
     * The progress and result handlers get this object so they can reach the activity.
     */
    override fun invoke(submitButton: TextView) {
        val zoneViewModel: ZoneViewModel = activity.zoneViewModel
        // The content is trimmed. fileType, the attached items and isCommune are passed through
        // unchanged.
        zoneViewModel.sendZone(
            activity.findViewById<EditText>(R.id.zoneContent).text.toString().trim(),
            activity.fileType,
            activity.postDataAdapter.getData(),
            activity.isCommune,
            ShowPublishProgress(this),
            HandlePublishResult(this)
        )
    }
}
