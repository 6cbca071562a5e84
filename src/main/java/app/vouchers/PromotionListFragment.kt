/*
 * Displays a list of promotions inside VoucherFragment and forwards taps back to that parent. The
 * list passed to the constructor feeds a PromotionAdapter once the view exists. The nested
 * listener holds both the parent and this fragment, so the parent's launcher, selection fields and
 * openedFrom decide what each tap does. The fragment must be hosted as a child of VoucherFragment,
 * because onViewCreated casts its parent directly.
 */
package app.vouchers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.PromotionFragmentBinding
import lanbetix.salon.clientapp.adapters.PromotionAdapter
import lanbetix.salon.clientapp.core.OpenedFrom
import lanbetix.salon.clientapp.models.Promotion
import lanbetix.salon.clientapp.presentation.tabs.vouchers.PromotionDetailsActivity
import android.content.Intent

class PromotionListFragment(private val promotions: ArrayList<Promotion>) : Fragment() {

    // Used when the system re-creates this fragment; VoucherFragment then puts in one with the loaded list.
    constructor() : this(ArrayList())

    private var _binding: PromotionFragmentBinding? = null
    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = PromotionFragmentBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws when there is no parent, and the cast fails for any parent
        // type other than VoucherFragment.
        val voucherFragment = requireParentFragment() as VoucherFragment

        binding.promotionsRecyclerView.adapter = PromotionAdapter(promotions, PromotionClickListener(voucherFragment, this))
    }

    class PromotionClickListener(private val voucherFragment: VoucherFragment, private val fragment: PromotionListFragment) : PromotionAdapter.PromotionListener {
        override fun onPromotionIdSelected(id: Int) {
            // The details screen's result returns through VoucherFragment's handleActivityResult.
            // That method applies a returned promo code only when the parent was opened from the
            // promotion activity.
            voucherFragment.activityResultLauncher.launch(Intent(fragment.requireContext(), PromotionDetailsActivity::class.java).putExtra("promotionId", id).putExtra("openedFrom", voucherFragment.openedFrom.value))
        }

        override fun onPromotionSelected(promotion: Promotion) {
            // Clearing the voucher keeps a single selection active, mirroring how a voucher click
            // clears the promotion.
            voucherFragment.selectedVoucher = null
            voucherFragment.selectedPromotion = promotion
            if (voucherFragment.openedFrom == OpenedFrom.PROMOTION_ACTIVITY)
                // From the promotion activity the code is handed straight back to the caller; in
                // any other context the booking flow starts with this promotion.
                voucherFragment.applyPromoCode(promotion.getCodeText()!!)
            else voucherFragment.showPurchaseOptions()
        }
    }

}
