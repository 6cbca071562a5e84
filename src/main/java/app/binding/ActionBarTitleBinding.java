/*
 * Binds the custom ActionBar title layout, either by inflating it or by wrapping an inflated root.
 * Inflation is routed through bind, which looks up the single required child and fails fast with
 * its resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

/**
 * Holds action_bar_title, the custom ActionBar view: one title text, read as title and as titleText.
 */
public final class ActionBarTitleBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  /** The same view as title. */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Both title fields receive the same view reference.
   */
  public ActionBarTitleBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
    this.titleText = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToParent is false, so the root's layout params are
    // built for that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.action_bar_title, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is named in the exception below.
    int id;
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActionBarTitleBinding((LinearLayout) rootView, title);
    }
    // getResourceName returns the full name in the form package:type/entry, which makes the error
    // point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
