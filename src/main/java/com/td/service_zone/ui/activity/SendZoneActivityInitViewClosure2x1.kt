package com.td.service_zone.ui.activity

internal class SendZoneActivityInitViewClosure2x1(private val outer: SendZoneActivityInitViewClosure2): (Int) -> Unit {
    override fun invoke(it: Int) {
        outer.activity.loadingDialogHelper.show()
        outer.activity.loadingProgressDialog.setProgress(it)
    }
}
