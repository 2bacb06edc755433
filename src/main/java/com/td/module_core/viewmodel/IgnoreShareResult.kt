package com.td.module_core.viewmodel

object  IgnoreShareResult: () -> Unit {
    override fun invoke() {
    }

}
