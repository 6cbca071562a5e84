/*
 * Wraps a list_of_description_reward view, exposing its RelativeLayout root and two text views.
 * inflate creates the tree, optionally adds it to the given parent, and passes it to bind. bind
 * resolves the two ids in order and throws NullPointerException naming the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class ListOfDescriptionRewardBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This field is bound from the id descriptionAdapterTextView, not descriptionTextView, so a
     * missing-view error reports the former name.
     */
    @NonNull
    public final AppCompatTextView descriptionTextView;

    @NonNull
    public final AppCompatTextView numberTextView;

    public ListOfDescriptionRewardBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView descriptionTextView,
            @NonNull AppCompatTextView numberTextView) {
        this.rootLayout = rootLayout;
        this.descriptionTextView = descriptionTextView;
        this.numberTextView = numberTextView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListOfDescriptionRewardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root. Passing true for
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.list_of_description_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListOfDescriptionRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.descriptionAdapterTextView;
            AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.numberTextView;
            AppCompatTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberTextView == null) {
                break missingId;
            }

            // The layout's root element must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new ListOfDescriptionRewardBinding((RelativeLayout) rootView,
                    descriptionTextView, numberTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
