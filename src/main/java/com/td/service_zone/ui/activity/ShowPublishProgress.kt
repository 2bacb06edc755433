/*
 * Progress callback for PublishZone's send that calls show on the loading dialog at every report
 * and then sets that value as its progress.
 */
package com.td.service_zone.ui.activity

internal class ShowPublishProgress(private val outer: PublishZone): (Int) -> Unit {
    override fun invoke(it: Int) {
        outer.activity.loadingDialogHelper.show()
        outer.activity.loadingProgressDialog.setProgress(it)
    }
}
