/*
 * Loads the category list asynchronously and switches between a loading animation and the list.
 * onCreateView binds both views and starts the Retrofit request at once. The callback then hides
 * the animation and either installs a CategoryAdapter built with this fragment's NavController or
 * shows a toast with the HTTP code or the error message. Both lateinit views must be set before
 * fetchCategories runs, because showLoading touches both of them.
 */
package com.mivolia.quotesapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.mivolia.quotesapp.R
import com.mivolia.quotesapp.api.RetrofitClient
import com.mivolia.quotesapp.categorysuck.Category
import com.mivolia.quotesapp.categorysuck.CategoryAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home tab: every category from the API, each row opening that category's quotes.
 */
class CategoryFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingView: LottieAnimationView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_cateogry, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        loadingView = view.findViewById(R.id.loadingAnimation)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The request runs each time a view is created. No result is kept between views.
        fetchCategories()
        return view
    }

    private fun fetchCategories() {
        showLoading(true)
        RetrofitClient.instance.getCategories().enqueue(object : Callback<List<Category>> {
            override fun onResponse(call: Call<List<Category>>, response: Response<List<Category>>) {
                // The answer may come after the user has left this tab.
                if (!isAdded) return
                // Loading is hidden before the branch, so both success and an HTTP error leave the
                // list visible, even when it is empty.
                showLoading(false)
                if (response.isSuccessful) {
                    // A successful reply with no body becomes an empty list, so the adapter is
                    // still set and simply shows no rows.
                    val categories = response.body() ?: emptyList()
                    // The adapter gets this fragment's NavController so that tapping a row can
                    // navigate within its graph.
                    recyclerView.adapter = CategoryAdapter(categories, NavHostFragment.findNavController(this@CategoryFragment))
                } else {
                    Toast.makeText(requireContext(), "Failed to load categories: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<List<Category>>, t: Throwable) {
                if (!isAdded) return
                showLoading(false)
                Toast.makeText(requireContext(), "Error: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Exactly one of the two views is visible at any time.
     */
    private fun showLoading(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
        recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }
}
