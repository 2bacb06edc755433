package com.td.module_core.config

//	分享类型 1-课程分享 2-资讯分享 3-空间分享 4-挑战排行分享 5-路径
enum class ShareType(val value: Int) {
    SHARE_TYPE_COURSE(1),
    SHARE_TYPE_INFORMATION(2),
    SHARE_TYPE_ZONE(3),
    SHARE_TYPE_RANKING(4),
    SHARE_TYPE_WAY(5)
}
