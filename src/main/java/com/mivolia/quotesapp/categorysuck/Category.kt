/*
 * Holds one category as parsed by Gson, with the snake-case JSON names mapped to fields.
 */
package com.mivolia.quotesapp.categorysuck

import com.google.gson.annotations.SerializedName

data class Category(
    val id:String,
    val name: String,
    @SerializedName("color_hex")
    val colorHex: String,
    @SerializedName("logo_url")
    val logoUrl: String
)
