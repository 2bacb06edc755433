/*
 * Lists the three payment channels as plain constants with no attached values.
 */
package com.td.module_core.config

enum class PayChannel {
    WECHAT, ALI, PURSE
}
