package com.td.module_core.config

/**
 * @param pageNum Int 主页要切换到的页
 */
data class ChangePage(var pageNum: Int)
