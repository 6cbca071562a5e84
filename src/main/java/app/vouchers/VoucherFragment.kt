/*
 * Shows the user's active vouchers and current promotions, and turns a choice into either a promo
 * code handed back to the host or a purchase flow. onCreateView opens a Realm instance that
 * onDestroyView closes, and loadVouchersAndPromotions reads from it after requesting syncs. It
 * then toggles the empty, promotions and vouchers sections. Promotions render in a child
 * PromotionListFragment and vouchers in a RecyclerView here; a click on either sets one selection
 * field, clears the other and branches on openedFrom. openedFrom is read from the arguments on
 * every access, so the fragment needs the arguments that newInstance sets.
 */
package app.vouchers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.binding.VoucherFragmentBinding
import app.data.Voucher
import lanbetix.salon.clientapp.adapters.VoucherAdapter
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import lanbetix.salon.clientapp.presentation.tabs.home.services.ProductSelectionActivity
import lanbetix.salon.clientapp.presentation.tabs.profile.CreditCardActivity
import lanbetix.salon.clientapp.presentation.tabs.vouchers.VoucherDetailsActivity
import io.realm.Realm

class VoucherFragment : Fragment() {

    private lateinit var realm: Realm

    /**
     * Shared with PromotionListFragment's listener, so detail and card screens launched from
     * either list report back to handleActivityResult.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var _binding: VoucherFragmentBinding? = null
    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!
    /**
     * After any click exactly one of these two is set; showPurchaseOptions passes both to
     * BookingHelper.
     */
    var selectedPromotion: Promotion? = null
    var selectedVoucher: Voucher? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Opened per view rather than per fragment, matching the close in onDestroyView; the
        // queries in loadVouchersAndPromotions use this instance.
        realm = Realm.getDefaultInstance()
        _binding = VoucherFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Closing here ties the Realm lifetime to the view's lifetime.
        realm.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::handleActivityResult)

        // The title is hidden when the list is embedded in the promotion activity.
        if (openedFrom == OpenedFrom.PROMOTION_ACTIVITY) {
            binding.titleTextView.visibility = View.GONE
        }

        loadVouchersAndPromotions()
    }

    private fun handleActivityResult(result: ActivityResult) {
        val data = result.data
        // A result with no data intent does nothing. Outside the promotion activity every result
        // is ignored, including the one from card setup.
        if (openedFrom == OpenedFrom.PROMOTION_ACTIVITY && data != null) {
            val promoCode = data.getStringExtra("promoCode")
            applyPromoCode(promoCode!!)
        }
    }

    fun applyPromoCode(promoCode: String) {
        // Delivered to a listener registered on the parent fragment manager under the key
        // "usePromo", with the code stored under "promoCode".
        setFragmentResult("usePromo", bundleOf("promoCode" to promoCode))
    }

    private fun loadVouchersAndPromotions() {
        // The queries below read the local Realm immediately after these sync requests are made.
        Promotion.syncAvailable(requireContext(), true)
        Voucher.syncVouchers(requireContext(), true)

        val promotions = Promotion.findAllByEndDate(realm)
        val vouchers = Voucher.findActive(realm)

        val binding = binding
        // With both lists empty, only the empty-state layout is shown and no adapter or child
        // fragment is set up.
        if (promotions.isEmpty() && vouchers.isEmpty()) {
            binding.noVouchersLayout.visibility = View.VISIBLE
            return
        } else binding.noVouchersLayout.visibility = View.GONE

        if (promotions.isEmpty()) {
            binding.promotionsLayout.visibility = View.GONE
        } else {
            binding.promotionsLayout.visibility = View.VISIBLE
            // The separator is made visible only in the promotions-only case; this method never
            // hides it again.
            if (vouchers.isEmpty())
                binding.separator.visibility = View.VISIBLE

            // replace swaps out any list fragment already in the container instead of stacking a
            // second one.
            childFragmentManager.beginTransaction().replace(binding.promotionsLayout.id, PromotionListFragment(promotions)).commit()
        }

        if (vouchers.isEmpty()) {
            binding.vouchersLayout.visibility = View.GONE
        } else {
            binding.vouchersLayout.visibility = View.VISIBLE
            binding.vouchersRecyclerView.adapter = VoucherAdapter(vouchers, null, object : VoucherAdapter.VoucherClickListener {
                override fun onVoucherUse(voucherCode: String, voucher: Voucher) {
                    selectedVoucher = voucher
                    selectedPromotion = null

                    if (openedFrom == OpenedFrom.PROMOTION_ACTIVITY)
                        applyPromoCode(voucherCode)
                    else showPurchaseOptions()
                }

                override fun onPositionSelected(position: Int) {
                    // The row position is what the details screen receives under the "voucherID"
                    // extra.
                    activityResultLauncher.launch(Intent(requireContext(), VoucherDetailsActivity::class.java).putExtra("voucherID", position).putExtra("openedFrom", openedFrom.value))
                }
            })
        }
    }

    fun showPurchaseOptions() {
        // BookingHelper chooses which of the three callbacks to fire for the selected voucher or
        // promotion.
        BookingHelper.applyPromotion(requireActivity(), selectedVoucher, selectedPromotion, object : BookingHelper.BookingFlowListener {

            override fun onMultipleProductsSelected() {
                val activity = activity as BottomNavigationActivity
                // Switches the host's bottom navigation to its first menu item; the cast requires
                // BottomNavigationActivity as the host.
                activity.selectFragment(activity.menu.getItem(0))
            }

            override fun onCardSetupConfirmed() {
                activityResultLauncher.launch(Intent(requireContext(), CreditCardActivity::class.java))
            }

            override fun onSingleProductSelected() {
                startActivity(Intent(activity, ProductSelectionActivity::class.java))
            }
        })
    }

    val openedFrom: OpenedFrom
        get() = OpenedFrom.fromValue(requireArguments().getInt("openedFrom"))

    companion object {
        // Stores the enum's int value, the form that the openedFrom getter decodes.
        fun newInstance(openedFrom: OpenedFrom): VoucherFragment {
            val args = Bundle()
            args.putInt("openedFrom", openedFrom.value)
            val fragment = VoucherFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
