/*
 * Mutable data holder whose nested User records sit in userList; as data classes both get
 * value-based equals, hashCode, copy and toString from their constructor properties.
 */
package com.td.module_core.data.net.entities

data class AssembleInfo(
    var `allJoin`: Int,
    var `alreadyJoin`: Int,
    var `avatar`: String?,
    var `coursesId`: Int?,
    var `coursesName`: String?,
    var `coursesPic`: String?,
    var `coursesPrice`: Double?,
    var `createTime`: String?,
    var `endTime`: String?,
    var `groupPrice`: Double?,
    var `groupType`: Int,
    var `id`: Int?,
    var `isGroup`: Int?,
    var `isPay`: Int?,
    var `isSuccess`: Int?,
    var `nickName`: String?,
    var `state`: Int?,
    var `userId`: Int?,
    var `userList`: List<User>?
) {
    /**
     * Every User property defaults to null, so User() can be built with no arguments.
     */
    data class User(
        var `avatar`: String?=null,
        var `isInitiator`: Int?=null,
        var `nickName`: String?=null,
        var `userId`: Int?=null
    )
}
