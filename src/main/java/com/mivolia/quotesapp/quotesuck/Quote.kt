/*
 * Holds one quote in three text forms. SerializedName maps the snake_case JSON keys onto the
 * camelCase fields for Gson.
 */
package com.mivolia.quotesapp.quotesuck

import com.google.gson.annotations.SerializedName

data class Quote(
    val id: String,
    val text: String,
    @SerializedName("category_id")val categoryId: String,
    @SerializedName("created_at")val createdAt: String,
    @SerializedName("text_hindi")val textHindi: String,
    @SerializedName("text_roman_hindi")val textRomanHindi: String
)
