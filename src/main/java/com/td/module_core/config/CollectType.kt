package com.td.module_core.config

//	收藏类型 1-课程 2-资讯 3-路径
enum class CollectType(val value: Int) {
    COLLECT_TYPE_COURSE(1),
    COLLECT_TYPE_INFORMATION(2),
    COLLECT_TYPE_WAY(3)
}
