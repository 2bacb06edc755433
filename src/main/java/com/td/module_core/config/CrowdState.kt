package com.td.module_core.config

//	众筹状态 0-全部（请求时不传） 1-进行中 2-成功 3-失败
enum class CrowdState(val value: Int) {
    ALL(0),
    ING(1),
    SUCCESS(2),
    FAIL(3)
}
