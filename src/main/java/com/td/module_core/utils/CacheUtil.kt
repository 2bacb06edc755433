/*
 * Clears the GSYVideoPlayer default caches for the given context.
 */
package com.td.module_core.utils

import android.content.Context

import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * @description： 缓存清理工具
 */
fun clearVideoCache(context: Context) {
    GSYVideoManager.instance().clearAllDefaultCache(context)
}
