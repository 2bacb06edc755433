package com.td.module_core.config

//	1-待审核 2-审核通过 3-审核不通过
enum class WayState(val value: Int) {
    AUDITING(1),
    PASSED(2),
    REFUSE(3),
}
