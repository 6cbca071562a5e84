/*
 * A stateless object in which each call builds a new dialog, with many alias names forwarding to a
 * few implementations. Message and confirm dialogs are shown right away; the loading dialog is
 * only built. Button actions reach the caller through ConfirmCallback.
 */
package lanbetix.salon.clientapp.core

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/**
 * The app's dialogs: a loading indicator, messages, confirmations, and the Play Store page of an
 * app.
 */
object DialogHelper {

    /**
     * Runs after the positive or OK button has dismissed the dialog.
     */
    interface ConfirmCallback {
        fun onSuccess()
    }

    // A non-cancelable spinner; the caller shows and dismisses it.
    fun createLoadingDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        // A window feature must be requested before setContentView, so the order of these two
        // lines matters.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(activity))
        dialog.setCancelable(false)
        // The transparent background leaves only the spinner visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Every alias here returns the loading dialog without showing it, whatever its name says; the
     * caller must call show() and later dismiss().
     */
    fun createDialog(activity: Activity) = createLoadingDialog(activity)
    fun createProgressDialog(activity: Activity) = createLoadingDialog(activity)
    fun showLoadingDialog(activity: Activity) = createLoadingDialog(activity)
    fun showLoading(activity: Activity) = createLoadingDialog(activity)
    fun showProgressDialog(activity: Activity) = createLoadingDialog(activity)
    fun showProgress(activity: Activity) = createLoadingDialog(activity)

    // Shows message with an OK button; OK also calls callback when one is given.
    fun showMessage(message: String, context: Context, callback: ConfirmCallback? = null): AlertDialog {
        // Builds and shows the dialog in one step, then returns it so the caller can dismiss it.
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog.
                callback?.onSuccess()
            }
            .show()
    }

    /**
     * These five aliases show a message without a callback; the two below pass one through.
     */
    fun show(message: String, context: Context) = showMessage(message, context)
    fun showDialog(message: String, context: Context) = showMessage(message, context)
    fun showAlert(message: String, context: Context) = showMessage(message, context)
    fun showError(message: String, context: Context) = showMessage(message, context)
    fun showErrorDialog(message: String, context: Context) = showMessage(message, context)
    fun showAlertThen(message: String, context: Context, callback: ConfirmCallback) = showMessage(message, context, callback)
    fun showMessageDialog(message: String, context: Context, callback: ConfirmCallback) = showMessage(message, context, callback)

    fun showToast(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // positive calls callback; negative only closes the dialog. An empty title shows none.
    fun showConfirmDialog(context: Context, message: String, title: String, positive: String,
        callback: ConfirmCallback, negative: String = "Cancel"): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positive) { dialog, _ ->
                dialog.dismiss()
                callback.onSuccess()
            }
            .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
        // With an empty title no title is set. Otherwise the builder chain above is finished here
        // and the dialog is shown.
        if (title.isNotEmpty()) builder.setTitle(title)
        return builder.show()
    }

    /**
     * Always uses the default "Cancel" label for the negative button.
     */
    fun showConfirm(context: Context, message: String, title: String, positive: String, callback: ConfirmCallback) =
        showConfirmDialog(context, message, title, positive, callback)

    // Opens the store app's page of packageName, or the web page when no store app is installed.
    fun openPlayStore(context: Context, packageName: String) {
        try {
            // The market: scheme opens the store app; ActivityNotFoundException is thrown when
            // nothing handles it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Both aliases forward unchanged to openPlayStore.
     */
    fun openStorePage(context: Context, packageName: String) = openPlayStore(context, packageName)
    fun promptInstall(context: Context, packageName: String) = openPlayStore(context, packageName)
}
