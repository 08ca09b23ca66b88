/*
 * Builds a screen of four tappable tiles, and each tile first gives a full-screen interstitial ad
 * a chance to appear and then opens a small tool: a name-based percentage calculator, a random
 * message picker that copies to the clipboard, a fifteen-question spinner quiz scored into bands,
 * and a text repeater. The ad state lives in two fields shared by loadInterstitialAd and
 * showInterstitialAd. At most one loaded ad is held, a new load starts only when none is held or
 * loading, and every shown ad is dropped and followed by the next load. All four tile clicks go
 * through showInterstitialAd, which runs the chosen dialog builder when the ad closes or fails to
 * show, or at once if no ad is ready. Each dialog is built fresh on every open from its own layout
 * and keeps its input only in local views, so nothing carries over between openings.
 */
package com.mivolia.quotesapp.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivolia.quotesapp.R

class MoreFragment : Fragment() {
    /**
     * The four tile views are assigned in onCreateView before any listener is attached, so the
     * click handlers can rely on them being initialised; touching them before onCreateView runs
     * would throw for an uninitialised lateinit property.
     */
    private lateinit var loveCalculator : LinearLayout
    private lateinit var randomMessage : LinearLayout
    private lateinit var loyaltyMeter : LinearLayout
    private lateinit var multi_text : LinearLayout
    /**
     * Holds the single ad that is ready to show, or null while none is loaded, while one is
     * loading, or once the last one has been shown; showInterstitialAd branches on this value.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set just before a load request and cleared in both load callbacks, so repeated calls to
     * loadInterstitialAd while a request is in flight do not start a second request.
     */
    private var isAdLoading = false

    companion object {
        /**
         * Shared, read-only pool for the random message dialog; showRandomMessageDialog picks one
         * entry uniformly at random per button press, so the same entry can come up twice in a
         * row.
         */
        val randomMessages = listOf(
            "Life is tough, but so are you \ud83d\udcaa",
            "\u0926\u093f\u0932 \u091f\u0942\u091f\u0947 \u0924\u094b \u0915\u094d\u092f\u093e? \u092b\u093f\u0930 \u092d\u0940 \u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e\u0928\u093e \u0938\u0940\u0916\u094b \ud83d\ude0a",
            "You stole my heart, \u0905\u092c \u0932\u094c\u091f\u093e\u0913 \ud83d\ude1c\u2764\ufe0f",
            "Aaj mood thoda flirty hai \ud83d\ude18\u2728",
            "\u0915\u092d\u0940-\u0915\u092d\u0940 \u091a\u0941\u092a \u0930\u0939\u0928\u093e \u092d\u0940 \u0926\u093f\u0932 \u0915\u0940 \u0906\u0935\u093e\u091c\u093c \u0939\u094b\u0924\u0940 \u0939\u0948 \ud83e\udd2b",
            "Boss banne ka time aa gaya hai, \u091a\u0932\u094b \u091c\u0932\u0935\u093e \u0926\u093f\u0916\u093e\u0924\u0947 \u0939\u0948\u0902! \ud83d\udd25\ud83d\udc51",
            "Sadness is a silent hug for the soul \ud83d\ude14\ud83e\udd17",
            "\u0924\u0947\u0930\u0940 \u0939\u0901\u0938\u0940 \u092a\u0947 \u092e\u0948\u0902 \u0915\u0941\u0930\u094d\u092c\u093e\u0928 \ud83d\ude0d\ud83e\udd70",
            "Be a hero in your own story \ud83e\uddb8\u200d\u2642\ufe0f\ud83d\udca5",
            "Smile, it\u2019s free therapy \ud83d\ude04\ud83d\udc96",
            "\u091c\u093c\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0907\u0936\u094d\u0915\u093c \u0939\u094b\u0928\u093e \u091a\u093e\u0939\u093f\u090f, \u092c\u093e\u0915\u0940 \u0938\u092c \u091a\u0932\u0924\u093e \u0930\u0939\u0924\u093e \u0939\u0948 \ud83d\ude18",
            "Don\u2019t forget to drink water \ud83d\udca7 and chase your dreams \u2728",
            "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u0906\u0901\u0916\u094b\u0902 \u092e\u0947\u0902 \u0935\u094b \u092c\u093e\u0924 \u0939\u0948 \u091c\u094b \u0939\u0930 \u0926\u093f\u0932 \u0915\u094b \u091b\u0942 \u091c\u093e\u0924\u0940 \u0939\u0948 \ud83d\udcab",
            "Flirt karna hai, \u092a\u0930 \u0926\u093f\u0932 \u0938\u0947 \ud83d\ude0f\ud83d\udc95",
            "Some days are just good vibes and cute smiles \ud83d\ude0a\ud83c\udf38",
            "\u091c\u093f\u0902\u0926\u0917\u0940 \u0924\u094b \u090f\u0915 \u091d\u0942\u092e\u0930 \u0939\u0948, \u0909\u0938\u0947 \u092a\u094d\u092f\u093e\u0930 \u0938\u0947 \u0938\u091c\u093e\u0928\u093e \u0939\u0948 \ud83c\udf89\ud83d\udc83",
            "Feeling low? \u091a\u0932\u094b coffee \u092a\u0940\u0924\u0947 \u0939\u0948\u0902 \u2615\ufe0f\ud83d\udc94",
            "Hero \u092c\u0928\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0932\u0921\u093c\u0928\u093e \u092a\u0921\u093c\u0924\u093e \u0939\u0948, \u0921\u0930\u0928\u093e \u0928\u0939\u0940\u0902 \ud83e\uddb8\u200d\u2640\ufe0f\ud83d\udd25",
            "Kabhi kabhi dil ko chupana bhi zaroori hota hai \ud83e\udd10\ud83d\udc94",
            "You + Me = \u2764\ufe0f\ud83d\udcab",
            "\u092e\u0941\u0938\u094d\u0915\u0941\u0930\u093e\u0913, \u0915\u094d\u092f\u094b\u0902\u0915\u093f \u092f\u0947 \u0926\u0941\u0928\u093f\u092f\u093e \u0939\u0938\u0940\u0928 \u0939\u0948 \ud83d\ude0a\ud83c\udf0d",
            "I\u2019m not perfect, but I\u2019m limited edition \ud83d\ude0e\u2728",
            "\u0915\u092d\u0940-\u0915\u092d\u0940 \u0906\u0902\u0938\u0942 \u092d\u0940 \u092c\u094b\u0932 \u091c\u093e\u0924\u0947 \u0939\u0948\u0902, \u0938\u0941\u0928\u0928\u093e \u091c\u093c\u0930\u0942\u0930\u0940 \u0939\u0948 \ud83d\ude22\ud83d\udc42",
            "Romance is the spice of life \ud83d\udc83\ud83d\udd7a\u2764\ufe0f",
            "Duniya kehte hain bada dilwala hai, \u092a\u0930 \u092e\u0948\u0902 \u0924\u094b \u092c\u0938 \u0924\u0947\u0930\u093e \u0926\u0940\u0935\u093e\u0928\u093e \u0939\u0942\u0901 \ud83d\ude0d\ud83d\udd25",
            "Don\u2019t worry, be happy \ud83d\ude04\ud83c\udf08",
            "\u0939\u0901\u0938\u0940 \u0920\u093f\u0920\u094b\u0932\u0940 \u092e\u0947\u0902 \u092d\u0940 \u091b\u0941\u092a\u093e \u0939\u094b\u0924\u093e \u0939\u0948 \u0926\u0930\u094d\u0926 \ud83e\udd2d\ud83d\ude14",
            "Love is in the air, or is it just your perfume? \ud83d\ude09\ud83d\udc90",
            "Chalo selfie lete hain, \u092f\u0947 \u092a\u0932 \u092f\u093e\u0926\u0917\u093e\u0930 \u0939\u094b\u0917\u093e \ud83d\udcf8\ud83d\ude0a",
            "You are the reason behind my smile \ud83d\ude0d\u2764\ufe0f",
            "\u092c\u0939\u0941\u0924 \u091c\u0932\u094d\u0926\u0940 \u092c\u0926\u0932 \u091c\u093e\u0924\u093e \u0939\u0948 \u0926\u093f\u0932, \u0938\u0902\u092d\u093e\u0932 \u0915\u0947 \u0930\u0916\u0928\u093e \u2764\ufe0f\ud83d\ude07",
            "Confidence level: Salman Khan in action movie \ud83d\ude0e\ud83d\udd25",
            "Dil garden garden ho gaya \ud83c\udf38\ud83d\udc96",
            "Sometimes I\u2019m just a little bit shy \ud83d\ude33\ud83c\udf39",
            "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u092c\u093f\u0928\u093e \u0905\u0927\u0942\u0930\u093e \u0939\u0942\u0901 \u092e\u0948\u0902 \ud83d\ude22\u2764\ufe0f",
            "Flirting is an art, \u0914\u0930 \u092e\u0948\u0902 \u0907\u0938\u0915\u093e \u092e\u093e\u0938\u094d\u091f\u0930 \u0939\u0942\u0901 \ud83d\ude0f\ud83c\udfa8",
            "Happiness looks good on you \ud83d\ude04\u2728",
            "Kabhi kisi ko itna chaho ki wo tumse door bhi na ja paye \ud83d\ude0d\ud83d\udc94",
            "Smile karo, life ek beautiful journey hai \ud83d\ude0a\ud83d\ude80",
            "I\u2019m your hero, just call me whenever you need \ud83e\uddb8\u200d\u2642\ufe0f\ud83d\udcaa",
            "\u0924\u0947\u0930\u0940 \u092f\u093e\u0926 \u092e\u0947\u0902 \u0916\u094b\u092f\u093e \u0930\u0939\u0924\u093e \u0939\u0942\u0901 \u092e\u0948\u0902 \ud83c\udf19\u2764\ufe0f",
            "Cute hona mera \u092b\u0930\u094d\u0938\u094d\u091f \u0928\u0947\u091a\u0930 \u0939\u0948 \ud83d\ude1c\ud83d\udc30",
            "Never stop dreaming, \u0915\u092d\u0940-\u0915\u092d\u0940 \u0938\u092a\u0928\u0947 \u0938\u091a \u092d\u0940 \u0939\u094b\u0924\u0947 \u0939\u0948\u0902 \u2728\ud83d\udcad",
            "Dil se dil tak raasta hota hai, \u0906\u0938\u093e\u0928 \u0928\u0939\u0940\u0902 \u092e\u0917\u0930 \u0916\u0942\u092c\u0938\u0942\u0930\u0924 \u0939\u0948 \u2764\ufe0f\ud83c\udf08",
            "Flirt mode ON, \u0932\u0947\u0915\u093f\u0928 respect \u092d\u0940 \u091c\u0930\u0942\u0930\u0940 \u0939\u0948 \ud83d\ude18\ud83d\udc4c",
            "Happy vibes only! \u091a\u0932\u094b \u0915\u0941\u091b \u092e\u0938\u094d\u0924\u0940 \u0915\u0930\u0924\u0947 \u0939\u0948\u0902 \ud83d\ude04\ud83c\udf89",
            "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u092c\u093e\u0924\u094b\u0902 \u092e\u0947\u0902 \u091c\u093e\u0926\u0942 \u0939\u0948, \u092e\u0948\u0902 \u0924\u094b \u092b\u0902\u0938 \u0917\u092f\u093e \u0939\u0942\u0901 \ud83e\ude84\ud83d\ude0d",
            "Every love story is beautiful, but ours is my favorite \u2764\ufe0f\ud83d\udcd6",
            "\u0924\u0947\u0930\u0947 \u092c\u093f\u0928\u093e \u0905\u0927\u0942\u0930\u093e \u0939\u0942\u0901, \u0924\u0941\u091d\u0938\u0947 \u092a\u0942\u0930\u093e \u0939\u0942\u0901 \u092e\u0948\u0902 \u2764\ufe0f\ud83d\ude0a",
            "Boss ho ya \u0926\u094b\u0938\u094d\u0924, attitude \u0938\u0939\u0940 \u0939\u094b\u0928\u093e \u091a\u093e\u0939\u093f\u090f \ud83d\ude0e\ud83d\udd25",
            "\u091c\u093c\u093f\u0902\u0926\u0917\u0940 \u091b\u094b\u091f\u0940 \u0939\u0948, \u0907\u0938\u0932\u093f\u090f \u0939\u0901\u0938\u0924\u0947 \u0930\u0939\u094b \ud83d\ude04\u2728",
            "You\u2019re the reason I check my phone every 5 minutes \ud83d\udcf1\ud83d\ude0d",
            "Dil ke dard ko shabdon mein bayaan nahi kar sakta \ud83d\ude14\ud83d\udc94",
            "Flirt karna hai? \u091a\u0932\u094b, rules \u092c\u0928\u093e\u0924\u0947 \u0939\u0948\u0902 \ud83d\ude0f\ud83c\udfb2",
            "Stay strong, your story isn\u2019t over yet \ud83d\udcaa\ud83d\udcd6",
            "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u092e\u0941\u0938\u094d\u0915\u093e\u0928 \u0926\u0947\u0916 \u0915\u0947 \u0926\u093f\u0932 \u0928\u093e\u091a\u0928\u0947 \u0932\u0917\u0924\u093e \u0939\u0948 \ud83d\udc83\u2764\ufe0f",
            "Sometimes silence is the loudest scream \ud83d\ude36\ud83d\udd07",
            "You're the hero in my romantic drama \ud83c\udfac\u2764\ufe0f",
            "\u0930\u093e\u0924\u094b\u0902 \u0915\u0940 \u091a\u093e\u0901\u0926\u0928\u0940 \u092e\u0947\u0902 \u0924\u0947\u0930\u0940 \u092f\u093e\u0926\u0947\u0902 \u091a\u092e\u0915\u0924\u0940 \u0939\u0948\u0902 \ud83c\udf19\u2728",
            "Cute \u0939\u094b\u0928\u093e \u092e\u0947\u0930\u093e \u091c\u0928\u094d\u092e\u0938\u093f\u0926\u094d\u0927 \u0905\u0927\u093f\u0915\u093e\u0930 \u0939\u0948 \ud83d\ude1c\ud83d\udc23",
            "Don\u2019t just chase your dreams, grab them by the horns! \ud83d\udc02\ud83d\udd25",
            "\u0924\u0941\u092e \u092e\u093f\u0932\u0947 \u0924\u094b \u0932\u0917\u093e \u091c\u0948\u0938\u0947 \u091c\u093c\u093f\u0928\u094d\u0926\u0917\u0940 \u092e\u0947\u0902 \u0930\u0902\u0917 \u092d\u0930 \u0917\u090f \ud83c\udf08\ud83d\ude0d",
            "Sadness comes in waves, but so does strength \ud83c\udf0a\ud83d\udcaa",
            "Flirting level: Expert \ud83d\ude18\ud83c\udf93",
            "You make my heart do somersaults \ud83e\udd38\u200d\u2642\ufe0f\u2764\ufe0f",
            "Life\u2019s too short to be serious all the time, \u091a\u0932\u094b \u092e\u0938\u094d\u0924\u0940 \u0915\u0930\u0947\u0902! \ud83c\udf89\ud83d\ude04",
            "\u0926\u093f\u0932 \u091a\u093e\u0939\u0924\u093e \u0939\u0948 \u0924\u0947\u0930\u0947 \u0938\u093e\u0925 \u0938\u092c \u0915\u0941\u091b \u0936\u0947\u092f\u0930 \u0915\u0930\u0942\u0901 \ud83d\ude0d\ud83d\udcf2",
            "Even heroes have moments of doubt, keep going \ud83e\uddb8\u200d\u2640\ufe0f\ud83d\udca5",
            "Sometimes all you need is a little bit of love and a lot of chocolate \ud83c\udf6b\u2764\ufe0f",
            "\u092e\u0948\u0902 \u0924\u0947\u0930\u0947 \u092c\u093f\u0928\u093e \u0905\u0927\u0942\u0930\u093e \u0939\u0942\u0901, \u0924\u0942 \u092e\u0947\u0930\u093e \u092a\u0942\u0930\u093e \u091c\u0939\u093e\u0901 \u0939\u0948 \ud83d\udc94\ud83c\udf0d",
            "Be the reason someone smiles today \ud83d\ude0a\ud83c\udf1f",
            "Flirt karna \u0939\u0948 \u0924\u094b \u0926\u093f\u0932 \u0938\u0947 \u0915\u0930\u094b, \u0928\u0939\u0940\u0902 \u0924\u094b \u092e\u0924 \u0915\u0930\u094b \ud83d\ude0f\ud83d\udd25",
            "\u0939\u0930 \u0926\u093f\u0932 \u0915\u0940 \u0905\u092a\u0928\u0940 \u0915\u0939\u093e\u0928\u0940 \u0939\u094b\u0924\u0940 \u0939\u0948, \u092e\u0947\u0930\u0940 \u0915\u0939\u093e\u0928\u0940 \u0924\u0941\u092e \u0939\u094b \u2764\ufe0f\ud83d\udcda",
            "Life is a beautiful struggle \ud83c\udf38\ud83d\udee4\ufe0f",
            "Tere \u092c\u093f\u0928\u093e \u092e\u0947\u0930\u0940 \u0939\u0902\u0938\u0940 \u0905\u0927\u0942\u0930\u0940 \u0939\u0948 \ud83d\ude22\ud83c\udf39",
            "Smile like you\u2019ve never been hurt \ud83d\ude0a\ud83c\udf08",
            "Boss banne ka sapna \u092a\u0942\u0930\u093e \u0915\u0930\u0928\u093e \u0939\u0948, \u0915\u094b\u0908 \u0930\u094b\u0915 \u0928\u0939\u0940\u0902 \u0938\u0915\u0924\u093e! \ud83d\ude80\ud83d\udc51",
            "Love isn\u2019t perfect, but it\u2019s worth it \u2764\ufe0f\u2728",
            "Kabhi socha \u0939\u0948, \u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u092c\u093e\u0924\u0947\u0902 \u0907\u0924\u0928\u0940 \u0916\u0942\u092c\u0938\u0942\u0930\u0924 \u0915\u094d\u092f\u094b\u0902 \u0939\u0948\u0902? \ud83e\udd70\ud83d\udcac",
            "Stay wild, moon child \ud83c\udf19\ud83c\udf1f",
            "Dil ki baat dil hi jaane \u2764\ufe0f\ud83d\ude14",
            "You\u2019re the reason my heart races \ud83c\udfc3\u200d\u2642\ufe0f\ud83d\udc93",
            "\u0930\u093f\u0936\u094d\u0924\u0947 \u0926\u093f\u0932 \u0938\u0947 \u092c\u0928\u0924\u0947 \u0939\u0948\u0902, \u0926\u093f\u092e\u093e\u0917 \u0938\u0947 \u0928\u0939\u0940\u0902 \ud83e\udd1d\u2764\ufe0f",
            "Flirting se zyada zaruri hai respect \u0926\u0947\u0928\u093e \ud83d\ude18\ud83d\udc4c",
            "Happy mind, happy life \ud83d\ude04\ud83e\udde0",
            "Kabhi kabhi \u0926\u0942\u0930 \u0930\u0939\u0915\u0930 \u092d\u0940 \u092a\u094d\u092f\u093e\u0930 \u091c\u0924\u093e\u0928\u093e \u092a\u0921\u093c\u0924\u093e \u0939\u0948 \ud83d\udc94\ud83c\udf0c",
            "You + Me = Perfect combo \ud83d\ude0d\ud83d\udc4c",
            "Dream big, hustle harder \ud83c\udf1f\ud83d\udcaa",
            "\u0924\u0947\u0930\u0940 \u0939\u0901\u0938\u0940 \u0926\u0947\u0916 \u0915\u0947 \u0926\u093f\u0932 \u092b\u0942\u0932 \u091c\u093e\u0924\u093e \u0939\u0948 \ud83c\udf3c\u2764\ufe0f",
            "Let your confidence shine brighter than your fears \u2728\ud83d\ude0e",
            "Sadness is just the other side of happiness \ud83c\udf27\ufe0f\u2600\ufe0f",
            "Flirt karna \u0928\u0939\u0940\u0902 \u0906\u0924\u093e? No worries, practice makes perfect! \ud83d\ude1c\ud83d\udd25",
            "Tujhse baat kar ke din ban jaata hai \ud83d\ude0a\ud83c\udf1e",
            "Life is better when you\u2019re laughing \ud83d\ude02\u2764\ufe0f",
            "\u091c\u093c\u093f\u0902\u0926\u0917\u0940 \u092e\u0947\u0902 \u0939\u0930 \u092a\u0932 \u0915\u094b \u091c\u0940 \u092d\u0930 \u0915\u0947 \u091c\u0940\u0928\u093e \u091a\u093e\u0939\u093f\u090f \ud83c\udf1f\ud83d\udc83",
            "You\u2019re the hero of my story, always and forever \ud83e\uddb8\u200d\u2642\ufe0f\u2764\ufe0f",
            "Kabhi kabhi \u092a\u094d\u092f\u093e\u0930 \u091a\u0941\u092a\u0915\u0947 \u0938\u0947 \u0906\u0924\u093e \u0939\u0948 \u0914\u0930 \u091a\u0941\u092a\u0915\u0947 \u0938\u0947 \u091a\u0932\u093e \u091c\u093e\u0924\u093e \u0939\u0948 \ud83d\ude14\ud83d\udc94",
            "Cute \u0939\u094b\u0928\u093e \u0939\u0948 \u0924\u094b \u0926\u093f\u0932 \u0938\u0947 \u0939\u094b\u0928\u093e \u091a\u093e\u0939\u093f\u090f \ud83d\ude0d\ud83d\udc25",
            "Keep shining, the world needs your light \u2728\ud83c\udf0d"
        )
    }





    /**
     * Inflates the tile layout, binds the four tiles, starts the first ad load and wires each tile
     * so that its tool opens after the ad step; returns the inflated view as the fragment's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false for attachToRoot leaves attaching the view to the fragment machinery,
        // which adds the returned view to the container itself.
        val view =   inflater.inflate(R.layout.fragment_more, container, false)

        loveCalculator = view.findViewById(R.id.loveCalculator)
        randomMessage = view.findViewById(R.id.randomMessage)
        loyaltyMeter = view.findViewById(R.id.loyalty_meter)
        multi_text = view.findViewById(R.id.multi_text)

        // Starting the load here means an ad may already be ready by the time the user taps a
        // tile; if it is not, the tap simply opens the tool with no ad.
        loadInterstitialAd()
        MobileAds.initialize(requireContext()) {}

        // The fade plays on the tapped tile straight away, before the ad step, and the love
        // calculator sheet opens only once showInterstitialAd calls back.
        loveCalculator.setOnClickListener {
            fadeIn(it)
            showInterstitialAd { showLoveCalculatorDialog() }
        }

        randomMessage.setOnClickListener {
            fadeIn(it)
            showInterstitialAd { showRandomMessageDialog() }
        }

        // Here the fade and the quiz both sit inside the callback, so the tile animates only after
        // the ad is dismissed, fails to show, or is skipped because none is loaded; it refers to
        // the tapped tile from the outer click listener, since the callback takes no parameter.
        loyaltyMeter.setOnClickListener {
            showInterstitialAd {
                fadeIn(it)
                showLoyaltyQuizDialog()
            }
        }

        // Same pattern as the quiz tile: the fade and the text repeater sheet both wait for the ad
        // step to finish.
        multi_text.setOnClickListener {
            showInterstitialAd {
                fadeIn(it)
                showMultiTextDialog()
            }
        }

        return view

    }

    /**
     * Requests one interstitial ad with the ad unit id from string resources; the result arrives
     * asynchronously in one of the two callbacks, which update interstitialAd and isAdLoading.
     */
    private fun loadInterstitialAd() {
        // Returns early when a request is already in flight or an ad is already held, which keeps
        // at most one request and one ad at a time even though this method is called on every
        // dismiss or failure.
        if (isAdLoading || interstitialAd != null) return
        // Set before the request is made, so a second call that arrives before either callback
        // fires hits the guard above.
        isAdLoading = true

        val adRequest = AdRequest.Builder().build()
        // requireContext throws if the fragment is not attached when this runs; callers here are
        // onCreateView and the ad callbacks.
        InterstitialAd.load(requireContext(),
            getString(R.string.interstitial_ads)
            ,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Storing the ad makes the next tile tap show it; clearing the flag allows a later
                // reload once this ad has been used.
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    isAdLoading = false
                    Log.d("AdMob", "Interstitial Ad Loaded")
                }

                // On failure nothing is retried here; the next reload happens only when
                // showInterstitialAd's dismiss or failure callback calls loadInterstitialAd, which
                // cannot happen while no ad is held, so tiles then open directly without ads.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    isAdLoading = false
                    Log.e("AdMob", "Failed to load interstitial ad: ${error.message}")
                }
            })
    }

    /**
     * Shows the held ad, if any, and guarantees that afterAd runs exactly once per call in the
     * paths shown: after dismissal, after a failed show, or immediately when no ad is loaded.
     */
    private fun showInterstitialAd(afterAd: () -> Unit) {
        // With no ad loaded, control skips to the else branch and the tool opens without delay.
        if (interstitialAd != null) {
            // The callback is attached before show, so the SDK reports the showing, dismissal and
            // failure events for this ad to the handlers below.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                // Dropping the used ad and then loading a new one passes the guard in
                // loadInterstitialAd, because interstitialAd is null and no load is in flight;
                // afterAd opens the chosen tool on top of the fragment once the ad is gone.
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    loadInterstitialAd()
                    afterAd()
                }

                // A failed show is handled like a dismissal, so the user still reaches the tool
                // and a fresh ad is requested.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    loadInterstitialAd()
                    afterAd()
                }

                // Clearing the field as soon as the ad appears means a second tap, reaching this
                // method before dismissal, takes the else branch instead of trying to show the
                // same ad object again.
                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                }
            }
            // Shown against the hosting activity; requireActivity throws if the fragment is
            // detached at this moment.
            interstitialAd?.show(requireActivity())
        } else {
            afterAd()
        }
    }


    /**
     * Opens a bottom sheet that repeats the typed text a chosen number of times, one copy per
     * line, into an editable output field, with actions to copy that output or clear it.
     */
    private fun showMultiTextDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.multi_text, null)

        val inputText: EditText = view.findViewById(R.id.input_text)
        val inputCount: EditText = view.findViewById(R.id.input_count)
        val generateButton: AppCompatButton = view.findViewById(R.id.generate_button)
        val multiLineText: EditText = view.findViewById(R.id.multi_line_text)
        val textCopy: TextView = view.findViewById(R.id.textCopy)
        val clearText : TextView = view.findViewById(R.id.clearText)

        // Each press reads both inputs afresh, so changing the text or count and pressing again
        // replaces the output rather than appending to it.
        generateButton.setOnClickListener {
            // Trimming means input made only of spaces counts as empty and is rejected by the
            // check below; surrounding spaces are also dropped from every repeated copy.
            val text = inputText.text.toString().trim()
            val countStr = inputCount.text.toString().trim()

            // Validate inputs
            if (text.isEmpty() || countStr.isEmpty()) {
                // Shown when either field is empty; the handler then stops and leaves any earlier
                // output in place.
                Toast.makeText(requireContext(), "\u0915\u0943\u092a\u092f\u093e \u091f\u0947\u0915\u094d\u0938\u094d\u091f \u0914\u0930 \u0938\u0902\u0916\u094d\u092f\u093e \u0926\u094b\u0928\u094b\u0902 \u092d\u0930\u0947\u0902", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }



            // The clear action only acts when the output field has content, and plays the fade on
            // the tapped label before emptying it.
            clearText.setOnClickListener {
                if (multiLineText.length() != 0 ){

                    fadeIn(it)
                    multiLineText.text.clear()
                }

            }

            // toIntOrNull returns null for text that is not a whole number or that does not fit in
            // an Int, and such input falls through to the range error toast below.
            val count = countStr.toIntOrNull()
            // Only counts from 1 through 100 are accepted, which caps the output at 100 copies;
            // zero, negative and out-of-range values show the toast instead.
            if (count != null && count > 0 && count <= 100) {
                // Worked example: text "hi" with count 3 builds "hi\nhi\nhi\n", so the output
                // always ends with a trailing newline.
                val repeatedText = buildString {
                    repeat(count) {
                        append(text)
                        append("\n") // each copy on its own line
                    }
                }
                // setText replaces the whole field, so earlier output or manual edits in the
                // output field are lost on each successful generate.
                multiLineText.setText(repeatedText)
            } else {
                Toast.makeText(requireContext(), "\u0915\u0943\u092a\u092f\u093e 1 \u0938\u0947 100 \u0915\u0947 \u092c\u0940\u091a \u0915\u0940 \u0938\u0902\u0916\u094d\u092f\u093e \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902", Toast.LENGTH_SHORT).show()
            }
        }


        // Copies the output field's current text, including any edits the user made by hand, not
        // just the last generated text.
        textCopy.setOnClickListener {

            // An empty output field makes the tap do nothing: no animation, no clipboard change
            // and no toast.
            if (multiLineText.length() != 0) {

                fadeIn(it)
                // The copy replaces the system clipboard's primary clip with a plain-text clip
                // labelled "Copied Text", then confirms with a short toast.
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", multiLineText.text.toString())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), "\u0915\u0949\u092a\u0940 \u0939\u094b \u0917\u092f\u093e!", Toast.LENGTH_SHORT).show()


            }


        }



        // The content view is set only after all listeners are wired, and a new sheet with fresh
        // views is created on each call, so nothing typed persists after the sheet is closed.
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }


    /**
     * Opens a bottom sheet with two name fields; pressing calculate either flags the empty fields
     * or shows a percentage derived from both names by calculateLovePercentage.
     */
    private fun showLoveCalculatorDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.love_calculaotor, null)

        val yourNameInput: EditText = view.findViewById(R.id.yourNameInput)
        val partnerNameInput: EditText = view.findViewById(R.id.partnerNameInput)
        val calculateButton: Button = view.findViewById(R.id.calculateButton)
        val resultBox: LinearLayout = view.findViewById(R.id.resultBox)
        val resultText: TextView = view.findViewById(R.id.resultText)

        // The result box is hidden again on invalid input, so a stale percentage from an earlier
        // valid press never stays next to an error.
        calculateButton.setOnClickListener {
            val yourName = yourNameInput.text.toString().trim()
            val partnerName = partnerNameInput.text.toString().trim()

            // Both names are trimmed first, so a field holding only spaces counts as empty.
            if (yourName.isEmpty() || partnerName.isEmpty()) {
                resultBox.visibility = View.GONE
                // Each field's error is set or cleared on its own, so fixing one field removes its
                // marker even while the other is still empty.
                yourNameInput.error = if (yourName.isEmpty()) "Enter your name" else null
                partnerNameInput.error = if (partnerName.isEmpty()) "Enter partner's name" else null
            } else {
                // Trimmed names are passed in, so leading and trailing spaces never change the
                // result; the same pair of names always yields the same percentage.
                val lovePercentage = calculateLovePercentage(yourName, partnerName)
                resultText.text = "Love Percentage: $lovePercentage%"
                resultBox.visibility = View.VISIBLE
            }
        }

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * Opens a centred dialog with a placeholder line and a button that swaps in a random entry
     * from randomMessages; tapping the line copies it once a message has replaced the placeholder.
     * After show, the window width is set to 90 percent of the screen width in pixels, for example
     * 1080 px becomes 972, because setting it before the dialog is shown would not size the shown
     * window.
     */
    private fun showRandomMessageDialog() {
        val dialogView = layoutInflater.inflate(R.layout.random_message, null)

        val messageText = dialogView.findViewById<TextView>(R.id.messageText)
        val generateButton = dialogView.findViewById<Button>(R.id.generateMessageBtn)

        // The placeholder text doubles as the "nothing picked yet" marker checked by the copy
        // handler below, so both literals must stay identical.
        messageText.text = "Click the button to get a random message!"

        // AlertDialog Create
        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()

        // Generate Random Message
        generateButton.setOnClickListener {
            // random() on the non-empty companion list returns any entry with equal chance and
            // replaces the previous message.
            messageText.text = randomMessages.random()
        }

        // Copy to Clipboard on messageText Click
        messageText.setOnClickListener {
            // Compares the displayed text with the placeholder; while the placeholder is still
            // showing, a tap does nothing.
            if (messageText.text != "Click the button to get a random message!") {

                fadeIn(messageText)
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip carries the displayed message as plain text under the label "Message",
                // replacing whatever was on the clipboard.
                val clip = ClipData.newPlainText("Message", messageText.text)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(requireContext(), "Copied to clipboard!", Toast.LENGTH_SHORT).show()
            }
        }

        // Show Dialog
        alertDialog.show()

        // Adjust Width to 90%
        alertDialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }




    /**
     * Derives a value from 0 to 100 by summing the character codes of both names, after
     * lowercasing, and reducing the sum modulo 101. Worked example: "a" and "b" give 97 + 98 =
     * 195, and 195 % 101 = 94. Since addition ignores order, swapping the two names gives the same
     * result, and case does not matter because of lowercase.
     */
    private fun calculateLovePercentage(yourName: String, partnerName: String): Int {
        // Joining before summing means only the combined characters count; for example "ab" with
        // "c" and "a" with "bc" give the same result.
        val combinedNames = (yourName + partnerName).lowercase()
        var total = 0
        // Each UTF-16 code unit is added on its own, so a character outside the basic plane
        // contributes two values.
        for (char in combinedNames) {
            total += char.code
        }
        // The modulo keeps the result in 0..100 for any non-negative sum, which fits the percent
        // sign added by the caller.
        return total % 101
    }

    /**
     * Opens a bottom sheet holding fifteen spinners, fills each one from the questions map, and on
     * submit scores the chosen positions into one of four bands and shows a summary dialog.
     */
    private fun showLoyaltyQuizDialog() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.loyalty_meter_yes, null)

        // Each spinner id maps to four options, where position 0 acts as the unanswered entry and
        // positions 1 to 3 are the choices; the position a user picks is the points it adds. mapOf
        // keeps insertion order, so both loops walk Q1 to Q15 in order and the numbered summary
        // follows that order.
        val questions = mapOf(
            R.id.spinnerQ1 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092e\u0948\u0902 \u0917\u0939\u0930\u093e\u0908 \u0938\u0947 \u091c\u0941\u0921\u093c\u0940 \u0939\u0942\u0901 \u0914\u0930 \u0935\u092b\u093e\u0926\u093e\u0930 \u0939\u0942\u0901",
                "B. \u092e\u0941\u091d\u0947 \u0927\u094d\u092f\u093e\u0928 \u0906\u0915\u0930\u094d\u0937\u093f\u0924 \u0915\u0930\u0928\u093e \u0905\u091a\u094d\u091b\u093e \u0932\u0917\u0924\u093e \u0939\u0948",
                "C. \u092e\u0941\u091d\u0947 \u092c\u0938 \u092e\u091c\u093c\u093e \u091a\u093e\u0939\u093f\u090f"
            ),
            R.id.spinnerQ2 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0935\u093f\u0928\u092e\u094d\u0930\u0924\u093e \u0938\u0947 \u0907\u0917\u094d\u0928\u094b\u0930 \u0915\u0930\u0924\u0940 \u0939\u0942\u0901",
                "B. \u0915\u092d\u0940-\u0915\u092d\u0940 \u091c\u0935\u093e\u092c \u0926\u0947\u0924\u0940 \u0939\u0942\u0901",
                "C. \u092e\u0938\u094d\u0924\u0940 \u0915\u0947 \u0932\u093f\u090f \u092c\u093e\u0924 \u0915\u0930\u0924\u0940 \u0939\u0942\u0901"
            ),
            R.id.spinnerQ3 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u090f\u0915 \u0939\u0940 \u0907\u0902\u0938\u093e\u0928 \u091c\u093c\u093f\u0902\u0926\u0917\u0940 \u092d\u0930",
                "B. \u0915\u092d\u0940 \u0939\u093e\u0901 \u0915\u092d\u0940 \u0928\u093e",
                "C. \u092c\u0938 \u092b\u094d\u0930\u0940 \u0935\u093e\u0907\u092c\u094d\u0938 \u091a\u093e\u0939\u093f\u090f"
            ),
            R.id.spinnerQ4 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0938\u093f\u0930\u094d\u092b \u0932\u0949\u0928\u094d\u0917 \u091f\u0930\u094d\u092e",
                "B. \u0926\u094b\u0928\u094b\u0902 \u0915\u093e \u092e\u093f\u0915\u094d\u0938",
                "C. \u0915\u0948\u091c\u093c\u0941\u0905\u0932 \u092b\u093c\u0928"
            ),
            R.id.spinnerQ5 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0938\u093f\u0930\u094d\u092b \u090f\u0915 \u0907\u0902\u0938\u093e\u0928",
                "B. \u0938\u094d\u091f\u0947\u091c \u092a\u0930 \u0928\u093f\u0930\u094d\u092d\u0930 \u0915\u0930\u0924\u093e \u0939\u0948",
                "C. \u0911\u092a\u094d\u0936\u0928 \u0916\u0941\u0932\u0947 \u0930\u0916\u0928\u0947 \u0939\u0948\u0902"
            ),
            R.id.spinnerQ6 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0930\u094b\u091c\u093c \u092a\u094b\u0938\u094d\u091f \u0915\u0930\u0924\u0940 \u0939\u0942\u0901",
                "B. \u0915\u092d\u0940-\u0915\u092d\u0940",
                "C. \u092c\u0939\u0941\u0924 \u0915\u092e"
            ),
            R.id.spinnerQ7 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092c\u093e\u0924 \u0915\u0930\u0915\u0947 \u0938\u0941\u0932\u091d\u093e\u0924\u0940 \u0939\u0942\u0901",
                "B. \u092b\u0940\u0932\u093f\u0902\u0917\u094d\u0938 \u0915\u094b \u0938\u092e\u091d\u0924\u0940 \u0939\u0942\u0901",
                "C. \u0926\u0942\u0938\u0930\u094b\u0902 \u0938\u0947 \u092c\u093e\u0924 \u0915\u0930\u0924\u0940 \u0939\u0942\u0901"
            ),
            R.id.spinnerQ8 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092c\u093f\u0932\u094d\u0915\u0941\u0932 \u091c\u0932\u0924\u0940 \u0939\u0942\u0901",
                "B. \u0915\u092d\u0940-\u0915\u092d\u0940",
                "C. \u091c\u0932\u0928 \u0915\u0948\u0938\u0940?"
            ),
            R.id.spinnerQ9 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0935\u092b\u093e\u0926\u093e\u0930 \u0914\u0930 \u0908\u092e\u093e\u0928\u0926\u093e\u0930",
                "B. \u0915\u0949\u0928\u094d\u092b\u093f\u0921\u0947\u0902\u091f \u0914\u0930 \u092b\u094d\u0932\u0930\u094d\u091f\u0940",
                "C. \u0939\u0949\u091f \u0914\u0930 \u092e\u093f\u0938\u094d\u091f\u094d\u0930\u0940 \u0935\u093e\u0932\u0940"
            ),
            R.id.spinnerQ10 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0915\u092d\u0940 \u0928\u0939\u0940\u0902",
                "B. \u0936\u093e\u092f\u0926",
                "C. \u0915\u094d\u092f\u094b\u0902 \u0928\u0939\u0940\u0902?"
            ),
            R.id.spinnerQ11 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092a\u094d\u092f\u093e\u0930 \u0938\u092c\u0938\u0947 \u092a\u0939\u0932\u0947",
                "B. \u092c\u0948\u0932\u0947\u0902\u0938 \u0915\u0930\u0924\u0940 \u0939\u0942\u0901",
                "C. \u0915\u0930\u093f\u092f\u0930 \u092a\u0939\u0932\u0947"
            ),
            R.id.spinnerQ12 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0930\u094b\u091c\u093c \u092c\u093e\u0924 \u0915\u0930\u0924\u0940 \u0939\u0942\u0901",
                "B. \u0915\u0941\u091b \u0926\u093f\u0928\u094b\u0902 \u092e\u0947\u0902 \u090f\u0915 \u092c\u093e\u0930",
                "C. \u091c\u092c \u091f\u093e\u0907\u092e \u092e\u093f\u0932\u0947"
            ),
            R.id.spinnerQ13 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092a\u0942\u0930\u0940 \u0924\u0930\u0939 \u091f\u094d\u0930\u0938\u094d\u091f \u0915\u0930\u0924\u0940 \u0939\u0942\u0901",
                "B. \u092a\u0930\u093f\u0938\u094d\u0925\u093f\u0924\u093f \u092a\u0930 \u0928\u093f\u0930\u094d\u092d\u0930 \u0915\u0930\u0924\u093e \u0939\u0948",
                "C. \u0915\u092d\u0940 \u092a\u0942\u0930\u0940 \u0924\u0930\u0939 \u0928\u0939\u0940\u0902 \u0915\u0930\u0924\u0940"
            ),
            R.id.spinnerQ14 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u092a\u094d\u092f\u093e\u0930 \u092e\u0924\u0932\u092c \u0935\u092b\u093e\u0926\u093e\u0930\u0940",
                "B. \u092a\u094d\u092f\u093e\u0930 \u092c\u0926\u0932 \u092d\u0940 \u0938\u0915\u0924\u093e \u0939\u0948",
                "C. \u092a\u094d\u092f\u093e\u0930 \u092e\u0924\u0932\u092c \u0906\u091c\u093c\u093e\u0926\u0940"
            ),
            R.id.spinnerQ15 to listOf(
                "\u090f\u0915 \u0935\u093f\u0915\u0932\u094d\u092a \u091a\u0941\u0928\u0947\u0902",
                "A. \u0926\u093f\u0932 \u0938\u0947 \u091c\u0941\u0921\u093c\u093e\u0935",
                "B. \u092e\u093f\u0932\u0947-\u091c\u0941\u0932\u0947 \u091c\u091c\u093c\u094d\u092c\u093e\u0924",
                "C. \u092c\u093f\u0928\u093e \u0915\u093f\u0938\u0940 \u0905\u091f\u0948\u091a\u092e\u0947\u0902\u091f \u0915\u0947"
            )
        )

        // Filled during submit with the chosen option text for each spinner id; it is created once
        // per sheet, so repeated submits overwrite the same keys.
        val answers = mutableMapOf<Int, String>()

        // Gives each spinner an adapter built from its option list; a spinner id missing from the
        // inflated layout is skipped by the safe call rather than causing a crash here.
        for ((spinnerId, options) in questions) {
            val spinner: Spinner? = view.findViewById(spinnerId)
            spinner?.let {
                val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, options)
                it.adapter = adapter
            }
        }

        // Checks every spinner in order, stops at the first one still at position 0, otherwise
        // sums the positions and builds the text shown in the result dialog.
        view.findViewById<Button>(R.id.buttonSubmitQuiz).setOnClickListener {
            // Score and the running question number are reset on every press, so submitting twice
            // does not add up earlier results.
            var score = 0
            var index = 1

            val result = StringBuilder()
            result.append("\u0906\u092a\u0915\u0947 \u091c\u0935\u093e\u092c:\n\n")

            for ((spinnerId, options) in questions) {
                val spinner = view.findViewById<Spinner>(spinnerId)
                // The submit loop uses a non-null Spinner type, so every id in the map has to be
                // present in the layout or this line throws.
                val selectedIndex = spinner.selectedItemPosition

                // The first unanswered spinner gets focus and a toast, and the whole submit stops,
                // so no result is shown until all fifteen are answered.
                if (selectedIndex == 0) {
                    spinner.requestFocus()
                    Toast.makeText(requireContext(), "\u0915\u0943\u092a\u092f\u093e \u0938\u092d\u0940 \u0938\u0935\u093e\u0932\u094b\u0902 \u0915\u093e \u091c\u0935\u093e\u092c \u0926\u0947\u0902\u0964", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // The selected position doubles as an index into the option list, which matches
                // the adapter built from that same list.
                val selectedOption = options[selectedIndex]
                answers[spinnerId] = selectedOption
                // With fifteen questions scored 1 to 3, any score that reaches the bands lies
                // between 15, all A, and 45, all C.
                score += selectedIndex
                // Adds one numbered summary line per question, starting at 1, in map order.
                result.append("$index. $selectedOption\n")
                index++
            }

            val typeMessage: String
            val hint: String
            // Bands are inclusive and contiguous: 15..20, 21..30, 31..38 and 39..45. For example
            // ten answers at position 2 and five at position 3 give 20 + 15 = 35, which lands in
            // the 31..38 band.
            when (score) {
                in 15..20 -> {
                    typeMessage = "\ud83d\udc96 Certified Loyal Girl"
                    hint = "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0947 \u0932\u093f\u090f \u092a\u094d\u092f\u093e\u0930 \u090f\u0915 \u0935\u093e\u0926\u093e \u0939\u0948, \u0928\u093e \u0915\u093f \u092c\u0938 \u090f\u0915 \u092b\u0940\u0932\u093f\u0902\u0917\u0964 \ud83e\udef6"
                }
                in 21..30 -> {
                    typeMessage = "\ud83d\ude07 Flirt with Boundaries"
                    hint = "\u0926\u093f\u0932 \u0924\u094b \u0939\u0948 \u0935\u092b\u093e\u0926\u093e\u0930, \u092a\u0930 \u0925\u094b\u0921\u093c\u0940 \u092e\u0938\u094d\u0924\u0940 \u092d\u0940 \u091a\u093e\u0939\u093f\u090f\u0964 \ud83d\ude09"
                }
                in 31..38 -> {
                    typeMessage = "\ud83d\udc83 Playgirl Vibes"
                    hint = "\u092b\u0940\u0932\u093f\u0902\u0917\u094d\u0938 \u0915\u0940 \u091c\u0917\u0939 \u092b\u0928 \u0939\u0948, \u092a\u0930 \u0926\u093f\u0932 \u092e\u0947\u0902 \u0915\u0939\u0940\u0902 \u092a\u094d\u092f\u093e\u0930 \u092d\u0940 \u091b\u093f\u092a\u093e \u0939\u0948\u0964 \ud83d\udd25"
                }
                in 39..45 -> {
                    typeMessage = "\ud83c\udf00 Heart Hacker"
                    hint = "\u0924\u0941\u092e \u092e\u094b\u0939\u092c\u094d\u092c\u0924 \u0928\u0939\u0940\u0902, \u092e\u094b\u0939\u092c\u094d\u092c\u0924 \u0915\u0930\u0928\u0947 \u0935\u093e\u0932\u094b\u0902 \u0915\u0940 \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u0939\u094b! \ud83d\udc8b"
                }
                else -> {
                    typeMessage = "\ud83e\udd14 Undefined Personality"
                    hint = "\u0924\u0941\u092e\u094d\u0939\u093e\u0930\u0940 \u0935\u093e\u0907\u092c\u094d\u0938 \u0915\u094b \u0938\u092e\u091d\u0928\u093e \u0925\u094b\u0921\u093c\u093e \u092e\u0941\u0936\u094d\u0915\u093f\u0932 \u0939\u0948... \ud83e\udd2f"
                }
            }

            // The fixed denominator 45 is the highest reachable score, fifteen answers at position
            // 3.
            result.append("\n\u0915\u0941\u0932 \u0938\u094d\u0915\u094b\u0930: $score/45\n")
            result.append("\u0928\u0924\u0940\u091c\u093e: $typeMessage\n\n")
            result.append("\ud83d\udca1 Hint: $hint")

            // The result dialog opens on top of the still-open sheet; pressing its positive button
            // dismisses the sheet as well, while closing the dialog any other way leaves the sheet
            // open for changes and resubmission.
            AlertDialog.Builder(requireContext())
                .setTitle("Loyalty Quiz Result")
                .setMessage(result.toString())
                .setPositiveButton("\u0920\u0940\u0915 \u0939\u0948") { _, _ -> bottomSheetDialog.dismiss() }
                .show()
        }

        // A new sheet and new spinners are created on every open, so earlier answers are not kept
        // between openings.
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }




    /**
     * Loads the fade_in animation resource on each call and starts it on the given view, so
     * repeated taps restart the animation from its start.
     */
    private fun fadeIn(view: View) {
        val fadeIn = AnimationUtils.loadAnimation(view.context, R.anim.fade_in)
        view.startAnimation(fadeIn)
    }


}
