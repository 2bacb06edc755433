/*
 * Maps each icon placement to the integer code stored in its type field.
 */
package com.td.module_core.config

//	1-顶部菜单栏 2-底部导航栏
enum class IconType(val type: Int) {
    TOP_MENU(1),
    BOTTOM_TAB(2)
}
