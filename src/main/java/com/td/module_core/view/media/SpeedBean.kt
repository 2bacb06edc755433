/*
 * A playback speed option and whether it is the selected one.
 */
package com.td.module_core.view.media

data class SpeedBean(var speed: Float, var isSelected: Boolean)
