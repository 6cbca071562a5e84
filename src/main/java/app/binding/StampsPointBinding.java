/*
 * Binds the list_of_stamps_point layout, whose ConstraintLayout root holds an icon, a points text,
 * expiry texts and a separator. inflate builds the view detached and hands its root to bind. bind
 * resolves the five children in a fixed order and stops with a NullPointerException naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class StampsPointBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView expireDateTextView;

  public final AppCompatTextView expireLabelTextView;

  public final View separator;

  public final AppCompatImageView stampsIcon;

  public final AppCompatTextView stampsPointTextView;

  /**
   * References are stored without checks. Only bind confirms that each child exists before calling
   * this constructor.
   */
  public StampsPointBinding(ConstraintLayout rootView,
      AppCompatTextView expireDateTextView,
      AppCompatTextView expireLabelTextView, View separator,
      AppCompatImageView stampsIcon,
      AppCompatTextView stampsPointTextView) {
    this.rootView = rootView;
    this.expireDateTextView = expireDateTextView;
    this.expireLabelTextView = expireLabelTextView;
    this.separator = separator;
    this.stampsIcon = stampsIcon;
    this.stampsPointTextView = stampsPointTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. Callers without a parent pass null and false.
   */
  public static StampsPointBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is then added to
    // parent only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_of_stamps_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StampsPointBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expireDateTextView;
      AppCompatTextView expireDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireDateTextView == null) {
        break missingId;
      }

      id = R.id.expireLabelTextView;
      AppCompatTextView expireLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (expireLabelTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stampsIcon;
      AppCompatImageView stampsIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampsIcon == null) {
        break missingId;
      }

      id = R.id.stampsPointTextView;
      AppCompatTextView stampsPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (stampsPointTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed. A root of another type
      // with every child present throws ClassCastException here.
      return new StampsPointBinding((ConstraintLayout) rootView, expireDateTextView,
          expireLabelTextView, separator, stampsIcon, stampsPointTextView);
    }
    // For example, if expireDateTextView is found but expireLabelTextView is not, id is
    // R.id.expireLabelTextView and the separator, icon and points text are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
