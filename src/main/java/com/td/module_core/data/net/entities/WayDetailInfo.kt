package com.td.module_core.data.net.entities

/**
 * 线路详情
 */

data class WayDetailInfo(
    var browseNum:Int?,
    var collect:Boolean?,
    var collectNum:Int,
    var coverPic:String?,
    var createTime:String?,
    var descId:Int?,
    var descTitle:String?,
    var introducePicUrl:String?,
    var isPass:Int?,
    var picUrl:String?,
    var resIntroduce:String?,
    var share:Boolean?,
    var shareNum:Int,
    var sortId:Int?,
    var up:Boolean?,
    var upNum:Int,
    var videoUrl:String?,
    var avatar:String?,
    var userId:Int?,
    var nickName:String?,
)
