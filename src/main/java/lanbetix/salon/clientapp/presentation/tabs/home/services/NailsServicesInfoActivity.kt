/*
 * Shows a fixed description of a nail service as HTML with bold product names, under a toolbar
 * that gains a shadow once the content is scrolled.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import app.binding.NailsServicesInfoBinding
import lanbetix.salon.clientapp.core.UiHelper

class NailsServicesInfoActivity : AppCompatActivity() {
    lateinit var binding: NailsServicesInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = NailsServicesInfoBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)

        UiHelper.setupToolbar(this, this.supportActionBar!!, "", true)
        this.supportActionBar!!.elevation = 0F
        // Elevation switches at a scroll of 60 px: scrollY 59 gives 0 and 60 gives 12. The second
        // test is always true when the first fails.
        this.binding.rootScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= 60) this.supportActionBar!!.elevation = 12F
            else if (scrollY < 60) this.supportActionBar!!.elevation = 0F
        })
        // FROM_HTML_MODE_LEGACY turns the <b> tags into bold spans in the TextView.
        this.binding.infoTextView1.text = HtmlCompat.fromHtml(
            "Get ready to be pampered with our deluxe service! Our experienced therapist will apply <b>O.P.I</b>. nail strengthener, <b>O.P.I</b>. cuticle rejuvenation oil and a selection of five favorite non-gel <b>O.P.I</b>. nail polish colors.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        this.binding.infoTextView2.text = HtmlCompat.fromHtml(
            "Your treatment will also include skin-rejuvenating scrub and massage with <b>Cuccio</b> massage lotion.",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back. The item is still passed to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) this.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
