/*
 * Binds the item_happy_hour_index row layout: a thumbnail, a title, a date range, a
 * highest-discount text, a header content block and a separator inside a ConstraintLayout. inflate
 * creates a row and forwards its root to bind. bind finds six children by ID, takes the root
 * itself as container, and returns the holder or throws on the first missing ID. rootView and
 * container end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class HappyHourIndexItemBinding {
    public final ConstraintLayout rootView;
    public final TextView dateRangeTextView;
    public final LinearLayout headerContent;
    public final AppCompatTextView highestDiscountTextView;
    /**
     * Not a separate child: bind assigns the root here, so anything changed through container
     * changes rootView too.
     */
    public final ConstraintLayout container;
    public final View separator;
    /**
     * A Fresco SimpleDraweeView, so the thumbnail loads through Fresco, which must be initialized
     * before rows are inflated.
     */
    public final SimpleDraweeView thumbnail;
    public final AppCompatTextView titleTextView;

    public HappyHourIndexItemBinding(ConstraintLayout rootView, TextView dateRangeTextView,
            LinearLayout headerContent, AppCompatTextView highestDiscountTextView,
            ConstraintLayout container, View separator, SimpleDraweeView thumbnail,
            AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.dateRangeTextView = dateRangeTextView;
        this.headerContent = headerContent;
        this.highestDiscountTextView = highestDiscountTextView;
        this.container = container;
        this.separator = separator;
        this.thumbnail = thumbnail;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout params, and attachToParent true requires a non-null parent. The
     * add happens before bind, so the row is already in the parent when its views are looked up.
     */
    @NonNull
    public static HappyHourIndexItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_happy_hour_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HappyHourIndexItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dateRangeTextView;
            TextView dateRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeTextView == null) {
                break missingId;
            }

            id = R.id.headerContent;
            LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            id = R.id.highestDiscountTextView;
            AppCompatTextView highestDiscountTextView = ViewBindings.findChildViewById(rootView, id);
            if (highestDiscountTextView == null) {
                break missingId;
            }

            // Sits between lookups but does not touch id, so a later break still reports the ID of
            // the view that failed and never the root.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            SimpleDraweeView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast again for rootView and also passed as container, so both arguments
            // refer to the same ConstraintLayout.
            return new HappyHourIndexItemBinding((ConstraintLayout) rootView, dateRangeTextView,
                    headerContent, highestDiscountTextView, container, separator, thumbnail,
                    titleTextView);
        }
        // For example, if thumbnail is missing, dateRangeTextView, headerContent,
        // highestDiscountTextView and separator have already passed. id is then R.id.thumbnail,
        // and titleTextView is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
