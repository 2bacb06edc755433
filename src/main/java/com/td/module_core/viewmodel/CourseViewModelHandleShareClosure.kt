package com.td.module_core.viewmodel

object  CourseViewModelHandleShareClosure: () -> Unit {
    override fun invoke() {
    }

}
