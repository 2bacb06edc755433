package com.td.module_core.config

/************************************************
 * @description 刷新无音源
 ***********************************************/

data class NoAudioSource(var haveSource: Boolean = false)
