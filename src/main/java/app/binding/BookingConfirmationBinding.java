/*
 * Wraps the inflated booking_confirmation_activity layout in one object that keeps a typed, final
 * reference to each view it exposes, so callers read fields instead of calling findViewById.
 * Control runs from either inflate overload into bind, which looks up each child id in a fixed
 * order and then hands all the views to the constructor in one call. A lookup that finds nothing
 * stops binding at once with a NullPointerException naming that id's resource. The root itself is
 * never searched by id, so the one field that stands for the root is filled by casting the root
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Instances are only as complete as bind makes them: every field is assigned once in the
 * constructor and is final, so a binding never changes which view it points to after it is built.
 */
public final class BookingConfirmationBinding {
    /**
     * Top-level view of the layout, typed as RelativeLayout because bind casts the root it is
     * given to that type; it is the view getRoot returns and the one to pass to setContentView or
     * add to a parent.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout amountToCollectArea;

    @NonNull
    public final AppCompatTextView amountToCollectTextView;

    @NonNull
    public final RelativeLayout balanceUsedLayout;

    @NonNull
    public final AppCompatTextView balanceUsedTextView;

    @NonNull
    public final AppCompatTextView balanceUsedValue;

    @NonNull
    public final AppCompatTextView bookingAddress;

    /**
     * Editable text view, unlike the other text fields here, which are read-only AppCompatTextView
     * instances; code reading the user's notes takes them from this field.
     */
    @NonNull
    public final AppCompatEditText bookingNotes;

    @NonNull
    public final AppCompatTextView bookingTime;

    /**
     * When built by bind this refers to the same object as rootView, so changing its visibility or
     * layout also changes the whole root.
     */
    @NonNull
    public final RelativeLayout cancelInfoLayout;

    @NonNull
    public final AppCompatImageView cancelInfoLogo;

    @NonNull
    public final AppCompatTextView cancelInfoTextView;

    @NonNull
    public final RelativeLayout cancellationInfoLayout;

    @NonNull
    public final AppCompatTextView cashback;

    @NonNull
    public final RelativeLayout cashbackLayout;

    @NonNull
    public final AppCompatButton changeLocationButton;

    @NonNull
    public final RelativeLayout changePaymentButton;

    @NonNull
    public final LinearLayout confirmationLayout;

    @NonNull
    public final RelativeLayout discountLayout;

    @NonNull
    public final AppCompatTextView discountValue;

    @NonNull
    public final ImageView editNotesIcon;

    @NonNull
    public final RelativeLayout healthInfoLayout;

    @NonNull
    public final AppCompatTextView healthInfoTextView;

    @NonNull
    public final ImageView icCashback;

    @NonNull
    public final AppCompatTextView itemLabel;

    @NonNull
    public final AppCompatImageView labInfoLogo;

    @NonNull
    public final AppCompatTextView labelCashback;

    @NonNull
    public final CardView mapView;

    @NonNull
    public final AppCompatTextView notesInfoTextView;

    @NonNull
    public final LinearLayout orderArea;

    @NonNull
    public final ConstraintLayout paymentMethodLayout;

    @NonNull
    public final AppCompatTextView paymentMethodTextView;

    @NonNull
    public final LinearLayout promoCodeLayout;

    /**
     * List view exposed as is; its adapter and layout manager are not set here and must be
     * supplied by the screen that owns this binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Scroll container from the layout; the other views' position inside it is set by the layout
     * file, not by this class.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed as plain View, so only View methods are available on it without a cast, which is
     * enough for toggling visibility or background.
     */
    @NonNull
    public final View separatorAddress;

    @NonNull
    public final View separatorProduct;

    @NonNull
    public final View separatorPromoCode;

    @NonNull
    public final RelativeLayout submitButton;

    @NonNull
    public final LinearLayout surchargeLabel;

    @NonNull
    public final ConstraintLayout surchargeLayout;

    @NonNull
    public final AppCompatTextView surchargeValue;

    @NonNull
    public final ConstraintLayout timeBookingArea;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView titlePayWith;

    @NonNull
    public final AppCompatTextView totalTextView;

    @NonNull
    public final RelativeLayout transportCostLayout;

    @NonNull
    public final AppCompatTextView transportCostValue;

    @NonNull
    public final RelativeLayout waxingInfoLayout;

    @NonNull
    public final AppCompatImageView waxingInfoLogo;

    @NonNull
    public final AppCompatTextView waxingInfoTextView;

    public BookingConfirmationBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ConstraintLayout amountToCollectArea,
                                       @NonNull AppCompatTextView amountToCollectTextView,
                                       @NonNull RelativeLayout balanceUsedLayout,
                                       @NonNull AppCompatTextView balanceUsedTextView,
                                       @NonNull AppCompatTextView balanceUsedValue,
                                       @NonNull AppCompatTextView bookingAddress,
                                       @NonNull AppCompatEditText bookingNotes,
                                       @NonNull AppCompatTextView bookingTime,
                                       @NonNull RelativeLayout cancelInfoLayout,
                                       @NonNull AppCompatImageView cancelInfoLogo,
                                       @NonNull AppCompatTextView cancelInfoTextView,
                                       @NonNull RelativeLayout cancellationInfoLayout,
                                       @NonNull AppCompatTextView cashback,
                                       @NonNull RelativeLayout cashbackLayout,
                                       @NonNull AppCompatButton changeLocationButton,
                                       @NonNull RelativeLayout changePaymentButton,
                                       @NonNull LinearLayout confirmationLayout,
                                       @NonNull RelativeLayout discountLayout,
                                       @NonNull AppCompatTextView discountValue,
                                       @NonNull ImageView editNotesIcon,
                                       @NonNull RelativeLayout healthInfoLayout,
                                       @NonNull AppCompatTextView healthInfoTextView,
                                       @NonNull ImageView icCashback,
                                       @NonNull AppCompatTextView itemLabel,
                                       @NonNull AppCompatImageView labInfoLogo,
                                       @NonNull AppCompatTextView labelCashback,
                                       @NonNull CardView mapView,
                                       @NonNull AppCompatTextView notesInfoTextView,
                                       @NonNull LinearLayout orderArea,
                                       @NonNull ConstraintLayout paymentMethodLayout,
                                       @NonNull AppCompatTextView paymentMethodTextView,
                                       @NonNull LinearLayout promoCodeLayout,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull NestedScrollView scrollView,
                                       @NonNull View separatorAddress,
                                       @NonNull View separatorProduct,
                                       @NonNull View separatorPromoCode,
                                       @NonNull RelativeLayout submitButton,
                                       @NonNull LinearLayout surchargeLabel,
                                       @NonNull ConstraintLayout surchargeLayout,
                                       @NonNull AppCompatTextView surchargeValue,
                                       @NonNull ConstraintLayout timeBookingArea,
                                       @NonNull AppCompatTextView title,
                                       @NonNull AppCompatTextView titlePayWith,
                                       @NonNull AppCompatTextView totalTextView,
                                       @NonNull RelativeLayout transportCostLayout,
                                       @NonNull AppCompatTextView transportCostValue,
                                       @NonNull RelativeLayout waxingInfoLayout,
                                       @NonNull AppCompatImageView waxingInfoLogo,
                                       @NonNull AppCompatTextView waxingInfoTextView) {
        // Assignments follow the parameter order; each field is final, so this constructor is the
        // only place these references can be set.
        this.rootView = rootView;
        this.amountToCollectArea = amountToCollectArea;
        this.amountToCollectTextView = amountToCollectTextView;
        this.balanceUsedLayout = balanceUsedLayout;
        this.balanceUsedTextView = balanceUsedTextView;
        this.balanceUsedValue = balanceUsedValue;
        this.bookingAddress = bookingAddress;
        this.bookingNotes = bookingNotes;
        this.bookingTime = bookingTime;
        this.cancelInfoLayout = cancelInfoLayout;
        this.cancelInfoLogo = cancelInfoLogo;
        this.cancelInfoTextView = cancelInfoTextView;
        this.cancellationInfoLayout = cancellationInfoLayout;
        this.cashback = cashback;
        this.cashbackLayout = cashbackLayout;
        this.changeLocationButton = changeLocationButton;
        this.changePaymentButton = changePaymentButton;
        this.confirmationLayout = confirmationLayout;
        this.discountLayout = discountLayout;
        this.discountValue = discountValue;
        this.editNotesIcon = editNotesIcon;
        this.healthInfoLayout = healthInfoLayout;
        this.healthInfoTextView = healthInfoTextView;
        this.icCashback = icCashback;
        this.itemLabel = itemLabel;
        this.labInfoLogo = labInfoLogo;
        this.labelCashback = labelCashback;
        this.mapView = mapView;
        this.notesInfoTextView = notesInfoTextView;
        this.orderArea = orderArea;
        this.paymentMethodLayout = paymentMethodLayout;
        this.paymentMethodTextView = paymentMethodTextView;
        this.promoCodeLayout = promoCodeLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.separatorAddress = separatorAddress;
        this.separatorProduct = separatorProduct;
        this.separatorPromoCode = separatorPromoCode;
        this.submitButton = submitButton;
        this.surchargeLabel = surchargeLabel;
        this.surchargeLayout = surchargeLayout;
        this.surchargeValue = surchargeValue;
        this.timeBookingArea = timeBookingArea;
        this.title = title;
        this.titlePayWith = titlePayWith;
        this.totalTextView = totalTextView;
        this.transportCostLayout = transportCostLayout;
        this.transportCostValue = transportCostValue;
        this.waxingInfoLayout = waxingInfoLayout;
        this.waxingInfoLogo = waxingInfoLogo;
        this.waxingInfoTextView = waxingInfoTextView;
    }

    /**
     * Returns the same root instance on every call, never a copy or a newly inflated view.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root view gets no layout params from a
     * container until the caller adds it somewhere.
     */
    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, the combination under which the
        // three-argument overload skips addView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation and binding in one step; when attachToParent is true, parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
        // that parent for the root while leaving the view unattached, so attaching is done
        // separately just below.
        View root = inflater.inflate(R.layout.booking_confirmation_activity, parent, false);
        // Attaching happens before bind, so the view is already in the parent's hierarchy by the
        // time the child lookups run; binding does not depend on this, since lookups search only
        // under root.
        if (attachToParent) parent.addView(root);
        // Any missing view makes bind throw after the root may already have been added to parent,
        // so a failure here can leave an attached but unbound view behind.
        return bind(root);
    }

    /**
     * Precondition: rootView must be a RelativeLayout holding every required child id, or binding
     * fails with an exception instead of returning. Each lookup uses
     * ViewBindings.findChildViewById, which searches only beneath rootView and skips rootView
     * itself. The result is cast to the declared local type, so a child whose class does not match
     * fails with a ClassCastException at that step rather than a NullPointerException.
     */
    @NonNull
    public static BookingConfirmationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup just failed, which the error message below reads.
        int id;
        // Labeled block used as an early exit: the only way out with a result is the return at its
        // end, and every break missingId jumps straight to the throw after the block.
        missingId: {
            // Order matters for errors: lookups run top to bottom and stop at the first miss. For
            // example, if both bookingNotes and title are absent, the break happens at
            // bookingNotes and the exception names only that id, because title's lookup is never
            // reached.
            id = R.id.amount_to_collect_area;
            // The generic return type is inferred from this local's declared type, so the cast to
            // ConstraintLayout is implicit and checked only when the view is assigned.
            ConstraintLayout amountToCollectArea = ViewBindings.findChildViewById(rootView, id);
            // A null here means no descendant of rootView has this id, so id is left pointing at
            // it for the exception message.
            if (amountToCollectArea == null) break missingId;

            id = R.id.amountToCollectTextView;
            AppCompatTextView amountToCollectTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountToCollectTextView == null) break missingId;

            id = R.id.balanceUsedLayout;
            RelativeLayout balanceUsedLayout = ViewBindings.findChildViewById(rootView, id);
            if (balanceUsedLayout == null) break missingId;

            id = R.id.balanceUsedTextView;
            AppCompatTextView balanceUsedTextView = ViewBindings.findChildViewById(rootView, id);
            if (balanceUsedTextView == null) break missingId;

            id = R.id.balanceUsedValue;
            AppCompatTextView balanceUsedValue = ViewBindings.findChildViewById(rootView, id);
            if (balanceUsedValue == null) break missingId;

            id = R.id.bookingAddress;
            AppCompatTextView bookingAddress = ViewBindings.findChildViewById(rootView, id);
            if (bookingAddress == null) break missingId;

            id = R.id.bookingNotes;
            AppCompatEditText bookingNotes = ViewBindings.findChildViewById(rootView, id);
            if (bookingNotes == null) break missingId;

            id = R.id.bookingTime;
            AppCompatTextView bookingTime = ViewBindings.findChildViewById(rootView, id);
            if (bookingTime == null) break missingId;

            // the root view is reused for this field
            RelativeLayout cancelInfoLayout = (RelativeLayout) rootView;

            // The root cast just above happens before this lookup, so a root that is not a
            // RelativeLayout fails with ClassCastException here even if every later id is present;
            // misses earlier in the sequence still break before the cast is reached.
            id = R.id.cancel_info_logo;
            AppCompatImageView cancelInfoLogo = ViewBindings.findChildViewById(rootView, id);
            if (cancelInfoLogo == null) break missingId;

            id = R.id.cancelInfoTextView;
            AppCompatTextView cancelInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelInfoTextView == null) break missingId;

            id = R.id.cancellationInfoLayout;
            RelativeLayout cancellationInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancellationInfoLayout == null) break missingId;

            id = R.id.cashback;
            AppCompatTextView cashback = ViewBindings.findChildViewById(rootView, id);
            if (cashback == null) break missingId;

            id = R.id.cashbackLayout;
            RelativeLayout cashbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashbackLayout == null) break missingId;

            id = R.id.changeLocationButton;
            AppCompatButton changeLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (changeLocationButton == null) break missingId;

            id = R.id.changePaymentButton;
            RelativeLayout changePaymentButton = ViewBindings.findChildViewById(rootView, id);
            if (changePaymentButton == null) break missingId;

            id = R.id.confirmationLayout;
            LinearLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmationLayout == null) break missingId;

            id = R.id.discountLayout;
            RelativeLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
            if (discountLayout == null) break missingId;

            id = R.id.discountValue;
            AppCompatTextView discountValue = ViewBindings.findChildViewById(rootView, id);
            if (discountValue == null) break missingId;

            // Field name and layout id differ: the field is editNotesIcon while the id is
            // edit_notes, so renaming the id in the layout means changing this line, not the
            // field.
            id = R.id.edit_notes;
            ImageView editNotesIcon = ViewBindings.findChildViewById(rootView, id);
            if (editNotesIcon == null) break missingId;

            id = R.id.healthInfoLayout;
            RelativeLayout healthInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (healthInfoLayout == null) break missingId;

            id = R.id.healthInfoTextView;
            AppCompatTextView healthInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (healthInfoTextView == null) break missingId;

            id = R.id.ic_cashback;
            ImageView icCashback = ViewBindings.findChildViewById(rootView, id);
            if (icCashback == null) break missingId;

            id = R.id.item_label;
            AppCompatTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) break missingId;

            id = R.id.lab_info_logo;
            AppCompatImageView labInfoLogo = ViewBindings.findChildViewById(rootView, id);
            if (labInfoLogo == null) break missingId;

            id = R.id.label_cashback;
            AppCompatTextView labelCashback = ViewBindings.findChildViewById(rootView, id);
            if (labelCashback == null) break missingId;

            id = R.id.mapView;
            CardView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) break missingId;

            id = R.id.notesInfoTextView;
            AppCompatTextView notesInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (notesInfoTextView == null) break missingId;

            id = R.id.order_area;
            LinearLayout orderArea = ViewBindings.findChildViewById(rootView, id);
            if (orderArea == null) break missingId;

            id = R.id.paymentMethodLayout;
            ConstraintLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLayout == null) break missingId;

            id = R.id.paymentMethodTextView;
            AppCompatTextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTextView == null) break missingId;

            id = R.id.promoCodeLayout;
            LinearLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeLayout == null) break missingId;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            // Separator views are looked up as plain View, so any widget class in the layout
            // satisfies this step; only a missing id makes it fail.
            id = R.id.separator_address;
            View separatorAddress = ViewBindings.findChildViewById(rootView, id);
            if (separatorAddress == null) break missingId;

            id = R.id.separator_product;
            View separatorProduct = ViewBindings.findChildViewById(rootView, id);
            if (separatorProduct == null) break missingId;

            id = R.id.separator_promo_code;
            View separatorPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (separatorPromoCode == null) break missingId;

            id = R.id.submitButton;
            RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;

            id = R.id.surchargeLabel;
            LinearLayout surchargeLabel = ViewBindings.findChildViewById(rootView, id);
            if (surchargeLabel == null) break missingId;

            id = R.id.surchargeLayout;
            ConstraintLayout surchargeLayout = ViewBindings.findChildViewById(rootView, id);
            if (surchargeLayout == null) break missingId;

            id = R.id.surchargeValue;
            AppCompatTextView surchargeValue = ViewBindings.findChildViewById(rootView, id);
            if (surchargeValue == null) break missingId;

            id = R.id.time_booking_area;
            ConstraintLayout timeBookingArea = ViewBindings.findChildViewById(rootView, id);
            if (timeBookingArea == null) break missingId;

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = R.id.title_pay_with;
            AppCompatTextView titlePayWith = ViewBindings.findChildViewById(rootView, id);
            if (titlePayWith == null) break missingId;

            id = R.id.totalTextView;
            AppCompatTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) break missingId;

            id = R.id.transportCostLayout;
            RelativeLayout transportCostLayout = ViewBindings.findChildViewById(rootView, id);
            if (transportCostLayout == null) break missingId;

            id = R.id.transportCostValue;
            AppCompatTextView transportCostValue = ViewBindings.findChildViewById(rootView, id);
            if (transportCostValue == null) break missingId;

            id = R.id.waxingInfoLayout;
            RelativeLayout waxingInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (waxingInfoLayout == null) break missingId;

            id = R.id.waxing_info_logo;
            AppCompatImageView waxingInfoLogo = ViewBindings.findChildViewById(rootView, id);
            if (waxingInfoLogo == null) break missingId;

            id = R.id.waxing_info_text_view;
            AppCompatTextView waxingInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (waxingInfoTextView == null) break missingId;

            // Reached only when every lookup above returned non-null; the root is cast again here
            // for the rootView field, while the local cancelInfoLayout passes the same object a
            // second time.
            return new BookingConfirmationBinding((RelativeLayout) rootView, amountToCollectArea, amountToCollectTextView, balanceUsedLayout, balanceUsedTextView, balanceUsedValue, bookingAddress, bookingNotes, bookingTime, cancelInfoLayout, cancelInfoLogo, cancelInfoTextView, cancellationInfoLayout, cashback, cashbackLayout, changeLocationButton, changePaymentButton, confirmationLayout, discountLayout, discountValue, editNotesIcon, healthInfoLayout, healthInfoTextView, icCashback, itemLabel, labInfoLogo, labelCashback, mapView, notesInfoTextView, orderArea, paymentMethodLayout, paymentMethodTextView, promoCodeLayout, recyclerView, scrollView, separatorAddress, separatorProduct, separatorPromoCode, submitButton, surchargeLabel, surchargeLayout, surchargeValue, timeBookingArea, title, titlePayWith, totalTextView, transportCostLayout, transportCostValue, waxingInfoLayout, waxingInfoLogo, waxingInfoTextView);
        }
        // id still holds the failing lookup's value at this point, so getResourceName turns it
        // into the readable resource name rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException even though nothing was dereferenced, so callers catching
        // a missing-view failure must catch that type; ClassCastException from a wrong view class
        // passes through separately.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
