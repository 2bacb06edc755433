package com.td.module_core.viewmodel

/**
 * Ignores the result it receives and only runs the completion callback.
 */
internal class WithdrawalRequested(private val complete: () -> Unit) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        complete()
    }
}
