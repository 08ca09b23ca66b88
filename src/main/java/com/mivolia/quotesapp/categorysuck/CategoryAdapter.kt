/*
 * Shows a fixed list of categories, tinting each row with its color and loading its logo with
 * Glide. Tapping a row navigates to the quote list destination and passes the category's id, name
 * and color as string arguments.
 */
package com.mivolia.quotesapp.categorysuck

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mivolia.quotesapp.R

class CategoryAdapter(private val list: List<Category>, private val navController: NavController): RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view){
        val nameCategory: TextView = view.findViewById(R.id.textQuote)
        val logoImage: ImageView = view.findViewById(R.id.emojiImage)
        val layoutColor: LinearLayout = view.findViewById(R.id.backgroundLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {
        val category = list[position]
        holder.nameCategory.text = category.name
        // parseColor throws IllegalArgumentException unless colorHex is in a form such as #RRGGBB
        // or #AARRGGBB.
        holder.layoutColor.setBackgroundColor(Color.parseColor(category.colorHex))
        Glide.with(holder.itemView.context)
            .load(category.logoUrl)
            .into(holder.logoImage)

        // Every bind replaces the listener, so a recycled row navigates with the category it now
        // shows.
        holder.itemView.setOnClickListener {
            val bundle = Bundle().apply {
                putString("category_id", category.id)
                putString("name", category.name)
                putString("color_hex", category.colorHex)
            }
            navController.navigate(R.id.quoteListFragment, bundle)

        }
    }
}
