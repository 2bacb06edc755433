package com.td.module_core.viewmodel

object  IgnoreCollectResult: () -> Unit {
    override fun invoke() {
    }

}
