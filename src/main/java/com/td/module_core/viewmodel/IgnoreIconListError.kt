package com.td.module_core.viewmodel

// The icon count result is ignored.
object  IgnoreIconListError: (Int?) -> Unit {
    override fun invoke(it: Int?) {
    }

}
