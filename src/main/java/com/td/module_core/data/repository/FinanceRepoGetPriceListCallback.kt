package com.td.module_core.data.repository

import com.td.module_core.data.net.entities.PriceInfo

class FinanceRepoGetPriceListCallback(private val success: (List<PriceInfo>) -> Unit) :
    (List<PriceInfo>) -> Unit {
    override fun invoke(it: List<PriceInfo>) {
        if (it.size > 9) {
            success(it.subList(0, 9))
        } else {
            success(it)
        }
    }
}
