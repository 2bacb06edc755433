/*
 * Callback through which a location service hands over each new Location.
 */
package com.td.module_core.utils

interface LocationListener {
    fun onLocationChanged(location: Location)
}
