/*
 * Wraps the bottom navigation screen layout in an object whose final fields point at its
 * ConstraintLayout root, a BottomNavigationView and a FrameLayout. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by ID in a fixed order, then either
 * returns a filled binding or throws naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the activity_bottom_navigation_view layout file.
 */
public final class BottomNavigationBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout rootLayout;

    public BottomNavigationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout rootLayout
    ) {
        this.root = rootView;
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach flag, so the root gets no layout parameters from a
        // container and the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs. A
        // non-null parent still supplies layout parameters. A true attachToParent requires a
        // non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bottom_navigation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a check fails and control falls out of this
        // block, id holds the first ID that was missing.
        missingId: {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                id = R.id.rootLayout;
                FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                if (rootLayout != null) {
                    return new BottomNavigationBinding((ConstraintLayout) rootView, bottomNavigation,
                            rootLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
