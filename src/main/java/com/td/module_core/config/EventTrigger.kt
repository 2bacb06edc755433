package com.td.module_core.config

/**
 * @param eventTag Int 事件标记 1-挑战已发布
 */
data class EventTrigger(var eventTag: Int)
