/*
 * Sets up the app process: opens the package-named private SharedPreferences into PrefsHolder
 * once, then initializes the Audience Network ads SDK after the base onCreate.
 */
package com.valsavia

import android.app.Application
import android.content.Context
import app.util.PrefsHolder
import com.facebook.ads.AudienceNetworkAds

/**
 * Application entry-point.
 * */
class ValsaVia : Application() {

    override fun onCreate() {
        val ctx = applicationContext
        if (PrefsHolder.prefs == null) {
            PrefsHolder.prefs = ctx?.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
        }
        super.onCreate()
        AudienceNetworkAds.initialize(this)
    }

}
