/*
 * Thin wrapper over the Logger library, used through its companion functions. init should run at
 * startup: it adds an Android log adapter only when debug is true, and otherwise adds nothing. The
 * other functions pass their messages, format arguments, throwables, XML or JSON straight to
 * Logger.
 */
package com.td.module_core.utils

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.Printer

/**
 * 封装第三方log库，作全局初始化配置等
 */
class LogUtil {
    companion object {

        fun init(debug: Boolean) {
            if (debug) {
                Logger.addLogAdapter(AndroidLogAdapter())
            }
        }

        fun d(obj: Any?) {
            Logger.d(obj)
        }

        fun d(message: String, vararg obj: Any) {
            Logger.d(message, *obj)
        }

        fun printer(printer: Printer) {
            Logger.printer(printer)
        }

        fun i(message: String, vararg obj: Any) {
            Logger.i(message, *obj)
        }

        fun e(message: String, vararg obj: Any) {
            Logger.e(message, *obj)
        }

        fun e(throwable: Throwable?, message: String, vararg obj: Any) {
            Logger.e(throwable, message, *obj)
        }

        fun xml(xml: String?) {
            Logger.xml(xml)
        }

        fun json(json: String?) {
            Logger.json(json)
        }

    }
}
