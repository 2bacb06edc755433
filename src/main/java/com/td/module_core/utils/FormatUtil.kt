/*
 * Formatting helpers for numbers, phone numbers, passwords, durations and WebView HTML. The
 * Ext-named extensions forward to the top-level functions, and JvmName keeps their JVM signatures
 * apart. isPwd accepts 6 to 16 letters and digits, but not only digits and not only letters.
 * formatIntWithW rounds to one decimal, so 99999 becomes 10万.
 */
package com.td.module_core.utils

/**
 * @description： 数字格式化
 */
//去掉末尾的 ".0"：12.0 -> "12"，12.5 -> "12.5"
fun formatNumberNotFloat(num: Number): String = num.toString().removeSuffix(".0")

@JvmName("formatNumberNotFloatExt")
fun Number.formatNumberNotFloat(): String = formatNumberNotFloat(this)

//万为单位：12345 -> "1.2万"
fun formatIntWithW(num: Int): String =
    if (num < 10000) num.toString() else String.format("%.1f", num / 10000.0).removeSuffix(".0") + "万"

@JvmName("formatIntWithWExt")
fun Int.formatIntWithW(): String = formatIntWithW(this)

//大陆 11 位手机号
fun String.matchPhoneNumber(): Boolean = matches(Regex("^1[3-9]\\d{9}$"))

//6-16 位字母数字组合
fun isPwd(pwd: String): Boolean = pwd.matches(Regex("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9a-zA-Z]{6,16}$"))

//毫秒 -> mm:ss(超过一小时 h:mm:ss)
fun Int.stringForTime(): String {
    // Integer division drops the leftover milliseconds: 3725999 ms gives 1:02:05, and 65000 gives
    // 01:05.
    val s = this / 1000
    return if (s >= 3600) String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    else String.format("%02d:%02d", s / 60, s % 60)
}

//WebView 显示的 html，图片适应屏幕宽度
fun getHtmlData(body: String): String =
    "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">" +
            "<style>img{max-width:100%;height:auto;}</style></head><body>$body</body></html>"
