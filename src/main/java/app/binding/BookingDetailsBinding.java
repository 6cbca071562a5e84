/*
 * Holds typed references to every view the booking details screen exposes, so callers read fields
 * instead of looking views up themselves. inflate builds R.layout.booking_details_activity and
 * hands its root to bind, and bind can also be called directly on a root that is already inflated.
 * bind looks up each required child by id in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming that id, so a binding that is returned has no null
 * field. One included section is wrapped by HealthReportCardBinding, and the root must itself be a
 * SwipeRefreshLayout, which ends up in two fields. After construction the fields never change; all
 * mutable state lives in the referenced views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

/**
 * Instances come only from bind, directly or through inflate, because bind does the null checks
 * and the constructor does none.
 */
public final class BookingDetailsBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot(); bind casts the root view into both this
     * field and refreshLayout, so the two refer to the same instance.
     */
    @NonNull
    public final SwipeRefreshLayout rootRefreshLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final AppCompatTextView addressTextView;

    /**
     * Looked up under R.id.arrow, not an id matching this field's name, so renaming either side
     * needs the lookup in bind changed too.
     */
    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final RelativeLayout balanceUsedLayout;

    @NonNull
    public final AppCompatTextView balanceUsedTextView;

    @NonNull
    public final ConstraintLayout bookingNumberLayout;

    /**
     * Looked up under R.id.call_icon, an id spelled differently from this field.
     */
    @NonNull
    public final AppCompatImageView callIcon;

    @NonNull
    public final RelativeLayout callLayout;

    @NonNull
    public final AppCompatTextView cancellationNotesTextView;

    @NonNull
    public final RelativeLayout cashbackLayout;

    @NonNull
    public final AppCompatTextView cashbackTextView;
    /**
     * Looked up under R.id.label_cashback. It is declared here next to cashbackTextView, but in
     * the constructor's parameter list it comes after infoPaymentLayout, and arguments must follow
     * that constructor order, not this field order.
     */
    @NonNull
    public final AppCompatTextView cashbackLabel;

    @NonNull
    public final RelativeLayout changePaymentButton;

    @NonNull
    public final RelativeLayout changeTimeButton;

    @NonNull
    public final LinearLayout contactWrapper;

    @NonNull
    public final AppCompatImageView copyCodeImage;

    @NonNull
    public final RelativeLayout discountLayout;

    @NonNull
    public final AppCompatTextView discountTextView;

    /**
     * Wraps the view found under R.id.healthStatusLayout, which is bound through its own
     * HealthReportCardBinding instead of being held as a plain View.
     */
    @NonNull
    public final HealthReportCardBinding healthStatusBinding;

    @NonNull
    public final LinearLayout howToPayLayout;

    @NonNull
    public final View howToPaySeparator;

    /**
     * Looked up under R.id.ic_cashback, not an id matching this field's name.
     */
    @NonNull
    public final ImageView cashbackIcon;

    @NonNull
    public final LinearLayout infoPaymentLayout;

    @NonNull
    public final RelativeLayout laboratoryResultsButton;

    @NonNull
    public final RelativeLayout messageLayout;

    @NonNull
    public final AppCompatTextView noPaymentNeededTextView;

    @NonNull
    public final LinearLayout partnerLayout;

    /**
     * Looked up under R.id.partnerName, a shorter id than this field's name.
     */
    @NonNull
    public final AppCompatTextView partnerNameTextView;

    @NonNull
    public final SimpleDraweeView partnerPhoto;

    @NonNull
    public final LinearLayout partnerProfileLayout;

    @NonNull
    public final View partnerSeparator;

    @NonNull
    public final RelativeLayout payNowButton;

    @NonNull
    public final AppCompatTextView payNowButtonTextView;

    @NonNull
    public final LinearLayout paymentLayout;

    @NonNull
    public final ConstraintLayout paymentMethodLayout;

    @NonNull
    public final AppCompatTextView paymentMethodTextView;

    @NonNull
    public final AppCompatTextView paymentMethodWrapper;

    @NonNull
    public final View paymentSeparator;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A descendant LinearLayout that has its own id R.id.rootLayout; it is not the binding's root,
     * which is rootRefreshLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView strNumberTextView;

    @NonNull
    public final RelativeLayout subtotalLayout;

    @NonNull
    public final View subtotalSeparator;

    @NonNull
    public final AppCompatTextView subtotalTextView;

    @NonNull
    public final LinearLayout surchargeLabel;

    @NonNull
    public final ConstraintLayout surchargeLayout;

    @NonNull
    public final AppCompatTextView surchargeTextView;

    /**
     * Not looked up by id: bind fills it by casting the root view, so it is the same object as
     * rootRefreshLayout and as the value of getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView timeTextView;

    @NonNull
    public final RelativeLayout tipAmountLayout;

    @NonNull
    public final AppCompatTextView tipAmountTextView;

    @NonNull
    public final LinearLayout tipPartnerButton;

    @NonNull
    public final AppCompatTextView tipPartnerButtonTextView;

    /**
     * Looked up under R.id.title_pay_with, an id spelled differently from this field.
     */
    @NonNull
    public final AppCompatTextView titlePayWithTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final RelativeLayout totalLayout;

    @NonNull
    public final AppCompatTextView totalTextView;

    @NonNull
    public final AppCompatImageView trackIcon;

    @NonNull
    public final RelativeLayout trackLayout;

    @NonNull
    public final RelativeLayout transportCostLayout;

    @NonNull
    public final AppCompatTextView transportCostTextView;

    @NonNull
    public final AppCompatTextView waxingAttentionTextView;

    /**
     * Stores views that have already been resolved, without checking them. The parameter order is
     * what bind depends on, and many neighbours share a type (dozens are AppCompatTextView), so
     * moving one parameter without changing the call in bind still compiles but wires views to the
     * wrong fields.
     */
    public BookingDetailsBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView addressTextView,
            @NonNull ImageView arrowImage, @NonNull RelativeLayout balanceUsedLayout,
            @NonNull AppCompatTextView balanceUsedTextView,
            @NonNull ConstraintLayout bookingNumberLayout, @NonNull AppCompatImageView callIcon,
            @NonNull RelativeLayout callLayout, @NonNull AppCompatTextView cancellationNotesTextView,
            @NonNull RelativeLayout cashbackLayout, @NonNull AppCompatTextView cashbackTextView,
            @NonNull RelativeLayout changePaymentButton, @NonNull RelativeLayout changeTimeButton,
            @NonNull LinearLayout contactWrapper, @NonNull AppCompatImageView copyCodeImage,
            @NonNull RelativeLayout discountLayout, @NonNull AppCompatTextView discountTextView,
            @NonNull HealthReportCardBinding healthStatusBinding,
            @NonNull LinearLayout howToPayLayout, @NonNull View howToPaySeparator,
            @NonNull ImageView cashbackIcon, @NonNull LinearLayout infoPaymentLayout,
            @NonNull AppCompatTextView cashbackLabel,
            @NonNull RelativeLayout laboratoryResultsButton,
            @NonNull RelativeLayout messageLayout,
            @NonNull AppCompatTextView noPaymentNeededTextView,
            @NonNull LinearLayout partnerLayout, @NonNull AppCompatTextView partnerNameTextView,
            @NonNull SimpleDraweeView partnerPhoto, @NonNull LinearLayout partnerProfileLayout,
            @NonNull View partnerSeparator, @NonNull RelativeLayout payNowButton,
            @NonNull AppCompatTextView payNowButtonTextView,
            @NonNull LinearLayout paymentLayout,
            @NonNull ConstraintLayout paymentMethodLayout,
            @NonNull AppCompatTextView paymentMethodTextView,
            @NonNull AppCompatTextView paymentMethodWrapper, @NonNull View paymentSeparator,
            @NonNull AppCompatRatingBar ratingBar, @NonNull LinearLayout ratingLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootLayout,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView strNumberTextView,
            @NonNull RelativeLayout subtotalLayout, @NonNull View subtotalSeparator,
            @NonNull AppCompatTextView subtotalTextView,
            @NonNull LinearLayout surchargeLabel,
            @NonNull ConstraintLayout surchargeLayout,
            @NonNull AppCompatTextView surchargeTextView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatTextView timeTextView,
            @NonNull RelativeLayout tipAmountLayout, @NonNull AppCompatTextView tipAmountTextView,
            @NonNull LinearLayout tipPartnerButton,
            @NonNull AppCompatTextView tipPartnerButtonTextView,
            @NonNull AppCompatTextView titlePayWithTextView, @NonNull AppCompatTextView titleTextView,
            @NonNull RelativeLayout totalLayout, @NonNull AppCompatTextView totalTextView,
            @NonNull AppCompatImageView trackIcon, @NonNull RelativeLayout trackLayout,
            @NonNull RelativeLayout transportCostLayout,
            @NonNull AppCompatTextView transportCostTextView,
            @NonNull AppCompatTextView waxingAttentionTextView) {
        // The parameter rootView becomes rootRefreshLayout; the separate refreshLayout parameter
        // is assigned further down and, when called from bind, holds the same instance.
        this.rootRefreshLayout = rootView;
        this.actionLayout = actionLayout;
        this.addressTextView = addressTextView;
        this.arrowImage = arrowImage;
        this.balanceUsedLayout = balanceUsedLayout;
        this.balanceUsedTextView = balanceUsedTextView;
        this.bookingNumberLayout = bookingNumberLayout;
        this.callIcon = callIcon;
        this.callLayout = callLayout;
        this.cancellationNotesTextView = cancellationNotesTextView;
        this.cashbackLayout = cashbackLayout;
        this.cashbackTextView = cashbackTextView;
        this.changePaymentButton = changePaymentButton;
        this.changeTimeButton = changeTimeButton;
        this.contactWrapper = contactWrapper;
        this.copyCodeImage = copyCodeImage;
        this.discountLayout = discountLayout;
        this.discountTextView = discountTextView;
        this.healthStatusBinding = healthStatusBinding;
        this.howToPayLayout = howToPayLayout;
        this.howToPaySeparator = howToPaySeparator;
        this.cashbackIcon = cashbackIcon;
        this.infoPaymentLayout = infoPaymentLayout;
        // Assigned in its constructor position, after infoPaymentLayout, not in its field
        // declaration position.
        this.cashbackLabel = cashbackLabel;
        this.laboratoryResultsButton = laboratoryResultsButton;
        this.messageLayout = messageLayout;
        this.noPaymentNeededTextView = noPaymentNeededTextView;
        this.partnerLayout = partnerLayout;
        this.partnerNameTextView = partnerNameTextView;
        this.partnerPhoto = partnerPhoto;
        this.partnerProfileLayout = partnerProfileLayout;
        this.partnerSeparator = partnerSeparator;
        this.payNowButton = payNowButton;
        this.payNowButtonTextView = payNowButtonTextView;
        this.paymentLayout = paymentLayout;
        this.paymentMethodLayout = paymentMethodLayout;
        this.paymentMethodTextView = paymentMethodTextView;
        this.paymentMethodWrapper = paymentMethodWrapper;
        this.paymentSeparator = paymentSeparator;
        this.ratingBar = ratingBar;
        this.ratingLayout = ratingLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.strNumberTextView = strNumberTextView;
        this.subtotalLayout = subtotalLayout;
        this.subtotalSeparator = subtotalSeparator;
        this.subtotalTextView = subtotalTextView;
        this.surchargeLabel = surchargeLabel;
        this.surchargeLayout = surchargeLayout;
        this.surchargeTextView = surchargeTextView;
        // When called from bind this is the root view again, the same reference already stored in
        // rootRefreshLayout.
        this.refreshLayout = refreshLayout;
        this.timeTextView = timeTextView;
        this.tipAmountLayout = tipAmountLayout;
        this.tipAmountTextView = tipAmountTextView;
        this.tipPartnerButton = tipPartnerButton;
        this.tipPartnerButtonTextView = tipPartnerButtonTextView;
        this.titlePayWithTextView = titlePayWithTextView;
        this.titleTextView = titleTextView;
        this.totalLayout = totalLayout;
        this.totalTextView = totalTextView;
        this.trackIcon = trackIcon;
        this.trackLayout = trackLayout;
        this.transportCostLayout = transportCostLayout;
        this.transportCostTextView = transportCostTextView;
        this.waxingAttentionTextView = waxingAttentionTextView;
    }

    /**
     * Returns the top of the bound hierarchy, the view a caller adds to a window or container when
     * it did not attach it during inflate.
     */
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootRefreshLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the caller is responsible for placing
     * getRoot() somewhere.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent together with false means the addView branch in the other overload
        // is never reached with null.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only while inflating, because the inflater is always told not to attach.
     * Attaching, when requested, happens afterwards through addView, so bind sees the same root
     * either way.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent but passing false lets the inflater create the root's layout params
        // from the parent without adding it, which leaves a single attach path below.
        View root = inflater.inflate(R.layout.booking_details_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached, so a missing view still throws even though
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView and builds the binding, or throws a
     * NullPointerException naming the first id it cannot find. It inflates nothing, so rootView
     * must already hold the booking details hierarchy, and it must be a SwipeRefreshLayout;
     * otherwise the casts throw a ClassCastException, which bypasses the missing-id message.
     */
    @NonNull
    public static BookingDetailsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a lookup fails, the break leaves it
        // pointing at that view, and this is how the code after the block knows which view was
        // missing.
        int id;
        // Each lookup sets id first and then breaks out of this labelled block on null; only a
        // full pass reaches the return inside it, so the code after the block runs only on
        // failure. For example, if R.id.addressTextView is absent, id holds that value when break
        // runs and the exception names it.
        missingId: {
            id = R.id.actionLayout;
            // ViewBindings.findChildViewById searches below rootView rather than matching rootView
            // itself, so an id placed on the root would not be found by any of these lookups.
            LinearLayout actionLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.addressTextView;
            AppCompatTextView addressTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            // The id here is arrow, while the field it fills is arrowImage.
            id = R.id.arrow;
            ImageView arrowImage = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.balanceUsedLayout;
            RelativeLayout balanceUsedLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (balanceUsedLayout == null) {
                break missingId;
            }

            id = R.id.balanceUsedTextView;
            AppCompatTextView balanceUsedTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (balanceUsedTextView == null) {
                break missingId;
            }

            id = R.id.bookingNumberLayout;
            ConstraintLayout bookingNumberLayout = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (bookingNumberLayout == null) {
                break missingId;
            }

            // The id uses an underscore, call_icon, although the field is callIcon.
            id = R.id.call_icon;
            AppCompatImageView callIcon = ViewBindings.<AppCompatImageView>findChildViewById(rootView, id);
            if (callIcon == null) {
                break missingId;
            }

            id = R.id.callLayout;
            RelativeLayout callLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (callLayout == null) {
                break missingId;
            }

            id = R.id.cancellationNotesTextView;
            AppCompatTextView cancellationNotesTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (cancellationNotesTextView == null) {
                break missingId;
            }

            id = R.id.cashbackLayout;
            RelativeLayout cashbackLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (cashbackLayout == null) {
                break missingId;
            }

            id = R.id.cashbackTextView;
            AppCompatTextView cashbackTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (cashbackTextView == null) {
                break missingId;
            }

            id = R.id.changePaymentButton;
            RelativeLayout changePaymentButton = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (changePaymentButton == null) {
                break missingId;
            }

            id = R.id.changeTimeButton;
            RelativeLayout changeTimeButton = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (changeTimeButton == null) {
                break missingId;
            }

            id = R.id.contactWrapper;
            LinearLayout contactWrapper = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (contactWrapper == null) {
                break missingId;
            }

            id = R.id.copyCodeImage;
            AppCompatImageView copyCodeImage = ViewBindings.<AppCompatImageView>findChildViewById(rootView, id);
            if (copyCodeImage == null) {
                break missingId;
            }

            id = R.id.discountLayout;
            RelativeLayout discountLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (discountLayout == null) {
                break missingId;
            }

            id = R.id.discountTextView;
            AppCompatTextView discountTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (discountTextView == null) {
                break missingId;
            }

            // The included layout is found as a plain View and checked for null first. Only then
            // is it handed to HealthReportCardBinding.bind(), so that call never receives null from
            // this method.
            id = R.id.healthStatusLayout;
            View healthStatusLayout = ViewBindings.<View>findChildViewById(rootView, id);
            if (healthStatusLayout == null) {
                break missingId;
            }
            // Any failure inside HealthReportCardBinding.bind() for the included layout's own children
            // comes from that class, not from the missing-id path below.
            HealthReportCardBinding healthStatusBinding = HealthReportCardBinding.bind(healthStatusLayout);

            // Lookups go back to rootView after the include; ids inside the included layout are
            // resolved by HealthReportCardBinding, not here.
            id = R.id.howToPayLayout;
            LinearLayout howToPayLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (howToPayLayout == null) {
                break missingId;
            }

            id = R.id.howToPaySeparator;
            View howToPaySeparator = ViewBindings.<View>findChildViewById(rootView, id);
            if (howToPaySeparator == null) {
                break missingId;
            }

            // The id is ic_cashback, while the field is cashbackIcon.
            id = R.id.ic_cashback;
            ImageView cashbackIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
            if (cashbackIcon == null) {
                break missingId;
            }

            id = R.id.infoPaymentLayout;
            LinearLayout infoPaymentLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (infoPaymentLayout == null) {
                break missingId;
            }


            // The id is label_cashback, while the field is cashbackLabel; it is looked up here,
            // after infoPaymentLayout, which matches its constructor position.
            id = R.id.label_cashback;
            AppCompatTextView cashbackLabel = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (cashbackLabel == null) {
                break missingId;
            }

            id = R.id.laboratoryResultsButton;
            RelativeLayout laboratoryResultsButton = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (laboratoryResultsButton == null) {
                break missingId;
            }

            id = R.id.messageLayout;
            RelativeLayout messageLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.noPaymentNeededTextView;
            AppCompatTextView noPaymentNeededTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (noPaymentNeededTextView == null) {
                break missingId;
            }

            id = R.id.partnerLayout;
            LinearLayout partnerLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (partnerLayout == null) {
                break missingId;
            }

            // The id is partnerName, while the field is partnerNameTextView.
            id = R.id.partnerName;
            AppCompatTextView partnerNameTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (partnerNameTextView == null) {
                break missingId;
            }

            id = R.id.partnerPhoto;
            SimpleDraweeView partnerPhoto = ViewBindings.<SimpleDraweeView>findChildViewById(rootView, id);
            if (partnerPhoto == null) {
                break missingId;
            }

            id = R.id.partnerProfileLayout;
            LinearLayout partnerProfileLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (partnerProfileLayout == null) {
                break missingId;
            }

            id = R.id.partnerSeparator;
            View partnerSeparator = ViewBindings.<View>findChildViewById(rootView, id);
            if (partnerSeparator == null) {
                break missingId;
            }

            id = R.id.payNowButton;
            RelativeLayout payNowButton = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (payNowButton == null) {
                break missingId;
            }

            id = R.id.payNowButtonTextView;
            AppCompatTextView payNowButtonTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (payNowButtonTextView == null) {
                break missingId;
            }

            id = R.id.paymentLayout;
            LinearLayout paymentLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (paymentLayout == null) {
                break missingId;
            }

            id = R.id.paymentMethodLayout;
            ConstraintLayout paymentMethodLayout = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (paymentMethodLayout == null) {
                break missingId;
            }

            id = R.id.paymentMethodTextView;
            AppCompatTextView paymentMethodTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (paymentMethodTextView == null) {
                break missingId;
            }

            id = R.id.paymentMethodWrapper;
            AppCompatTextView paymentMethodWrapper = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (paymentMethodWrapper == null) {
                break missingId;
            }

            id = R.id.paymentSeparator;
            View paymentSeparator = ViewBindings.<View>findChildViewById(rootView, id);
            if (paymentSeparator == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            AppCompatRatingBar ratingBar = ViewBindings.<AppCompatRatingBar>findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingLayout;
            LinearLayout ratingLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // R.id.rootLayout is a descendant looked up like any other, and it is distinct from
            // the rootView passed in.
            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.<NestedScrollView>findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.strNumberTextView;
            AppCompatTextView strNumberTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (strNumberTextView == null) {
                break missingId;
            }

            id = R.id.subtotalLayout;
            RelativeLayout subtotalLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (subtotalLayout == null) {
                break missingId;
            }

            id = R.id.subtotalSeparator;
            View subtotalSeparator = ViewBindings.<View>findChildViewById(rootView, id);
            if (subtotalSeparator == null) {
                break missingId;
            }

            id = R.id.subtotalTextView;
            AppCompatTextView subtotalTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (subtotalTextView == null) {
                break missingId;
            }

            id = R.id.surchargeLabel;
            LinearLayout surchargeLabel = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (surchargeLabel == null) {
                break missingId;
            }

            id = R.id.surchargeLayout;
            ConstraintLayout surchargeLayout = ViewBindings.<ConstraintLayout>findChildViewById(rootView, id);
            if (surchargeLayout == null) {
                break missingId;
            }

            id = R.id.surchargeTextView;
            AppCompatTextView surchargeTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (surchargeTextView == null) {
                break missingId;
            }

            // The root becomes refreshLayout without a lookup and without changing id, so this
            // step cannot take the missing-id path; a root of another type throws a
            // ClassCastException here instead. If timeTextView below is absent, id is set to
            // R.id.timeTextView first, so the message still names the right view.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = R.id.timeTextView;
            AppCompatTextView timeTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.tipAmountLayout;
            RelativeLayout tipAmountLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (tipAmountLayout == null) {
                break missingId;
            }

            id = R.id.tipAmountTextView;
            AppCompatTextView tipAmountTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (tipAmountTextView == null) {
                break missingId;
            }

            id = R.id.tipPartnerButton;
            LinearLayout tipPartnerButton = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
            if (tipPartnerButton == null) {
                break missingId;
            }

            id = R.id.tipPartnerButtonTextView;
            AppCompatTextView tipPartnerButtonTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (tipPartnerButtonTextView == null) {
                break missingId;
            }

            // The id is title_pay_with, while the field is titlePayWithTextView.
            id = R.id.title_pay_with;
            AppCompatTextView titlePayWithTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (titlePayWithTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.totalLayout;
            RelativeLayout totalLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (totalLayout == null) {
                break missingId;
            }

            id = R.id.totalTextView;
            AppCompatTextView totalTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }

            id = R.id.trackIcon;
            AppCompatImageView trackIcon = ViewBindings.<AppCompatImageView>findChildViewById(rootView, id);
            if (trackIcon == null) {
                break missingId;
            }

            id = R.id.trackLayout;
            RelativeLayout trackLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (trackLayout == null) {
                break missingId;
            }

            id = R.id.transportCostLayout;
            RelativeLayout transportCostLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (transportCostLayout == null) {
                break missingId;
            }

            id = R.id.transportCostTextView;
            AppCompatTextView transportCostTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (transportCostTextView == null) {
                break missingId;
            }

            // Last lookup; getting past it means every required view was found, and only then is
            // the binding built.
            id = R.id.waxingAttentionTextView;
            AppCompatTextView waxingAttentionTextView = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
            if (waxingAttentionTextView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the field declaration order:
            // cashbackIcon, infoPaymentLayout and cashbackLabel come together, and refreshLayout
            // sits between surchargeTextView and timeTextView. The root is cast again for the
            // first argument, so it and refreshLayout are the same object.
            return new BookingDetailsBinding((SwipeRefreshLayout) rootView, actionLayout,
                    addressTextView, arrowImage, balanceUsedLayout, balanceUsedTextView,
                    bookingNumberLayout, callIcon, callLayout, cancellationNotesTextView,
                    cashbackLayout, cashbackTextView, changePaymentButton, changeTimeButton,
                    contactWrapper, copyCodeImage, discountLayout, discountTextView,
                    healthStatusBinding, howToPayLayout, howToPaySeparator, cashbackIcon,infoPaymentLayout,cashbackLabel,
                    laboratoryResultsButton, messageLayout, noPaymentNeededTextView,
                    partnerLayout, partnerNameTextView, partnerPhoto, partnerProfileLayout,
                    partnerSeparator, payNowButton, payNowButtonTextView, paymentLayout,
                    paymentMethodLayout, paymentMethodTextView, paymentMethodWrapper,
                    paymentSeparator, ratingBar, ratingLayout, recyclerView, rootLayout, scrollView,
                    strNumberTextView, subtotalLayout, subtotalSeparator, subtotalTextView,
                    surchargeLabel,surchargeLayout,surchargeTextView, refreshLayout, timeTextView,
                    tipAmountLayout, tipAmountTextView, tipPartnerButton, tipPartnerButtonTextView,
                    titlePayWithTextView, titleTextView, totalLayout, totalTextView, trackIcon,
                    trackLayout, transportCostLayout, transportCostTextView,
                    waxingAttentionTextView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name in
        // the form package:type/entry, so a missing timeTextView gives a name ending in
        // :id/timeTextView, which makes the message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the lookups after it never ran;
        // correcting one id can expose another missing one on the next run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
