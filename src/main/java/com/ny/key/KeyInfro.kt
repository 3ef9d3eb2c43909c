/*
 * Fetches key entries for an app source from a remote endpoint on a new background thread and
 * passes each one to the callback method that matches its type. The request posts appSource as
 * JSON. The response's "data" field is decrypted by CryptUtils into a JSON array, and each item's
 * "atype" picks which callback receives its fields. Callbacks run on that worker thread, so
 * callers that touch UI must switch threads themselves.
 */
package com.ny.key

import android.util.Log
import crypt.codec.util.CryptUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

object KeyInfro {

    /**
     * This returns at once and results arrive later. isTest picks the t-api host over the api
     * host, and keyDomain is inserted into the host name. With a null callBack the request still
     * runs, but its results are dropped.
     */
    @JvmStatic
    fun getAcccount(
        appSource: String,
        isTest: Boolean,
        keyDomain: String? = "keyhost",
        callBack: AccountCallBack? = null,
    ) {
        val thread: Thread = object : Thread() {
            override fun run() {
                try {
                    val url: String =
                        if (isTest) {
                            "https://t-api.$keyDomain.example/account/acc/as"
                        } else {
                            "https://api.$keyDomain.example/account/acc/as"
                        }
                    val data = JSONObject()
                    data.put("appSource", appSource)
                    val okHttpClient = OkHttpClient()
                    val request = Request.Builder().addHeader("Content-Type", "application/json")
                        .url(url)
                        .post(
                            RequestBody.create(
                                "application/json; charset=utf-8".toMediaTypeOrNull(),
                                data.toString()
                            )
                        )
                        .build()
                    val response: Response = okHttpClient.newCall(request).execute()
                    // A non-200 status returns silently, after closing the response: neither a key
                    // callback nor error() is invoked.
                    if(response.code != 200) { response.close(); return }
                    val responseString: String = response.body!!.string()
                    val jsonObject = JSONObject(responseString)
                    val resKey = jsonObject.getString("data")
                    val decrypted: String =
                        CryptUtils.decrypt(
                            resKey
                        )
                    val keyArr = JSONArray(decrypted)
                    for (i in 0 until keyArr.length()) {
                        val item = keyArr.getJSONObject(i)
                        // Types "1" and "2" deliver ak and sk, while "3" and "4" deliver appKey.
                        // Any other atype is skipped silently. Items are delivered in array order.
                        when (item.getString("atype")) {
                            "1" -> callBack?.zijieInfro(
                                ak = item.getString("ak"),
                                sk = item.getString("sk")
                            )

                            "2" -> callBack?.baiduInfro(
                                ak = item.getString("ak"),
                                sk = item.getString("sk")
                            )

                            "3" -> callBack?.callshowInfro(
                                appKey = item.getString("appKey")
                            )

                            "4" -> callBack?.jishuInfro(
                                appKey = item.getString("appKey")
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the network call, a null body, JSON parsing, decryption or a
                    // missing field all end here. Because of that, error() can follow callbacks
                    // already made for earlier items.
                    Log.e("dst:", "request error ${e.message}")
                    callBack?.error()
                }
            }
        }
        thread.start()
    }

}
