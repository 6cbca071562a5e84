/*
 * Shared activity base that turns a rating result into a referral popup, sending five-star ratings
 * through the in-app review flow first, and builds a custom toolbar. onStart calls
 * BookingHelper.requestBookingReview each time the activity becomes visible, and onActivityResult
 * reads the rating from a result with request code 123. The popup text embeds the referralCredit
 * preference formatted as currency. setupToolbar needs a support action bar, since every call in
 * it dereferences supportActionBar with !!, and its scroll listener switches the elevation between
 * 12 and 0.
 */
package lanbetix.salon.clientapp.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView

import com.google.android.play.core.review.ReviewInfo

import app.binding.ActionBarTitleBinding

import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.PopUp

import com.google.android.play.core.review.ReviewManagerFactory

open class BaseActivity : AppCompatActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, a cancelled result or a null data intent does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            if (data != null) {
                // A missing rating extra reads as 0, which takes the non-5 branch and shows the
                // popup at once.
                val starRate = data.getIntExtra("rating", 0)

                // The popup is built before branching so every path shows the same one; the credit
                // is read as a Long from AppPreferences and formatted by
                // BookingHelper.formatCurrency.
                val popUp: PopUp =
                    PopUp(
                        0,
                        "Invite Friends?",
                        "We're glad that you enjoyed our service. Would you like to earn Rp ${
                            BookingHelper.formatCurrency(
                                AppPreferences(this).getLong(
                                    "referralCredit"
                                ).toDouble()
                            )
                        } in Brightcut credit by inviting your friends?",
                        "",
                        "",
                        "",
                        "",
                        PopUp.Type.REFERRAL.ordinal,
                    )

                // Only a 5 rating goes through the review request first. There the popup is shown
                // only from inside the callbacks, once the flow completes or its request fails.
                if (starRate == 5) {
                    // The loading dialog covers the wait for the review request; each callback
                    // dismisses it only if it is still showing.
                    val loadingIndicator = DialogHelper.createLoadingDialog(this)

                    loadingIndicator.show()

                    val manager = ReviewManagerFactory.create(this)
                    val request = manager.requestReviewFlow()

                    request.addOnCompleteListener() { task ->
                        if (task.isSuccessful) run {
                            val reviewInfo: ReviewInfo = task.result
                            val flow = manager.launchReviewFlow(this, reviewInfo)
                            flow.addOnCompleteListener { launchTask ->
                                if (loadingIndicator.isShowing) run {
                                    loadingIndicator.dismiss()
                                }

                                // Inside a completion listener isComplete is true, so the popup
                                // appears whether the review launch succeeded or failed.
                                if (launchTask.isComplete) run {
                                    PopUp.showPopUp(this, popUp)
                                }
                            }
                        } else {
                            // A failed review request still dismisses the loader and falls back to
                            // the popup.
                            if (loadingIndicator.isShowing) {
                                loadingIndicator.dismiss()
                            }

                            PopUp.showPopUp(this, popUp)
                        }
                    }
                } else {
                    PopUp.showPopUp(this, popUp)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button acts as back; the item still goes to super, whose result is
        // returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, including when the user comes back from another activity.
        BookingHelper.requestBookingReview(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    fun setupToolbar(title: String?, nestedScrollView: NestedScrollView?, maxTickScrollToElev: Int = 0, defaultElev: Int = 0, useCloseIcon: Boolean = false) {
        // The close icon replaces the back arrow for screens that should read as dismissible.
        var path = if (useCloseIcon) R.drawable.ic_x_button_gold else R.drawable.ic_backarrow

        supportActionBar!!.setHomeAsUpIndicator(path)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // defaultElev only holds until the first scroll event, after which the listener sets 12 or
        // 0.
        supportActionBar!!.setElevation(defaultElev.toFloat())

        var actionBarTitleBinding = ActionBarTitleBinding.inflate(layoutInflater)

        actionBarTitleBinding.title.setText(title)

        supportActionBar!!.setCustomView(actionBarTitleBinding.root)

        // Raise the toolbar once the content has scrolled past the threshold
        nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY >= maxTickScrollToElev) {
                // With the default threshold of 0, any scrollY of 0 or more gives elevation 12, so
                // the else branch never runs.
                supportActionBar!!.setElevation(12F)
            } else if (scrollY < maxTickScrollToElev) {
                supportActionBar!!.setElevation(0F)
            }
        })
    }

    companion object
}
