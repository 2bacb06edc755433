package com.td.service_home.ui.activity

import android.widget.ImageView
import com.td.module_core.config.RewardType
import com.td.service_home.ui.view.RewardDialog

/**
 * Opens the reward dialog for the shown information item. Nothing happens until the reward list
 * has loaded and is non-empty.
 */
class ShowRewardDialog(private val activity: InformationActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        val rewardList = activity.financeViewModel.rewardInfoList.value
        val detail = activity.courseViewModel.informationDetail.value
        if (!rewardList.isNullOrEmpty()) {
            if (activity.rewardDialog == null) {
                RewardDialog(activity, rewardList) {
                    // A missing detail sends id 0. The detail is read when the dialog opens, not
                    // when a reward is chosen.
                    val id = detail?.id ?: 0
                    activity.financeViewModel.reward(
                        id,
                        RewardType.INFORMATION,
                        it
                    )
                }.show()
            } else
                activity.rewardDialog!!.show()
        }
    }
}
