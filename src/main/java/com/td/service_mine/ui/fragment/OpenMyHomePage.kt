/*
 * Click handler that opens the home page of the logged-in user id read from UserSingleInfo, and
 * does nothing when that id is null.
 */
package com.td.service_mine.ui.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.td.module_core.data.repository.UserSingleInfo
import com.td.module_core.utils.toHomePage

//点击个人主页
object OpenMyHomePage : (ConstraintLayout) -> Unit {
    override fun invoke(c: ConstraintLayout) {
        UserSingleInfo.getUserId()?.run { toHomePage(this) }
    }
}
