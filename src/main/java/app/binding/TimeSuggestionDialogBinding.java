/*
 * Gives typed, final references to every view of the time suggestion dialog layout: the action
 * buttons, the two suggestion rows, the alternative product block and the text and image views
 * inside them. inflate builds the tree from R.layout.time_suggestion_dialog and passes the root to
 * bind, which can also be called on its own with a tree inflated elsewhere. bind finds each
 * required child by id, in the order the fields are declared, then casts the root to LinearLayout
 * and calls the constructor. The instance keeps only these references and changes nothing about
 * the views. A missing child makes bind throw with the child's resource name, so no partial
 * binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;


public final class TimeSuggestionDialogBinding {
    /**
     * The view that bind received, cast to LinearLayout. It is not looked up by id, so the
     * layout's root id is irrelevant here.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout actionAlternativeProduct;

    public final LinearLayout actionButtonDifferentTime;

    public final RelativeLayout actionButtonEarlierSuggestion;

    public final RelativeLayout actionButtonLaterSuggestion;

    public final RelativeLayout alternativeProductLayout;

    public final AppCompatTextView alternativeProductName;

    public final AppCompatTextView alternativeProductPrice;

    public final AppCompatTextView alternativeProductTitle;

    public final AppCompatImageView arrowImage;

    public final AppCompatTextView content;

    public final AppCompatTextView date1TextView;

    public final AppCompatTextView date2TextView;

    public final RelativeLayout earlierSuggestionLayout;

    public final AppCompatTextView firstPartnerNameTextView;

    public final SimpleDraweeView firstPartnerPicture;

    public final RelativeLayout laterSuggestionLayout;

    /**
     * Both separator fields, line2View and lineView, are typed as plain View, so any view class
     * under their ids is accepted.
     */
    public final View line2View;

    public final View lineView;

    public final AppCompatTextView secondPartnerNameTextView;

    public final SimpleDraweeView secondPartnerPicture;

    public final AppCompatTextView subTitleTextView;

    public final AppCompatTextView time1TextView;

    public final AppCompatTextView time2TextView;

    public final AppCompatTextView titleTextView;

    /**
     * Stores the arguments as given. There is no null or type check here, so the all-present
     * guarantee holds only for instances built by bind.
     */
    public TimeSuggestionDialogBinding(LinearLayout rootView,
            ConstraintLayout actionAlternativeProduct,
            LinearLayout actionButtonDifferentTime,
            RelativeLayout actionButtonEarlierSuggestion,
            RelativeLayout actionButtonLaterSuggestion,
            RelativeLayout alternativeProductLayout,
            AppCompatTextView alternativeProductName,
            AppCompatTextView alternativeProductPrice,
            AppCompatTextView alternativeProductTitle,
            AppCompatImageView arrowImage, AppCompatTextView content,
            AppCompatTextView date1TextView, AppCompatTextView date2TextView,
            RelativeLayout earlierSuggestionLayout,
            AppCompatTextView firstPartnerNameTextView,
            SimpleDraweeView firstPartnerPicture,
            RelativeLayout laterSuggestionLayout, View line2View,
            View lineView, AppCompatTextView secondPartnerNameTextView,
            SimpleDraweeView secondPartnerPicture,
            AppCompatTextView subTitleTextView, AppCompatTextView time1TextView,
            AppCompatTextView time2TextView, AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.actionAlternativeProduct = actionAlternativeProduct;
        this.actionButtonDifferentTime = actionButtonDifferentTime;
        this.actionButtonEarlierSuggestion = actionButtonEarlierSuggestion;
        this.actionButtonLaterSuggestion = actionButtonLaterSuggestion;
        this.alternativeProductLayout = alternativeProductLayout;
        this.alternativeProductName = alternativeProductName;
        this.alternativeProductPrice = alternativeProductPrice;
        this.alternativeProductTitle = alternativeProductTitle;
        this.arrowImage = arrowImage;
        this.content = content;
        this.date1TextView = date1TextView;
        this.date2TextView = date2TextView;
        this.earlierSuggestionLayout = earlierSuggestionLayout;
        this.firstPartnerNameTextView = firstPartnerNameTextView;
        this.firstPartnerPicture = firstPartnerPicture;
        this.laterSuggestionLayout = laterSuggestionLayout;
        this.line2View = line2View;
        this.lineView = lineView;
        this.secondPartnerNameTextView = secondPartnerNameTextView;
        this.secondPartnerPicture = secondPartnerPicture;
        this.subTitleTextView = subTitleTextView;
        this.time1TextView = time1TextView;
        this.time2TextView = time2TextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the LinearLayout root, which contains every other view held by this binding.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This class has only this three-argument form, so each caller states the parent and whether
     * to attach. Passing a null parent with false gives a detached view whose layout parameters
     * were not built for any container.
     */
    public static TimeSuggestionDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, because LayoutInflater.inflate returns the parent, not
        // the new view, when it attaches. Giving the parent still lets the root get layout
        // parameters of the parent's type.
        View root = inflater.inflate(R.layout.time_suggestion_dialog, parent, false);
        if (attachToParent) {
            // Attaching is done separately so that root remains the dialog's own view for bind. If
            // attachToParent is true while parent is null, addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view in the order below and stops at the first one that
     * ViewBindings.findChildViewById returns null for. Later views are not checked, so only one
     * missing id is ever reported. A view found with the wrong class fails with ClassCastException
     * instead of the missing-view error.
     */
    public static TimeSuggestionDialogBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
        // id is updated before each lookup. After a break, the code below the block reads it to
        // name the view that failed.
        id = R.id.actionAlternativeProduct;
        ConstraintLayout actionAlternativeProduct = ViewBindings.findChildViewById(view, R.id.actionAlternativeProduct);
        if (actionAlternativeProduct == null) {
        break missingId;
        }

        id = R.id.actionButtonDifferentTime;
        LinearLayout actionButtonDifferentTime = ViewBindings.findChildViewById(view, R.id.actionButtonDifferentTime);
        if (actionButtonDifferentTime == null) {
        break missingId;
        }

        id = R.id.actionButtonEarlierSuggestion;
        RelativeLayout actionButtonEarlierSuggestion = ViewBindings.findChildViewById(view, R.id.actionButtonEarlierSuggestion);
        if (actionButtonEarlierSuggestion == null) {
        break missingId;
        }

        id = R.id.actionButtonLaterSuggestion;
        RelativeLayout actionButtonLaterSuggestion = ViewBindings.findChildViewById(view, R.id.actionButtonLaterSuggestion);
        if (actionButtonLaterSuggestion == null) {
        break missingId;
        }

        id = R.id.alternativeProductLayout;
        RelativeLayout alternativeProductLayout = ViewBindings.findChildViewById(view, R.id.alternativeProductLayout);
        if (alternativeProductLayout == null) {
        break missingId;
        }

        id = R.id.alternativeProductName;
        AppCompatTextView alternativeProductName = ViewBindings.findChildViewById(view, R.id.alternativeProductName);
        if (alternativeProductName == null) {
        break missingId;
        }

        id = R.id.alternativeProductPrice;
        AppCompatTextView alternativeProductPrice = ViewBindings.findChildViewById(view, R.id.alternativeProductPrice);
        if (alternativeProductPrice == null) {
        break missingId;
        }

        id = R.id.alternativeProductTitle;
        AppCompatTextView alternativeProductTitle = ViewBindings.findChildViewById(view, R.id.alternativeProductTitle);
        if (alternativeProductTitle == null) {
        break missingId;
        }

        id = R.id.arrowImage;
        // The type comes from the local variable that receives the result, so this lookup expects
        // an AppCompatImageView; other views in this layout are mostly AppCompatTextView or layout
        // containers.
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(view, R.id.arrowImage);
        if (arrowImage == null) {
        break missingId;
        }

        id = R.id.content;
        AppCompatTextView content = ViewBindings.findChildViewById(view, R.id.content);
        if (content == null) {
        break missingId;
        }

        id = R.id.date1TextView;
        AppCompatTextView date1TextView = ViewBindings.findChildViewById(view, R.id.date1TextView);
        if (date1TextView == null) {
        break missingId;
        }

        id = R.id.date2TextView;
        AppCompatTextView date2TextView = ViewBindings.findChildViewById(view, R.id.date2TextView);
        if (date2TextView == null) {
        break missingId;
        }

        id = R.id.earlierSuggestionLayout;
        RelativeLayout earlierSuggestionLayout = ViewBindings.findChildViewById(view, R.id.earlierSuggestionLayout);
        if (earlierSuggestionLayout == null) {
        break missingId;
        }

        id = R.id.firstPartnerNameTextView;
        AppCompatTextView firstPartnerNameTextView = ViewBindings.findChildViewById(view, R.id.firstPartnerNameTextView);
        if (firstPartnerNameTextView == null) {
        break missingId;
        }

        id = R.id.firstPartnerPicture;
        SimpleDraweeView firstPartnerPicture = ViewBindings.findChildViewById(view, R.id.firstPartnerPicture);
        if (firstPartnerPicture == null) {
        break missingId;
        }

        id = R.id.laterSuggestionLayout;
        // Both suggestion row containers, earlierSuggestionLayout and laterSuggestionLayout, are
        // required in the same way as the action buttons that sit next to them in this list.
        RelativeLayout laterSuggestionLayout = ViewBindings.findChildViewById(view, R.id.laterSuggestionLayout);
        if (laterSuggestionLayout == null) {
        break missingId;
        }

        id = R.id.line2View;
        // With a plain View as the target type, this lookup can only fail by returning null.
        View line2View = ViewBindings.findChildViewById(view, R.id.line2View);
        if (line2View == null) {
        break missingId;
        }

        id = R.id.lineView;
        View lineView = ViewBindings.findChildViewById(view, R.id.lineView);
        if (lineView == null) {
        break missingId;
        }

        id = R.id.secondPartnerNameTextView;
        AppCompatTextView secondPartnerNameTextView = ViewBindings.findChildViewById(view, R.id.secondPartnerNameTextView);
        if (secondPartnerNameTextView == null) {
        break missingId;
        }

        id = R.id.secondPartnerPicture;
        // As a SimpleDraweeView this has to be that class or a subclass of it; an ordinary image
        // view under this id would not pass.
        SimpleDraweeView secondPartnerPicture = ViewBindings.findChildViewById(view, R.id.secondPartnerPicture);
        if (secondPartnerPicture == null) {
        break missingId;
        }

        id = R.id.subTitleTextView;
        AppCompatTextView subTitleTextView = ViewBindings.findChildViewById(view, R.id.subTitleTextView);
        if (subTitleTextView == null) {
        break missingId;
        }

        id = R.id.time1TextView;
        AppCompatTextView time1TextView = ViewBindings.findChildViewById(view, R.id.time1TextView);
        if (time1TextView == null) {
        break missingId;
        }

        id = R.id.time2TextView;
        AppCompatTextView time2TextView = ViewBindings.findChildViewById(view, R.id.time2TextView);
        if (time2TextView == null) {
        break missingId;
        }

        id = R.id.titleTextView;
        AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, R.id.titleTextView);
        // This is the last required child. Once it is found, every local passed to the constructor
        // is non-null.
        if (titleTextView == null) {
        break missingId;
        }

        // The root cast runs only after all the lookups above have passed. So a missing child is
        // reported first, and a root that is not a LinearLayout then throws ClassCastException.
        return new TimeSuggestionDialogBinding((LinearLayout) view, actionAlternativeProduct, actionButtonDifferentTime, actionButtonEarlierSuggestion, actionButtonLaterSuggestion, alternativeProductLayout, alternativeProductName, alternativeProductPrice, alternativeProductTitle, arrowImage, content, date1TextView, date2TextView, earlierSuggestionLayout, firstPartnerNameTextView, firstPartnerPicture, laterSuggestionLayout, line2View, lineView, secondPartnerNameTextView, secondPartnerPicture, subTitleTextView, time1TextView, time2TextView, titleTextView);
        }
        // Worked case: if arrowImage is absent, id still holds R.id.arrowImage when the block is
        // left. getResourceName turns it into a package:type/entry name such as
        // lanbetix.salon.clientapp:id/arrowImage, and the lookups from content onward are never
        // made.
        String missingId = view.getResources().getResourceName(id);
        // The name is appended to a fixed prefix, so the message reads like "Missing required view
        // with ID: lanbetix.salon.clientapp:id/arrowImage". A NullPointerException is thrown so
        // the caller never gets an object with a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
