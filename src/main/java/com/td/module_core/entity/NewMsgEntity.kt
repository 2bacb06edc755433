/*
 * Pairs a message kind with a flag for whether a message is present, which defaults to true.
 */
package com.td.module_core.entity

data class NewMsgEntity(var msgType: MsgType, var haveMsg: Boolean = true)
