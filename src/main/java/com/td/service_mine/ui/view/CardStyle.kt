package com.td.service_mine.ui.view

/**
 * 名片样式，ordinal 随 intent 传递，pattern = ordinal + 1
 */
enum class CardStyle {
    DEFAULT,
    SECOND,
    THIRD
}
