/*
 * Binds one list_of_date item view. The date text, the day text and the happy-hour image are
 * looked up by id, and the CardView root is stored twice, as rootCardView and as layout. Only the
 * inflate form that takes a parent is offered here, and bind can also wrap an item that is already
 * inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class ListOfDateBinding {
    @NonNull
    public final CardView rootCardView;

    @NonNull
    public final AppCompatTextView date;

    @NonNull
    public final AppCompatTextView day;

    @NonNull
    public final ImageView happyHourImageView;

    /**
     * This is the same object as rootCardView, because bind assigns the cast root to both. A
     * change made through either field affects one single view.
     */
    @NonNull
    public final CardView layout;

    /**
     * The parameter names differ from the fields they fill: dateTextView goes to date, dayTextView
     * goes to day, and cardView goes to layout.
     */
    public ListOfDateBinding(
            @NonNull CardView rootCardView,
            @NonNull AppCompatTextView dateTextView,
            @NonNull AppCompatTextView dayTextView,
            @NonNull ImageView happyHourImageView,
            @NonNull CardView cardView) {
        this.rootCardView = rootCardView;
        this.date = dateTextView;
        this.day = dayTextView;
        this.happyHourImageView = happyHourImageView;
        this.layout = cardView;
    }

    @NonNull
    public CardView getRoot() {
        return rootCardView;
    }

    @NonNull
    public static ListOfDateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the item view itself. Passing true for
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.list_of_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListOfDateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date;
            AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.day;
            AppCompatTextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView == null) {
                break missingId;
            }

            id = R.id.happyHourImageView;
            ImageView happyHourImageView = ViewBindings.findChildViewById(rootView, id);
            if (happyHourImageView == null) {
                break missingId;
            }

            // The card is not looked up by id; the root view is reused. This cast and the one in
            // the return statement therefore fail together if the root is not a CardView.
            CardView cardView = (CardView) rootView;

            return new ListOfDateBinding((CardView) rootView, dateTextView, dayTextView,
                    happyHourImageView, cardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
