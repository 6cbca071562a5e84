/*
 * Binds one terms and conditions list entry: a ConstraintLayout root with a number text and a
 * terms text. inflate creates the entry and passes it to bind. bind checks the two IDs in order
 * and either returns the binding or throws a NullPointerException naming the absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the list_of_terms_and_conditions layout file.
 */
public final class TermsAndConditionsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView numberTextView;

    @NonNull
    public final AppCompatTextView tncTextView;

    public TermsAndConditionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView numberTextView,
            @NonNull AppCompatTextView tncTextView
    ) {
        this.root = rootView;
        this.numberTextView = numberTextView;
        this.tncTextView = tncTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only the three-argument form exists, so every caller states the parent and whether to
     * attach.
     */
    @NonNull
    public static TermsAndConditionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the entry's own root comes back for bind. A non-null
        // parent still lends its layout parameters.
        View root = inflater.inflate(R.layout.list_of_terms_and_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermsAndConditionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // numberTextView is checked first, so when both text views are absent the exception
            // names numberTextView.
            id = R.id.numberTextView;
            AppCompatTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberTextView != null) {
                id = R.id.tncTextView;
                AppCompatTextView tncTextView = ViewBindings.findChildViewById(rootView, id);
                if (tncTextView != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here even
                    // though both children were found.
                    return new TermsAndConditionsBinding((ConstraintLayout) rootView, numberTextView,
                            tncTextView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
