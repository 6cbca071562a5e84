package lanbetix.salon.clientapp.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient

import app.binding.WebViewActivityBinding

class WebViewActivity: BaseActivity() {

    lateinit var binding: WebViewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Empty title, no scroll view, so elevation stays 0. Uses the close icon instead of the
        // back arrow.
        setupToolbar("", null, 0, 0, true)

        // Callers must pass a "url" extra, or !! throws NullPointerException.
        var url = intent.getStringExtra("url")!!

        var webView = binding.webView

        webView.settings.loadsImagesAutomatically = true

        // Allow zooming to fit the content
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        // Enable JavaScript and DOM storage
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // Draw scrollbars inside the content area, overlaid
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Set web view client
        webView.webViewClient = WebViewClient()


        // Load a web page or local html file
        webView.loadUrl(url)
    }
}
