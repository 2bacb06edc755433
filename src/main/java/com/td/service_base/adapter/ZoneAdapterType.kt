package com.td.service_base.adapter

/**
 * Three fixed values with no data or behaviour of their own.
 */
enum class ZoneAdapterType {
    NORMAL,MINE,HOME_PAGE
}
