/*
 * Adapts an AMapLocationClient to LocationService: the init block wires the client's callback and
 * sets one-shot options, then each startLocation call requests a fix that reaches whichever
 * listener was set last.
 */
package com.td.module_core.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

class LocationServiceImpl(context: Context) : LocationService {

    private var locationListener: LocationListener? = null

    private val aMapLocationClient = AMapLocationClient(context)

    init {

        // Only successful fixes are forwarded, reduced to latitude, longitude and city; failed
        // fixes, and fixes arriving before any listener is set, are dropped.
        aMapLocationClient.setLocationListener { location ->
            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) locationListener?.onLocationChanged(
                Location(location.latitude, location.longitude, location.city)
            )
        }

        val clientOption = AMapLocationClientOption()
        clientOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        // Both flags put the client in single-fix mode.
        clientOption.isOnceLocation = true
        clientOption.isOnceLocationLatest = true

        aMapLocationClient.setLocationOption(clientOption)
    }


    override fun setLocationListener(locationListener: LocationListener) {
        this.locationListener = locationListener
    }

    override fun startLocation() {
        // Stopping first means a request already running is restarted, not overlapped.
        stopLocation()

        aMapLocationClient.startLocation()
    }

    override fun stopLocation() {
        aMapLocationClient.stopLocation()
    }
}
