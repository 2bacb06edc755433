package com.td.module_core.utils

enum class RequestOption{
    DEFAULT,//默认使用default opton
    NORMAL,//大图的配置
    HEAD_IMG,//头像的配置
    LISTEN//专辑封面的配置
}
