/*
 * Shows the privacy page inside a WebView, adding the app's name as a query parameter. Text zoom
 * is fixed at 100 so the page ignores the system text size. Links open in the same WebView. When
 * the fragment stops, the font scale in the context's configuration is set back to 1.0.
 */
package com.aldatix.main.fragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldatix.R
import com.aldatix.base.BaseFragment
import app.ui.binding.WebViewBinding

class PrivacyViewFragment : BaseFragment() {

    private lateinit var binding: WebViewBinding

    /**
     * Sets fontScale to 1.0 and recomputes scaledDensity from it, so scaledDensity becomes equal
     * to density. For example, density 2.75 gives scaledDensity 2.75.
     */
    private fun resetFontScale() {
        val displayMetrics: DisplayMetrics = this.resources.displayMetrics
        requireContext().resources?.configuration?.fontScale = 1.0f
        displayMetrics.scaledDensity = displayMetrics.density * requireContext().resources?.configuration!!.fontScale;
        requireContext().createConfigurationContext (requireContext().resources.configuration);
    }

    override val fragmentTag: String get() {
        return "PrivacyViewFragment"
    }

    override fun onReceivedBasketUpdated(newItemAddedToBasket: Boolean, lineNo: Int) {
        //NOOP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.web_view, container, false)
        binding = WebViewBinding.bind(view)
        // This client must be set before loadUrl so that links on the loaded page stay in this
        // view.
        binding.webView.webViewClient = PrivacyWebViewClient()
        binding.webView.loadUrl("https://privacy.example/Home/Privacy?appName=" + getString(R.string.app_name))
        val webSettings: WebSettings = binding.webView.settings
        webSettings.textZoom  = 100
        return view
    }

    override fun onStop() {
        super.onStop()
        resetFontScale()
    }

    inner class PrivacyWebViewClient : WebViewClient() {

        /**
         * Returning true after loading the URL here keeps every navigation inside this WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)

            return true
        }
    }
}
