/*
 * Sets up a screen whose app bar shows only the translated title "Contact" and a back area that
 * finishes the activity; notifications are shown as toasts.
 */
package com.aldatix.main.activity

import android.os.Bundle
import android.view.View
import com.aldatix.R
import com.aldatix.base.BaseActivity
import com.aldatix.managers.TranslationManager
import com.aldatix.shared.views.EdafAppBar

/** The Contact screen of the More menu: how to reach the sales office; back closes it. */
class ContactActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        findViewById<EdafAppBar>(R.id.appbar).apply {
            showTitleOnly()
            appBarTitleView.text = TranslationManager.lookup("Contact")
            backLayout.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            // Only backLayout gets the click listener, so taps close the screen through the layout
            // around the button.
            backLayout.setOnClickListener { finish() }
        }
    }

    override fun showNotification(notificationMessage: String?) {
        // Concatenating with "" gives a non-null String, so a null message is shown as the text
        // "null".
        showToastForNotificationOnActivity("" + notificationMessage)
    }
}
