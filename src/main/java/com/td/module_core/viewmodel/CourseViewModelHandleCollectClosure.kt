package com.td.module_core.viewmodel

object  CourseViewModelHandleCollectClosure: () -> Unit {
    override fun invoke() {
    }

}
