/*
 * Collects an email address for a pop-up promotion and posts it to the server. Intent extras
 * supply the header image, title and pop-up ID. The keyboard is forced open on resume and hidden
 * on pause or when the background is touched. Both the send button and the keyboard's Go action
 * lead to sendPromotionEmail, which shows a loading dialog and posts the pop-up ID and email. On
 * success it saves the returned user, reports RESULT_OK and closes.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.EmailInputBinding
import com.androidnetworking.error.ANError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.UserSessionManager
import org.json.JSONException
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper

class EmailInputActivity : AppCompatActivity() {

    private lateinit var binding: EmailInputBinding
    private lateinit var inputMethodManager: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmailInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The image URL extra is required; if it is missing, this line throws.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        UiHelper.loadImage(binding.imageView, imageUrl)

        binding.titleTextView.text = intent.getStringExtra("title")
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.rootLayout.setOnTouchListener { view, event -> hideKeyboardOnTouch(view, event) }

        binding.emailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the button's background changes, getting the enabled look once the text
                // contains "@"; the click handler still sends without this check.
                binding.sendButton.background = ContextCompat.getDrawable(this@EmailInputActivity, if (binding.emailField.text.toString().contains("@")) R.drawable.button_enable else R.drawable.button_disable)
            }
        })
        binding.emailField.setOnEditorActionListener{ textView, i, keyEvent -> onEditorAction(textView, i, keyEvent)}
        binding.sendButton.setOnClickListener { onSubmitClick(it) }
    }

    override fun onPause() {
        super.onPause()
        inputMethodManager.hideSoftInputFromWindow(binding.emailField.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Forces the keyboard up whenever the screen returns; onPause hides it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        binding.emailField.requestFocus()
    }

    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val imeGo = EditorInfo.IME_ACTION_GO
        if (actionId == imeGo) {
            sendPromotionEmail()
        }
        // Returning false leaves the action unconsumed, so the field's default editor handling
        // still runs.
        return false;
    }

    private fun hideKeyboardOnTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
        // Not consuming the touch lets the layout keep handling it after the keyboard is hidden.
        return false;
    }

    fun onSubmitClick(view: View) {
        sendPromotionEmail()
    }

    fun sendPromotionEmail() {
        val loadingDialog = DialogHelper.showLoadingDialog(this)
        loadingDialog.show();
        val userEmail = binding.emailField.text.toString();
        val params = ApiHelper.buildJsonParams(this)
        try {
            // If the popupID extra is missing, 0 is sent.
            params.put("pop_up", intent.getIntExtra("popupID", 0))
            params.put("email", userEmail)
        } catch (error : JSONException) {
            FirebaseCrashlytics.getInstance().recordException(error);
            // If building the JSON fails, the error is recorded and no request is sent.
            return
        }
        ApiHelper.postJson("/api/pop-ups/send-promotion-email", params, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // The response carries user data, which is stored in the session before the screen
                // closes.
                UserSessionManager.saveUserFromResponse(this@EmailInputActivity, response)
                Toast.makeText(this@EmailInputActivity, "This information has been sent to $userEmail.", Toast.LENGTH_LONG).show()
                setResult(RESULT_OK);
                finish()
                loadingDialog.dismiss();
            }

            override fun onError(error: ANError) {
                loadingDialog.dismiss();
                // ApiHelper decides how to report the error; the screen stays open, so the address
                // can be edited and sent again.
                ApiHelper.handleError(this@EmailInputActivity, error);
            }
        })
    }
}
