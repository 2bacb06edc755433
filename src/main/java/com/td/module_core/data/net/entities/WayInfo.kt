package com.td.module_core.data.net.entities

/**
 * 线路
 */
data class WayInfo (
    var browseNum:Int?,
    var coverPic:String?,
    var createTime:String?,
    var headPic:String?,
    var isPass:Int?,
    var resId:Int?,
    var resName:String?,
    var saveState:Int?,
    var sortId:Int?,
    var userId:Int?,
    var userName:String?,
    @Transient
    var openEdit:Boolean = false )
