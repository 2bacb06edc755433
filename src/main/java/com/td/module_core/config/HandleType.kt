/*
 * Plain constants with no numeric value, so only identity or ordinal tells them apart.
 */
package com.td.module_core.config

//	圈子操作后的刷新类型：全部刷新、更新其他人的同一条、关注状态
enum class HandleType {
    ALL,
    OTHERS,
    FOLLOW
}
