/*
 * Bundles a possibly null local zone with a required handle type, compared by value as a data
 * class.
 */
package com.td.module_core.config

import com.td.module_core.data.net.entities.LocalZone

data class ZoneHandleUpdate(val localZone: LocalZone?, val handleType: HandleType)
