package com.td.module_core.viewmodel

internal object FinanceViewModelGetRatioClosure2 : (Int?) -> Unit {
    override fun invoke(code: Int?) {
    }
}
