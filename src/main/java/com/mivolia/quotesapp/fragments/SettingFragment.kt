/*
 * Shows a settings screen with three rows, each of which opens a fixed web page in whichever app
 * handles ACTION_VIEW for that address. The row views are looked up once in onCreateView and given
 * click listeners, and the fragment keeps no other state.
 */
package com.mivolia.quotesapp.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.mivolia.quotesapp.R

class SettingFragment : Fragment() {

    private lateinit var privacyPolicy : LinearLayout
    private lateinit var termsAndCondition : LinearLayout
    private lateinit var aboutUs : LinearLayout

    override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_setting, container, false)

        privacyPolicy = view.findViewById(R.id.privacyPolicy)
        termsAndCondition = view.findViewById(R.id.termsAndCondition)
        aboutUs = view.findViewById(R.id.aboutUs)

        // Each listener builds an implicit ACTION_VIEW intent with a hard-coded https address.
        // startActivity throws ActivityNotFoundException when no installed app can open it.
        privacyPolicy.setOnClickListener{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://app-pages.example/p/privacy-policy.html")
            startActivity(intent)
        }
        termsAndCondition.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://app-pages.example/p/terms-conditions-body-font-family-segoe.html")
            startActivity(intent)
        }
        aboutUs.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://app-pages.example/p/about-us-about-us-who-we-are-we-are.html")
            startActivity(intent)
        }
        return view
    }
}
