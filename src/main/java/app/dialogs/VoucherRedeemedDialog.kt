/*
 * Shows a redeemed-voucher confirmation with an image and an email address, closed by one button.
 * create places both values in the arguments bundle. onViewCreated reads them back, loads the
 * image through UiHelper.loadImage and sets the email text. The window gets an animation, a
 * transparent background and no title before inflation.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.VoucherRedeemedDialogBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.UiHelper

class VoucherRedeemedDialog : DialogFragment() {
    lateinit var binding: VoucherRedeemedDialogBinding

    companion object factory {
        fun create(imageUrl: String?, email: String?): VoucherRedeemedDialog {
            val dialog = VoucherRedeemedDialog()
            val bundle = Bundle()
            bundle.putString("imageUrl", imageUrl)
            bundle.putString("email", email)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = VoucherRedeemedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = binding.imageView
        // imageUrl must be non-null here even though create accepts null, because a missing value
        // fails the !! on this line. A null email just leaves the text view empty.
        val imageUrl = requireArguments().getString("imageUrl")!!
        UiHelper.loadImage(image, imageUrl, false)
        binding.email.text = requireArguments().getString("email")
        binding.dismissButton.setOnClickListener { onCloseClick(it) }

    }

    fun onCloseClick(mComponent: View) {

        this.dismiss()

    }

}
