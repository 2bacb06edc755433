/*
 * Holds one mutable open flag, compared by data class equality.
 */
package com.td.service_mine.entity

data class CardSwitchChange (var isOpen: Boolean)
