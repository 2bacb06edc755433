package com.td.service_home.ui.activity

import com.td.module_core.config.PayChannel

/**
 * Starts the purchase that matches activity.payEvent. Any other event does nothing.
 */
internal class SubmitPayment(private val activity: BuyCourseActivity)  : () -> Unit {
    override fun invoke() {
        when (activity.payEvent) {
            PayEvent.CROWD -> {
                // A zero amount to pay always goes through the purse, whatever channel was picked.
                // The trailing block marks a recharge and shows the recharge dialog, unless the
                // activity is finishing.
                activity.financeViewModel.buyCourse(activity.courseId ?: 0, peopleNum = null, couponId = activity.couponId, groupId = null, crowId = activity.crowdId, activityId = null, payChannel = if (activity.resultPayMoney == 0.0) PayChannel.PURSE else activity.payChannel, activity = activity) {
                    activity.isRecharge = true
                    if (!activity.isFinishing) {
                        activity.rechargeDialog?.show()
                    }
                }
            }
            PayEvent.COURSE -> {
                // A groupId of 0 means no group and is sent as null. activityId is sent only for
                // activity courses.
                activity.financeViewModel.buyCourse(activity.courseId ?: 0, peopleNum = activity.peopleNum, couponId = activity.couponId, groupId = if (activity.groupId == 0) null else activity.groupId, crowId = null, activityId = if (activity.isActivityCourse()) activity.activityId else null, payChannel = if (activity.resultPayMoney == 0.0) PayChannel.PURSE else activity.payChannel, activity = activity) {
                    activity.isRecharge = true
                    if (!activity.isFinishing) {
                        activity.rechargeDialog?.show()
                    }
                }
            }
            PayEvent.S365 -> {
                activity.financeViewModel.buy365(payChannel = activity.payChannel, activity = activity) {
                    activity.isRecharge = true
                    if (!activity.isFinishing) {
                        activity.rechargeDialog?.show()
                    }
                }
            }
            else -> {
            }
        }
    }

}
