/*
 * Shows a finished booking, loaded from Realm by the intent's id, and lets the user rate the
 * partner, mark the partner as a favorite and add a card. A rating above 3 is posted at once
 * through UserSessionManager.submitBookingReview. Lower ratings open BookingSurveyActivity under
 * request code 12, and an OK result from it finishes this screen. An OK result from card entry,
 * under request code 11, re-checks the stored card prompt. The favorite toggle posts to the API
 * and only writes the flag to Realm and refreshes the text once the server answers.
 */
package lanbetix.salon.clientapp.activities.bookings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import app.binding.BookingReviewActivityBinding
import app.data.Partner
import formatting.PriceFormatter
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.bookings.BookingSurveyActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import io.realm.Realm
import androidx.core.text.HtmlCompat
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONException
import org.json.JSONObject

class BookingReviewActivity : AppCompatActivity() {

    /**
     * Opened in onCreate and closed in onDestroy; booking is read through this instance.
     */
    private lateinit var realm: Realm
    private lateinit var booking: Booking
    private lateinit var partnerName: String
    /**
     * Falls back to 0 when the intent carries no "bookingID" extra.
     */
    private var bookingId = 0
    private var favorite = false
    private lateinit var preferences: AppPreferences
    private lateinit var binding: BookingReviewActivityBinding

    /**
     * Holds only the favorite confirmation dialogs; the rating prompts are not kept here.
     */
    private var dialog: AlertDialog? = null
    /**
     * 0 means no star chosen yet; both click handlers refuse to continue while it stays 0.
     */
    private var rating = 0

    public override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    public override fun onPause() {
        super.onPause()

        // Closing the confirmation on pause keeps it from outliving the visible screen.
        dialog?.dismiss()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BookingReviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        realm = Realm.getDefaultInstance()
        preferences = AppPreferences(this)

        bookingId = intent.getIntExtra("bookingID", 0)
        // Throws if Realm holds no booking with this id.
        booking = Booking.findById(bookingId, realm)!!

        UserSessionManager.requireLogin(this, 0)

        val partner = booking.partner!!
        favorite = booking.favoritePartner

        UiHelper.loadImage(binding.partnerPhoto, partner.photo, true)
        // Throws if the image hierarchy has no rounding params; a radius of 0 gives square
        // corners.
        binding.partnerPhoto.hierarchy.roundingParams!!.setCornersRadius(0f)
        partnerName = partner.firstName

        binding.ratingTextView.text = "Rate $partnerName"
        binding.stampsText.text = PriceFormatter.format(booking.price / 10000).toString()

        updateFavoriteView(favorite, partner.salutation)
        updateCardPrompt()

        // Request code 11 is matched in onActivityResult to re-run updateCardPrompt.
        binding.addCCLayout.setOnClickListener {
            startActivityForResult(Intent(this, CreditCardActivity::class.java), 11)
        }
        // Stars are truncated to an Int, so 3.5 becomes 3 and labels the button NEXT, while 4
        // labels it SUBMIT; this matches the split in submitButtonOnClick.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            this.rating = rating.toInt()

            when {
                this.rating > 3 -> binding.submitButtonTextView.text = "SUBMIT"
                else -> binding.submitButtonTextView.text = "NEXT"
            }
        }
    }

    /**
     * Not calling super leaves the back key inert, so the user leaves only through submitting or
     * the survey.
     */
    override fun onBackPressed() {
        // Disabled for this activity
    }

    private fun updateCardPrompt() {
        val cardSuffix = preferences.getString("cardSuffix")
        if (cardSuffix !== "") binding.addCCLayout.visibility = View.GONE
    }

    /**
     * A favorite gets an HTML line that pluralises the salutation by adding "s", so "stylist"
     * becomes "favorite stylists." Otherwise the pronoun is "him" only for a gender of exactly
     * "Male", and "her" in every other case, including null.
     */
    fun updateFavoriteView(favorite: Boolean, partnerSalutation: String) {
        if (favorite) {
            binding.favoriteButtonTextView.text = "Remove"
            binding.favoriteDescriptionText.text = HtmlCompat.fromHtml("$partnerName is one of your <br><b>favorite $partnerSalutation" + "s.</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.favoriteButtonTextView.text = "Favorite"
            binding.favoriteDescriptionText.text = "Happy with " + partnerName + "? Add " +
                    (if (this.booking.partner?.gender == "Male") "him" else "her") +
                    " to your list of favorites."
        }
    }

    @Throws(JSONException::class)
    fun favoriteOnClick(v: View) {
        val partner: Partner = this.booking.partner!!
        val json = ApiHelper.buildJsonParams(this)

        json.put("partner", partner.partnerId)
        val partnerSalutation = partner.salutation
        val partnerName = partner.name
        // Separate instance whose use block closes it after the Realm write.
        val realm = Realm.getDefaultInstance()

        if (booking.favoritePartner) {
            ApiHelper.postJson("/api/preferred-partners/remove", json, object : JSONObjectRequestListener {
                override fun onError(error: ANError) {
                    ApiHelper.handleError(this@BookingReviewActivity, error)
                }

                override fun onResponse(response: JSONObject) {
                    // The flag is changed inside a transaction and saved with copyToRealmOrUpdate
                    // before the view re-reads it.
                    realm.use { it ->
                        it.executeTransaction { realmTransaction ->
                            booking.favoritePartner = false
                            realmTransaction.copyToRealmOrUpdate(booking)
                        }
                    }
                    updateFavoriteView(booking.favoritePartner, partnerSalutation)
                    dialog = DialogHelper.showDialog("$partnerName has been removed from your list of favorites.", this@BookingReviewActivity)
                }
            })
        } else {
            ApiHelper.postJson("/api/preferred-partners/set", json, object : JSONObjectRequestListener {
                override fun onError(error: ANError) {
                    ApiHelper.handleError(this@BookingReviewActivity, error)
                }

                override fun onResponse(response: JSONObject) {
                    realm.use { it ->
                        it.executeTransaction { realmTransaction ->
                            booking.favoritePartner = true
                            realmTransaction.copyToRealmOrUpdate(booking)
                        }
                    }
                    updateFavoriteView(booking.favoritePartner, partnerSalutation)
                    dialog = DialogHelper.showDialog("$partnerName has been added to your list of favorites!", this@BookingReviewActivity)
                }
            })
        }
    }

    /**
     * Opens the survey for any rating from 1 to 5, unlike submitButtonOnClick.
     */
    fun surveyButtonOnClick(v: View) {
        when {
            rating == 0 -> DialogHelper.showDialog("Please give us a 1 to 5 star rating.", this)
            else -> openSurvey()
        }
    }

    @Throws(JSONException::class)
    fun submitButtonOnClick(v: View) {
        when {
            rating == 0 -> DialogHelper.showDialog("Please give us a 1 to 5 star rating.", this)
            rating > 3 -> {
                // The result is set before the request so that it is already in place whenever the
                // activity finishes.
                setResult(Activity.RESULT_OK, Intent().putExtra("rating", rating))
                val json = ApiHelper.buildJsonParams(this)

                json.put("rating", rating)
                json.put("booking", bookingId)
                // Direct submissions carry empty notes and an empty answer list.
                json.put("notes", "").put("review_answers", org.json.JSONArray()) // submitBookingReview reads both
                UserSessionManager.submitBookingReview(this, json)
            }
            else -> openSurvey()
        }
    }

    private fun openSurvey() {
        val intent = Intent(this, BookingSurveyActivity::class.java)
        intent.putExtra("bookingID", bookingId) // booking ID may be 0
        intent.putExtra("rating", rating)

        startActivityForResult(intent, 12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11 -> updateCardPrompt()
                12 -> {
                    // Reached with a rating above 3 only when the survey was opened from
                    // surveyButtonOnClick.
                    if (rating > 3) setResult(Activity.RESULT_OK, Intent().putExtra("rating", rating))
                    finish()
                }
            }
        }
    }

    companion object
}
