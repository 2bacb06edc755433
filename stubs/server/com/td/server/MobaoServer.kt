// 摸宝后端的替身（宿主一侧，只在测试里运行）：127.0.0.1 上的小 HTTP 服务，回答 App 的 mobao/... 表单 POST，
// 回 BaseBean 形式的 JSON（errcode、errdesc、data、total），数据放在内存里，由 seed.json 起头。
package com.td.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class MobaoServer(seedFile: File = File("stubs/server/seed.json")) {

    /** 一次请求：接口路径（去掉 "mobao/"）、表单字段（multipart 的文件字段记文件名，字节在 files）、带来的 token */
    class Req(val path: String, val form: Map<String, String>, val token: String?, val files: Map<String, ByteArray> = emptyMap()) {
        operator fun get(name: String) = form[name] ?: ""

        /** 分页前列表的条数（page() 记下），回答的 total */
        var total: Int? = null
    }

    /** 处理函数抛出它，服务就回非 0 的 errcode 与中文说明 */
    class Fail(val code: Int, desc: String) : Exception(desc)

    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** 种子数据的各张表（"users" ...），测试可直接读写 */
    @Suppress("UNCHECKED_CAST")
    val tables = wholeNumbers(json.fromJson(seedFile.readText())) as MutableMap<String, MutableList<MutableMap<String, Any?>>>
    val users get() = tables.getValue("users")

    /** 发给各手机号的验证码、登录发出的 token → userId */
    private val codes = HashMap<String, String>()
    private val tokens = HashMap<String, Int>()

    /** 上传的文件：对象 key → 字节（uploadFiles 存进来） */
    val ossObjects = LinkedHashMap<String, ByteArray>()

    /** 收到的请求，按先后 */
    val requests = CopyOnWriteArrayList<Req>()

    /** 接口路径 → 处理函数：返回值作 data，抛 Fail 作错误。后面的接口在各自的文件里往这里添 */
    val handlers = HashMap<String, (Req) -> Any?>()

    init {
        userEndpoints()
        socialEndpoints()
        mineEndpoints()
        courseListEndpoints()
        zoneEndpoints()
        wayEndpoints()
        homeEndpoints()
        infoEndpoints()
        commentEndpoints()
        courseEndpoints()
        payEndpoints()
        moneyEndpoints()
        walletEndpoints()
        pointsEndpoints()
        cardEndpoints()
        prizeEndpoints()
        collectEndpoints()
        msgEndpoints()
        helpEndpoints()
    }

    private lateinit var http: HttpServer
    val url get() = "http://127.0.0.1:${http.address.port}/"

    /** 起服务，并把 App 的服务器地址与文件地址设置（系统属性 mobao.server.url、mobao.file.url）指向它 */
    fun start(): MobaoServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { answer(it) }
        http.start()
        System.setProperty("mobao.server.url", url)
        System.setProperty("mobao.file.url", url)
        return this
    }

    fun stop() = http.stop(0)

    @Synchronized
    fun codeFor(phone: String) = codes[phone]

    fun user(phone: String) = users.find { it["phone"] == phone }

    fun userById(id: Int?) = users.find { it["userId"] == id }

    /** 登录时发出的 token 是谁的 */
    @Synchronized
    fun tokenUser(token: String?) = userById(token?.let { tokens[it] })

    /** 请求者：先按 token，没有 token 时按表单里的 userId */
    fun caller(req: Req) = tokenUser(req.token) ?: userById(req["userId"].toIntOrNull())

    fun fail(desc: String, code: Int = 2): Nothing = throw Fail(code, desc)

    @Synchronized
    fun sendCode(phone: String): String = (100000 + (Math.random() * 900000).toInt()).toString().also { codes[phone] = it }

    /** 验证码对得上就用掉它，否则回“验证码错误” */
    @Synchronized
    fun useCode(phone: String, code: String) {
        if (code.isEmpty() || codes[phone] != code) fail("验证码错误")
        codes.remove(phone)
    }

    /** 登录成功：发 token，回 LoginInfo */
    @Synchronized
    fun login(user: Map<String, Any?>): Map<String, Any?> {
        val token = java.util.UUID.randomUUID().toString()
        tokens[token] = user["userId"] as Int
        return mapOf("token" to token, "userId" to user["userId"], "phone" to user["phone"], "code" to user["code"])
    }

    @Synchronized
    private fun handle(req: Req): Map<String, Any?> {
        requests += req
        val handler = handlers[req.path] ?: return bean(1, "未实现", null)
        return try {
            val data = handler(req)
            bean(0, "成功", data, req.total ?: (data as? List<*>)?.size)
        } catch (e: Fail) {
            bean(e.code, e.message, null)
        }
    }

    private fun bean(code: Int, desc: String?, data: Any?, total: Int? = null) =
        mapOf("errcode" to code, "errdesc" to desc, "data" to data, "total" to total)

    private fun answer(ex: HttpExchange) {
        if (ex.requestMethod == "GET") return file(ex)
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val files = HashMap<String, ByteArray>()
        val form = if (type.startsWith("multipart/")) multipart(body, type.substringAfter("boundary="), files) else urlForm(String(body))
        val req = Req(ex.requestURI.path.removePrefix("/").removePrefix("mobao/"), form,
            ex.requestHeaders.getFirst("token") ?: form["token"], files)
        val out = json.toJson(handle(req)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.responseHeaders.add("Connection", "close")  // 不留空闲连接：OkHttp 复用被关掉的连接会读到 unexpected end of stream
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    /** 文件地址上的 GET：回 ossObjects 里这个 key 的字节，没有这个 key 回 404 */
    private fun file(ex: HttpExchange) {
        val bytes = synchronized(this) { ossObjects[ex.requestURI.path.removePrefix("/")] }
        ex.responseHeaders.add("Connection", "close")
        ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        ex.responseBody.use { bytes?.let(it::write) }
    }

    private fun urlForm(s: String) = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(body: ByteArray, boundary: String, files: MutableMap<String, ByteArray>): Map<String, String> {
        val form = HashMap<String, String>()
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (file != null) files[name] = bytes
            form[name] = file ?: String(bytes)
        }
        return form
    }

    /** JSON 里的整数读进来是 Double，换回 Int */
    private fun wholeNumbers(v: Any?): Any? = when (v) {
        is Double -> if (v % 1 == 0.0) v.toInt() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to wholeNumbers(it.value) }
        is List<*> -> v.mapTo(ArrayList()) { wholeNumbers(it) }
        else -> v
    }
}
