/*
 * Stand-in for the app's own backend (ApiConfig.baseUrl(): skus, orders, user and VIP info,
 * subscription, messages, push bind, the image-service token) and for the image service
 * (aip.baidubce.com image_definition_enhance / colourize), which cannot be had here. A small HTTP
 * server on this machine (the JDK's com.sun.net.httpserver) that keeps users, orders, tokens and
 * read marks in memory, with the skus and messages of stubs/backend/data.json. Billing answers
 * unpaid: an order is created and stays unpaid; only markPaid, which a test calls itself, pays one.
 * The image service decodes the picture it gets and answers one it computed: enhance stretches
 * the contrast and sharpens, colourise maps the grey levels onto a colour ramp.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO

object BackendServer {
    const val PORT = 18080
    private const val DAY = 24 * 3600 * 1000L
    private const val TOKEN_SECONDS = 30 * 24 * 3600

    private val gson = Gson()
    private var server: HttpServer? = null
    private lateinit var data: JsonObject
    private val users = HashMap<String, User>()
    private val orders = LinkedHashMap<String, Order>()
    private val tokens = HashMap<String, Long>()
    private var nextUserId = 10001
    private var nextOrderId = 1

    class User(val userId: String) {
        var vipUntil = 0L
        var lifetime = false
        var subscription: JsonObject? = null
        var coins: Int? = null
        var deviceToken: String? = null
        val read = HashSet<String>()
    }

    class Order(val orderId: String, val userKey: String, val sku: JsonObject, var paid: Boolean = false)

    /** Starts the server on this machine's loopback address, once per JVM. */
    @JvmStatic
    @Synchronized
    fun start(port: Int = PORT) {
        if (server != null) return
        reset()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } catch (e: Exception) {
                    reply(exchange, 500, envelope(500, e.toString(), null))
                }
            }
            executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
            start()
        }
    }

    /** Stops answering, as an unreachable backend would; start() brings it back. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every user, order and token, and reads the data file again. */
    @JvmStatic
    @Synchronized
    fun reset() {
        data = gson.fromJson(File(System.getProperty("backend.data", "stubs/backend/data.json")).readText(), JsonObject::class.java)
        users.clear()
        orders.clear()
        tokens.clear()
    }

    /** Pays an order: only a test calls this. The buyer becomes VIP for the sku's period. */
    @JvmStatic
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders.getValue(orderId)
        order.paid = true
        val user = user(order.userKey)
        val days = when (order.sku.get("periodType").asInt) {
            0 -> 365
            1 -> 90
            2 -> 30
            3 -> 1
            5 -> 7
            else -> 0
        }
        if (days == 0) user.lifetime = true
        user.vipUntil = maxOf(user.vipUntil, System.currentTimeMillis()) + days * DAY
        if (order.sku.get("subscriptionType").asInt == 2) user.subscription = order.sku
    }

    @JvmStatic
    @Synchronized
    fun orderIds(): List<String> = orders.keys.toList()

    /** The device token the user of [key] bound for push, if any. */
    @JvmStatic
    @Synchronized
    fun deviceToken(key: String): String? = users[key]?.deviceToken

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: PORT)
        println("backend stand-in on http://127.0.0.1:${args.firstOrNull() ?: PORT}")
        Thread.currentThread().join()
    }

    private fun user(key: String) = users.getOrPut(key) { User((nextUserId++).toString()) }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = form(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val key = exchange.requestHeaders.getFirst("X-Test-User") ?: "device"
        val now = System.currentTimeMillis()
        if (path.startsWith("/rest/2.0/image-process/v1/")) {
            return reply(exchange, 200, image(path.substringAfterLast('/'), query["access_token"], form(body)["image"]))
        }
        val answer: Any? = when (path) {
            "/baidubce/colorize/token" -> {
                val token = UUID.randomUUID().toString().replace("-", "")
                tokens[token] = now + TOKEN_SECONDS * 1000L
                return reply(exchange, 200, mapOf("success" to true, "result" to mapOf("token" to token, "expiresTime" to TOKEN_SECONDS)))
            }
            "/api/v1/sku/skuAll" -> data.getAsJsonArray("skus")
            "/api/v1/sku/config" -> mapOf("autoRenewalCheck" to data.get("autoRenewalCheck").asBoolean)
            "/api/v1/sku/payment/pay" -> {
                val skuId = gson.fromJson(body, JsonObject::class.java).get("skuId").asString
                val sku = data.getAsJsonArray("skus").map { it.asJsonObject }
                    .firstOrNull { it.get("skuId").asString == skuId && it.get("status").asInt == 1 }
                    ?: return reply(exchange, 200, envelope(404, "no such sku on sale", null))
                val order = Order("o" + nextOrderId++, key, sku)
                orders[order.orderId] = order
                mapOf("orderId" to order.orderId, "payInfo" to "order_id=${order.orderId}&sku_id=$skuId&total_amount=${sku.get("price").asLong}")
            }
            "/api/v1/user/logout" -> {
                users.remove(key)
                null
            }
            "/api/v1/user/info" -> {
                val user = user(key)
                val active = user.lifetime || user.vipUntil > now
                mapOf(
                    "userId" to user.userId, "accountId" to "acc" + user.userId, "isActive" to active,
                    "isLifetime" to user.lifetime, "expireMillis" to user.vipUntil,
                    "expireTime" to if (user.vipUntil > 0) SimpleDateFormat("yyyy-MM-dd").format(Date(user.vipUntil)) else "",
                    "isSubscription" to (user.subscription != null),
                    "isPurchased" to orders.values.any { it.userKey == key && it.paid }
                )
            }
            "/api/v1/coin/init" -> mapOf("coins" to (user(key).coins ?: 0.also { user(key).coins = it }))
            "/api/v1/sku/subscription" -> user(key).subscription?.let {
                mapOf("nextTime" to user(key).vipUntil, "amount" to it.get("periodPrice").asLong, "type" to it.get("payType").asInt, "status" to 1)
            }
            "/api/v1/sku/subscription/cancel" -> (user(key).subscription != null).also { user(key).subscription = null }
            "/api/v1/pay/status" -> messages(key).count { it["status"] == 0 }
            "/api/notice/list" -> {
                val size = query["size"]?.toInt() ?: 10
                messages(key).drop(((query["page"]?.toInt() ?: 1) - 1) * size).take(size)
            }
            "/api/notice/detail" -> messages(key).firstOrNull { it["id"] == query["id"] }
            "/api/notice/read" -> user(key).read.add(gson.fromJson(body, JsonObject::class.java).get("id").asString)
            "/api/notice/umeng/bind" -> {
                user(key).deviceToken = gson.fromJson(body, JsonObject::class.java).get("deviceToken").asString
                true
            }
            else -> return reply(exchange, 404, envelope(404, "no such path", null))
        }
        reply(exchange, 200, envelope(200, "ok", answer))
    }

    /** The user's messages, newest first, each with status 1 once read. */
    private fun messages(key: String) = data.getAsJsonArray("messages").map { it.asJsonObject }
        .sortedByDescending { it.get("time").asString }
        .map { m ->
            linkedMapOf<String, Any>(
                "id" to m.get("id").asString, "title" to m.get("title").asString, "content" to m.get("content").asString,
                "time" to m.get("time").asString, "status" to if (m.get("id").asString in user(key).read) 1 else 0
            )
        }

    private fun image(operation: String, token: String?, encoded: String?): Any {
        val expiry = tokens[token]
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return mapOf("error_code" to 110, "error_msg" to "Access token invalid or no longer valid")
        }
        val source = try {
            ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(encoded ?: "")))
        } catch (e: Exception) {
            null
        } ?: return mapOf("error_code" to 216201, "error_msg" to "image format error")
        val result = when (operation) {
            "image_definition_enhance" -> sharpen(stretch(source))
            "colourize" -> colourise(source)
            else -> return mapOf("error_code" to 3, "error_msg" to "Unsupported openapi method")
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(result, "jpg", out)
        return mapOf("log_id" to System.nanoTime(), "image" to Base64.getEncoder().encodeToString(out.toByteArray()))
    }

    private fun grey(rgb: Int) = ((rgb shr 16 and 255) * 299 + (rgb shr 8 and 255) * 587 + (rgb and 255) * 114) / 1000

    /** Stretches each channel so that the darkest grey level becomes 0 and the brightest 255. */
    private fun stretch(src: BufferedImage): BufferedImage {
        val levels = IntArray(src.width * src.height) { grey(src.getRGB(it % src.width, it / src.width)) }
        val low = levels.minOrNull() ?: 0
        val span = maxOf(1, (levels.maxOrNull() ?: 255) - low)
        return map(src) { c -> ((c - low) * 255 / span).coerceIn(0, 255) }
    }

    /** A 3x3 unsharp kernel: 5 times the pixel less its four neighbours. */
    private fun sharpen(src: BufferedImage): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            var rgb = 0
            for (shift in intArrayOf(16, 8, 0)) {
                fun at(dx: Int, dy: Int) = src.getRGB((x + dx).coerceIn(0, src.width - 1), (y + dy).coerceIn(0, src.height - 1)) shr shift and 255
                val v = 5 * at(0, 0) - at(-1, 0) - at(1, 0) - at(0, -1) - at(0, 1)
                rgb = rgb or (v.coerceIn(0, 255) shl shift)
            }
            out.setRGB(x, y, rgb)
        }
        return out
    }

    /** Maps each grey level onto a ramp from deep blue through green and orange to pale yellow. */
    private fun colourise(src: BufferedImage): BufferedImage {
        val ramp = arrayOf(intArrayOf(20, 30, 90), intArrayOf(40, 140, 90), intArrayOf(220, 140, 50), intArrayOf(255, 245, 200))
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val t = grey(src.getRGB(x, y)) * (ramp.size - 1) / 255.0
            val i = minOf(t.toInt(), ramp.size - 2)
            val f = t - i
            val c = IntArray(3) { (ramp[i][it] + (ramp[i + 1][it] - ramp[i][it]) * f).toInt() }
            out.setRGB(x, y, (c[0] shl 16) or (c[1] shl 8) or c[2])
        }
        return out
    }

    private fun map(src: BufferedImage, channel: (Int) -> Int): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val rgb = src.getRGB(x, y)
            out.setRGB(x, y, (channel(rgb shr 16 and 255) shl 16) or (channel(rgb shr 8 and 255) shl 8) or channel(rgb and 255))
        }
        return out
    }

    private fun envelope(code: Int, msg: String, data: Any?) = mapOf("message" to mapOf("code" to code, "msg" to msg), "data" to data)

    private fun form(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(exchange: HttpExchange, status: Int, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
