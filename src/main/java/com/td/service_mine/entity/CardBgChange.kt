/*
 * Holds one mutable CardBgInfo value, compared by data class equality.
 */
package com.td.service_mine.entity

import com.td.module_core.data.net.entities.CardBgInfo

data class CardBgChange(var cardBgInfo: CardBgInfo)
