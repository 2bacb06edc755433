/*
 * Callback for a tapped speed option, identified by its list index.
 */
package com.td.module_core.view.media

interface SpeedItemClickListener {
    fun click(position: Int)
}
