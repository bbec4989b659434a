package valvotix.com

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A JSON object of the given pairs, as the sign-in call posts it. */
fun createJsonRequestBody(vararg fields: Pair<String, String>): RequestBody =
    Gson().toJson(mapOf(*fields)).toRequestBody("application/json; charset=utf-8".toMediaType())
