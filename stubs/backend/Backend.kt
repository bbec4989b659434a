// Stand-in for the app's HTTP JSON backend: a small HTTPS server answering every ApiService call from data.json and from what earlier calls changed.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.KeyStore
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Serves /api/<call> for every call of the app's ApiService, and the images and media files whose
 * URLs its answers hold. Every answer is `{"status": Int, "response": ...}` with the same HTTP code.
 */
class Backend(dataFile: File) {
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val titles = data.getAsJsonArray("titles").map { it.asJsonObject }
    private val users = data.getAsJsonArray("users").map { it.asJsonObject }
    private val sessions = HashMap<String, JsonObject>()
    private val watchLog = HashMap<String, MutableList<JsonObject>>()
    private val watchList = HashMap<String, MutableList<JsonObject>>()
    private var clock = 0L
    private val media = "https://www.media-host.example"

    /** Binds an HTTPS server on this machine's loopback [port] with the key in [keyStore]. */
    fun serve(port: Int, keyStore: File, password: String): HttpsServer {
        val keys = KeyStore.getInstance("PKCS12")
        FileInputStream(keyStore).use { keys.load(it, password.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagers.init(keys, password.toCharArray())
        val tls = SSLContext.getInstance("TLS")
        tls.init(keyManagers.keyManagers, null, null)
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newFixedThreadPool(4) { Thread(it, "backend").apply { isDaemon = true } }
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
        return server
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val params = decode(exchange.requestURI.rawQuery) + when {
            exchange.requestMethod == "POST" && exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true ->
                decode(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            else -> emptyMap()
        }
        when {
            path.startsWith("/api/") -> synchronized(this) {
                val (status, response) = api(exchange, path.removePrefix("/api/"), params)
                val body = Gson().toJson(JsonObject().apply { addProperty("status", status); add("response", response) })
                send(exchange, status, "application/json; charset=utf-8", body.toByteArray())
            }
            path.endsWith(".png") && image(path) != null -> send(exchange, 200, "image/png", png(image(path)!!))
            path.startsWith("/media/") && mediaSize(path) != null -> send(exchange, 200, "video/mp4", mediaBytes(path, mediaSize(path)!!))
            else -> send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun api(exchange: HttpExchange, call: String, p: Map<String, String>): Pair<Int, JsonElement?> {
        if (call == "signin") return signIn(JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject)
        val cookies = (exchange.requestHeaders.getFirst("Cookie") ?: "").split(";").mapNotNull {
            it.trim().split("=", limit = 2).takeIf { kv -> kv.size == 2 }?.let { kv -> kv[0] to kv[1] }
        }.toMap()
        val user = sessions[cookies["_valvotix-access-token"]]
        val profiles = user?.getAsJsonArray("profiles")?.map { it.asJsonObject }
        val profile = profiles?.firstOrNull { it.str("uuid") == cookies["_valvotix-profile-id"] }
            ?: profiles?.firstOrNull { it.str("default") == "1" }
        // The app sends fixed placeholder cookies with these two, so they answer without a session.
        if (call == "title") return title(p["id"])?.let { 200 to titleJson(it) } ?: notFound()
        if (call == "trailer") return titles.firstOrNull { it.str("trailer") == p["trailer_id"] }
            ?.let { 200 to JsonPrimitiveOf("$media/media/${it.str("trailer")}.mp4") } ?: notFound()
        if (user == null || profile == null) return 401 to JsonPrimitiveOf("sign in first")
        val key = profile.str("uuid")
        return when (call) {
            "profiles" -> 200 to JsonArray().apply { profiles!!.forEach { add(it) } }
            "profile-avatars" -> 200 to JsonArray().apply { data.getAsJsonObject("avatars").keySet().forEach { add("https://www.media-portal.example$it") } }
            "new-profile" -> if (p["name"].isNullOrBlank()) 400 to JsonPrimitiveOf("name is required") else {
                user.getAsJsonArray("profiles").add(JsonObject().apply {
                    addProperty("uuid", "p-" + UUID.randomUUID().toString().take(8)); addProperty("default", "0")
                    setProfile(this, p)
                })
                200 to JsonPrimitiveOf("profile added")
            }
            "edit-profile" -> { setProfile(profile, p); 200 to JsonPrimitiveOf("profile saved") }
            "user" -> 200 to JsonObject().apply {
                listOf("firstname", "lastname", "email", "phone").forEach { addProperty(it, user.str(it)) }
                add("subscription", user.get("subscription"))
            }
            "slider" -> slider(p["slug"], key)
            "collection" -> page(data.getAsJsonObject("collections").getAsJsonArray(p["id"] ?: "")?.map { it.asInt }, p["page"], "titles")
            "exploring" -> page(titles.filter { t ->
                matches(p["title_type"], t.str("type")) && matches(p["genres"], t.getAsJsonArray("genres").map { it.asString }) &&
                    matches(p["years"], t.str("year"))
            }.map { it.get("id").asInt }, p["page_number"], "titles")
            "categories" -> 200 to data.get("categories")
            "searching" -> {
                val q = p["q"].orEmpty().trim()
                page(titles.filter { t ->
                    q.isNotEmpty() && (p["type"] == "all" || p["type"] == t.str("type")) &&
                        (t.str("name").contains(q, true) || t.str("original_name").contains(q, true))
                }.map { it.get("id").asInt }, p["page"], "result")
            }
            "stream" -> stream(p, key)
            "watchlog" -> when (p["action"]) {
                null -> 200 to JsonArray().apply { watchLog[key].orEmpty().forEach { add(it) } }
                "add" -> title(p["title"])?.let { t ->
                    val log = watchLog.getOrPut(key) { mutableListOf() }
                    log.removeAll { it.str("title_id") == t.str("id") }
                    log.add(JsonObject().apply {
                        addProperty("title_id", t.str("id")); addProperty("title_type", p["type"].orEmpty().ifEmpty { t.str("type") })
                        addProperty("title_section", p["section"].orEmpty().ifEmpty { t.str("section") })
                        addProperty("season_id", p["season"].orEmpty()); addProperty("episode_id", p["episode"].orEmpty())
                        addProperty("playback_id", p["playback"].orEmpty()); addProperty("position", p["position"].orEmpty())
                        addProperty("percent", p["percent"].orEmpty()); addProperty("timestamp", (++clock).toString())
                    })
                    200 to JsonPrimitiveOf("added")
                } ?: notFound()
                "delete" -> if (watchLog[key]?.removeAll { e ->
                        e.str("title_id") == p["title"] && (p["playback"].isNullOrEmpty() || e.str("playback_id") == p["playback"])
                    } == true) 200 to JsonPrimitiveOf("deleted") else notFound()
                else -> 400 to JsonPrimitiveOf("unknown action")
            }
            "watchlist" -> when (p["action"]) {
                null -> 200 to JsonArray().apply { watchList[key].orEmpty().forEach { add(it) } }
                "add" -> title(p["title"])?.let { t ->
                    val list = watchList.getOrPut(key) { mutableListOf() }
                    if (list.none { it.str("title_id") == t.str("id") }) list.add(JsonObject().apply {
                        addProperty("title_id", t.str("id")); addProperty("title_type", t.str("type"))
                        addProperty("title_section", t.str("section")); addProperty("poster", "$media/images/poster-${t.str("id")}.png")
                        addProperty("timestamp", (++clock).toString())
                    })
                    200 to JsonPrimitiveOf("added")
                } ?: notFound()
                "delete" -> if (watchList[key]?.removeAll { it.str("title_id") == p["title"] } == true) 200 to JsonPrimitiveOf("removed") else notFound()
                else -> 400 to JsonPrimitiveOf("unknown action")
            }
            "watchlist-title" -> if (watchList[key].orEmpty().any { it.str("title_id") == p["id"] }) 200 to JsonPrimitiveOf("in list") else notFound()
            else -> notFound()
        }
    }

    private fun signIn(body: JsonObject): Pair<Int, JsonElement?> {
        val user = users.firstOrNull {
            it.str("email").equals(body.str("email").trim(), true) && it.str("password") == body.str("password")
        } ?: return 401 to JsonPrimitiveOf("wrong email or password")
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        val expires = LocalDate.parse(user.getAsJsonObject("subscription").str("expire_date"))
        return 200 to JsonObject().apply {
            addProperty("userid", user.get("userid").asInt)
            listOf("username", "firstname", "lastname").forEach { addProperty(it, user.str(it)) }
            addProperty("premium_status", !expires.isBefore(LocalDate.now()))
            addProperty("premium_expiration", expires.atStartOfDay().toEpochSecond(ZoneOffset.UTC).toInt())
            addProperty("store_account", user.get("store_account").asBoolean)
            addProperty("access_token", token)
            addProperty("profile", user.getAsJsonArray("profiles").map { it.asJsonObject }.first { it.str("default") == "1" }.str("uuid"))
        }
    }

    private fun setProfile(profile: JsonObject, p: Map<String, String>) {
        p["name"]?.takeIf { it.isNotBlank() }?.let { profile.addProperty("name", it) }
        // The app sends the avatar URL it was given; the profile keeps its path, as listed.
        p["avatar"]?.takeIf { it.isNotBlank() }?.let { profile.addProperty("avatar", it.replace(Regex("^https?://[^/]+"), "")) }
        listOf("autoplay", "restrictions", "trailer").forEach { k -> p[k]?.let { profile.addProperty(k, it) } }
        profile.addProperty("updated", LocalDate.now().toString())
        if (!profile.has("created")) profile.addProperty("created", LocalDate.now().toString())
    }

    private fun slider(slug: String?, profile: String): Pair<Int, JsonElement?> {
        if (slug == data.str("continue_slug")) return 200 to JsonArray().apply {
            watchLog[profile].orEmpty().filter { (it.str("percent").toDoubleOrNull() ?: 0.0) < 95 }.reversed().forEach { e ->
                val t = title(e.str("title_id"))!!
                val season = t.getAsJsonArray("seasons")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == e.str("season_id") }
                val episode = season?.getAsJsonArray("episodes")?.map { it.asJsonObject }?.firstOrNull { it.str("id") == e.str("episode_id") }
                add(JsonObject().apply {
                    addProperty("id", t.get("id").asInt); addProperty("type", t.str("type")); addProperty("name", t.str("name"))
                    addProperty("poster", "$media/images/poster-${t.str("id")}.png"); addProperty("percent", e.str("percent"))
                    addProperty("season_id", e.str("season_id").toIntOrNull() ?: 0); addProperty("episode_id", e.str("episode_id").toIntOrNull() ?: 0)
                    addProperty("season_name", season?.str("name").orEmpty()); addProperty("episode_name", episode?.str("name").orEmpty())
                    addProperty("playback", e.str("playback_id"))
                })
            }
        }
        val ids = data.getAsJsonObject("sliders").getAsJsonArray(slug ?: "") ?: return notFound()
        return 200 to JsonArray().apply {
            ids.map { title(it.asString)!! }.forEach { t ->
                add(JsonObject().apply {
                    addProperty("id", t.get("id").asInt); addProperty("name", t.str("name")); addProperty("type", t.str("type"))
                    addProperty("poster", "$media/images/poster-${t.str("id")}.png")
                })
            }
        }
    }

    private fun stream(p: Map<String, String>, profile: String): Pair<Int, JsonElement?> {
        val t = title(p["id"]) ?: return notFound()
        val episode = p["episode_id"]?.let { id ->
            t.getAsJsonArray("seasons")?.flatMap { s -> s.asJsonObject.getAsJsonArray("episodes").map { it.asJsonObject } }
                ?.firstOrNull { it.str("id") == id } ?: return notFound()
        }
        val playback = episode?.str("playback_id") ?: t.str("playback")
        if (p["playback"] != playback) return notFound()
        val log = watchLog[profile].orEmpty().firstOrNull {
            it.str("title_id") == t.str("id") && (episode == null || it.str("episode_id") == episode.str("id"))
        }
        val files = data.getAsJsonArray("qualities").map { q ->
            JsonObject().apply {
                addProperty("label", q.asJsonObject.str("label"))
                addProperty("url", "$media/media/$playback-${q.asJsonObject.str("label")}.mp4")
                addProperty("size", q.asJsonObject.get("size").asLong)
            }
        }
        return 200 to JsonObject().apply {
            addProperty("url", files.first().str("url"))
            add("download", JsonArray().apply { files.forEach { add(it) } })
            val links = JsonArray().apply { files.forEach { f -> add(JsonObject().apply { addProperty("label", f.str("label")); addProperty("url", f.str("url")) }) } }
            add("qualities", links); add("mp4_qualities", links)
            addProperty("position", log?.str("position") ?: "0")
        }
    }

    private fun titleJson(t: JsonObject): JsonObject {
        val id = t.str("id")
        val genres = data.getAsJsonObject("categories").getAsJsonArray("genres").map { it.asJsonObject }
        return JsonObject().apply {
            addProperty("id", t.get("id").asInt)
            listOf("type", "section", "name", "original_name", "story", "trailer", "imdb").forEach { addProperty(it, t.str(it)) }
            addProperty("poster", "$media/images/poster-$id.png"); addProperty("backdrop", "$media/images/backdrop-$id.png")
            addProperty("watch", "$media/watch?playback=${t.str("playback")}"); addProperty("runtime", t.str("duration"))
            add("genres", JsonArray().apply {
                t.getAsJsonArray("genres").forEach { g ->
                    add(JsonObject().apply { addProperty("id", g.asInt); addProperty("url", "/genre/${g.asInt}"); addProperty("name", genres.first { it.str("id") == g.asString }.str("name")) })
                }
            })
            add("years", JsonArray().apply { add(JsonObject().apply { addProperty("id", t.get("year").asInt); addProperty("url", "/year/${t.str("year")}"); addProperty("name", t.str("year")) }) })
            val seasons = t.getAsJsonArray("seasons")?.map { it.asJsonObject }.orEmpty()
            add("seasons", JsonArray().apply {
                seasons.forEach { s ->
                    val episodes = s.getAsJsonArray("episodes").map { it.asJsonObject }
                    add(JsonObject().apply {
                        addProperty("id", s.get("id").asInt); addProperty("url", "/season/${s.str("id")}"); addProperty("name", s.str("name"))
                        addProperty("episodes_count", episodes.size)
                        add("episodes_list", JsonArray().apply {
                            episodes.forEach { e ->
                                add(JsonObject().apply {
                                    addProperty("id", e.get("id").asInt); addProperty("number", e.get("number").asInt)
                                    addProperty("season_id", s.get("id").asInt)
                                    listOf("name", "date", "playback_id", "duration").forEach { addProperty(it, e.str(it)) }
                                    addProperty("thumb", "$media/images/thumb-${e.str("id")}.png"); addProperty("url", "/episode/${e.str("id")}")
                                })
                            }
                        })
                    })
                }
            })
            addProperty("total_seasons", seasons.size)
            addProperty("total_episodes", seasons.sumOf { it.getAsJsonArray("episodes").size() })
        }
    }

    /** One page of [ids]; a page past the last is not found. */
    private fun page(ids: List<Int>?, pageParam: String?, field: String): Pair<Int, JsonElement?> {
        ids ?: return notFound()
        val size = data.get("page_size").asInt
        val page = pageParam?.toIntOrNull() ?: 1
        if (page < 1 || (page > 1 && (page - 1) * size >= ids.size)) return notFound()
        return 200 to JsonObject().apply {
            add(field, JsonArray().apply { ids.drop((page - 1) * size).take(size).forEach { add(it) } })
            addProperty("nextPage", if (page * size < ids.size) page + 1 else 0)
        }
    }

    /** The screens start with their "all" labels, which filter nothing. */
    private fun matches(filter: String?, value: Any): Boolean =
        filter == null || data.getAsJsonArray("no_filter").any { it.asString == filter } ||
            (if (value is List<*>) value.contains(filter) else value == filter)

    private fun title(id: String?) = titles.firstOrNull { it.str("id") == id }

    private fun image(path: String): String? {
        data.getAsJsonObject("avatars").get(path)?.let { return it.asString }
        val (kind, id) = Regex("^/images/(poster|backdrop|thumb)-(\\d+)\\.png$").find(path)?.destructured ?: return null
        val titleId = if (kind == "thumb") id.dropLast(2) else id
        return title(titleId)?.str("color")
    }

    /** A media file is a playback id (or trailer id) with one of the listed qualities. */
    private fun mediaSize(path: String): Long? {
        val name = path.removePrefix("/media/").removeSuffix(".mp4")
        if (titles.any { it.str("trailer") == name }) return data.getAsJsonArray("qualities").last().asJsonObject.get("size").asLong
        val quality = data.getAsJsonArray("qualities").map { it.asJsonObject }.firstOrNull { name.endsWith("-" + it.str("label")) } ?: return null
        val playback = name.removeSuffix("-" + quality.str("label"))
        val known = titles.any { t ->
            t.str("playback") == playback || t.getAsJsonArray("seasons")?.any { s ->
                s.asJsonObject.getAsJsonArray("episodes").any { it.asJsonObject.str("playback_id") == playback }
            } == true
        }
        return if (known) quality.get("size").asLong else null
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        // The app builds a new client for nearly every call, so connections are not kept open.
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun notFound(): Pair<Int, JsonElement?> = 404 to JsonPrimitiveOf("not found")

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    private fun decode(query: String?): Map<String, String> = query.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
        val kv = it.split("=", limit = 2)
        URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
    }

    companion object {
        private fun JsonPrimitiveOf(text: String): JsonElement = com.google.gson.JsonPrimitive(text)

        /** The bytes of a media file: the same bytes for the same path every time. */
        fun mediaBytes(path: String, size: Long): ByteArray {
            var seed = path.hashCode()
            return ByteArray(size.toInt()) { seed = seed * 1103515245 + 12345; (seed ushr 16).toByte() }
        }

        /** A 64×96 PNG of one solid colour given as "#RRGGBB". */
        fun png(color: String): ByteArray {
            val rgb = color.removePrefix("#").toInt(16)
            val width = 64
            val height = 96
            val row = ByteArray(1 + width * 3).also { r ->
                for (x in 0 until width) { r[1 + x * 3] = (rgb shr 16).toByte(); r[2 + x * 3] = (rgb shr 8).toByte(); r[3 + x * 3] = rgb.toByte() }
            }
            val raw = ByteArray(row.size * height).also { for (y in 0 until height) row.copyInto(it, y * row.size) }
            val deflater = Deflater().apply { setInput(raw); finish() }
            val packed = ByteArray(raw.size + 64).let { it.copyOf(deflater.deflate(it)) }
            fun chunk(type: String, body: ByteArray): ByteArray {
                val crc = CRC32().apply { update(type.toByteArray()); update(body) }
                return ByteBuffer.allocate(12 + body.size).putInt(body.size).put(type.toByteArray()).put(body).putInt(crc.value.toInt()).array()
            }
            val header = ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array()
            return byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10) + chunk("IHDR", header) + chunk("IDAT", packed) + chunk("IEND", ByteArray(0))
        }
    }
}
