/*
 * Holds typed references to the views of the covid_reminder_view layout so callers reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which finds each
 * required child by id and either returns a binding with all five children plus the root or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class CovidReminderBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox checkboxButton;

    @NonNull
    public final ConstraintLayout checkboxLayout;

    @NonNull
    public final AppCompatTextView checkboxText;

    @NonNull
    public final RelativeLayout dismissButton;

    @NonNull
    public final LinearLayout footerLayout;

    public CovidReminderBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkboxButton,
            @NonNull ConstraintLayout checkboxLayout,
            @NonNull AppCompatTextView checkboxText,
            @NonNull RelativeLayout dismissButton,
            @NonNull LinearLayout footerLayout) {
        this.root = rootView;
        this.checkboxButton = checkboxButton;
        this.checkboxLayout = checkboxLayout;
        this.checkboxText = checkboxText;
        this.dismissButton = dismissButton;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CovidReminderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while still
        // returning the inflated view itself; passing true would return parent instead, and bind
        // would then search the wrong view.
        View view = inflater.inflate(R.layout.covid_reminder_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CovidReminderBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried, so
        // the code after the block reports the first missing view; for example, if checkboxText is
        // absent, the dismissButton and footer_layout checks never run and the message names
        // checkboxText.
        missingId:
        {
            id = R.id.checkboxButton;
            AppCompatCheckBox checkboxButton = ViewBindings.findChildViewById(view, id);
            if (checkboxButton == null) {
                break missingId;
            }

            id = R.id.checkboxLayout;
            ConstraintLayout checkboxLayout = ViewBindings.findChildViewById(view, id);
            if (checkboxLayout == null) {
                break missingId;
            }

            id = R.id.checkboxText;
            AppCompatTextView checkboxText = ViewBindings.findChildViewById(view, id);
            if (checkboxText == null) {
                break missingId;
            }

            id = R.id.dismissButton;
            RelativeLayout dismissButton = ViewBindings.findChildViewById(view, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose top view is not a
            // LinearLayout fails here with a ClassCastException instead of the missing-id error.
            return new CovidReminderBinding((LinearLayout) view, checkboxButton, checkboxLayout,
                    checkboxText, dismissButton, footerLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
