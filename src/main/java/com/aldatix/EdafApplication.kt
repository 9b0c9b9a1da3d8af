package com.aldatix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import appstate.AppState
import com.aldatix.managers.ConnectionManager
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.utils.RealmEncryption
import io.realm.Realm
import java.util.Locale

/**
 * The application: holds the app-wide state its screens share (globals store, default Realm,
 * selected language, toast slot, foreground state) and restores the remembered session on start.
 */
class EdafApplication : Application() {

    /** The toast shown last, so the next one can cancel it (ToastMessages). */
    var toast: Toast? = null

    /** RUNNING while at least one activity of the app is started. */
    var state: AppState = AppState.BACKGROUND
        private set

    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        globals = GlobalStore(applicationContext)
        registerActivityLifecycleCallbacks(ForegroundTracker())

        Realm.init(this)
        ConnectionManager.configure(this)

        // A remembered session (user id of the open Realm and its access token) is restored,
        // so screens started after a process restart find the user's data and can call the server.
        val realmUserId = getGlobals().getString("realmUserId", "")
        val accessToken = getGlobals().getString("accessToken", "")
        if (!realmUserId.isNullOrEmpty() && !accessToken.isNullOrEmpty()) {
            RealmEncryption.companion.openRealm(realmUserId)
            ConnectionManager.accessToken = accessToken
        }

        // The translation map must exist before the first lookup.
        TranslationManager.getInstance()
    }

    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            state = AppState.RUNNING
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivities--
            if (startedActivities <= 0) {
                startedActivities = 0
                state = AppState.BACKGROUND
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private var instance: EdafApplication? = null
        private var globals: GlobalStore? = null

        /** The application object (its toast slot and state), null before onCreate. */
        @JvmStatic
        fun getInstance(): EdafApplication? = instance

        /** The application context, null before onCreate. */
        @JvmStatic
        fun getAppContext(): Context? = instance?.applicationContext

        /**
         * The default Realm, configured by RealmEncryption.openRealm after login (or on start
         * for a remembered user); null when no Realm can be opened.
         */
        @JvmStatic
        fun getRealm(): Realm? {
            if (instance == null) return null
            return try {
                Realm.getDefaultInstance()
            } catch (e: IllegalStateException) {
                null
            }
        }

        /** The SharedPreferences-backed store of app-wide values ("globals"). */
        @JvmStatic
        fun getGlobals(): GlobalStore {
            return globals ?: GlobalStore(instance!!.applicationContext).also { globals = it }
        }

        /**
         * The selected language code (DEU, ENG, TR, FRA, I), kept in globals "selectedLanguage";
         * "" when none has been chosen yet.
         */
        @JvmStatic
        fun getLanguage(): String = getGlobals().getString("selectedLanguage", "") ?: ""

        @JvmStatic
        fun setLanguage(code: String?) {
            getGlobals().putString("selectedLanguage", code)
        }

        /** The Locale of the selected language, built as the login screen builds it. */
        @JvmStatic
        fun getLocale(): Locale {
            val language = getLanguage()
            return if (language.isEmpty()) Locale.getDefault() else Locale(language.lowercase(Locale.ROOT))
        }
    }
}
