/*
 * Callback interface that reports a click on a media item by its position.
 */
package com.td.module_core.view.media

interface MediaItemClickListener {
    fun click(position: Int)
}
