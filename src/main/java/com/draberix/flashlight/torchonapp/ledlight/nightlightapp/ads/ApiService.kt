package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/**
 * Ads API: the list of ad unit ids the splash puts before the built-in ones.
 */
interface ApiService {
    @GET("ads")
    fun callAdsSplash(): Call<List<AdsModel>>

    companion object {
        /**
         * Base address of the ads API, a setting pointing at this machine; set it before the
         * splash starts to use another server.
         */
        @JvmStatic
        var baseUrl: String = "http://127.0.0.1:8080/"

        fun getApiService(): ApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks on the main looper, as Retrofit's Android platform does, on any VM.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }
}
