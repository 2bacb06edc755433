/*
 * Fixed view-type ids for the home page's delegate sections; Service365Adapter passes
 * SERVICE_365.value as its type.
 */
package com.td.service_home.adapter

enum class ItemViewType private constructor(val value: Int) {
    BANNER(1),
    SERVICE_MENU(2),
    SERVICE_ALL_KNOW(3),
    SERVICE_TUTOR(4),
    SERVICE_CAPITAL(5),
    SERVICE_BUSINESS(6),
    SERVICE_INFORMATION(7),
    SERVICE_FREE(8),
    SERVICE_365(9),
    SERVICE_ACTIVITY(10)
}
