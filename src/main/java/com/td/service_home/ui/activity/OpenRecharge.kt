package com.td.service_home.ui.activity

import com.td.module_core.utils.toRecharge

/**
 * Opens the recharge page with true and takes no input, so one shared object serves every caller.
 */
internal object OpenRecharge : () -> Unit {
    override fun invoke() {
        toRecharge(true)
    }

}
