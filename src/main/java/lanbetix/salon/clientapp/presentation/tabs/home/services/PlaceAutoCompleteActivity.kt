package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import app.binding.PlaceAutoCompleteBinding
import lanbetix.salon.clientapp.adapters.PlaceAdapter
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.presentation.BaseActivity

/**
 * Search screen that asks the Places API for autocomplete predictions as the user types. Requests
 * are limited to the country code set on each request.
 */
class PlaceAutoCompleteActivity : BaseActivity() {
    private lateinit var binding: PlaceAutoCompleteBinding
    private lateinit var inputMethodManager: InputMethodManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceAutoCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Setting up the layout
        setupToolbar("", null, 0, 0, false)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Adapter that shows the autocomplete predictions
        val adapter = PlaceAdapter(this)
        binding.predictionsList.setAdapter(adapter)
        // Initializing a client to communicate with the Places API
        val placesClient = Places.createClient(this)
        // One token is created for each activity instance and reused for every request, so all
        // queries typed on this screen share one autocomplete session.
        val token = AutocompleteSessionToken.newInstance()
        /*
            Listener that responds as the search query changes
            When the query string has a length of 4 or greater,
            an autocomplete request is sent via the Places API.
             */
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // This runs on every edit, including the clear button's. The clear button is visible
            // only while some text is present.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty())
                    binding.clearButton.visibility = View.VISIBLE
                else binding.clearButton.visibility = View.GONE
                // Below 4 characters no request is sent, and the list is hidden and emptied. For
                // example, "Jak" resets the list while "Jaka" sends a query.
                if (s.length >= 4) {
                    val request = FindAutocompletePredictionsRequest.builder()
                        .setCountries("ID") //you can put a another country code here
                        .setSessionToken(token)
                        .setQuery(s.toString())
                        .build()
                    // Results are applied through the companion functions below. On success the
                    // list is filled if the field still holds this query, and on failure a message
                    // is shown.
                    placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener { response ->
                            if (binding.searchInput.text.toString() == request.query) {
                                onPredictionsReceived(
                                    adapter,
                                    binding,
                                    response
                                )
                            }

                        }
                        .addOnFailureListener { exception ->
                            onPredictionsFailed(
                                this@PlaceAutoCompleteActivity,
                                exception
                            )

                        }
                } else {
                    binding.predictionsList.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    adapter.clearPredictions()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
        binding.searchInput.addTextChangedListener(textWatcher)
        //Listener that handles touch events on the entire layout
        //Hides the soft keyboard when the user taps outside of the edit text
        binding.rootLayout.setOnTouchListener { v, event ->
            hideKeyboardOnTouch(
                this@PlaceAutoCompleteActivity,
                v,
                event
            )

        }
        //Listener that handles clicks on the close icon
        binding.backButton.setOnClickListener {
            closeOnClick(this@PlaceAutoCompleteActivity, it)

        }
        // Listener that handles clicks on the clear icon
        binding.clearButton.setOnClickListener {
            clearSearchText(
                binding,
                it
            )

        }
    }

    /**
     * Hides the keyboard on pause so it does not stay open over whatever screen comes next.
     */
    override fun onPause() {
        super.onPause()
        //Hides the soft keyboard when the activity is no longer in focus
        inputMethodManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        //Displays the soft keyboard
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        binding.searchInput.requestFocus()
    }

    companion object {
        /**
         * Acts only on ACTION_DOWN and hides the keyboard for whichever view currently has focus,
         * doing nothing if none does. It returns false so the touch is not consumed and still
         * reaches other handlers.
         */
        fun hideKeyboardOnTouch(
            context: PlaceAutoCompleteActivity,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val view = context.currentFocus
                view?.let {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            return false
        }

        fun closeOnClick(
            context: PlaceAutoCompleteActivity, view: View
        ) {
            context.finish()
        }

        /**
         * Clearing the text fires the watcher with empty input, which hides the clear button and
         * resets the list.
         */
        fun clearSearchText(binding: PlaceAutoCompleteBinding, view: View) {
            binding.searchInput.text.clear()
        }

        /**
         * The adapter always receives the new predictions first. An empty result then shows the
         * empty view in place of the list.
         */
        fun onPredictionsReceived(
            adapter: PlaceAdapter,
            binding: PlaceAutoCompleteBinding,
            response: FindAutocompletePredictionsResponse
        ) {
            val predictions = response.autocompletePredictions
            adapter.setPredictions(predictions)
            if (predictions.isEmpty()) {
                binding.predictionsList.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.predictionsList.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }

        /**
         * The dialog is skipped when the activity is below STARTED, for example when the failure
         * arrives after the screen was left.
         */
        fun onPredictionsFailed(context: PlaceAutoCompleteActivity, exception: Exception) {
            if (!context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }
            DialogHelper.showMessage(exception.message!!, context)
        }
    }
}
