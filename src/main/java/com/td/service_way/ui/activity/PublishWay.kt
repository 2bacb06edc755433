/*
 * Publish-button handler that gathers the cover list, the trimmed topic and description text, the
 * type id, the description images, the file type and the adapter's items from WayCreateActivity,
 * then passes them all to wayViewModel.sendWay. The progress callback calls show on the loading
 * dialog at every report before setting the progress value. The result callback always dismisses
 * the dialog first. On success it toasts and finishes the activity. On failure it only toasts, so
 * the user stays on the form with the entered data intact.
 */
package com.td.service_way.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.td.module_core.utils.ToastUtil
import com.td.service_way.R

internal class PublishWay(val activity: WayCreateActivity) : (TextView) -> Unit {

    override fun invoke(dt: TextView) {
        activity.wayViewModel.sendWay(
            activity.coverList,
            activity.findViewById<EditText>(R.id.topic).text.toString().trim(),
            activity.typeId,
            activity.findViewById<EditText>(R.id.wayDescEt).text.toString().trim(),
            activity.descImgList,
            activity.fileType,
            activity.postDataAdapter.data,
            { progress ->
                activity.loadingDialogHelper.show()
                activity.loadingProgressDialog.setProgress(progress)
            },
            { result ->
                activity.loadingDialogHelper.dismiss()
                if (result) {
                    ToastUtil.toast(msg = "发布成功")
                    activity.finish()
                } else {
                    ToastUtil.toast(msg = "发布失败")
                }
            }
        )
    }
}
