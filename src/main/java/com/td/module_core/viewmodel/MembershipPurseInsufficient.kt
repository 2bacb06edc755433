package com.td.module_core.viewmodel

internal class MembershipPurseInsufficient(private val fail: () -> Unit) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        if (code != null) {
            when (code) {
                4 -> {
                    fail()
                }
            }
        }
    }
}
