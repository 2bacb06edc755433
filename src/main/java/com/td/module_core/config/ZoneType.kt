package com.td.module_core.config

//	空间类型 1-最新 2-关注 3-最热
enum class ZoneType(val value: Int) {
    ZONE_TYPE_NEW(1),
    ZONE_TYPE_FOLLOW(2),
    ZONE_TYPE_HOT(3)
}
