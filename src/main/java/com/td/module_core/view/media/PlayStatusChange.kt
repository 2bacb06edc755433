/*
 * Callback that reports a change in playing state.
 */
package com.td.module_core.view.media

interface PlayStatusChange {
    fun statusChange(isPlaying: Boolean)
}
