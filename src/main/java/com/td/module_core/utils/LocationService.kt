package com.td.module_core.utils

//location service for gaode map library
interface LocationService {

    fun setLocationListener(locationListener: LocationListener)

    fun startLocation()

    fun stopLocation()
}
