/*
 * Distinguishes a normal message from an update; NewMsgEntity carries one of these.
 */
package com.td.module_core.entity

enum class MsgType {
    NORMAL,
    UPDATE
}
