/*
 * Wraps GameNetSdk GET and POST calls so that callers get either a Gson-parsed object of the
 * requested class or null. Both methods write the same two ComponentApi values into the caller's
 * JSONObject before sending, so that object is changed in place. Transport errors and non-2xx
 * codes both produce null, so callers cannot tell them apart.
 */
package com.torrerix.component.net

import com.google.gson.Gson
import com.torrerix.component.ComponentApi
import com.relax.game.utils.net.GameNetSdk
import org.json.JSONObject
import unnamed.r8d

object NetUtil {

    fun <T> getRequest(url: String, params: JSONObject, clazz: Class<T>, callback: (T?) -> Unit) {
        // Every request carries the product id and channel
        params.put(r8d.huren(""), ComponentApi.productId)
        params.put(r8d.huren(""), ComponentApi.channel)
        GameNetSdk.get(url, params, object : GameNetSdk.HttpCallback {
            override fun onError(response: GameNetSdk.ResponseData) {
                callback(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                // Only 2xx codes are parsed; for example, 204 is parsed, while 301 or 404 yields
                // null.
                if (response.code in 200..299) {
                    // Gson gives null for an empty body and throws on malformed JSON, which
                    // escapes from this callback.
                    val res = Gson().fromJson(response.body, clazz)
                    callback(res)
                } else {
                    callback(null)
                }

            }
        })
    }

    fun <T> postRequest(url: String, params: JSONObject, clazz: Class<T>, callback: (T?) -> Unit) {
        // Adds the same fields as the GET request.
        params.put(r8d.huren(""), ComponentApi.productId)
        params.put(r8d.huren(""), ComponentApi.channel)
        GameNetSdk.post(url, params, object : GameNetSdk.HttpCallback {
            override fun onError(response: GameNetSdk.ResponseData) {
                callback(null)
            }

            override fun onResponse(response: GameNetSdk.ResponseData) {
                if (response.code in 200..299) {
                    val res = Gson().fromJson(response.body, clazz)
                    callback(res)
                } else {
                    callback(null)
                }
            }

        })
    }


}
