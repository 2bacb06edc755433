package com.td.module_core.config

//	点赞类型 1-课程 2-资讯 3-空间 4-回复 5-挑战 6-路径
enum class ThumbsType(val value: Int) {
    THUMBS_TYPE_COURSE(1),
    THUMBS_TYPE_INFORMATION(2),
    THUMBS_TYPE_ZONE(3),
    THUMBS_TYPE_REPLY(4),
    THUMBS_TYPE_RANKING(5),
    THUMBS_TYPE_WAY(6),
}
