package com.td.module_core.config

//	赞赏类型 1-课程 2-资讯
enum class RewardType(val value: Int) {
    COURSE(1),
    INFORMATION(2),
}
