package com.td.module_core.data.net.entities

data class AllKnowInfo (
        var addtime: String?,   //添加时间
        var id: Int?, //音频课程id
        var picUrl: String?,   //图片封面
        var state: Int?,
        var status: Int?, //1启用，0禁用，显示全部数据是有用
        var studyNum: Int?, //学习人数
        var title: String?, //标题
        var type: Int?, //0名家金咨询，1讲座音频，2讲座视频
        var typeName: String?, //课程类型
        var url: String?, //地址
        @Transient var isSelected: Boolean = false
)
