/*
 * Tells the user a partner is already booked for the chosen slot and reports their choice to a
 * ConflictActionListener. create loads the partner from the default Realm and sets both fields
 * directly, so it must be used instead of the constructor, or onViewCreated reads uninitialized
 * lateinit fields.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.PartnerAlreadyBookedDialogBinding
import app.data.Partner
import lanbetix.salon.clientapp.core.UiHelper
import io.realm.Realm
import io.realm.kotlin.where

class ConflictDialogFragment: DialogFragment() {

    private lateinit var binding: PartnerAlreadyBookedDialogBinding

    private lateinit var partner: Partner

    private lateinit var handler: ConflictActionListener

    companion object {
        fun create(partnerID: Int, completionHandler: ConflictActionListener): ConflictDialogFragment {
            val partner: Partner
            // use closes the Realm after the query, and copyFromRealm returns an unmanaged copy
            // that stays readable after that close. The !! throws if no Partner has this
            // partnerId.
            Realm.getDefaultInstance().use {
                partner = it.copyFromRealm(it.where<Partner>().equalTo("partnerId", partnerID).findFirst()!!)
            }
            return ConflictDialogFragment().apply {
                this.partner = partner
                handler = completionHandler
            }
        }
    }

    private fun onCancelClicked(view: View) {
        handler.onBookSamePartner()
        dismiss()
    }

    private fun onChangeClicked(view: View) {
        handler.onBookAnotherTime()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before the content view is attached, because window features cannot be
        // requested afterward.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = PartnerAlreadyBookedDialogBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        UiHelper.setDialogWidth(dialog!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val salutation = partner.salutation

        binding.titleTextView.text = salutation.capitalize() + " Already Booked"
        binding.contentTextView.text = "${partner.firstName} is already booked at this time, please choose another time slot or choose a different $salutation."
        binding.changePartnerTextView.text = "Change $salutation"

        // The time button reports onBookSamePartner and the partner button reports
        // onBookAnotherTime, each before the dialog closes.
        binding.changeTimeButton.setOnClickListener(this::onCancelClicked)
        binding.changePartnerButton.setOnClickListener(this::onChangeClicked)

    }

}
