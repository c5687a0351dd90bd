/*
 * Settings screen that shows the size of the app cache directory in bytes and routes each option
 * card to a listener class chosen by an index. onResume shows the selected language name by
 * reading a stored position from shared preferences and looking it up in a string array. The
 * companion's recursive helpers measure a directory tree and delete the files inside one. Back
 * opens the dashboard and closes this task's activities.
 */
package com.solmerel.signature.Activities

import app.click.DispatchingClickListener
import com.solmerel.signature.R
import app.ui.listeners.BaseClickHandler
import app.ui.listeners.SettingDialogClickListener
import app.ui.listeners.SettingItemClickListener

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import java.io.File

import kotlin.jvm.internal.Ref

class SettingMainActivity : BaseClickHandler(){

    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.settings)

        // A light status bar draws dark icons, which suits the nav_color background set on the
        // next line.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.nav_color)

        supportActionBar?.hide()


        val cacheSizeText = findViewById<TextView>(R.id.txt_cache_size_setting)
        findViewById<ImageView>(R.id.iv_back_setting).setOnClickListener(SettingDialogClickListener(this, 0))

        // Stays 0 when reading the cache directory fails, so the label then shows "0 bytes".
        var cacheSize: Long = 0
        try {
            val cacheDir = applicationContext.cacheDir
            cacheSize = getDirectorySize(cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The Ref holder gives DispatchingClickListener access to the size label.
        val cacheSizeHolder = Ref.ObjectRef<View>()
        cacheSizeHolder.element = cacheSizeText
        // The raw total is shown without unit conversion, so 2048 appears as "2048 bytes".
        cacheSizeText.text = "$cacheSize bytes"


        findViewById<CardView>(R.id.cardDeleteHistory).setOnClickListener(DispatchingClickListener(11, this, cacheSizeHolder))
        findViewById<CardView>(R.id.cardFeedback).setOnClickListener(SettingItemClickListener(this, 0))
        findViewById<CardView>(R.id.cardGoPremium).setOnClickListener(SettingDialogClickListener(this, 1))
        findViewById<CardView>(R.id.cardShareApp).setOnClickListener(SettingItemClickListener(this, 1))
        findViewById<CardView>(R.id.cardRate).setOnClickListener(SettingDialogClickListener(this, 2))
        findViewById<CardView>(R.id.cardPrivacyPolicy).setOnClickListener(SettingItemClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so a language chosen on another screen shows on return. The
        // stored position defaults to 0, and a position beyond the array's length throws.
        findViewById<TextView>(R.id.setting_language_txt).setText(
            getResources().getStringArray(2130903040)[
                getSharedPreferences(
                    prefs.PreferenceUtils.getPreferencesName(this),
                    Context.MODE_PRIVATE
                ).getInt("language_preference_pos", 0)
            ]
        )
    }


    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun getDirectorySize(dir: File): Long {
            var size: Long = 0
            try {
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files) {
                        size += if (file.isDirectory) {
                            getDirectorySize(file)
                        } else {
                            file.length()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return size
        }

        @JvmStatic
        fun deleteRecursively(dir: File?) {
            try {
                val files = dir!!.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.isDirectory) {
                            deleteRecursively(file)
                        } else {
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * finishAffinity closes this activity and those below it in the same task, so the dashboard is
     * left as the visible screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, Dashboard_Activity::class.java)
        startActivity(intent)
        finishAffinity()
    }
}
