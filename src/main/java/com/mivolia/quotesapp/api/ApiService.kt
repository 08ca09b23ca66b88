/*
 * Declares two GET endpoints. Each is resolved against the client's base URL and runs only when
 * its Call is executed or enqueued.
 */
package com.mivolia.quotesapp.api

import com.mivolia.quotesapp.categorysuck.Category
import com.mivolia.quotesapp.quotesuck.Quote
import retrofit2.Call
import retrofit2.http.GET

interface ApiService {
    @GET("allquotes")
    fun getAllQuotes(): Call<List<Quote>>

    @GET("allcategory")
    fun getCategories(): Call<List<Category>>
}
