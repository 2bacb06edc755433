/*
 * Holds one card background record with nullable fields, plus a transient, default-false selection
 * flag that is not stored.
 */
package com.td.module_core.data.net.entities

data class CardBgInfo(
    var backgroundUrl: String? = null,
    var createTime: String? = null,
    var id: Int? = null,
    var isDel: Int? = null,
    var name: String? = null,
    @Transient
    var selected: Boolean = false
)
