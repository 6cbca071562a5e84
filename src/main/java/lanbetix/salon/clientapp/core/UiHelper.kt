/*
 * Stateless helpers for Android views: one sizes and styles a dialog window, one converts dp to
 * pixels, one hides the soft keyboard on touch, one fills an action bar with a custom title view
 * and a back or close icon, and two load an image into a Drawee view. loadImage calls roundCorners
 * when round is set; the other helpers do not depend on one another.
 */
package lanbetix.salon.clientapp.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActionBarTitleBinding
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import lanbetix.salon.clientapp.R
import kotlin.math.roundToInt

object UiHelper {

    // Sizes the dialog to 80% of the screen width and centers it
    fun setDialogWidth(dialog: Dialog) {
        val size = Point()
        val window = dialog.window

        // The window is forced non-null, so a dialog without a window throws here. On a display
        // 1080 px wide the width is 1080 * .8 = 864.0, truncated to 864, while the height wraps
        // the content.
        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)

        val screenWidth = size.x * .8
        window.setLayout(screenWidth.toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.attributes.windowAnimations = R.style.DialogAnimation

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // Multiplies by the screen density and rounds to the nearest pixel, so 16 dp at density
        // 2.75 gives 44.0, which becomes 44.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    /**
     * Only a finger-down hides the keyboard. The result is always false, so the touch is never
     * consumed and still reaches the views.
     */
    fun hideKeyboardOnTouch(activity: AppCompatActivity, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager

            val currentFocusedView = activity.currentFocus

            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow (currentFocusedView.windowToken, 0)
            }
        }
        return false
    }

    /**
     * disableHome only picks the icon, a gold close mark instead of the back arrow; the home
     * button is enabled either way. The default title is hidden, and the inflated title layout
     * becomes the custom view.
     */
    fun setupToolbar(context: Context, actionBar: ActionBar, title: String, disableHome: Boolean) {
        val binding: ActionBarTitleBinding

        if (disableHome) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_x_button_gold)
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_backarrow)
        }

        actionBar.setHomeButtonEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)

        binding = ActionBarTitleBinding.inflate(LayoutInflater.from(context))
        binding.titleText.setText(title)
        actionBar.setCustomView(binding.root)
    }

    fun roundCorners(simpleDraweeView: SimpleDraweeView) {
        val roundingParams = RoundingParams.fromCornersRadius(5f)
        roundingParams.setRoundAsCircle(true)
        simpleDraweeView.hierarchy.setRoundingParams(roundingParams)
    }

    // Loads the image, switching plain http urls to https
    fun loadImage(draweeView: SimpleDraweeView, url: String, round: Boolean = false) {
        val uri = if (url.contains("https")) {
            url
        } else {
            url.replace("http", "https")
        }

        draweeView.setImageURI(uri)

        if (round) {
            roundCorners(draweeView)
        }
    }
}
