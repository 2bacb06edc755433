package com.td.module_core.config

/**
 * @param refresh Boolean true是需要刷新
 */
data class HomeReGetData(var refresh: Boolean = true)
