/*
 * Shows a single quote with its author, text and a circular logo, and offers share, copy and
 * favourite actions plus spoken playback through TextToSpeech in Arabic. onCreate reads the "mode"
 * and "id" extras. For "qteday" it loads the quote from the repository and hides both buttons;
 * otherwise it picks the quote from a serialized list at that index. favoriteState is captured
 * from the quote at the end of onCreate so onCreateOptionsMenu can choose the favourite icon.
 * Speech can start from onCreate in "qteday" mode, from onInit once the engine is ready, and from
 * every onResume; onPause and onDestroy stop it.
 */
package ma.educapp.constitution2011.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

import app.circleimage.AbwabRepository
import app.circleimage.CircleDrawable
import app.circleimage.Quote

import app.listeners.FasslFullScreenCallback
import app.listeners.FasslInterstitialAdLoadCallback
import app.listeners.FasslNavigationClickListener
import app.ads.AdRequest
import app.ads.interstitial.LoadedAd
import app.ui.ScreenHost

import java.io.IOException
import java.io.InputStream
import java.util.Locale

import ma.educapp.constitution2011.R
import ma.educapp.constitution2011.databinding.ActivityFasslBinding

class FasslActivity : ScreenHost(), TextToSpeech.OnInitListener {

    lateinit var binding: ActivityFasslBinding
    @JvmField var interstitialAd: LoadedAd? = null
    /**
     * Snapshot of the quote's favourite flag taken in onCreate; toggling in onOptionsItemSelected
     * changes the quote but not this field.
     */
    private var favoriteState: String? = null

    @JvmField var quote: Quote? = null
    /**
     * Index into quotes in list mode, or the id passed to getQuote in "qteday" mode.
     */
    @JvmField var quoteIndex: Int = 0
    @JvmField var quotes = ArrayList<Quote>()
    private var quoteRepository: AbwabRepository? = null

    private var tts: TextToSpeech? = null

    @JvmField val tag = "MainActivity"
    /**
     * The full-screen callback is attached only when interstitialAd already holds an ad at this
     * point; the load callback is handed this activity.
     */
    fun loadAd(){
        val adRequest = AdRequest()

        LoadedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
            FasslInterstitialAdLoadCallback(this))
        interstitialAd?.let {
            val callback = FasslFullScreenCallback(this)
            // Hand the full-screen content callback to the ad's remote delegate
            try {
                it.setFullScreenContentCallback(callback)
            } catch (e: RemoteException) {
                Log.i(tag, "#007 Could not call remote method.", e)
            }
        }
    }
    fun loadLogo(){
        var inputStream : InputStream? = null
        try {
            // Requires quote to be set first. For logo "12" this opens "logos/12.jpg"; an
            // IOException leaves inputStream null so the default drawable is used.
            inputStream = this.assets.open("logos/${quote!!.logo}.jpg")
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Load the bitmap from the InputStream or fallback to the default
        val bitmap = if (inputStream != null) {
            // If the input stream is not null, decode it into a bitmap
            inputStream.use { BitmapFactory.decodeStream(it) }
        } else {
            // If the input stream is null, load the default bitmap from resources
            BitmapFactory.decodeResource(resources, R.drawable.logo)
        }

        // Set the loaded (or default) bitmap as the image for the ImageView
        binding.imageView.setImageDrawable(CircleDrawable(bitmap))

    }

    fun speakQuote(){
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Speech is on unless the user has stored false; a missing preference counts as true.
        if (prefs.getBoolean("prefSpeaker", true)){
            val quoteText = quote!!.text
            val author = quote!!.author
            // Produces the text and author on two lines, with the common indentation stripped.
            val comment = """
                ${quoteText}
                ${author}
                """.trimIndent()

            // The four-argument speak overload needs API 21, so older devices stay silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                tts?.language = Locale("ar")
                tts?.let {
                    // QUEUE_FLUSH drops any utterance in progress, so repeated calls from onInit
                    // and onResume restart the reading instead of queuing copies.
                    it.speak(comment, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so the inflated views pick it up.
        setTheme(R.style.AppTheme_Dark)

        super.onCreate(savedInstanceState)
        binding = ActivityFasslBinding.inflate(layoutInflater)
        // Forces right-to-left layout for the Arabic content.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        setContentView(binding.root)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        getAppBar()!!.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME)

          setDisplayHomeAsUpEnabled(true)
        }
        loadAd()
        val adRequest = AdRequest()

        binding.adView.loadAd(adRequest)

        tts = TextToSpeech(this, this)

        quoteRepository = AbwabRepository(this)

        binding.textView.movementMethod = ScrollingMovementMethod()
        val extras = intent.extras
        // Missing extras throw here; a missing "id" reads as 0.
        quoteIndex = extras!!.getInt("id")
        val b = getIntent().extras
        // A missing "mode" extra throws a NullPointerException.
        val value = b?.getString("mode")!!
        if (value == "qteday") {
            quote = quoteRepository!!.getQuote(quoteIndex)
            binding.buttonPrimary.visibility = View.GONE

            binding.buttonSecondary.visibility = View.GONE
        } else {
            val extrass = intent.getSerializableExtra("array")
            // Unchecked cast; quoteIndex must be within the list's bounds, or the next line
            // throws.
            quotes = extrass as ArrayList<Quote>
            quote = quotes[quoteIndex]
        }

        binding.titleView.text = quote!!.author
        binding.textView.text = quote!!.text


        loadLogo()
        binding.buttonPrimary.setOnClickListener(FasslNavigationClickListener(this, 0))
        binding.buttonSecondary.setOnClickListener(FasslNavigationClickListener(this, 1))
        favoriteState = quote!!.favorite


        // The engine created earlier is shut down and replaced. speakQuote runs at once, and
        // onInit calls it again when the new engine reports SUCCESS.
        if (value == "qteday") {
            tts?.shutdown()
            tts = TextToSpeech(this, this)
            speakQuote()

        }
    }

	/**
	 * Returns true for every item, including ones not handled below.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish()
        }else if (id == R.id.share) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Quote")
            // For text "X" and author "Y" this shares "X  - Y"; the copy branch builds "X- Y" with
            // no space before the dash.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "${quote!!.text}" + "  - " +quote!!.author)


            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)))
        }else if (id == R.id.copy) {
            val textCopied = quote!!.text + "- " + quote!!.author


            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

            val clip = ClipData.newPlainText("text", textCopied)
            clipboardManager.setPrimaryClip(clip)

            val message = getResources().getString(R.string.copied)
            val duration = Toast.LENGTH_LONG
            val toast = Toast.makeText(getApplicationContext(), message, duration)
            toast.show()
        }else if (id == R.id.fav) {
            // The flag is a string. "0" and "1" swap and are saved through the repository before
            // the icon changes; any other value is left untouched.
            if (quote!!.favorite == "0") {
                quote!!.favorite = "1"
                quoteRepository!!.updateQuote(quote!!)
                item.setIcon(R.drawable.ic_action_fav)
            } else if (quote!!.favorite == "1") {
                quote!!.favorite = "0"
                quoteRepository!!.updateQuote(quote!!)

                item.setIcon(R.drawable.ic_action_not_fav)
            } else {
                return true
            }

        }

        return true
    }

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
        //Créer le menu et bien redéfinir les différentes actions
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        // If the snapshot is neither "0" nor "1", the icon from the menu resource stays.
        if (favoriteState == "0") {
            menu.findItem(R.id.fav).setIcon(R.drawable.ic_action_not_fav)
        }
        if (favoriteState == "1") {
            menu.findItem(R.id.fav).setIcon(R.drawable.ic_action_fav)
        }
        return true
    }
    override fun onDestroy() {
        // stop ends the current utterance, and shutdown releases the engine.
        tts?.let {
            it.stop()
            it.shutdown()
        }
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS ) {
            // A rate of 0.8 reads more slowly than the default 1.0.
            tts?.setSpeechRate(0.8f)
           speakQuote()


        } else {
            Log.e("TTS", "Initialization Failed")
        }
    }

    override fun onPause() {
        // Halts speech while the activity is hidden; onResume starts the quote over.
        tts?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, when the engine may not be ready yet; onInit covers
        // that first reading.
        speakQuote()
    }
}
