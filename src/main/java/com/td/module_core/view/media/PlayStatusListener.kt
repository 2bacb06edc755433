/*
 * Callback fired on completion, with a url that may be null.
 */
package com.td.module_core.view.media

interface PlayStatusListener {
    fun onComplete(url: String?)
}
