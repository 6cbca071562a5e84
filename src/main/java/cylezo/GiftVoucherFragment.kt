/*
 * Runs a three-tab gift voucher screen: active vouchers to purchase, a form to redeem a code, and
 * the user's past voucher orders. The binding and a Realm instance are created in onCreateView and
 * released in onDestroyView, so both exist only between those callbacks. Vouchers are first shown
 * from Realm and then replaced by a network sync, while orders come only from the network. Async
 * results reach the screen through showCyleZo or showVoucherOrders, which drop them when the
 * fragment is not visible. A successful redemption opens DismissDialogFragment, and its
 * FragmentDismissHandler switches the bottom navigation tab.
 */
package cylezo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.binding.GiftVoucherBinding
import app.data.Voucher
import app.voucher.GiftVoucher
import app.voucher.GiftVoucherOrder
import com.androidnetworking.error.ANError
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.adapters.VoucherAdapter
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import lanbetix.salon.clientapp.presentation.tabs.cyleZo.GiftVoucherDetailsActivity
import io.realm.Realm
import salon.api.ApiHelper

class GiftVoucherFragment : Fragment() {

    private var binding: GiftVoucherBinding? = null
    private lateinit var realm: Realm

    private fun hideKeyboardOnTouch(
        fragment: GiftVoucherFragment,
        view: View,
        event: MotionEvent
    ): Boolean {
        val imm =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // hideSoftInputFromWindow returns true only when it actually closed a keyboard. The touch
        // therefore counts as consumed only in that case, and otherwise it passes on to the
        // layout's normal handling.
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun selectPurchaseTab(
        binding: GiftVoucherBinding,
        fragment: GiftVoucherFragment,
        view: View
    ) {
        binding.apply {
            purchaseCyleZoLayout.show()
            redeemCodeLayout.hide()

            // This renders cached vouchers at once and replaces them when the sync returns.
            fragment.loadCyleZo()

            purchaseLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.gold)
            )
            purchaseLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_semi_bold
            )
            purchaseSeparator.show()

            redeemLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.darkGray)
            )
            redeemLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_regular
            )
            // INVISIBLE keeps the separator's space in the layout, so the tab row does not shift
            // when the selection changes.
            redeemSeparator.setVisibility(View.INVISIBLE)

            historyLabel.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.darkGray
                )
            )
            historyLabel.setTypeface(
                ResourcesCompat.getFont(
                    view.context,
                    R.font.custom_font_regular
                )
            )
            historySeparator.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Unlike the other two tabs, this one loads nothing; it only swaps the visible container and
     * restyles the labels.
     */
    private fun selectRedeemTab(binding: GiftVoucherBinding, view: View) {
        binding.apply {
            purchaseCyleZoLayout.hide()
            redeemCodeLayout.show()

            purchaseLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.darkGray)
            )
            purchaseLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_regular
            )
            purchaseSeparator.setVisibility(View.INVISIBLE)

            redeemLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.gold)
            )
            redeemLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_semi_bold
            )
            redeemSeparator.show()

            historyLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.darkGray)
            )
            historyLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_regular
            )
            historySeparator.visibility = View.INVISIBLE
        }
    }

    private fun selectHistoryTab(
        binding: GiftVoucherBinding,
        fragment: GiftVoucherFragment,
        view: View
    ) {
        binding.apply {
            // The history tab shows the same container as the purchase tab. Until the order fetch
            // returns, whatever list was last shown stays visible; showVoucherOrders then picks
            // the list and the empty state.
            purchaseCyleZoLayout.show()
            redeemCodeLayout.hide()

            fragment.loadVoucherOrders()

            purchaseLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.darkGray)
            )
            purchaseLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_regular
            )
            purchaseSeparator.setVisibility(View.INVISIBLE)

            redeemLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.darkGray)
            )
            redeemLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_regular
            )
            redeemSeparator.setVisibility(View.INVISIBLE)

            historyLabel.setTextColor(
                ContextCompat.getColor(view.context, R.color.gold)
            )
            historyLabel.typeface = ResourcesCompat.getFont(
                view.context, R.font.custom_font_semi_bold
            )
            historySeparator.show()
        }
    }

    private fun redeemVoucher(
        binding: GiftVoucherBinding,
        fragment: GiftVoucherFragment,
        view: View
    ) {
        // The code is sent exactly as typed, without trimming.
        val code: String = binding.codeEditText.text.toString()
        // Both callbacks dismiss this dialog first, so it closes whether the request fails or
        // succeeds.
        val progressDialog = DialogHelper.createProgressDialog(fragment.requireActivity())
        progressDialog.show()

        GiftVoucher.redeem(
            fragment.requireContext(),
            code,
            object : Voucher.VoucherCallback {
                override fun onError(anError: ANError?) {
                    progressDialog.dismiss()
                    // If the fragment has been detached by the time the error arrives, context is
                    // null and the error is not handled. A null error is also ignored, but the
                    // progress dialog is still dismissed.
                    if (anError != null) ApiHelper.handleError(fragment.context ?: return, anError)
                }

                override fun onSuccess(voucher: Voucher?) {
                    progressDialog.dismiss()
                    val successFragment: DialogFragment = DismissDialogFragment.newInstance(
                        FragmentDismissHandler(
                            fragment
                        )
                    )
                    // A detached fragment has no activity, so the success dialog is skipped.
                    val fragmentManager = fragment.activity?.supportFragmentManager ?: return
                    val transaction = fragmentManager.beginTransaction()
                    // A new fragment has no tag yet, so this adds the dialog with a null tag.
                    transaction.add(successFragment, successFragment.tag)
                    // Because the network callback can arrive after the activity has saved its
                    // state, commit() could throw IllegalStateException here. This call avoids
                    // that.
                    transaction.commitAllowingStateLoss()
                }
            })
    }

    fun loadCyleZo() {
        // Copying the Realm query into an ArrayList gives the adapter a plain list. This read
        // needs the Realm instance opened in onCreateView.
        val list = ArrayList(GiftVoucher.findActiveQuery(realm))
        showCyleZo(list)

        // The callback has only onSuccess, so a failed sync leaves the cached list on screen.
        GiftVoucher.sync(
            requireContext(),
            object : GiftVoucher.VoucherCallback {
                override fun onSuccess(cyleZo: ArrayList<GiftVoucher>) {
                    // The qualified this is needed because a bare this here is the anonymous
                    // callback.
                    updateCyleZo(this@GiftVoucherFragment, cyleZo)
                }
            },
            true
        )
    }

    /**
     * Nothing is shown from the local database here; the list appears only when the fetch
     * succeeds.
     */
    fun loadVoucherOrders() {
        GiftVoucherOrder.OrderApi.fetchOrders(
            requireContext(),
            object : GiftVoucherOrder.OrderCallback {
                override fun onSuccess(giftVoucherOrders: ArrayList<GiftVoucherOrder>) {
                    updateVoucherOrders(this@GiftVoucherFragment, giftVoucherOrders)
                }

                override fun onError(anError: ANError) {
                    // Like the redeem error path, a detached fragment skips error handling.
                    ApiHelper.handleError(context ?: return, anError)
                }
            }
        )
    }

    private fun showCyleZo(list: ArrayList<GiftVoucher>) {
        // isVisible is false once the view has been destroyed. This guard therefore also stops a
        // late network callback from reaching getBinding() after onDestroyView and throwing.
        if (!isVisible) {
            return
        }

        // The other tab's list is hidden first, so only one list can be visible whichever branch
        // runs below.
        getBinding().historyPurchaseRecyclerView.hide()

        // emptyLayout is shared with the history tab. For example, a sync that returns zero
        // vouchers shows it and hides this list.
        if (list.isEmpty()) {
            getBinding().emptyLayout.show()
            getBinding().purchaseRecyclerView.hide()
            return
        }

        getBinding().emptyLayout.hide()
        getBinding().purchaseRecyclerView.show()
        // A new adapter is created on every call, so the cached render and the sync result each
        // replace the previous one.
        getBinding().purchaseRecyclerView.adapter = VoucherAdapter(
            null,
            list,
            object : VoucherAdapter.VoucherClickListener {
                override fun onPositionSelected(id: Int) {
                    val intent =
                        Intent(requireContext(), GiftVoucherDetailsActivity::class.java)
                    // The clicked voucher's id is passed under the "giftVoucherID" key.
                    intent.putExtra("giftVoucherID", id)
                    startActivity(intent)
                }
            }
        )
    }

    private fun showVoucherOrders(list: ArrayList<GiftVoucherOrder>) {
        if (!isVisible) {
            return
        }

        // Mirror of showCyleZo for the history list.
        getBinding().purchaseRecyclerView.hide()

        if (list.isEmpty()) {
            getBinding().emptyLayout.show()
            getBinding().historyPurchaseRecyclerView.hide()
            return
        }

        getBinding().emptyLayout.hide()
        getBinding().historyPurchaseRecyclerView.show()
        // Like the voucher list, the adapter is rebuilt on each fetch.
        getBinding().historyPurchaseRecyclerView.adapter =
            GiftVoucherOrderAdapter(list)
    }

    private fun setupTabListeners() {
        // The binding is captured once; the listeners live only as long as this view, which is the
        // same lifetime as the binding.
        val binding = getBinding()
        binding.purchaseLayout.setOnClickListener { view ->
            selectPurchaseTab(binding, this, view)
        }
        binding.redeemLayout.setOnClickListener { view ->
            selectRedeemTab(binding, view)
        }
        binding.historyLayout.setOnClickListener { view ->
            selectHistoryTab(binding, this, view)
        }
        binding.redeemButton.setOnClickListener { view ->
            redeemVoucher(binding, this, view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        binding = GiftVoucherBinding.inflate(inflater, container, false)
        // Each view gets its own Realm instance, which loadCyleZo reads. It is closed in
        // onDestroyView.
        realm = Realm.getDefaultInstance()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be released. From here until the next
        // onCreateView, getBinding() throws.
        binding = null
        realm.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().contentLayout.setOnTouchListener { view1, event ->
            hideKeyboardOnTouch(
                this,
                view1,
                event
            )
        }

        // The first content is the voucher list, loaded without going through selectPurchaseTab,
        // so the labels keep their inflated styles until a tab is tapped.
        loadCyleZo()
        setupTabListeners()
    }

    private fun updateCyleZo(fragment: GiftVoucherFragment, list: ArrayList<GiftVoucher>) {
        fragment.showCyleZo(list)
    }

    private fun updateVoucherOrders(
        fragment: GiftVoucherFragment, list: ArrayList<GiftVoucherOrder>
    ) {
        fragment.showVoucherOrders(list)
    }

    /**
     * This throws NullPointerException outside the span from onCreateView to onDestroyView.
     */
    private fun getBinding(): GiftVoucherBinding = binding!!
}
