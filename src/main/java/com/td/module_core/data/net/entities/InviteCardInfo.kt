/*
 * Holds an invite card payload: user fields, two score fields and a mutable list of CardInfo
 * entries; every property is a nullable var, so readers must null-check each one.
 */
package com.td.module_core.data.net.entities

data class InviteCardInfo(
    var avatar: String?,
    var code: String?,
    var list: MutableList<CardInfo?>?,
    var nickName: String?,
    var userId: Int?,
    var inviteGiverScore:Int?,
    var inviteApartScore:Int?,

) {
    /**
     * Describes one card in list; the list may hold null entries as well as null fields.
     */
    data class CardInfo(
        var backgroundUrl: String?,
        var createTime: String?,
        var deleteDate: Any?,
        var deleterId: Int?,
        var id: Int?,
        var isDel: Int?,
        var name: String?,
        var type: Int?,

    )
}
