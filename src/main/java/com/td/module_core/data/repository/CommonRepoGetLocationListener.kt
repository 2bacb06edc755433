package com.td.module_core.data.repository

import com.td.module_core.utils.Location
import com.td.module_core.utils.LocationListener

class CommonRepoGetLocationListener(private val success: (Location) -> Unit) : LocationListener {
    override fun onLocationChanged(location: Location) {
        success(location)
    }
}
