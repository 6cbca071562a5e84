/*
 * Runs the post-booking review screen: it shows the booking's partner, loads the review questions
 * from the server as tappable checkbox rows, takes a star rating, notes and up to two cropped
 * camera photos, and sends them all through UserSessionManager. The booking is read from a Realm
 * instance opened in onCreate and closed in onDestroy, so the activity's methods share that
 * booking and Realm for the activity's lifetime. Rating, the selected question ids and the photo
 * files are kept in fields until submitButtonOnClick validates them and builds the request.
 * Toggling the favourite partner is separate: it posts to the server and only updates the stored
 * booking after the server succeeds.
 */
package lanbetix.salon.clientapp.presentation.bookings

import com.androidnetworking.interfaces.JSONObjectRequestListener
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import app.binding.ActivityBookingSurveyBinding
import app.binding.BookingSurveyPhotoBinding
import app.data.Partner
import com.androidnetworking.error.ANError
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.loadImage
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.models.Booking
import io.realm.Realm
import coil.transform.RoundedCornersTransformation
import salon.api.ApiHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class BookingSurveyActivity: AppCompatActivity() {

    private lateinit var binding: ActivityBookingSurveyBinding

    /**
     * Whole stars from the rating bar; 0 means no rating yet, and submit refuses it.
     */
    private var rating: Int = 0
    private var bookingId: Int = 0

    private lateinit var realm: Realm
    private lateinit var booking: Booking

    /**
     * Files of the cropped photos to upload; its size drives whether the add-photo button is
     * shown.
     */
    private val photoFiles = ArrayList<File>()

    /**
     * Questions in server order; appendReviewAnswers sends one answer for each of them.
     */
    private val reviewQuestions = ArrayList<ReviewQuestion>()
    /**
     * Ids of the question rows that are currently checked, kept in sync by onReviewQuestionClick.
     */
    private val selectedQuestionIds = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBookingSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        realm = Realm.getDefaultInstance()

        // A missing extra gives 0, and the non-null assertion below then requires a stored booking
        // with that id, or onCreate throws.
        bookingId = intent.getIntExtra("bookingID", 0)
        booking = Booking.repository.findById(bookingId, realm)!!

        val partner = booking.partner!!
        binding.subtitleTextView.text = "Did our ${partner.salutation}:"
        binding.partnerNameTextView.text = partner.name
        UiHelper.loadImage(binding.partnerPhoto, partner.photo, true)
        binding.partnerPhoto.hierarchy.roundingParams!!.setCornersRadius(0.0f)

        binding.ratingBar.setOnRatingBarChangeListener { ratingBar: RatingBar?, newRating: Float, fromUser: Boolean ->
            rating = newRating.toInt()
        }

        // Sets the heart icon from the stored favourite flag before the user can toggle it.
        updateFavoriteIcon()

        binding.rootLayout.setOnTouchListener { v: View?, event: MotionEvent? -> UiHelper.hideKeyboardOnTouch(this, event!!) }

        loadReviewQuestions()

        binding.addPhotoButton.setOnClickListener {
            checkCameraPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Empty override: the system back action does nothing on this screen, and the toolbar home
     * item calls this too.
     */
    override fun onBackPressed() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun loadReviewQuestions() {
        val progressDialog = DialogHelper.showProgressDialog(this)
        progressDialog.show()

        val params = ApiHelper.buildParams(this)
        // Expects a "questions" array of objects with "id" and "question"; all are parsed before
        // any rows are built, and a missing key throws inside the callback.
        ApiHelper.get("/api/booking-reviews/" + booking.id + "/get-review-questions", params, object : JSONObjectRequestListener {
            override fun onResponse(json: JSONObject) {
                progressDialog.dismiss()

                val jsonArray = json.getJSONArray("questions")

                repeat(jsonArray.length()) { index ->
                    val reviewQuestionObject = jsonArray.getJSONObject(index)

                    val questionId = reviewQuestionObject.getInt("id")
                    val questionText = reviewQuestionObject.getString("question")

                    reviewQuestions.add(ReviewQuestion(questionId, questionText))
                }

                addReviewQuestionViews()
            }

            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                ApiHelper.handleError(this@BookingSurveyActivity, anError)
            }
        })
    }

    private fun addReviewQuestionViews() {
        reviewQuestions.forEach { reviewQuestion ->
            val checkbox = CheckBox(this)
            // The text view's constraints refer to this id, so it has to be set before those
            // constraints are built.
            checkbox.id = View.generateViewId()
            checkbox.buttonDrawable = ContextCompat.getDrawable(checkbox.context, R.drawable.checkbox_selector)
            // The checkbox ignores taps, so every tap lands on the row's click listener, which
            // toggles the box and the selection list together.
            checkbox.isClickable = false

            val checkboxLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            checkboxLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            checkboxLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            checkboxLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            checkbox.layoutParams = checkboxLayoutParams

            val textView = TextView(this)
            val reviewQuestionLayoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            reviewQuestionLayoutParams.setMargins(
                UiHelper.dpToPx(textView.context, 10),
                0,
                UiHelper.dpToPx(textView.context, 30),
                0
            )
            // Places the question text to the right of the checkbox, aligned with its top and
            // stretched to the row's end with a 0 width.
            reviewQuestionLayoutParams.topToTop = checkbox.id
            reviewQuestionLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            reviewQuestionLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            reviewQuestionLayoutParams.startToEnd = checkbox.id
            textView.layoutParams = reviewQuestionLayoutParams
            textView.text = reviewQuestion.question
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.darkGray))
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.custom_font_regular)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)

            val layout = ConstraintLayout(this)
            val parentLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            parentLayoutParams.setMargins(0, 0, 0, UiHelper.dpToPx(layout.context, 10))
            layout.setPadding(
                UiHelper.dpToPx(layout.context, 10),
                UiHelper.dpToPx(layout.context, 8),
                UiHelper.dpToPx(layout.context, 10),
                UiHelper.dpToPx(layout.context, 8)
            )
            layout.layoutParams = parentLayoutParams
            layout.setBackgroundResource(R.drawable.background_review_question_unchecked)
            // Captures this row's views and question id, so each row toggles only its own answer.
            layout.setOnClickListener { onReviewQuestionClick(it, textView, checkbox, reviewQuestion.id) }
            layout.addView(textView)
            // Added after the text view, so the checkbox is child 1 of the row, which
            // noReviewAnswers relies on.
            layout.addView(checkbox)

            binding.checkboxLayout.addView(layout)
        }
    }

    private fun onReviewQuestionClick(view: View, textView: TextView, checkbox: CheckBox, questionId: Int) {
        // The checked state is flipped first; the branch then reads the new state to pick the
        // background and to add or remove the id.
        checkbox.isChecked = !checkbox.isChecked
        if (checkbox.isChecked) {
            view.setBackgroundResource(R.drawable.background_review_question_checked)
            selectedQuestionIds.add(questionId)
        } else {
            view.setBackgroundResource(R.drawable.background_review_question_unchecked)
            // Removes the id by value, not by index.
            selectedQuestionIds.remove(questionId)
        }
    }

    /**
     * The same partner id is posted to a remove or set endpoint, chosen from the booking's current
     * favourite flag; the local flag and icon change only after a successful response.
     */
    fun favoriteOnClick(view: View) {
        val partner = booking.partner!!
        val params = ApiHelper.buildJsonParams(this)
        params.put("partner", partner.partnerId)
        val partnerName = partner.name

        val realm = Realm.getDefaultInstance()

        if (booking.favoritePartner) {
            ApiHelper.postJson("/api/preferred-partners/remove", params, object : JSONObjectRequestListener {
                override fun onResponse(json: JSONObject) {
                    realm.use {
                        // Writes the flipped flag back into Realm inside a transaction, then
                        // closes this extra Realm instance through use.
                        it.executeTransaction {
                            booking.favoritePartner = false
                            it.copyToRealmOrUpdate(booking)
                        }
                    }

                    updateFavoriteIcon()
                    DialogHelper.showMessage("$partnerName has been removed from your list of favorites.", this@BookingSurveyActivity)
                }

                override fun onError(anError: ANError) {
                    ApiHelper.handleError(this@BookingSurveyActivity, anError)
                }
            })
        } else {
            ApiHelper.postJson("/api/preferred-partners/set", params, object : JSONObjectRequestListener {
                override fun onResponse(json: JSONObject) {
                    realm.use {
                        it.executeTransaction {
                            booking.favoritePartner = true
                            it.copyToRealmOrUpdate(booking)
                        }
                    }

                    updateFavoriteIcon()
                    DialogHelper.showMessage("$partnerName has been added to your list of favorites!", this@BookingSurveyActivity)
                }

                override fun onError(anError: ANError) {
                    ApiHelper.handleError(this@BookingSurveyActivity, anError)
                }
            })
        }
    }

    private fun updateFavoriteIcon() {
        if (booking.favoritePartner) {
            binding.favoritePartnerImageView.setImageResource(R.drawable.ic_love_full)
        } else {
            binding.favoritePartnerImageView.setImageResource(R.drawable.ic_love)
        }
    }

    private fun checkCameraPermission() {
        // Asks for the camera permission only when it is missing; the answer arrives in
        // onCameraPermissionResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as the result API requires.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        this::onCameraPermissionResult
    )

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            startCamera()
        } else {
            DialogHelper.showMessage("Please allow the application to use your camera.", this)
        }
    }

    private fun startCamera() {
        // Camera only, cropped to a fixed 3:4 ratio and shrunk to fit within 1000 by 2000; a 3000
        // by 4000 crop comes out about 1000 by 1333, because the width limit is reached first.
        cropImageLauncher.launch(
            CropImageContractOptions(null, CropImageOptions().apply {
                this.imageSourceIncludeGallery = false; this.imageSourceIncludeCamera = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // WEBP_LOSSY exists from Android R (API 30); older versions use the plain WEBP
                    // format.
                    this.outputCompressFormat = Bitmap.CompressFormat.WEBP_LOSSY
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    this.outputCompressFormat = Bitmap.CompressFormat.WEBP
                }
                this.outputCompressQuality = 70
                this.aspectRatioX = 3; this.aspectRatioY = 4; this.fixAspectRatio = true
                this.outputRequestWidth = 1000; this.outputRequestHeight = 2000; this.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                this.activityBackgroundColor = (ContextCompat.getColor(this@BookingSurveyActivity, R.color.gold))
                this.activityTitle = "Edit Photo"
                this.cropMenuCropButtonTitle = "DONE"
                this.borderLineThickness = 0.0f
            })
        )
    }

    private val cropImageLauncher = registerForActivityResult(CropImageContract(), this::onCropResult)

    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            addPhotoView(result)
        } else {
            // A cancelled crop is ignored silently; any other failure shows its message, or
            // "Error." if there is none.
            if (result !is CropImage.CancelledResult) {
                DialogHelper.showMessage(result.error?.message ?: "Error.", this)
                return
            }
        }
    }

    /**
     * Adds one thumbnail row at the end of the photo list. Only a crop result adds a file to
     * photoFiles; an external file is only displayed.
     */
    private fun addPhotoView(cropResult: CropImageView.CropResult? = null, externalPhotoFile: File? = null) {
        var photoFile = externalPhotoFile
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val photoBinding = BookingSurveyPhotoBinding.inflate(inflater)
        binding.listOfPhotoLayout.addView(photoBinding.root, binding.listOfPhotoLayout.childCount)

        if (cropResult != null) {
            photoBinding.capturedImageView.loadImage(cropResult.uriContent!!, RoundedCornersTransformation(8.0f))
            // Resolves the cropped output to a file path, and this file is what gets uploaded.
            photoFile = File(cropResult.getUriFilePath(this, true)!!)
            photoFiles.add(photoFile)

            updateAddPhotoButton()
        } else if (externalPhotoFile != null) {
            // An external file needs a content URI from the app's FileProvider authority before
            // the image loader can show it.
            val photoUri = FileProvider.getUriForFile(this,"lanbetix.salon.clientapp.fileprovider", externalPhotoFile)
            photoBinding.capturedImageView.loadImage(photoUri, RoundedCornersTransformation(8.0f))
        }

        // Each delete button holds its own file, so removing one photo leaves the other intact.
        photoBinding.deleteImageButton.setOnClickListener { removePhoto(photoBinding, photoFile) }
    }

    private fun removePhoto(photoBinding: BookingSurveyPhotoBinding, photoFile: File?) {
        binding.listOfPhotoLayout.removeView(photoBinding.root)
        photoFiles.remove(photoFile!!)

        updateAddPhotoButton()
    }

    private fun updateAddPhotoButton() {
        // Hides the button at exactly two photos, so no third crop can be started; removing one
        // shows it again.
        if (photoFiles.size == 2) {
            binding.addPhotoButton.hide()
        } else {
            binding.addPhotoButton.show()
        }
    }

    fun submitButtonOnClick(view: View) {
        // A rating is required. Below 3 stars the user must also write notes or tick at least one
        // question, so 2 stars with empty notes and nothing ticked is refused.
        if (rating == 0) {
            val message = "Please give us a 1 to 5 star rating."
            DialogHelper.showMessage(message, this)
            return
        } else if (rating < 3 && (binding.reviewField.text.toString().isEmpty() && noReviewAnswers())) {
            val message = "We're sorry you didn't have a good Glowbay experience. Please select at least 1 or fill in your comments so we can serve you better."
            DialogHelper.showMessage(message, this)
            return
        }

        // The result is set before the review is sent, so the caller gets RESULT_OK whenever
        // validation passes.
        setResult(Activity.RESULT_OK)

        val params = ApiHelper.buildJsonParams(this)
        params.put("booking", bookingId)
        params.put("rating", rating)
        params.put("notes", binding.reviewField.text.toString())

        val bookingReviewJson = appendReviewAnswers(params)
        // Photos travel separately from the JSON body, as the list of cropped files.
        UserSessionManager.submitBookingReview(this, bookingReviewJson, photoFiles)
    }

    data class ReviewQuestion(val id: Int, val question: String)

    /**
     * Builds a full answer list with a boolean for each question; with questions 7 and 9 and only
     * 9 ticked, it adds [{question:7,answer:false},{question:9,answer:true}] as "review_answers".
     */
    private fun appendReviewAnswers(json: JSONObject): JSONObject {
        val reviewAnswers = reviewQuestions.map {
            val jsonObject = JSONObject()
            jsonObject.put("question", it.id)
            jsonObject.put("answer", selectedQuestionIds.contains(it.id))
            return@map jsonObject
        }

        json.put("review_answers", JSONArray(reviewAnswers))
        return json
    }

    // The first child of the question container is not a question row.
    private fun noReviewAnswers(): Boolean {
        // Skips child 0 and checks each row's checkbox at child index 1; with three question rows,
        // childCount is 4 and indices 1 to 3 are checked. It returns false at the first ticked
        // box.
        repeat(binding.checkboxLayout.childCount - 1) { reviewQuestionIndex ->
            val checkboxLayout = binding.checkboxLayout.getChildAt(reviewQuestionIndex + 1) as ConstraintLayout
            val checkbox = checkboxLayout.getChildAt(1) as CheckBox
            if (checkbox.isChecked) return false
        }

        return true
    }
}
