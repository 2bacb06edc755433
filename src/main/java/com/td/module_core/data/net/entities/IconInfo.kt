package com.td.module_core.data.net.entities

/*
 * 底部图标
 */
data class IconInfo(
    var iconName: String?,
    var iconUrl: String?,
    var unSelIconUrl:String?
)
