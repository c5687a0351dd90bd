/*
 * Shows a language picker and remembers which row is selected. onCreate pads the root layout by
 * the system bar insets. It starts loading the "LANGUAGE_AD" ad only when its stored state is not
 * Ready, and always observes the ad state. It reads the saved position from default shared
 * preferences and lists a fixed set of Language entries in a RecyclerView whose adapter reports
 * each selection back into selectedLanguagePos. The done icon gets a ClickDispatcher built from
 * this activity and the same list, and onDestroy releases the ad under the same key used for the
 * lookup and the load.
 */
package com.solmerel.signature.Languages

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.share.ActionObserver
import ads.AdPreferences
import ads.AdState
import com.solmerel.signature.R
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import model.Language
import unnamed.LanguageAdapter
import unnamed.LanguageAdapter.SelectorCallback

class LanguagesActivity : AppCompatActivity() {


    @JvmField var selectedLanguagePos: Int = 0
    /**
     * Delegates.notNull makes any read before the assignment from the "fromsetting" extra in
     * onCreate throw IllegalStateException.
     */
    var fromSettingPreference: Boolean by Delegates.notNull()
    lateinit var done: ImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContentView(R.layout.activity_languages)
        val languageMainLayout: View = findViewById(R.id.language_main_layout)
        // Used together with enableEdgeToEdge, this keeps content out from under the status and
        // navigation bars by padding each side with that bar's inset. It returns the insets
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(languageMainLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        val languageAdHeader:TextView = findViewById(R.id.language_ad_header)
        // The ad view is wrapped in a Ref.ObjectRef holder, and the holder, not the view, is what
        // goes to ActionObserver.
        val languageAdViewContainer: Ref.ObjectRef<View> = Ref.ObjectRef()
        languageAdViewContainer.element = findViewById(R.id.language_ad_view)

// Load the language ad unless it is already ready, then observe its state
        val entry = AdPreferences.states["LANGUAGE_AD"]
        // If no entry exists yet, entry?.state is null, and null !is AdState.Ready is true, so the
        // ad loads on first visit too.
        if (entry?.state !is AdState.Ready) {
            AdPreferences.loadAd(this@LanguagesActivity, "LANGUAGE_AD")
        }
        // The activity is the owner, so the observation is tied to this screen's lifecycle; it is
        // registered even when the ad was already Ready.
        AdPreferences.adState.observe(
            this@LanguagesActivity,
            ActionObserver(
                1,
                languageAdViewContainer
            )
        )


        done = findViewById(R.id.iconDone)

        // Defaults to false when the activity is started without the extra.
        val fromSetting = intent.getBooleanExtra("fromsetting", false)
        fromSettingPreference = fromSetting

        val preview_language: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@LanguagesActivity)
        // Defaults to 0, the first row, when nothing has been saved.
        selectedLanguagePos = preview_language.getInt("language_preference_pos", 0)

        val progressBar = findViewById<ProgressBar>(R.id.languages_progress_bar)
        // The list is built in memory right below, so nothing is loaded and the progress bar is
        // hidden at once.
        progressBar.visibility = View.GONE
        // The 48 entries give valid positions 0 to 47, and saved positions index into this order.
        // For example, a stored 2 means "ar"; inserting or reordering entries changes which
        // language an old saved position refers to.
        val languages = listOf(
            Language("en", "https://flagcdn.com/w80/us.png","English"),
            Language("hi", "https://flagcdn.com/w80/in.png","हिन्दी"),
            Language("ar", "https://flagcdn.com/w80/sa.png","Arabic"),
            Language("fr", "https://flagcdn.com/w80/fr.png","French français"), // French
            Language("fil", "https://flagcdn.com/w80/ph.png","Philippines"), // Filipino (Tagalog)
            Language("in", "https://flagcdn.com/w80/id.png","Indonesian"), // Indonesian
            Language("ja", "https://flagcdn.com/w80/jp.png","Japanese"), // Japanese
            Language("ko", "https://flagcdn.com/w80/kr.png","Korean"), // Korean
            Language("es", "https://flagcdn.com/w80/es.png","Spanish"), // Spanish
            Language("ru", "https://flagcdn.com/w80/ru.png","Russian"), // Russian
            Language("de", "https://flagcdn.com/w80/de.png","German(Deutsch)"), // German
            Language("pt", "https://flagcdn.com/w80/pt.png","Portuguese"), // Portuguese
            Language("af", "https://flagcdn.com/w80/za.png", "Afrikaans"),
            Language("ak", "https://flagcdn.com/w80/gh.png", "Akan"),
            Language("am", "https://flagcdn.com/w80/et.png", "Amharic"),
            Language("as", "https://flagcdn.com/w80/in.png", "Assamese"),
            Language("ay", "https://flagcdn.com/w80/bo.png", "Aymara"),
            Language("az", "https://flagcdn.com/w80/az.png", "Azerbaijani"),
            Language("be", "https://flagcdn.com/w80/by.png", "Belarusian"),
            Language("bg", "https://flagcdn.com/w80/bg.png", "Bulgarian"),
            Language("bhp", "https://flagcdn.com/w80/id.png", "Bhilip"),
            Language("bm", "https://flagcdn.com/w80/ml.png", "Bambara"),
            Language("bn", "https://flagcdn.com/w80/bd.png", "Bengali"),
            Language("bs", "https://flagcdn.com/w80/ba.png", "Bosnian"),
            Language("ca", "https://flagcdn.com/w80/es.png", "Catalan"),
            Language("ceb", "https://flagcdn.com/w80/ph.png", "Cebuano"),
            Language("ckb", "https://flagcdn.com/w80/iq.png", "Central Kurdish"),
            Language("co", "https://flagcdn.com/w80/fr.png", "Corsican"),
            Language("cs", "https://flagcdn.com/w80/cz.png", "Czech"),
            Language("cy", "https://flagcdn.com/w80/gb.png", "Welsh"),
            Language("da", "https://flagcdn.com/w80/dk.png", "Danish"),
            Language("doi", "https://flagcdn.com/w80/in.png", "Dogri"),
            Language("dv", "https://flagcdn.com/w80/mv.png", "Divehi"),
            Language("ee", "https://flagcdn.com/w80/gh.png", "Ewe"),
            Language("el", "https://flagcdn.com/w80/gr.png", "Greek"),
            Language("eo", "https://flagcdn.com/w80/ins.png", "Esperanto"),
            Language("et", "https://flagcdn.com/w80/ee.png", "Estonian"),
            Language("eu", "https://flagcdn.com/w80/es.png", "Basque"),
            Language("fa", "https://flagcdn.com/w80/ir.png", "Persian"),
            Language("fy", "https://flagcdn.com/w80/nl.png", "Western Frisian"),
            Language("ga", "https://flagcdn.com/w80/ie.png", "Irish"),
            Language("gd", "https://flagcdn.com/w80/gb.png", "Scottish Gaelic"),
            Language("gl", "https://flagcdn.com/w80/es.png", "Galician"),
            Language("gn", "https://flagcdn.com/w80/py.png", "Guarani"),
            Language("gom", "https://flagcdn.com/w80/in.png", "Goan Konkani"),
            Language("gu", "https://flagcdn.com/w80/in.png", "Gujarati"),
            Language("ha", "https://flagcdn.com/w80/ng.png", "Hausa"),
            Language("haw", "https://flagcdn.com/w80/us.png", "Hawaiian")
        )

        val languageAdapter = LanguageAdapter(languages,object : SelectorCallback<Int> {
            // Each selector event overwrites selectedLanguagePos with the Int it carries.
            override fun onSelectorEvent(event: Int) {
                selectedLanguagePos = event
            }
        })

        val recyclerView = findViewById<RecyclerView>(R.id.languageRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = languageAdapter
        // Seeds the adapter's selection with the saved position, so the adapter and
        // selectedLanguagePos start out equal.
        languageAdapter.selectedPosition = selectedLanguagePos


        // The dispatcher receives the same languages list the adapter shows, so both see the same
        // rows in the same order.
        done.setOnClickListener(
            ClickDispatcher(
                10,
                this@LanguagesActivity,
                languages
            )
        )



    }

    public override fun onDestroy() {
        super.onDestroy()
        // The key must match the one used for the states lookup and loadAd in onCreate.
        AdPreferences.release("LANGUAGE_AD")
    }

    }
