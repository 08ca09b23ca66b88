package com.mivolia.quotesapp.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "https://api.example/"

    /**
     * This is built on first access and then shared. The base URL must end in "/" so relative
     * paths resolve. The system property quotes.api.url, read at that first access, replaces it
     * (the API stand-in on this machine); without it the app's own URL is used.
     */
    val instance: ApiService by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("quotes.api.url", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(ApiService::class.java)
    }
}
