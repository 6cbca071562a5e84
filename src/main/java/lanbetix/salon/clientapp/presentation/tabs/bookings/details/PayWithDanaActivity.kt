/*
 * Shows the web page named by the "url" extra in a WebView with JavaScript and DOM storage
 * enabled, and checks each page load for the provider's return address. When that address starts
 * loading, it either opens BookingDetailsActivity for the "bookingID" extra or, if no id was
 * passed, reports RESULT_OK to the caller. In both cases the screen then finishes.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.PayWithDanaBinding
import lanbetix.salon.clientapp.presentation.BaseActivity

class PayWithDanaActivity : BaseActivity() {
    lateinit var binding: PayWithDanaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PayWithDanaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("DANA", null, 0, 0, false)

        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // The "url" extra is required, and launching without it throws here.
        val url = intent.getStringExtra("url")!!
        binding.webView.loadUrl(url)

        binding.webView.webViewClient = object : WebViewClient() {
            // onPageStarted fires as each navigation begins, so the return redirect is caught
            // before its page renders.
            override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                super.onPageStarted(view, pageUrl, favicon)

                // The payment provider redirects back to this host once the payment is done
                if (pageUrl!!.contains("payment-return.example")) {
                    // -1 marks that no booking id was passed, meaning the caller expects a result
                    // instead of a details screen.
                    val id: Int = intent.getIntExtra("bookingID", -1)
                    if(id != -1) {
                        val intent = Intent(this@PayWithDanaActivity, BookingDetailsActivity::class.java)
                        intent.putExtra("bookingID", id)
                        startActivity(intent)
                    }
                    else {
                        setResult(RESULT_OK)
                    }
                    // Finishing in both branches takes the payment page off the back stack.
                    finish()
                }

            }
        }
    }
}
