package com.td.module_core.config

//	上传文件类型 1-图片 2-视频 3-音频
enum class FileType(val value: Int) {
    IMAGE(1),
    VIDEO(2),
    VOICE(3)
}
