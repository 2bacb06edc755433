/*
 * Turns a Throwable from a network or parsing call into a ResponseThrowable that carries a numeric
 * code and a message for the user. handleException logs the error, then tests the exception's type
 * in a fixed order. A Retrofit HTTP error gets HTTP_ERROR with a message chosen by status code,
 * and a ServerException keeps its own code and message. Parse, connection, timeout and SSL
 * failures map to the matching ERROR constants, and anything else becomes UNKNOWN.
 */
package com.td.module_core.utils

import android.net.ParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLHandshakeException

import org.json.JSONException

import retrofit2.HttpException

class ExceptionHandle {
    /**
     * These codes, 1000 to 1004, name the failure category given to ResponseThrowable; HTTP status
     * codes are never used as the code.
     */
    object ERROR {
        /**
         * 未知错误
         */
           const val UNKNOWN = 1000

        /**
         * 解析错误
         */
           const val PARSE_ERROR = 1001

        /**
         * 网络错误
         */
           const val NETWORK_ERROR = 1002

        /**
         * 协议出错
         */
           const val HTTP_ERROR = 1003

        /**
         * 证书出错
         */
            const val SSL_ERROR = 1004
    }

    /**
     * The status codes below are compared with HttpException.code() and only choose the message
     * text.
     */
    companion object {

        /**
         * 无权限
         */
         private const  val UNAUTHORIZED = 401

        /**
         * 请求超时
         */
         private const  val REQUEST_TIMEOUT = 408

        /**
         * 服务器内部错误
         */
         private const  val INTERNAL_SERVER_ERROR = 500

        /**
         * 网关错误
         */
         private const  val BAD_GATEWAY = 502

        /**
         * 服务不可用
         */
         private const  val SERVICE_UNAVAILABLE = 503

        /**
         * 网关超时
         */
         private const  val GATEWAY_TIMEOUT = 504
         private const  val FORBIDDEN=403
         private const  val NOT_FOUND=404
          fun handleException( e: Throwable): ResponseThrowable {
            // Logs before mapping, using an empty string when the Throwable has no message.
            LogUtil.e(e, e.message ?: "")
            // Retrofit raises HttpException for non-2xx responses, and the code stays HTTP_ERROR
            // whatever the status: a 404 gives 1003 with "无效访问", and an unlisted status such as
            // 400 falls to the else message.
            return if (e is HttpException) {
                val ex = ResponseThrowable(e, ERROR.HTTP_ERROR)
                when (e.code()) {
                    UNAUTHORIZED -> ex.message = "请求无权限"
                    FORBIDDEN-> ex.message="拒绝访问"
                    NOT_FOUND->ex.message="无效访问"
                    REQUEST_TIMEOUT -> ex.message = "请求超时"
                    INTERNAL_SERVER_ERROR -> ex.message = "服务器错误"
                    BAD_GATEWAY -> ex.message = "网关错误"
                    SERVICE_UNAVAILABLE -> ex.message = "服务不可用"
                    GATEWAY_TIMEOUT -> ex.message = "响应超时"
                    else -> ex.message = "网络异常"
                }
                ex
            } else if (e is ServerException) {
                // The server's own code and message are passed through as they are; code is 0
                // unless it was set.
                val ex = ResponseThrowable(e, e.code)
                ex.message = e.message
                ex
            } else if (e is ParseException || e is JSONException) {
                val ex = ResponseThrowable(e, ERROR.PARSE_ERROR)
                ex.message = "解析错误"
                ex
            } else if (e is ConnectException || e is UnknownHostException) {
                val ex = ResponseThrowable(e, ERROR.NETWORK_ERROR)
                ex.message = "网络异常"
                ex
            } else if (e is SocketTimeoutException) {
                val ex = ResponseThrowable(e, ERROR.NETWORK_ERROR)
                ex.message = "连接服务器超时"
                ex
            } else if (e is SSLHandshakeException) {
                val ex = ResponseThrowable(e, ERROR.SSL_ERROR)
                ex.message = "证书验证失败"
                ex
            } else {
                val ex = ResponseThrowable(e, ERROR.UNKNOWN)
                ex.message = "数据异常"
                ex
            }
        }

    }

    /**
     * As an inner class it can only be created through an ExceptionHandle instance; code and
     * message are mutable and set after construction.
     */
    inner class ServerException : RuntimeException() {
        /**
         * 错误码
         */
        var code:Int= 0

        /**
         * 错误信息
         */
        override var message: String? = null
    }

    /**
     * Keeps the original Throwable as its cause; message overrides Exception's and stays null
     * until handleException sets it.
     */
    class ResponseThrowable(throwable: Throwable,  var code: Int) : Exception(throwable) {

        override var message:String? = null
    }

}
