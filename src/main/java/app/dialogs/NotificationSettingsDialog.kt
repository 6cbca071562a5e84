/*
 * A dialog whose single button opens the system notification settings for this app and then closes
 * itself. The window gets an animation, a transparent background and no title before inflation.
 * There is no factory, so the dialog keeps the default cancelable behaviour.
 */
package app.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.NotifDisabledViewBinding
import lanbetix.salon.clientapp.R

class NotificationSettingsDialog : DialogFragment() {
    lateinit var binding: NotifDisabledViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = NotifDisabledViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dismissButton.setOnClickListener { openNotificationSettings(it) }


    }

    fun openNotificationSettings(mComponent: View) {
        val context = requireContext()
        val intent = Intent()
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26. Older
        // releases get the same action as a literal string, with the package under "app_package"
        // and the uid under "app_uid".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", requireContext().packageName)
            intent.putExtra("app_uid", requireContext().applicationInfo.uid)
        }
        context.startActivity(intent)
        // Dismissal follows startActivity, so the settings screen opens while this dialog closes
        // behind it.
        this.dismiss()

    }

}
