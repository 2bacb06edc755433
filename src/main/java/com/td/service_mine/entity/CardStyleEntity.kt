/*
 * Pairs a CardStyle with a selection flag that starts false.
 */
package com.td.service_mine.entity

import com.td.service_mine.ui.view.CardStyle

data class CardStyleEntity (var cardStyle: CardStyle, var selected: Boolean = false)
