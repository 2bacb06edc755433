package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.PriceInfo

class FinanceRepoGetRewardListCallback(private val success: (List<PriceInfo>) -> Unit) :
    (MutableList<PriceInfo>) -> Unit {
    override fun invoke(it: MutableList<PriceInfo>) {
        if (it.size > 9) {
            success(it.subList(0, 9))
        } else {
            success(it)
        }
    }
}
