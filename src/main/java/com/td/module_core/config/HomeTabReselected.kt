package com.td.module_core.config

/*************************************************
 * @description 重复点击事件
 ***********************************************/
data class HomeTabReselected(var position: Int)
