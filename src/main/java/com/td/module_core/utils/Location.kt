/*
 * Holds one position result: latitude, longitude and city name.
 */
package com.td.module_core.utils

data class Location(var latitude: Double, var longitude: Double, var city: String)
