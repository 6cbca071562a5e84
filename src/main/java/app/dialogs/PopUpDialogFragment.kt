/*
 * Presents a server-supplied PopUp with a title, body, an optional YouTube video and an image. Its
 * type decides the button labels and which screen the action button opens. PARTNERSHIP and
 * COMPLETE_PROFILE launch their screens for a result and close in onActivityResult, while WEBSITE,
 * REFERRAL and the remaining types open their target and dismiss at once. The dialog also
 * dismisses itself whenever it is paused or destroyed.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.PopupViewBinding
import com.google.android.material.snackbar.Snackbar
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.PopUp
import lanbetix.salon.clientapp.presentation.tabs.profile.EmailInputActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.NotificationDetailActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.ProfileActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.invitation.InvitationActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * popUp is set only through newInstance(); type is an Int compared against PopUp.Type ordinals, so
 * reordering that enum changes which branch each stored type takes.
 */
class PopUpDialogFragment: DialogFragment() {

    private lateinit var binding: PopupViewBinding
    private lateinit var popUp: PopUp

    companion object {
        fun newInstance(popUp: PopUp): PopUpDialogFragment {
            return PopUpDialogFragment().apply {
                this.popUp = popUp
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onActionClicked(view: View) {
        // Request codes 1 and 2 must match the checks in onActivityResult. The final else catches
        // INFO, PASSIVE and any other type, and opens the notification detail screen by id.
        val court = popUp.type
        if (court == PopUp.Type.PARTNERSHIP.ordinal) {
            val intent = Intent(activity, EmailInputActivity::class.java)
            intent.putExtra(
                "popupID",
                popUp.id
            )
            intent.putExtra(
                "title",
                popUp.title
            )
            intent.putExtra(
                "imageUrl",
                popUp.imageUrl
            )
            // Unlike the branches below, this branch does not dismiss. Closing is left to
            // onActivityResult.
            startActivityForResult(
                intent,
                1
            )
        } else if (court == PopUp.Type.COMPLETE_PROFILE.ordinal) {
            startActivityForResult(
                Intent(activity, ProfileActivity::class.java),
                2
            )
        } else if (court == PopUp.Type.WEBSITE.ordinal) {
            val uri = Uri.parse(popUp.website)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            dismiss()
        } else if (court == PopUp.Type.REFERRAL.ordinal) {
            startActivity(
                Intent(
                    activity,
                    InvitationActivity::class.java
                )
            )
            dismiss()
        } else {
            val intent = Intent(activity, NotificationDetailActivity::class.java)
            intent.putExtra(
                "popUpID",
                popUp.id
            )
            startActivity(intent)
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
        // Only RESULT_OK results act. Code 1 (partnership email) just closes the dialog, and code
        // 2 (profile) first shows the returned message.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                dismiss()
            } else if (requestCode == 2) {
                // The snackbar anchors to the host activity's booking_index_fragment view. Both !!
                // throw if the result intent or its "message" extra is missing.
                Snackbar.make(
                    requireActivity().findViewById(
                        R.id.booking_index_fragment
                    ),
                    intent!!.getStringExtra("message")!!,
                    Snackbar.LENGTH_LONG
                ).show()
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Animations, the transparent background and the no-title request are applied before
        // inflating, because the title request has to come before content is attached.
        dialog!!.window!!.attributes.windowAnimations =
            R.style.DialogAnimation
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        binding = PopupViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTextView.text = popUp.title
        binding.contentTextView.text = popUp.content

        // A non-empty videoURL swaps the photo for the player. The photo still gets its image
        // below but stays hidden.
        if (popUp.videoURL.length > 0) {
            binding.photo.visibility = View.GONE
            binding.video.visibility = View.VISIBLE
            binding.video.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                    youTubePlayer.loadVideo(popUp.videoURL.replace("https://youtu.be/", ""), 0f)
                }
            })
        }

        // A non-zero id shows the action button labelled "More Info" for every type except
        // WEBSITE. The block below replaces that label for all types except INFO and PASSIVE, so
        // it survives only there. For example, an INFO popup with id 5 shows "More Info" and "OK,
        // GOT IT!", and its action opens NotificationDetailActivity. With id 0, an INFO or PASSIVE
        // popup leaves the button at the layout's own visibility.
        if (popUp.id != 0) {
            if (popUp.type != PopUp.Type.WEBSITE.ordinal) {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionTextView.text = "More Info"
            }
        }
        val court = popUp.type
        // REFERRAL and COMPLETE_PROFILE use bundled artwork, and every other type loads imageUrl.
        if (court == PopUp.Type.REFERRAL.ordinal) {
            binding.photo.setBackgroundResource(R.mipmap.referral_banner)
        } else if (court == PopUp.Type.COMPLETE_PROFILE.ordinal) {
            binding.photo.setBackgroundResource(R.drawable.fill_email_get_credit)
        } else {
            UiHelper.loadImage(binding.photo, popUp.imageUrl, false)
        }
        if (!(court == PopUp.Type.INFO.ordinal || court == PopUp.Type.PASSIVE.ordinal)) {
            binding.actionButton.visibility = View.VISIBLE
            if (court == PopUp.Type.PARTNERSHIP.ordinal) {
                binding.dismissTextView.text = "SKIP"
                binding.actionTextView.text = "SEND TO MY EMAIL"
            } else if (court == PopUp.Type.COMPLETE_PROFILE.ordinal) {
                binding.dismissTextView.text = "LATER"
                binding.actionTextView.text = "GET FREE CREDIT"
            } else if (court == PopUp.Type.WEBSITE.ordinal) {
                binding.dismissTextView.text = "DONE"
                binding.actionTextView.text = "VISIT WEBSITE"
            } else {
                binding.dismissTextView.text = "NO THANKS"
                binding.actionTextView.text = "INVITE FRIEND"
            }
        } else {
            binding.dismissTextView.text = "OK, GOT IT!"
        }

        binding.dismissButton.setOnClickListener(this::onCloseClicked)
        binding.actionButton.setOnClickListener(this::onActionClicked)
    }
}
