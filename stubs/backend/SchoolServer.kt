/*
 * Stand-in for the school's REST server that network/ApiService talks to, plus the Google
 * geocoding call (getGeoCode) and the invoice download. It is not the real server: a small HTTP
 * server on 127.0.0.1 that keeps its state in memory, loaded from stubs/backend/school.json, and
 * answers each endpoint the app calls from that state and the request. Purchases are never paid
 * here: receipts are refused, nobody is subscribed and every checkout stays unpaid.
 * Auth: the login answers a token; later calls carry it as "Authorization: Bearer <token>"
 * (or the bare token); a missing or unknown one answers HTTP 401.
 */
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** An answer other than 200; its message goes out as {"message": ...}. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** Raw bytes answered with their own content type (pictures, invoices). */
class Bytes(val type: String, val data: ByteArray)

private enum class Auth { NONE, OPTIONAL, REQUIRED }

private class Session(val userId: Int, val device: String, var pushToken: String? = null, var loggedOut: Boolean = false)

private class Route(val method: String, val pattern: List<String>, val auth: Auth, val handler: (Req) -> Any?)

private class Req(
    val ex: HttpExchange, val params: Map<String, String>, val query: Map<String, String>,
    val raw: ByteArray, val user: JsonObject?, val session: Session?
) {
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject }.getOrDefault(JsonObject())
    }
    val me: JsonObject get() = user ?: throw HttpError(401, "Missing or unknown token")
}

// Lenient readers: the first of the given keys that holds a value.
private fun JsonObject?.el(keys: Array<out String>): JsonElement? =
    this?.let { o -> keys.asSequence().mapNotNull { o.get(it) }.firstOrNull { !it.isJsonNull } }
private fun JsonObject?.s(vararg k: String): String? = el(k)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject?.i(vararg k: String): Int? = el(k)?.let { runCatching { it.asDouble.toInt() }.getOrNull() }
private fun JsonObject?.d(vararg k: String): Double? = el(k)?.let { runCatching { it.asDouble }.getOrNull() }
private fun JsonObject?.b(vararg k: String): Boolean? = el(k)?.let { runCatching { it.asBoolean }.getOrNull() }
private fun JsonObject?.o(k: String): JsonObject? = this?.get(k)?.takeIf { it.isJsonObject }?.asJsonObject
private fun JsonObject?.a(k: String): JsonArray = this?.get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
private fun JsonArray.objs(): List<JsonObject> = filter { it.isJsonObject }.map { it.asJsonObject }
private fun JsonArray.ints(): List<Int> = mapNotNull { runCatching { it.asInt }.getOrNull() }
private fun money(v: Double) = (v * 100).roundToInt() / 100.0

class SchoolServer(private val dataFile: File = File("stubs/backend/school.json")) {

    /** The server's "now"; tests may replace it. */
    var clock: () -> LocalDateTime = { LocalDateTime.now() }

    /** The whole in-memory state (the data file's sections plus what calls added). */
    lateinit var state: JsonObject
        private set

    private val gson = Gson()
    private val random = SecureRandom()
    private val sessions = HashMap<String, Session>()
    private val otps = HashMap<String, String>()
    private val dualAuthed = HashSet<Int>()
    private val geofences = HashSet<String>()
    private val images = HashMap<String, ByteArray>()
    private val checkouts = HashMap<String, JsonObject>()
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    init {
        reset()
        routes()
        routes.sortByDescending { it.pattern.size }
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    val port: Int get() = server?.address?.port ?: -1

    /** Drops every change and session and loads the data file again. */
    @Synchronized
    fun reset() {
        val st = JsonParser.parseString(dataFile.readText(Charsets.UTF_8)).asJsonObject
        val today = clock().toLocalDate()
        for (name in listOf("users", "kids", "drivers", "days", "wallets", "history", "categories", "canteenOrders",
                "bookings", "cardPrices", "cardOrders", "plans", "offers", "notifications", "subscriptions", "banks",
                "places", "events", "receipts")) {
            if (!st.has(name)) st.add(name, JsonArray())
        }
        for ((_, v) in st.entrySet()) if (v.isJsonArray) for (o in v.asJsonArray.objs()) {
            o.i("daysAgo")?.let { o.addProperty("date", today.minusDays(it.toLong()).toString()) }
        }
        // A history row's closing balance: the running sum of its wallet's rows up to it.
        for (rows in st.a("history").objs().groupBy { it.s("student_unique_id") }.values) {
            var balance = 0.0
            for (h in rows.sortedBy { it.s("date") }) {
                balance = money(balance + (h.d("credit_amount") ?: 0.0) - (h.d("debit_amount") ?: 0.0))
                if (!h.has("closing_balance")) h.addProperty("closing_balance", balance)
            }
        }
        for (o in st.a("offers").objs()) o.addProperty("end_time", today.plusDays((o.i("daysLeft") ?: 0).toLong()).toString() + " 23:59")
        val events = st.a("events")
        for (d in st.a("days").objs()) {
            fun ev(type: String, time: String?) = time?.let {
                events.add(obj("student_id" to d.i("student_id"), "date" to d.s("date"), "time" to it, "type" to type))
            }
            if (d.b("absent") == true) ev("absent", "07:00")
            ev(if (d.b("late") == true) "late" else "present", d.s("in"))
            ev("Announcement", d.s("announce"))
            ev("PickUp", d.s("pickup"))
            ev("exit", d.s("out"))
        }
        state = st
        sessions.clear(); otps.clear(); dualAuthed.clear(); geofences.clear(); images.clear(); checkouts.clear()
    }

    /** The last code sent to this mobile (the SMS), or null. */
    @Synchronized
    fun lastOtp(mobile: String): String? = otps[norm(mobile)]

    // ---------------------------------------------------------------- plumbing

    private fun obj(vararg p: Pair<String, Any?>) = JsonObject().apply { for ((k, v) in p) add(k, tree(v)) }
    private fun tree(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        else -> gson.toJsonTree(v)
    }
    private fun arr(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(tree(it)) } }
    private fun result(code: Int, ok: Boolean, message: String, messageAr: String = message) =
        obj("message" to message, "message_ar" to messageAr, "status" to ok, "success" to ok, "code" to code)

    private fun sec(name: String): JsonArray = state.a(name)
    private fun nextId(name: String, key: String, floor: Int = 1) =
        maxOf(floor, (sec(name).objs().mapNotNull { it.i(key) }.maxOrNull() ?: 0) + 1)

    private fun route(method: String, path: String, auth: Auth = Auth.REQUIRED, h: (Req) -> Any?) {
        routes.add(Route(method, path.split('/'), auth, h))
    }

    private fun match(r: Route, segs: List<String>): Map<String, String>? {
        if (segs.size < r.pattern.size) return null
        val tail = segs.takeLast(r.pattern.size)
        val params = HashMap<String, String>()
        for ((p, s) in r.pattern.zip(tail)) {
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }

    private fun handle(ex: HttpExchange) = synchronized(this) {
        try {
            val segs = ex.requestURI.path.split('/').filter { it.isNotEmpty() }
            val found = routes.mapNotNull { r -> match(r, segs)?.let { r to it } }
            if (found.isEmpty()) throw HttpError(404, "No such endpoint: ${ex.requestURI.path}")
            val (route, params) = found.firstOrNull { it.first.method == ex.requestMethod.uppercase() }
                ?: throw HttpError(405, "Method not allowed")
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            val raw = ex.requestBody.readBytes()
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
            val session = token?.let { sessions[it] }
            val user = session?.let { userById(it.userId) }
            if (route.auth == Auth.REQUIRED && user == null) throw HttpError(401, "Missing or unknown token")
            when (val out = route.handler(Req(ex, params, query, raw, user, session))) {
                is Bytes -> send(ex, 200, out.type, out.data)
                null, Unit -> send(ex, 200, "application/json", ByteArray(0))
                else -> send(ex, 200, "application/json; charset=utf-8", gson.toJson(tree(out)).toByteArray())
            }
        } catch (e: HttpError) {
            send(ex, e.status, "application/json", gson.toJson(result(e.status, false, e.message ?: "")).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "application/json", gson.toJson(result(500, false, e.toString())).toByteArray())
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, data: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (data.isEmpty()) -1 else data.size.toLong())
        if (data.isNotEmpty()) ex.responseBody.use { it.write(data) }
        ex.close()
    }

    // ---------------------------------------------------------------- state helpers

    private val school get() = state.o("school")!!
    private val countryCode get() = school.s("country_code") ?: "966"
    private fun today() = clock().toLocalDate()
    private fun nowTime() = clock().toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"))
    private fun stamp() = clock().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    /** Digits only, Arabic-Indic digits read as ASCII, with the school's country code in front. */
    private fun digits(s: String?) =
        (s ?: "").map { c -> if (c in '\u0660'..'\u0669') '0' + (c - '\u0660') else c }.filter { it in '0'..'9' }.joinToString("")

    private fun norm(mobile: String?): String {
        var d = digits(mobile)
        if (d.startsWith("00")) d = d.substring(2)
        if (d.startsWith("0")) d = countryCode + d.substring(1) else if (d.isNotEmpty() && d.length <= 9) d = countryCode + d
        return d
    }

    private fun users() = sec("users").objs()
    private fun userById(id: Int?) = users().firstOrNull { it.i("user_id") == id }
    private fun userByMobile(mobile: String?, prefix: String? = null): JsonObject? {
        val keys = setOf(norm(mobile), norm((prefix ?: "") + (mobile ?: ""))).filter { it.length > 3 }
        return users().firstOrNull { norm(it.s("mobile")) in keys }
    }
    private fun fullName(u: JsonObject?) =
        listOf("first_name", "second_name", "third_name", "fourth_name").mapNotNull { u.s(it) }.filter { it.isNotBlank() }.joinToString(" ")

    private fun kids() = sec("kids").objs()
    private fun kid(id: Int?) = kids().firstOrNull { it.i("student_id") == id }
    private fun kidU(uid: String?) = kids().firstOrNull { it.s("student_unique_id") == uid }
    private fun drivers() = sec("drivers").objs()
    private fun owns(u: JsonObject, k: JsonObject?) = k != null && k.i("parent_id") == u.i("user_id")
    private fun drives(u: JsonObject, k: JsonObject) =
        drivers().any { it.i("user_id") == u.i("user_id") && k.i("student_id") in it.a("studentsAccepted").ints() }
    private fun canCall(u: JsonObject, k: JsonObject?) = k != null && (owns(u, k) || drives(u, k))

    /** The caller's own kid by unique id, or HTTP 403. */
    private fun ownKid(u: JsonObject, uid: String?): JsonObject =
        kidU(uid)?.takeIf { owns(u, it) } ?: throw HttpError(403, "Not your student")

    private fun events(k: JsonObject, date: String? = null) = sec("events").objs()
        .filter { it.i("student_id") == k.i("student_id") && (date == null || it.s("date") == date) }
        .sortedBy { it.s("date") + it.s("time") }
    private fun todays(k: JsonObject, type: String) = events(k, today().toString()).filter { it.s("type") == type }
    private fun addEvent(k: JsonObject, type: String, time: String = nowTime()) =
        sec("events").add(obj("student_id" to k.i("student_id"), "date" to today().toString(), "time" to time, "type" to type))

    private fun subscribed(u: JsonObject) = sec("subscriptions").objs().any { it.i("user_id") == u.i("user_id") && it.i("is_active") == 1 }
    private fun schoolSubscribed() = school.b("is_school_subscribed") == true

    private fun notify(userId: Int?, category: String, title: String, body: String) {
        sec("notifications").add(obj("noti_id" to nextId("notifications", "noti_id"), "user_id" to userId, "automated" to true,
            "date" to today().toString(), "category" to category, "seen" to false, "notification" to title,
            "notification_ar" to title, "notification_body" to body, "notification_body_ar" to body))
    }

    private fun newOtp(mobile: String): String {
        val code = String.format("%06d", random.nextInt(1_000_000))
        otps[mobile] = code
        println("[school stand-in] SMS to +$mobile: your verification code is $code")
        return code
    }

    private fun otpOk(mobile: String?, otp: String?) = !otp.isNullOrBlank() && otps[norm(mobile)] == digits(otp)

    private fun liveDevices(userId: Int?) = sessions.values.filter { it.userId == userId && !it.loggedOut }.map { it.device }.toSet()

    private fun issueToken(u: JsonObject, device: String): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(u.i("user_id")!!, device)
        val known = u.a("devices")
        if (known.none { it.asString == device }) known.add(device)
        if (!u.has("devices")) u.add("devices", known)
        return token
    }

    private fun loginAnswer(u: JsonObject, device: String): JsonObject {
        val others = liveDevices(u.i("user_id")) - device
        val token = issueToken(u, device)
        val eligible = if (subscribed(u) || others.isEmpty()) 1 else 0
        val data = obj("id" to u.i("user_id"), "user_id" to u.i("user_id"), "school_id" to school.i("school_id"),
            "user_type" to u.i("user_type_id"), "mobile" to u.s("mobile"), "user_profile_image" to (u.s("user_profile_image") ?: ""),
            "user_email_id" to u.s("user_email_id"), "user_unique_id" to u.s("user_unique_id"), "auth_token" to token,
            "push_token" to null, "user_name" to fullName(u), "first_name" to (u.s("first_name") ?: ""),
            "second_name" to (u.s("second_name") ?: ""), "third_name" to (u.s("third_name") ?: ""),
            "fourth_name" to (u.s("fourth_name") ?: ""), "user_identity_image" to u.s("user_identity_image"),
            "user_image" to u.s("user_profile_image"), "last_name" to (u.s("fourth_name") ?: ""), "password" to "",
            "is_active" to 1, "is_login" to 1, "last_login" to stamp(), "is_delete" to 0, "is_created" to "", "is_modify" to "",
            "user_type_id" to u.i("user_type_id"), "user_identity" to (u.s("user_identity") ?: ""),
            "user_role" to if (u.i("user_type_id") == 2) "driver" else "parent", "device_type" to "A", "token" to token,
            "code" to 0, "eligible_for_multiple_device" to eligible)
        return obj("errorCode" to 0, "errorMessage" to "", "errorMessageAr" to "", "message" to "Login successful",
            "data" to data, "success" to true)
    }

    private fun loginFailure(code: Int, en: String, ar: String) =
        obj("errorCode" to code, "errorMessage" to en, "errorMessageAr" to ar, "message" to en, "data" to null, "success" to false)

    private fun studentJson(k: JsonObject, u: JsonObject): JsonObject {
        val uid = u.i("user_id")
        val sid = k.i("student_id")!!
        val drv = drivers().firstOrNull { it.i("user_id") == uid && (sid in it.a("studentsAccepted").ints() || sid in it.a("studentsPending").ints()) }
        val own = owns(u, k)
        val level = school.a("levels").objs().firstOrNull { it.s("level_id") == k.s("level_id") }
        val grade = level.a("grades").objs().firstOrNull { it.s("grade_id") == k.s("grade_id") }
        val parent = userById(k.i("parent_id"))
        val lastCall = events(k).lastOrNull { it.s("type") == "Announcement" }
        val out = JsonObject()
        for ((key, v) in k.entrySet()) if (v.isJsonPrimitive) out.add(key, v)
        listOf("forbidden", "identities", "parent_id").forEach { out.remove(it) }
        fun put(key: String, v: Any?) = out.add(key, tree(v))
        put("user_id", uid); put("school_id", school.i("school_id")); put("school_name", school.s("school_name"))
        put("school_lat", school.s("lat")); put("school_lng", school.s("lng")); put("country", school.s("country"))
        put("city", school.s("city")); put("geofence_radius", school.d("geofence_radius") ?: 1000.0)
        put("easy_nida", school.b("easy_nida") ?: false); put("grade", grade.s("grade_name")); put("student_level", level.s("level_name"))
        put("user_name", fullName(parent)); put("parent_last_name", parent.s("fourth_name")); put("mobile", parent.s("mobile"))
        put("parent_identity", parent.s("user_identity")); put("is_active", 1); put("is_delete", 0)
        put("last_announcement", lastCall?.let { it.s("date") + " " + it.s("time") } ?: "")
        put("is_parent", own); put("student_driver_id", if (own || drv == null) 0 else drv.i("driver_id")!! * 10000 + sid)
        put("driver_response", if (own || drv == null) 0 else if (sid in drv.a("studentsAccepted").ints()) 1 else 0)
        put("show_wallet", own && k.b("show_wallet") == true)
        put("canUpdate", own && k.b("canUpdate") == true)
        return out
    }

    private fun driverJson(d: JsonObject): JsonObject {
        val u = userById(d.i("user_id"))
        val accepted = d.a("studentsAccepted").ints()
        return obj("driver_id" to d.i("driver_id"), "user_driver_id" to d.i("user_id"), "parent_id" to d.i("parent_id"),
            "user_id" to d.i("user_id"), "first_name" to (u.s("first_name") ?: ""), "second_name" to (u.s("second_name") ?: ""),
            "third_name" to (u.s("third_name") ?: ""), "user_type_id" to u.i("user_type_id"), "mobile" to u.s("mobile"),
            "user_identity" to (u.s("user_identity") ?: ""), "user_profile_image" to (u.s("user_profile_image") ?: ""),
            "is_active" to 1, "studentsAccepted" to accepted, "kidsCount" to accepted.size,
            "studentsPending" to d.a("studentsPending").ints(), "user_identity_image" to (u.s("user_identity_image") ?: ""),
            "user_image" to (u.s("user_profile_image") ?: ""), "isUpdateDriverInfo" to u.s("user_identity_image").isNullOrBlank())
    }

    private fun products() = sec("categories").objs().flatMap { c -> c.a("products").objs() }
    private fun product(id: Int?) = products().firstOrNull { it.i("productId") == id }

    private fun wallet(uid: String): JsonObject = sec("wallets").objs().firstOrNull { it.s("student_unique_id") == uid }
        ?: obj("student_unique_id" to uid, "wallet_id" to "W-$uid", "balance_amount" to 0.0, "daily_withdraw_limit" to 0.0,
            "is_locked" to false).also { sec("wallets").add(it) }

    private fun orderItems(o: JsonObject, idKey: String): Pair<JsonArray, Double> {
        var total = 0.0
        val items = arr(o.a("items").objs().mapIndexed { n, it ->
            val p = product(it.i("productId")); val qty = it.i("qty") ?: 1; val price = p.d("productPrice") ?: 0.0
            total += price * qty
            obj("canteenOrderItemId" to (o.i(idKey) ?: 0) * 100 + n + 1, "canteenOrderId" to o.i(idKey), "productId" to it.i("productId"),
                "productPrice" to price, "productName" to p.s("productName"), "productQuantity" to qty,
                "created" to o.s("date"), "modified" to o.s("date"), "products" to arr(listOfNotNull(p)))
        })
        return items to money(total)
    }

    /** The VAT within a gross amount: prices include it, and the app's cart takes 15% of the gross sum. */
    private fun vat(amount: Double) = money(amount * 0.15)
    private fun orders(uid: String) = sec("canteenOrders").objs().filter { it.s("student_unique_id") == uid }
    private fun bookings(uid: String) = sec("bookings").objs().filter { it.s("student_unique_id") == uid }
    private fun spentOn(uid: String, date: String) =
        orders(uid).filter { it.s("date") == date }.sumOf { orderItems(it, "canteenOrderId").second } +
            bookings(uid).filter { it.s("date") == date }.sumOf { orderItems(it, "orderBookingId").second }

    private fun walletJson(k: JsonObject): JsonObject {
        val uid = k.s("student_unique_id")!!
        val w = wallet(uid)
        val limit = w.d("daily_withdraw_limit") ?: 0.0
        val spent = orders(uid).sumOf { orderItems(it, "canteenOrderId").second }
        val today = today().toString()
        return obj("wallet_id" to w.s("wallet_id"), "student_unique_id" to uid, "school_id" to school.i("school_id"),
            "daily_withdraw_limit" to limit, "daily_left_limit" to money(maxOf(0.0, limit - spentOn(uid, today))),
            "daily_deposit_limit" to 0.0, "is_locked" to (w.b("is_locked") ?: false), "charge_amount" to 0.0,
            "balance_amount" to money(w.d("balance_amount") ?: 0.0), "total_spending" to money(spent),
            "total_orders" to orders(uid).size, "total_products" to products().size,
            "forbidden_products" to k.a("forbidden").size(), "total_delivered_orders" to bookings(uid).count { (it.s("date") ?: "") < today },
            "total_pre_orders" to bookings(uid).size, "is_canteen_exist" to (school.i("canteen_id") != null))
    }

    private fun history(uid: String, ref: String, comment: String, debit: Double?, credit: Double?, type: String, status: Int) {
        val bal = wallet(uid).d("balance_amount")
        sec("history").add(obj("student_unique_id" to uid, "ref_num" to ref, "date" to stamp(), "debit_amount" to debit,
            "credit_amount" to credit, "closing_balance" to bal, "transaction_type" to type, "transaction_status" to status,
            "transaction_comments" to comment))
    }

    private fun addBalance(uid: String, delta: Double) {
        val w = wallet(uid)
        w.addProperty("balance_amount", money((w.d("balance_amount") ?: 0.0) + delta))
    }

    /** The next school day on which a pre-order is still open, and its cut-off time. */
    private fun orderDay(): Pair<LocalDate, String> {
        val cutoff = school.s("order_cutoff") ?: "08:00"
        val weekend = school.a("weekend").ints().map { DayOfWeek.of(it) }
        var day = today()
        if (clock().toLocalTime() >= LocalTime.parse(cutoff)) day = day.plusDays(1)
        while (day.dayOfWeek in weekend) day = day.plusDays(1)
        return day to cutoff
    }

    private fun canUpdateBooking(b: JsonObject): Boolean {
        val date = LocalDate.parse(b.s("date"))
        val cutoff = LocalTime.parse(school.s("order_cutoff") ?: "08:00")
        return clock() < date.atTime(cutoff)
    }

    private fun bookingJson(b: JsonObject): JsonObject {
        val (items, total) = orderItems(b, "orderBookingId")
        val k = kidU(b.s("student_unique_id"))
        return obj("orderBookingId" to b.i("orderBookingId"), "studentId" to k.i("student_id"), "studentUniqueId" to b.s("student_unique_id"),
            "orderMadeBy" to k.i("parent_id"), "billingMadeBy" to k.i("parent_id"), "isPaid" to true, "orderAmount" to total,
            "vatPercentage" to 15.0, "vatAmount" to vat(total), "orderCompleted" to ((b.s("date") ?: "") < today().toString()),
            "modified" to b.s("date"), "created" to b.s("date"), "isAccepted" to (b.i("isAccepted") ?: 0),
            "canteenId" to school.i("canteen_id"), "canUpdate" to canUpdateBooking(b), "orderNumber" to b.s("orderNumber"),
            "canteenOrderItems" to items)
    }

    private fun orderJson(o: JsonObject): JsonObject {
        val (items, total) = orderItems(o, "canteenOrderId")
        val k = kidU(o.s("student_unique_id"))
        return obj("canteenOrderId" to o.i("canteenOrderId"), "studentId" to k.i("student_id"), "orderMadeBy" to k.i("student_id"),
            "billingMadeBy" to k.i("parent_id"), "isPaid" to true, "orderAmount" to total, "vatPercentage" to 15.0,
            "vatAmount" to vat(total), "orderCompleted" to true, "modified" to o.s("date"), "created" to o.s("date"),
            "canteenId" to school.i("canteen_id"), "orderNumber" to o.s("orderNumber"), "canteenOrderItems" to items)
    }

    private fun notifications(u: JsonObject, automated: Boolean) = sec("notifications").objs()
        .filter { it.i("user_id") == u.i("user_id") && (it.b("automated") == true) == automated }
        .sortedByDescending { it.i("noti_id") }
    private fun notificationJson(n: JsonObject) = obj("noti_id" to n.i("noti_id"), "notification" to n.s("notification"),
        "notification_body" to n.s("notification_body"), "notification_ar" to n.s("notification_ar"),
        "notification_body_ar" to n.s("notification_body_ar"), "category" to n.s("category"), "user_id" to n.i("user_id"),
        "ref_id" to (n.i("ref_id") ?: 0), "modified" to n.s("date"), "created" to n.s("date"))
    private fun unseen(u: JsonObject) = obj("counts" to notifications(u, true).count { it.b("seen") != true },
        "customNoticationCounts" to notifications(u, false).count { it.b("seen") != true })

    /** Minutes from the day's first call to the pick-up, or null when either is missing. */
    private fun waitMinutes(k: JsonObject, date: String): Int? {
        val day = events(k, date)
        val call = day.firstOrNull { it.s("type") == "Announcement" } ?: return null
        val pick = day.firstOrNull { it.s("type") == "PickUp" } ?: return null
        return Duration.between(LocalTime.parse(call.s("time")), LocalTime.parse(pick.s("time"))).toMinutes().toInt().coerceAtLeast(0)
    }

    /** Report buckets (first day, last day, label) for a chart range, oldest first. */
    private fun buckets(sortBy: String): List<Triple<LocalDate, LocalDate, String>> {
        val t = today()
        fun day(d: LocalDate) = d.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        fun month(d: LocalDate) = d.month.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
        return when (sortBy) {
            "4W" -> (3 downTo 0).map { w -> Triple(t.minusDays(7L * w + 6), t.minusDays(7L * w), "W${4 - w}") }
            "3M", "12M", "All" -> {
                val n = when (sortBy) { "3M" -> 3; "12M" -> 12; else -> 12 }
                (n - 1 downTo 0).map { m -> val s = t.minusMonths(m.toLong()).withDayOfMonth(1)
                    Triple(s, s.plusMonths(1).minusDays(1), month(s)) }
            }
            else -> (6 downTo 0).map { n -> val d = t.minusDays(n.toLong()); Triple(d, d, day(d)) }
        }
    }

    private fun report(k: JsonObject, sortBy: String, measure: (List<JsonObject>, List<String>) -> Int) =
        arr(buckets(sortBy).map { (from, to, label) ->
            val dates = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.map { it.toString() }.toList()
            val evs = sec("events").objs().filter { it.i("student_id") == k.i("student_id") && it.s("date") in dates }
            val y = measure(evs, dates)
            obj("xAxis" to label, "xAxis2" to from.format(DateTimeFormatter.ofPattern("dd/MM")), "yAxis" to y, "yAxis2" to y.toString())
        })

    /**
     * The charts plot times of day as minutes after 5:30 AM (their y axis runs 0..600, 5:30 AM to
     * 3:30 PM): the average time of the student's first event of these types on each day that has
     * one, or 0 when no day has.
     */
    private fun time(vararg types: String): (List<JsonObject>, List<String>) -> Int = { evs, dates ->
        dates.mapNotNull { d -> evs.filter { it.s("date") == d && it.s("type") in types }.minByOrNull { it.s("time")!! } }
            .map { Duration.between(LocalTime.of(5, 30), LocalTime.parse(it.s("time"))).toMinutes().toInt() }
            .let { if (it.isEmpty()) 0 else it.sum() / it.size }
    }

    /** The shared rule of every "call my child" path; records the call when it goes through. */
    private fun announce(u: JsonObject, k: JsonObject?, via: String, laterMinutes: Long = 0): JsonObject {
        if (k == null || !canCall(u, k)) return result(-1, false, "This student is not linked to you")
        if (todays(k, "absent").isNotEmpty()) return result(7, false, "The student is absent today")
        if (todays(k, "exit").isNotEmpty() || todays(k, "PickUp").isNotEmpty())
            return result(2, true, "The student has already passed the gate")
        val dismissal = runCatching { LocalTime.parse(k.s("dismissal_from")) }.getOrNull()
        val before = (school.i("announce_before_minutes") ?: 60).toLong()
        if (dismissal != null && clock().toLocalTime() < dismissal.minusMinutes(before))
            return result(6, false, "Calls open $before minutes before dismissal at ${k.s("dismissal_from")}")
        val calls = todays(k, "Announcement")
        val last = calls.lastOrNull()?.let { LocalTime.parse(it.s("time")) }
        if (last != null && Duration.between(last, clock().toLocalTime()).toMinutes() < 5)
            return result(3, false, "Please wait five minutes between calls")
        if (calls.isNotEmpty() && !subscribed(u) && !schoolSubscribed())
            return result(8, false, "Calling again needs a subscription")
        addEvent(k, "Announcement", clock().plusMinutes(laterMinutes).toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")))
        if (!owns(u, k)) notify(k.i("parent_id"), "Announcement", "${k.s("student_name")} was called",
            "${fullName(u)} called ${k.s("student_name")} ($via) at ${nowTime()}")
        return when (calls.size) {
            0 -> result(1, true, "Call sent")
            1 -> result(4, true, "Third call sent")
            else -> result(5, true, "Repeated call sent")
        }
    }

    private fun filePart(r: Req): ByteArray? {
        val boundary = r.ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return null
        val text = String(r.raw, Charsets.ISO_8859_1)
        val from = text.indexOf("filename=").takeIf { it >= 0 } ?: text.indexOf("--$boundary").takeIf { it >= 0 } ?: return null
        val start = text.indexOf("\r\n\r\n", from).takeIf { it >= 0 }?.plus(4) ?: return null
        val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return null
        return r.raw.copyOfRange(start, end).takeIf { it.isNotEmpty() }
    }

    private fun storeImage(r: Req, name: String): String? {
        val bytes = filePart(r) ?: return null
        val file = "$name-${images.size + 1}.jpg"
        images[file] = bytes
        return "http://${r.ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"}/images/$file"
    }

    /** A one-page PDF with the given lines (the canteen invoice). */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { n, l -> "BT /F1 11 Tf 50 ${780 - 16 * n} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }
            .joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { n, o -> out.length.also { out.append("${n + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun versionBelow(v: String?, of: String?): Boolean {
        fun parts(s: String?) = (s ?: "").split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        val a = parts(v); val b = parts(of)
        for (n in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(n) { 0 }; val y = b.getOrElse(n) { 0 }
            if (x != y) return x < y
        }
        return false
    }

    private fun skuProduct(u: JsonObject, device: String?) = obj("eligible_subscription_id" to (sec("plans").objs().firstOrNull().s("subscription_id") ?: ""),
        "current_subscription_id" to "", "is_subscribed" to if (subscribed(u)) 1 else 0, "to_upgrade" to 1, "to_downgrade" to 0,
        "user_id" to u.i("user_id"), "user_unique_id" to u.s("user_unique_id"), "product_id" to null,
        "eligible_for_multiple_device" to if (subscribed(u) || (liveDevices(u.i("user_id")) - (device ?: "")).isEmpty()) 1 else 0,
        "is_school_subscribed" to if (schoolSubscribed()) 1 else 0, "subscribedIds" to JsonArray())

    // ---------------------------------------------------------------- endpoints

    private fun routes() {
        // ---- sign-in
        route("POST", "Authentication/ParentCheckMobile", Auth.NONE) { r ->
            val u = userByMobile(r.body.s("mobile"), r.body.s("mobilePrefix"))
            val step = when { u == null -> 0; u.s("password").isNullOrEmpty() -> 2; else -> 3 }
            obj("user_id" to (u.i("user_id") ?: 0), "mobile" to (u?.s("mobile") ?: r.body.s("mobile")), "mobilePrefix" to r.body.s("mobilePrefix"),
                "step" to step, "success" to (u != null), "resendOtp" to false, "errorCode" to if (u == null) 404 else 0,
                "errorMessage" to if (u == null) "This mobile is not registered with a school" else "",
                "errorMessageAr" to if (u == null) "هذا الرقم غير مسجل لدى أي مدرسة" else "")
        }
        val sendOtp: (Req) -> Any? = { r ->
            val u = userByMobile(r.body.s("mobile"), r.body.s("mobilePrefix"))
            if (u == null) result(0, false, "Unknown mobile") else { newOtp(norm(u.s("mobile"))); result(1, true, "Code sent") }
        }
        route("POST", "Authentication/ParentSendOtp", Auth.NONE, sendOtp)
        route("POST", "Authentication/MaarifSendOtp", Auth.NONE, sendOtp)
        route("POST", "Authentication/ParentCheckOtp", Auth.NONE) { r ->
            val mobile = userByMobile(r.body.s("mobile"))?.s("mobile") ?: r.body.s("mobile")
            if (otpOk(mobile, r.body.s("otp"))) result(1, true, "Code verified") else result(0, false, "Wrong code", "رمز غير صحيح")
        }
        route("POST", "Authentication/ParentCheckMobileAndPassword", Auth.NONE) { r ->
            val u = userByMobile(r.body.s("mobile"), r.body.s("mobilePrefix"))
            val ok = u != null && !u.s("password").isNullOrEmpty() && u.s("password") == r.body.s("password")
            val device = r.body.s("device_unique_id") ?: ""
            obj("is_user_verified" to ok, "is_otp_verification_needed" to (ok && u.a("devices").none { it.asString == device }))
        }
        route("POST", "Authentication/ParentLogin", Auth.NONE) { r ->
            val u = userByMobile(r.body.s("mobile"), r.body.s("mobilePrefix"))
            val device = r.body.s("device_unique_id") ?: ""
            when {
                u == null -> loginFailure(404, "This mobile is not registered", "هذا الرقم غير مسجل")
                u.s("password").isNullOrEmpty() || u.s("password") != r.body.s("password") ->
                    loginFailure(1, "Wrong mobile or password", "رقم الجوال أو كلمة المرور غير صحيحة")
                u.a("devices").none { it.asString == device } && !otpOk(u.s("mobile"), r.body.s("otp")) ->
                    loginFailure(101, "Please verify the code sent to your mobile first", "يرجى التحقق من الرمز المرسل إلى جوالك أولا")
                else -> { otps.remove(norm(u.s("mobile"))); loginAnswer(u, device) }
            }
        }
        route("POST", "Authentication/ParentRegisterPassword", Auth.NONE) { r ->
            val u = userByMobile(r.body.s("mobile"), r.body.s("mobilePrefix"))
            val password = r.body.s("password") ?: ""
            when {
                u == null -> loginFailure(404, "This mobile is not registered", "هذا الرقم غير مسجل")
                !otpOk(u.s("mobile"), r.body.s("otp")) -> loginFailure(2, "Wrong code", "رمز غير صحيح")
                password.length < 8 -> loginFailure(3, "The password needs at least 8 characters", "كلمة المرور 8 أحرف على الأقل")
                else -> { u.addProperty("password", password); otps.remove(norm(u.s("mobile"))); loginAnswer(u, r.body.s("device_unique_id") ?: "") }
            }
        }
        route("POST", "DeviceLogoutForUnsubscribeUser", Auth.OPTIONAL) { r ->
            val device = r.body.s("device_unique_id", "deviceUniqueId") ?: ""
            val u = r.user ?: users().firstOrNull { it.s("user_unique_id") == r.body.s("user_unique_id", "userUniqueId") }
                ?: throw HttpError(401, "Unknown user")
            // the other devices learn it from validateDevice (isLogOutNeeded)
            sessions.values.filter { it.userId == u.i("user_id") && it.device != device }.forEach { it.loggedOut = true }
            result(1, true, "Other devices logged out")
        }

        // ---- device, push, subscription
        route("POST", "validateDevice") { r ->
            val u = r.me
            val uid = u.i("user_id")
            val appVersion = r.body.s("app_version", "appVersion", "version")
            val perms = listOf("ParentReports" to (if (subscribed(u) || schoolSubscribed()) 12 else 1), "ParentBus" to (if (schoolSubscribed()) 1 else 0))
            val user = obj("user_id" to uid, "first_name" to u.s("first_name"), "second_name" to u.s("second_name"),
                "third_name" to u.s("third_name"), "fourth_name" to u.s("fourth_name"), "mobile" to u.s("mobile"),
                "user_type_id" to u.i("user_type_id"), "user_identity" to u.s("user_identity"), "documentName" to "National ID",
                "user_identity_image" to (u.s("user_identity_image") ?: ""), "user_image" to (u.s("user_profile_image") ?: ""),
                "user_profile_image" to u.s("user_profile_image"), "user_unique_id" to u.s("user_unique_id"),
                "permissions" to perms.mapIndexed { n, (code, cap) -> obj("inviteNeeded" to 0, "is_active" to 1, "permission_capacity" to cap,
                    "permission_code" to code, "permission_id" to "${n + 1}", "permission_name" to code, "permission_name_ar" to code,
                    "user_permission_id" to "$uid-${n + 1}", "user_type_id" to u.i("user_type_id"), "user_unique_id" to u.s("user_unique_id")) },
                "deviceInfo" to obj("is_force_update_required" to (appVersion != null && versionBelow(appVersion, school.s("min_version"))),
                    "is_update_required" to (appVersion != null && versionBelow(appVersion, school.s("store_version"))),
                    "store_version" to school.s("store_version")))
            obj("isDeviceExist" to true, "isParent" to kids().any { owns(u, it) }, "isUserIsDriver" to drivers().any { it.i("user_id") == uid },
                "user" to user, "isLogOutNeeded" to r.session!!.loggedOut, "isUpdateNeeded" to (appVersion != null && versionBelow(appVersion, school.s("store_version"))))
        }
        route("PUT", "updatetoken") { r ->
            r.session!!.pushToken = r.body.s("push_token", "token")
            r.me.addProperty("push_token", r.session.pushToken)
            null
        }
        route("POST", "notificationlistner") { r ->
            val id = r.body.i("noti_id", "notificationId", "notification_id")
            val action = r.body.i("action_id", "actionId", "notification_action_id")
            sec("receipts").add(obj("noti_id" to id, "action_id" to action, "user_id" to r.me.i("user_id"), "at" to stamp()))
            if (action == 2) sec("notifications").objs().firstOrNull { it.i("noti_id") == id && it.i("user_id") == r.me.i("user_id") }
                ?.addProperty("seen", true)
            null
        }
        route("POST", "Parent/Subscription/CheckSubscriptionNeeded") { r -> skuProduct(r.me, r.session!!.device) }
        route("POST", "Parent/Subscription/VerifyAndroidReceipt", Auth.OPTIONAL) { _ ->
            throw HttpError(402, "The purchase receipt could not be verified")
        }
        route("POST", "Parent/Subscription/SubscriptionList") { r ->
            sec("subscriptions").objs().filter { it.i("user_id") == r.me.i("user_id") }
        }
        route("POST", "Parent/Subscription/GetValidSubscribeItems", Auth.OPTIONAL) { _ -> sec("plans") }
        route("POST", "users/offers/GetEligibleOffers") { _ ->
            val now = stamp()
            sec("offers").objs().firstOrNull { (it.s("end_time") ?: "") > now }?.let { o ->
                obj("offer_id" to o.i("offer_id"), "offer_name" to o.s("offer_name"), "is_seen" to false, "old_price" to o.d("old_price"),
                    "new_price" to o.d("new_price"), "promotionType" to o.s("promotionType"), "android_offer_link" to o.s("android_offer_link"),
                    "end_time" to o.s("end_time"), "device_type" to "A", "promo_id" to o.i("promo_id"),
                    "discounted_price" to o.d("discounted_price"), "product_id" to o.s("product_id"))
            } ?: obj("offer_id" to 0)
        }

        // ---- students and drivers
        route("POST", "getStudentList") { r ->
            val u = r.me
            val list = kids().filter { k -> owns(u, k) || drivers().any { d -> d.i("user_id") == u.i("user_id") &&
                (k.i("student_id") in d.a("studentsAccepted").ints() || k.i("student_id") in d.a("studentsPending").ints()) } }
            obj("message" to if (list.isEmpty()) "No students found" else "OK", "data" to list.map { studentJson(it, u) })
        }
        route("GET", "GetLevelsAndGrades") { _ -> school.a("levels") }
        route("GET", "driverList/{id}") { r ->
            if (r.params["id"]?.toIntOrNull() != r.me.i("user_id")) throw HttpError(403, "Not your driver list")
            drivers().filter { it.i("parent_id") == r.me.i("user_id") }.map { driverJson(it) }
        }
        route("POST", "UpdateDriver") { r ->
            val u = r.me; val b = r.body
            val mobile = norm(b.s("mobile"))
            val ids = b.a("studentsAccepted").ints()
            val mine = drivers().filter { it.i("parent_id") == u.i("user_id") }
            val userDriverId = b.i("user_driver_id") ?: 0
            val existing = mine.firstOrNull { userDriverId != 0 && it.i("user_id") == userDriverId }
            val known = userByMobile(mobile)
            when {
                b.s("first_name").isNullOrBlank() || b.s("second_name").isNullOrBlank() || mobile.length != countryCode.length + 9 ->
                    result(-3, false, "Please check the driver's details")
                mobile == norm(u.s("mobile")) -> result(-3, false, "This mobile is registered to you")
                ids.any { !owns(u, kid(it)) } -> result(-1, false, "Unknown student")
                userDriverId != 0 && existing == null -> result(-5, false, "This driver was not added")
                userById(userDriverId).let { !it.s("user_identity_image").isNullOrBlank() && mobile != norm(it.s("mobile")) } ->
                    result(-2, false, "This driver is registered with another mobile")
                known != null && mine.any { it !== existing && it.i("user_id") == known.i("user_id") } ->
                    result(-4, false, "This driver is already added")
                else -> {
                    val du = known ?: obj("user_id" to nextId("users", "user_id", 100), "user_unique_id" to "U-" + UUID.randomUUID().toString().take(8),
                        "mobile" to mobile.removePrefix(countryCode), "password" to null, "user_type_id" to 2, "user_identity" to "",
                        "user_profile_image" to "", "user_identity_image" to "", "devices" to JsonArray()).also { sec("users").add(it) }
                    if (du.i("user_type_id") == 2) listOf("first_name", "second_name", "third_name").forEach { du.addProperty(it, b.s(it) ?: "") }
                    val d = existing ?: obj("driver_id" to nextId("drivers", "driver_id"), "parent_id" to u.i("user_id"),
                        "studentsAccepted" to JsonArray(), "studentsPending" to JsonArray()).also { sec("drivers").add(it) }
                    val sameDriver = d.i("user_id") == du.i("user_id")
                    d.addProperty("user_id", du.i("user_id"))
                    val accepted = if (sameDriver) d.a("studentsAccepted").ints().filter { it in ids } else emptyList()
                    d.add("studentsAccepted", arr(accepted))
                    d.add("studentsPending", arr(ids.filter { it !in accepted }))
                    result(1, true, if (existing == null) "Driver added" else "Driver updated")
                }
            }
        }
        route("PUT", "deleteDriver") { r ->
            val id = r.body.i("driver_id", "driverId")
            val d = drivers().firstOrNull { it.i("driver_id") == id && it.i("parent_id") == r.me.i("user_id") }
            if (d == null) result(0, false, "No such driver") else { sec("drivers").remove(d); result(1, true, "Driver deleted") }
        }
        val driverAnswer = { u: JsonObject, studentDriverId: Int, accept: Boolean ->
            val d = drivers().firstOrNull { it.i("driver_id") == studentDriverId / 10000 && it.i("user_id") == u.i("user_id") }
            val sid = studentDriverId % 10000
            if (d != null && (sid in d.a("studentsPending").ints() || sid in d.a("studentsAccepted").ints())) {
                d.add("studentsPending", arr(d.a("studentsPending").ints() - sid))
                d.add("studentsAccepted", arr(d.a("studentsAccepted").ints() - sid + (if (accept) listOf(sid) else emptyList())))
                val k = kid(sid)
                notify(d.i("parent_id"), "driver", "Driver ${if (accept) "accepted" else "declined"} ${k.s("student_name")}",
                    "${fullName(u)} ${if (accept) "accepted" else "declined"} ${k.s("student_name")}")
                true
            } else false
        }
        route("POST", "DriverResponse") { r ->
            val id = r.body.i("student_driver_id", "studentDriverId") ?: 0
            if (driverAnswer(r.me, id, (r.body.i("response", "is_active") ?: -1) == 1)) result(1, true, "Done") else result(0, false, "No such assignment")
        }
        route("POST", "driverResponseNotifications") { r ->
            val done = r.body.a("StudentDriverIdList").ints().count { driverAnswer(r.me, it, r.body.i("is_active") == 1) }
            if (done > 0) result(1, true, "Done") else result(0, false, "No such assignment")
        }

        // ---- calls, pick-up, dismissal, reports
        route("POST", "StudentAnnouncementByParents") { r -> announce(r.me, kid(r.body.i("student_id")), "app") }
        route("POST", "studentCallForNotifications") { r -> announce(r.me, kid(r.body.i("school_id", "student_id")), "notification", (r.body.i("triggerMins") ?: 0).toLong()) }
        route("POST", "CallOnGeoFence") { r ->
            if (!geofences.contains("${r.me.i("user_id")}:${r.session!!.device}")) result(0, false, "Auto call is off on this device")
            else announce(r.me, kidU(r.body.s("student_unique_id")), "arrival")
        }
        route("POST", "RegisterGeofence") { r ->
            if (!subscribed(r.me) && !schoolSubscribed()) result(8, false, "Auto call needs a subscription")
            else { geofences.add("${r.me.i("user_id")}:${r.body.s("device_unique_id") ?: r.session!!.device}"); result(1, true, "Auto call on") }
        }
        route("POST", "DeRegisterGeofence") { r ->
            geofences.remove("${r.me.i("user_id")}:${r.body.s("device_unique_id") ?: r.session!!.device}"); result(1, true, "Auto call off")
        }
        route("POST", "IsUserHasRegisteredGeofence") { r ->
            val on = geofences.contains("${r.me.i("user_id")}:${r.session!!.device}")
            result(if (on) 1 else 0, on, if (on) "Registered" else "Not registered")
        }
        route("POST", "RecordStudentPickUp") { r ->
            val k = kid(r.body.i("student_id"))
            when {
                k == null || !canCall(r.me, k) -> result(-1, false, "This student is not linked to you")
                todays(k, "PickUp").isNotEmpty() || todays(k, "absent").isNotEmpty() -> result(0, false, "Pick-up not possible")
                else -> {
                    addEvent(k, "PickUp")
                    notify(k.i("parent_id"), "PickUp", "${k.s("student_name")} was picked up", "${fullName(r.me)} picked up ${k.s("student_name")} at ${nowTime()}")
                    result(1, true, "Pick-up recorded")
                }
            }
        }
        route("POST", "CheckStudentPickedUp") { r ->
            val k = kid(r.body.i("student_id"))?.takeIf { canCall(r.me, it) } ?: throw HttpError(403, "Not your student")
            val done = todays(k, "PickUp").isNotEmpty()
            result(if (done) 1 else 0, done, if (done) "Already picked up" else "Not picked up")
        }
        route("POST", "GetDismissalStatus") { r ->
            val ks = (r.body.s("studentIds") ?: "").split(';').mapNotNull { it.trim().toIntOrNull() }.mapNotNull { kid(it) }.filter { canCall(r.me, it) }
            fun has(k: JsonObject, t: String) = todays(k, t).isNotEmpty()
            obj("studentsAnnounce" to ks.filter { has(it, "Announcement") && !has(it, "PickUp") }.map { it.i("student_id") },
                "studentsPickedUp" to ks.filter { has(it, "PickUp") }.map { it.i("student_id") },
                "studentsBusTrack" to ks.filter { it.s("exit_travel_mode") == "bus" && has(it, "exit") }.map { it.i("student_id") },
                "studentsTracking" to ks.flatMap { k -> events(k, today().toString()).map {
                    obj("student_id" to it.i("student_id"), "status_type" to it.s("type"), "tracking_time" to it.s("time")) } })
        }
        route("POST", "GetParentReportRatings") { r ->
            val k = kid(r.body.i("student_id"))?.takeIf { canCall(r.me, it) } ?: throw HttpError(403, "Not your student")
            val weekend = school.a("weekend").ints().map { DayOfWeek.of(it) }
            val days = generateSequence(today()) { it.minusDays(1) }.filter { it.dayOfWeek !in weekend }.take(5).toList().reversed()
            days.map { d ->
                val wait = waitMinutes(k, d.toString())
                obj("xAxis" to d.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), "xAxis2" to (wait?.let { "$it min" } ?: "- -"),
                    "yAxis" to when { wait == null -> 0; wait <= 5 -> 1; wait <= 15 -> 2; else -> 3 }, "yAxis2" to d.toString())
            }
        }
        route("POST", "StudentListReport") { r ->
            val k = kid(r.body.i("Id"))?.takeIf { canCall(r.me, it) } ?: throw HttpError(403, "Not your student")
            val days = when (r.body.s("sortBy")) { "1W" -> 7L; "4W" -> 28L; "3M" -> 91L; "12M" -> 365L; else -> 100000L }
            val from = today().minusDays(days - 1).toString()
            val page = maxOf(0, r.body.i("pageNumber") ?: 0)
            events(k).filter { (it.s("date") ?: "") >= from }.groupBy { it.s("date")!! }.toSortedMap(reverseOrder()).entries
                .drop(page * 10).take(10).map { (date, evs) ->
                    fun t(vararg types: String) = evs.firstOrNull { it.s("type") in types }?.s("time")
                    obj("tracking_time" to date, "announce" to t("Announcement"), "checkin" to t("present", "late"),
                        "checkout" to t("exit"), "pickup" to t("PickUp"))
                }
        }
        route("POST", "StudentReports") { r ->
            val k = kid(r.body.i("Id"))?.takeIf { canCall(r.me, it) } ?: throw HttpError(403, "Not your student")
            val sortBy = r.body.s("sortBy") ?: "1W"
            val measure = when (r.body.s("tableName")) {
                "pickUp" -> time("PickUp")
                "lateness" -> time("late")
                "leave" -> time("exit")
                "announce" -> time("Announcement")
                else -> time("present", "late")
            }
            obj("reports" to report(k, sortBy, measure), "presentReports" to report(k, sortBy, time("present")),
                "latenessReports" to report(k, sortBy, time("late")))
        }

        // ---- student profile
        route("POST", "UpdateStudentProfile") { r ->
            val b = r.body
            val k = kidU(b.s("student_unique_id"))?.takeIf { owns(r.me, it) } ?: return@route result(0, false, "Not your student")
            val bad = b.a("Identities").objs().firstNotNullOfOrNull { identityError(it, k) }
            when {
                k.b("canUpdate") != true -> result(2, false, "The profile was already updated; please contact the school", "تم تحديث الملف مسبقا، يرجى التواصل مع المدرسة")
                b.s("first_name").isNullOrBlank() -> result(2, false, "The first name is required", "الاسم الأول مطلوب")
                bad != null -> bad
                else -> {
                    listOf("student_name", "first_name", "second_name", "third_name", "fourth_name", "gender", "dob", "nationality")
                        .forEach { f -> b.s(f)?.let { k.addProperty(f, it) } }
                    if (b.has("Identities")) k.add("identities", arr(b.a("Identities").objs().mapIndexed { n, it ->
                        obj("identity_id" to "${k.i("student_id")}-${n + 1}", "id_type" to it.i("id_type"), "identity_number" to it.s("identity_number")) }))
                    k.addProperty("canUpdate", false)
                    result(1, true, "Profile updated")
                }
            }
        }
        route("POST", "UpdateStudentBasicProfile") { r ->
            val b = r.body
            val k = kidU(b.s("student_unique_id"))?.takeIf { owns(r.me, it) } ?: return@route result(0, false, "Not your student")
            val email = b.s("student_email") ?: ""; val mobile = b.s("student_mobile") ?: ""
            when {
                email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> result(2, false, "The email is not valid", "البريد الإلكتروني غير صحيح")
                duplicateMobile(mobile, k) -> result(2, false, "This mobile is already used", "رقم الجوال مستخدم مسبقا")
                duplicateEmail(email, k) -> result(2, false, "This email is already used", "البريد الإلكتروني مستخدم مسبقا")
                else -> {
                    k.addProperty("student_email", email); k.addProperty("student_mobile", mobile)
                    if (b.s("student_location_name") != null && b.s("bus_stop_lat") != null && b.s("bus_stop_lng") != null)
                        listOf("student_location_name", "bus_stop_lat", "bus_stop_lng").forEach { k.addProperty(it, b.s(it)) }
                    result(1, true, "Saved")
                }
            }
        }
        route("POST", "CheckMobileEmailDuplicate") { r ->
            val b = r.body
            val k = kidU(b.s("student_unique_id"))?.takeIf { owns(r.me, it) } ?: throw HttpError(403, "Not your student")
            when {
                duplicateMobile(b.s("student_mobile") ?: "", k) -> result(1, false, "This mobile is already used", "رقم الجوال مستخدم مسبقا")
                duplicateEmail(b.s("student_email") ?: "", k) -> result(2, false, "This email is already used", "البريد الإلكتروني مستخدم مسبقا")
                else -> result(0, true, "")
            }
        }
        route("POST", "GetIdentityRecords") { r ->
            val k = kidU(r.body.s("unique_id"))?.takeIf { owns(r.me, it) } ?: throw HttpError(403, "Not your student")
            k.a("identities").objs().map { idJson(it, k) }
        }
        route("POST", "IdentityValidations") { r ->
            val k = kidU(r.body.s("unique_id"))?.takeIf { owns(r.me, it) } ?: throw HttpError(403, "Not your student")
            identityError(r.body, k) ?: result(0, true, "")
        }
        route("POST", "UploadKidsPicture/{userId}/{studentId}") { r ->
            val k = kid(r.params["studentId"]?.toIntOrNull())
            if (r.params["userId"]?.toIntOrNull() != r.me.i("user_id") || !owns(r.me, k)) return@route result(0, false, "Not your student")
            val url = storeImage(r, "kid-${k!!.i("student_id")}") ?: return@route result(0, false, "No picture received")
            k.addProperty("student_profile_image", url); result(1, true, url)
        }
        route("POST", "UploadUserPicture/{userId}") { r ->
            if (r.params["userId"]?.toIntOrNull() != r.me.i("user_id")) return@route result(-1, false, "Not your account")
            val url = storeImage(r, "user-${r.me.i("user_id")}") ?: return@route result(0, false, "No picture received")
            r.me.addProperty("user_profile_image", url); result(1, true, url)
        }
        route("POST", "DeleteProfilePic") { r ->
            val id = r.body.s("unique_id")
            if (r.body.i("is_user") == 1) {
                if (id != r.me.s("user_unique_id")) throw HttpError(403, "Not your account")
                r.me.addProperty("user_profile_image", "")
            } else ownKid(r.me, id).addProperty("student_profile_image", "")
            result(1, true, "Picture deleted")
        }
        route("GET", "images/{name}", Auth.NONE) { r ->
            Bytes("image/jpeg", images[r.params["name"]] ?: throw HttpError(404, "No such picture"))
        }

        // ---- account
        route("POST", "sendOTP") { r ->
            if (norm(r.body.s("mobile")) != norm(r.me.s("mobile"))) result(0, false, "Codes go to your own mobile only")
            else { newOtp(norm(r.me.s("mobile"))); result(1, true, "Code sent") }
        }
        route("POST", "dualAuthenticate") { r ->
            val u = r.me
            val pw = !u.s("password").isNullOrEmpty() && u.s("password") == r.body.s("password")
            val otp = otpOk(u.s("mobile"), r.body.s("otp"))
            if (pw && otp) dualAuthed.add(u.i("user_id")!!)
            when { pw && otp -> result(1, true, "Verified"); !pw && !otp -> result(0, false, "Verification failed")
                !pw -> result(-1, false, "Wrong password"); else -> result(-2, false, "Wrong code") }
        }
        route("POST", "updateMobileOrUserName") { r ->
            val u = r.me; val b = r.body
            if (b.i("user_id") != u.i("user_id")) return@route result(1, false, "Not your account")
            if (b.s("update") == "U") {
                if (b.s("first_name").isNullOrBlank()) return@route result(1, false, "The first name is required")
                listOf("first_name", "second_name", "third_name", "fourth_name").forEach { f -> b.s(f)?.let { u.addProperty(f, it) } }
                return@route result(0, true, "Name updated")
            }
            val mobile = norm(b.s("mobile"))
            when {
                !dualAuthed.remove(u.i("user_id")) -> result(1, false, "Please verify with your password and code first")
                mobile.length != countryCode.length + 9 -> result(1, false, "The mobile is not valid")
                users().any { it !== u && norm(it.s("mobile")) == mobile } -> result(-1, false, "This mobile is linked to another user")
                else -> { u.addProperty("mobile", mobile.removePrefix(countryCode)); result(0, true, "Mobile updated") }
            }
        }
        route("POST", "recordLogOut", Auth.OPTIONAL) { r ->
            val u = users().firstOrNull { it.s("user_unique_id") == r.body.s("user_unique_id") }
            sessions.entries.removeIf { it.value.userId == u?.i("user_id") && it.value.device == r.body.s("device_unique_id") }
            result(1, true, "Logged out")
        }
        route("PUT", "changePassword") { r ->
            val u = r.me; val b = r.body
            when {
                b.i("user_id") != u.i("user_id") -> result(0, false, "Not your account")
                u.s("password").isNullOrEmpty() || u.s("password") != b.s("oldPassword") -> result(0, false, "The current password is wrong")
                (b.s("newPassword") ?: "").length < 8 -> result(0, false, "The password needs at least 8 characters")
                else -> {
                    u.addProperty("password", b.s("newPassword"))
                    sessions.entries.removeIf { it.value.userId == u.i("user_id") && it.value.device != r.session!!.device }
                    result(1, true, "Password changed")
                }
            }
        }

        // ---- notifications
        route("POST", "GetNotification/{automated}") { r ->
            val list = notifications(r.me, r.params["automated"] == "true").map { notificationJson(it) }
            obj("notificationModel" to list, "code" to 1, "success" to true, "result" to "OK")
        }
        route("POST", "MarkNotificationsSeen/{automated}") { r ->
            notifications(r.me, r.params["automated"] == "true").forEach { it.addProperty("seen", true) }
            unseen(r.me)
        }
        route("POST", "GetUnSeenNotifications") { r -> unseen(r.me) }
        route("POST", "GetUnseenCustomNotifications") { r ->
            if (r.body.i("user_id") != r.me.i("user_id")) throw HttpError(403, "Not your notifications")
            notifications(r.me, false).filter { it.b("seen") != true }.map { notificationJson(it) }
        }
        route("POST", "MarkCustomNotificationSeen") { r ->
            if (r.body.i("user_id") != r.me.i("user_id")) throw HttpError(403, "Not your notifications")
            notifications(r.me, false).firstOrNull { it.i("noti_id") == r.body.i("noti_id") }?.addProperty("seen", true)
            notifications(r.me, false).filter { it.b("seen") != true }.map { notificationJson(it) }
        }

        // ---- wallet
        route("POST", "Wallet/GetWallet") { r -> walletJson(ownKid(r.me, r.body.s("student_unique_id"))) }
        route("POST", "Wallet/GetWalletBalance") { r -> walletJson(ownKid(r.me, r.body.s("student_unique_id"))) }
        route("POST", "Wallet/UpdateDailyWalletLimit") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            val limit = r.body.d("daily_withdraw_limit") ?: 0.0
            if (limit < 1.0) throw HttpError(400, "The daily limit must be at least 1")
            wallet(k.s("student_unique_id")!!).addProperty("daily_withdraw_limit", money(limit))
            val w = walletJson(k)
            obj("total_spending" to w.d("total_spending"), "order_counts" to w.i("total_orders"))
        }
        route("POST", "Wallet/WalletBalanceHistory") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            val size = maxOf(1, r.body.i("pageSize") ?: 10)
            val page = maxOf(0, r.body.i("pageNumber") ?: 0)
            val list = sec("history").objs().filter { it.s("student_unique_id") == k.s("student_unique_id") }
                .filter { h -> when (r.body.s("filter")) { "credit" -> h.d("credit_amount") != null; "debit" -> h.d("debit_amount") != null; else -> true } }
                .sortedBy { it.s("date") }.let { if (r.body.s("sortOrder") == "ASC") it else it.reversed() }
            list.drop(page * size).take(size).map { h ->
                obj("ref_num" to h.s("ref_num"), "transaction_comments" to h.s("transaction_comments"), "transaction_date" to h.s("date"),
                    "debit_amount" to h.d("debit_amount"), "credit_amount" to h.d("credit_amount"), "closing_balance" to h.d("closing_balance"),
                    "transaction_status" to h.i("transaction_status"), "transaction_type" to h.s("transaction_type"))
            }
        }
        route("POST", "Wallet/WithdrawWallet") { r ->
            val u = r.me; val b = r.body
            val k = kidU(b.s("student_unique_id"))?.takeIf { owns(u, it) } ?: return@route result(0, false, "Not your student")
            val uid = k.s("student_unique_id")!!
            val amount = b.d("withdraw_amount") ?: 0.0
            val iban = (b.s("iban") ?: "").replace(" ", "").uppercase()
            val bank = b.s("bank_name")
            when {
                !otpOk(u.s("mobile"), b.s("otp")) -> result(-2, false, "Wrong code")
                amount <= 0.0 || amount > (wallet(uid).d("balance_amount") ?: 0.0) -> result(-1, false, "The amount exceeds the balance")
                !Regex("SA\\d{22}").matches(iban) -> result(-3, false, "The IBAN is not valid")
                b.s("beneficiary_name").isNullOrBlank() -> result(-3, false, "The beneficiary name is required")
                sec("banks").objs().none { it.s("bankName") == bank || it.s("bankNameAr") == bank } -> result(-4, false, "Unknown bank")
                else -> {
                    otps.remove(norm(u.s("mobile")))
                    addBalance(uid, -amount)
                    history(uid, "WD-${sec("history").size() + 1001}", "Withdrawal to $bank ($iban)", money(amount), null, "ParentBankTransfer", -1)
                    result(1, true, "Withdrawal requested")
                }
            }
        }
        route("POST", "Wallet/GetWalletCheckOut") { r ->
            val w = r.body.o("wallet")
            val k = ownKid(r.me, w.s("student_unique_id"))
            val amount = w.d("charge_amount")?.takeIf { it > 0 } ?: w.d("daily_withdraw_limit") ?: 0.0
            if (amount <= 0.0) throw HttpError(400, "The amount must be more than zero")
            val id = UUID.randomUUID().toString().replace("-", "").uppercase()
            checkouts[id] = obj("kind" to "wallet", "student_unique_id" to k.s("student_unique_id"), "amount" to amount, "paid" to false)
            obj("wallet" to w, "cardType" to r.body.s("cardType"), "resourcePath" to "", "checkOutId" to id)
        }
        route("POST", "Wallet/ChargeWallet") { r ->
            val c = checkouts[r.body.s("checkOutId")]?.takeIf { it.s("kind") == "wallet" } ?: throw HttpError(404, "Unknown checkout")
            ownKid(r.me, c.s("student_unique_id"))
            throw HttpError(402, "The payment for this checkout was not received")
        }
        route("POST", "Wallet/GetCanteenWalletBalanceV2") { r ->
            obj("canteen_balance" to money(kids().filter { owns(r.me, it) }.sumOf { wallet(it.s("student_unique_id")!!).d("balance_amount") ?: 0.0 }),
                "seller_balance" to 0.0)
        }

        // ---- canteen
        route("POST", "Canteen/GetAllProductsByStudentId") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            val forbidden = k.a("forbidden").ints()
            obj("categories" to sec("categories").objs().map { c ->
                obj("categoryName" to c.s("categoryName"), "categoryNameAr" to c.s("categoryNameAr"), "canteenId" to school.i("canteen_id"),
                    "categoryId" to c.i("categoryId"), "products" to c.a("products").objs().map { p ->
                        p.deepCopy().apply { addProperty("categoryId", c.i("categoryId")); addProperty("isForbidden", p.i("productId") in forbidden) } })
            })
        }
        route("POST", "Canteen/InsertForbiddenProduct") { r ->
            val k = kidU(r.body.s("student_unique_id"))?.takeIf { owns(r.me, it) } ?: return@route result(0, false, "Not your student")
            val id = r.body.i("product_id") ?: 0
            if (product(id) == null) return@route result(0, false, "Unknown product")
            val list = k.a("forbidden").ints() - id + (if (r.body.b("is_forbidden") == true) listOf(id) else emptyList())
            k.add("forbidden", arr(list))
            result(1, true, "Saved")
        }
        route("POST", "Canteen/CanCreateNewOrder") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            val (day, cutoff) = orderDay()
            val b = bookings(k.s("student_unique_id")!!).firstOrNull { it.s("date") == day.toString() }
            obj("order_on" to day.toString(), "has_future_order" to (b != null), "order_end_on" to cutoff, "can_update" to (b != null && canUpdateBooking(b)))
        }
        route("POST", "Canteen/InsertUpdateBookingOrder") { r ->
            val b = r.body
            val k = ownKid(r.me, b.s("student_unique_id"))
            val uid = k.s("student_unique_id")!!
            val items = b.a("bookingOrderItems").objs().filter { (it.i("product_quantity") ?: 0) > 0 }
                .map { obj("productId" to it.i("product_id"), "qty" to it.i("product_quantity")) }
            if (items.isEmpty() || items.any { product(it.i("productId")) == null }) return@route obj("response_code" to 0)
            val bookingId = b.i("order_booking_id") ?: 0
            val (day, _) = orderDay()
            val old = if (bookingId > 0) bookings(uid).firstOrNull { it.i("orderBookingId") == bookingId } else null
            if ((bookingId > 0 && (old == null || !canUpdateBooking(old))) || (bookingId <= 0 && bookings(uid).any { it.s("date") == day.toString() }))
                return@route obj("response_code" to -2)
            val draft = obj("orderBookingId" to (old?.i("orderBookingId") ?: nextId("bookings", "orderBookingId", 7001)), "items" to items)
            val total = orderItems(draft, "orderBookingId").second
            val refund = old?.let { orderItems(it, "orderBookingId").second } ?: 0.0
            val w = wallet(uid)
            val date = old?.s("date") ?: day.toString()
            if (total > (w.d("balance_amount") ?: 0.0) + refund || total > (w.d("daily_withdraw_limit") ?: 0.0) - (spentOn(uid, date) - refund))
                return@route obj("response_code" to -1)
            val booking = old ?: obj("orderBookingId" to draft.i("orderBookingId"), "orderNumber" to "PO-${draft.i("orderBookingId")}",
                "student_unique_id" to uid, "date" to date, "isAccepted" to 0).also { sec("bookings").add(it) }
            booking.add("items", arr(items))
            addBalance(uid, refund - total)
            history(uid, "${booking.s("orderNumber")}-${sec("history").size() + 1}", "Pre-order ${booking.s("orderNumber")} for $date",
                money(total - refund).takeIf { it > 0 }, money(refund - total).takeIf { it > 0 }, "PreOrder", 0)
            bookingJson(booking).let { j ->
                obj("canteenOrderId" to booking.i("orderBookingId"), "orderNumber" to booking.s("orderNumber"), "studentId" to k.i("student_id"),
                    "orderMadeBy" to r.me.i("user_id"), "billingMadeBy" to r.me.i("user_id"), "isPaid" to true, "orderAmount" to j.d("orderAmount"),
                    "vatPercentage" to 15.0, "vatAmount" to j.d("vatAmount"), "orderCompleted" to false, "created" to stamp(), "modified" to stamp(),
                    "canteenId" to school.i("canteen_id"), "response_code" to 1, "canteenOrderItems" to j.a("canteenOrderItems"))
            }
        }
        route("POST", "Canteen/GetStudentBookingOrders") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            obj("canteenOrders" to bookings(k.s("student_unique_id")!!).sortedByDescending { it.s("date") }.map { bookingJson(it) })
        }
        route("POST", "Canteen/DeleteBookingOrder") { r ->
            val b = sec("bookings").objs().firstOrNull { it.i("orderBookingId") == r.body.i("order_booking_id") }
            when {
                b == null || !owns(r.me, kidU(b.s("student_unique_id"))) -> result(0, false, "No such pre-order")
                !canUpdateBooking(b) -> result(-2, false, "The pre-order can no longer be changed")
                else -> {
                    val uid = b.s("student_unique_id")!!
                    val amount = orderItems(b, "orderBookingId").second
                    sec("bookings").remove(b)
                    addBalance(uid, amount)
                    history(uid, "${b.s("orderNumber")}-R", "Refund of pre-order ${b.s("orderNumber")}", null, money(amount), "PreOrderRefund", 0)
                    result(1, true, "Pre-order deleted")
                }
            }
        }
        route("POST", "Canteen/GetStudentCanteenOrders") { r ->
            val k = ownKid(r.me, r.body.s("student_unique_id"))
            obj("canteenOrders" to orders(k.s("student_unique_id")!!).sortedByDescending { it.s("date") }.map { orderJson(it) })
        }
        route("GET", "canteen/invoices/{file}", Auth.NONE) { r ->
            val id = Regex("Order-(\\d+)\\.pdf").matchEntire(r.params["file"] ?: "")?.groupValues?.get(1)?.toIntOrNull()
            val o = sec("canteenOrders").objs().firstOrNull { it.i("canteenOrderId") == id } ?: throw HttpError(404, "No such invoice")
            val j = orderJson(o)
            val k = kidU(o.s("student_unique_id"))
            Bytes("application/pdf", pdf(listOf("${school.s("canteen_name")} - Tax invoice", "Order ${o.s("orderNumber")}  Date ${o.s("date")}",
                "Student ${k.s("student_name")} ${k.s("fourth_name")}", "") +
                j.a("canteenOrderItems").objs().map { "${it.i("productQuantity")} x ${it.s("productName")}  ${it.d("productPrice")} SAR" } +
                listOf("", "Subtotal ${money(j.d("orderAmount")!! - j.d("vatAmount")!!)} SAR", "VAT 15% ${j.d("vatAmount")} SAR",
                    "Total ${j.d("orderAmount")} SAR")))
        }

        route("GET", "{userId}/Invoice/{file}", Auth.NONE) { r ->
            val uid = r.params["userId"]?.toIntOrNull()
            val s = sec("subscriptions").objs().firstOrNull { it.i("user_id") == uid && "${it.s("transaction_id")}.pdf" == r.params["file"] }
                ?: throw HttpError(404, "No such invoice")
            val plan = sec("plans").objs().firstOrNull { it.s("subscription_id") == s.s("product_id") }
            Bytes("application/pdf", pdf(listOf("${school.s("school_name")} - Subscription invoice", "Transaction ${s.s("transaction_id")}",
                "${s.s("product_title")}  ${s.s("purchase_date")} - ${s.s("expires_date")}", "Total ${plan.d("total_cost")} ${plan.s("currency")}")))
        }

        // ---- student cards
        route("POST", "ParentOrders/GetCardPriceV2") { r ->
            val prices = sec("cardPrices").objs()
            val p = prices.firstOrNull { it.s("country").equals(r.body.s("country"), true) } ?: prices.first()
            val vatPct = p.d("vat_percentage") ?: 0.0
            val base = p.d("price") ?: 0.0
            val total = if (p.b("vat_included") == true) base else money(base * (1 + vatPct / 100))
            val woVat = money(total / (1 + vatPct / 100))
            r.body.a("studentIds").objs().mapNotNull { kidU(it.s("student_unique_id"))?.takeIf { k -> owns(r.me, k) } }.map { k ->
                obj("studentIds" to JsonArray(), "total_cost" to total, "total_cost_wo_vat" to woVat, "vat" to money(total - woVat),
                    "salla_product_id" to p.i("salla_product_id"), "currency" to p.s("currency"), "country" to p.s("country"),
                    "vat_included" to p.b("vat_included"), "student_unique_id" to k.s("student_unique_id"))
            }
        }
        route("POST", "ParentOrders/CheckLastCardOrderStatus") { r ->
            r.body.a("studentIds").objs().mapNotNull { kidU(it.s("student_unique_id"))?.takeIf { k -> owns(r.me, k) } }.map { k ->
                val o = sec("cardOrders").objs().filter { it.s("student_unique_id") == k.s("student_unique_id") }.maxByOrNull { it.i("sales_order_id")!! }
                obj("student_unique_id" to k.s("student_unique_id"), "amount_to_pay" to o.d("amount_to_pay"), "discount_amount" to 0.0,
                    "sales_order_id" to (o.i("sales_order_id") ?: 0), "last_sales_order_id" to (o.i("sales_order_id") ?: 0),
                    "location_address" to o.s("location_address"), "location_geocode" to o.s("location_geocode"), "checkOutId" to o.s("checkOutId"),
                    "last_order_status" to (o.s("status") ?: ""), "last_order_created_on" to (o.s("date") ?: ""), "order_status" to (o.s("status") == "Delivered"))
            }
        }
        route("POST", "ParentOrders/GetStudentCardCheckOut") { r ->
            val amount = r.body.d("amount_to_pay") ?: 0.0
            if (amount <= 0.0) throw HttpError(400, "The amount must be more than zero")
            val id = UUID.randomUUID().toString().replace("-", "").uppercase()
            checkouts[id] = obj("kind" to "card", "user_id" to r.me.i("user_id"), "amount" to amount, "paid" to false)
            obj("amount_to_pay" to amount, "user_name" to fullName(r.me), "mobile" to r.me.s("mobile"), "student_unique_id" to r.body.s("student_unique_id"),
                "sales_order_id" to 0, "location_address" to null, "location_geocode" to null, "cardType" to r.body.s("cardType"),
                "resourcePath" to "", "checkOut_id" to id)
        }
        route("POST", "ParentOrders/PurchaseStudentCards") { r ->
            val b = r.body
            val c = checkouts[b.s("checkOutId")]?.takeIf { it.s("kind") == "card" && it.i("user_id") == r.me.i("user_id") }
                ?: throw HttpError(404, "Unknown checkout")
            val ks = b.a("studentIds").objs().map { ownKid(r.me, it.s("student_unique_id")) }
            if (ks.isEmpty()) throw HttpError(400, "No student chosen")
            val ids = ks.map { k ->
                val id = nextId("cardOrders", "sales_order_id", 9001)
                sec("cardOrders").add(obj("sales_order_id" to id, "student_unique_id" to k.s("student_unique_id"), "date" to today().toString(),
                    "amount_to_pay" to c.d("amount"), "status" to "Cancelled", "note" to "payment not received", "checkOutId" to b.s("checkOutId"),
                    "location_address" to b.s("location_address"), "location_geocode" to b.s("location_geocode")))
                id
            }
            obj("student_unique_id" to ks.first().s("student_unique_id"), "amount_to_pay" to c.d("amount"), "discount_amount" to 0.0,
                "sales_order_id" to ids.first(), "last_sales_order_id" to ids.last(), "location_address" to b.s("location_address"),
                "location_geocode" to b.s("location_geocode"), "checkOutId" to b.s("checkOutId"), "last_order_status" to "Unpaid",
                "last_order_created_on" to today().toString(), "order_status" to false)
        }

        // ---- Google geocoding (getGeoCode on the googleApis() base)
        route("GET", "json", Auth.NONE) { r ->
            if (r.query["key"].isNullOrBlank()) return@route obj("results" to JsonArray(), "status" to "REQUEST_DENIED",
                "error_message" to "You must use an API key to authenticate each request.")
            // Any non-blank key is let through above, unlike Google's Geocoding API, which also
            // answers REQUEST_DENIED to a key it does not accept. Of the query, only latlng,
            // language and key are read, so filters that Google honours, such as result_type and
            // location_type, are ignored here.
            val ll = (r.query["latlng"] ?: "").split(',').mapNotNull { it.trim().toDoubleOrNull() }
            if (ll.size != 2) return@route obj("results" to JsonArray(), "status" to "INVALID_REQUEST")
            val ar = r.query["language"] == "ar"
            fun dist(p: JsonObject) = ((p.d("lat")!! - ll[0]) * 111.0).pow(2) + ((p.d("lng")!! - ll[1]) * 111.0 * cos(Math.toRadians(ll[0]))).pow(2)
            // Like Google's, the results all describe the pin, from its street address down to its district;
            // the address's parts are named as the app's GeoResult and Places' AddressComponent read them.
            val p = sec("places").objs().minByOrNull { dist(it) }
            // Unlike Google, which describes the point asked for, this always answers with the
            // entry of the places list nearest to that point, however far away it is, and with
            // that entry's own coordinates. ZERO_RESULTS comes only when the list is empty. The
            // same place is sent twice, the second time cut down to its district, city and
            // country.
            obj("status" to if (p == null) "ZERO_RESULTS" else "OK", "results" to listOfNotNull(p, p).mapIndexed { n, p ->
                fun t(k: String) = (if (ar) p.s("${k}_ar") else null) ?: p.s(k)
                // The country is always Saudi Arabia whatever the coordinates, where Google names
                // the country the point lies in.
                val country = if (ar) "السعودية" else "Saudi Arabia"
                // Google's response names the parts address_components, with long_name and
                // short_name, and its location_type varies with precision. Here they are
                // addressComponents, with name and shortName, and location_type is always ROOFTOP.
                obj("formatted_address" to listOf("${p.s("street_number")} ${t("route")}", t("district"), t("city"), country).drop(n).joinToString(", "),
                    "addressComponents" to listOf("street_number" to p.s("street_number"), "route" to t("route"),
                        "sublocality" to t("district"), "locality" to t("city"), "country" to country).drop(2 * n).map { (type, v) ->
                        obj("name" to v, "shortName" to v, "types" to listOf(type)) },
                    "geometry" to obj("location" to obj("lat" to p.d("lat"), "lng" to p.d("lng")), "location_type" to "ROOFTOP"),
                    "place_id" to "place-${p.d("lat")}-${p.d("lng")}-$n", "types" to listOf(if (n == 0) "street_address" else "sublocality"))
            })
        }
    }

    private fun duplicateMobile(mobile: String, k: JsonObject) = mobile.isNotBlank() &&
        (kids().any { it !== k && norm(it.s("student_mobile")) == norm(mobile) } || users().any { norm(it.s("mobile")) == norm(mobile) })
    private fun duplicateEmail(email: String, k: JsonObject) = email.isNotBlank() &&
        kids().any { it !== k && it.s("student_email").equals(email, ignoreCase = true) }

    private val idNames = mapOf(1 to ("National ID" to "الهوية الوطنية"), 2 to ("Resident ID" to "هوية مقيم"),
        3 to ("Visitor ID" to "هوية زائر"), 4 to ("Passport Number" to "رقم الجواز"))

    private fun idJson(i: JsonObject, k: JsonObject) = obj("identity_id" to i.s("identity_id"), "id_type" to i.i("id_type"),
        "identity_number" to i.s("identity_number"), "unique_id" to k.s("student_unique_id"), "id_name_ar" to idNames[i.i("id_type")]?.second,
        "id_name" to idNames[i.i("id_type")]?.first, "is_disable" to false, "error" to null, "nationality" to k.s("nationality"))

    /** The identity number's format by type, and that no other student holds it. */
    private fun identityError(i: JsonObject, k: JsonObject): JsonObject? {
        val n = i.s("identity_number") ?: ""
        val ok = when (i.i("id_type")) {
            1 -> Regex("1\\d{9}").matches(n)
            2 -> Regex("2\\d{9}").matches(n)
            3 -> Regex("\\d{10}").matches(n)
            4 -> Regex("[A-Za-z0-9]{6,9}").matches(n)
            else -> false
        }
        if (!ok) return result(1, false, "The ${idNames[i.i("id_type")]?.first ?: "identity"} number is not valid", "رقم الهوية غير صحيح")
        if (kids().any { o -> o !== k && o.a("identities").objs().any { it.s("identity_number") == n } })
            return result(2, false, "This identity number belongs to another student", "رقم الهوية مسجل لطالب آخر")
        return null
    }
}

/** Runs the stand-in by hand: `SchoolServerKt <port> [data file]`. */
fun main(args: Array<String>) {
    val server = SchoolServer(File(args.getOrElse(1) { "stubs/backend/school.json" }))
    val port = server.start(args.getOrElse(0) { "8080" }.toInt())
    println("[school stand-in] listening on http://127.0.0.1:$port/")
}
