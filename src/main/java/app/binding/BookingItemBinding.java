/*
 * Holds typed references to the views of one booking list row, so callers reach them through
 * fields instead of repeated id lookups. inflate builds the row from its layout and passes the
 * root to bind. bind finds each required child by id in a fixed order, then either returns a
 * filled binding or throws an exception naming the first child it could not find. Every field is
 * final and set once in the constructor, so a binding keeps pointing at the view tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class BookingItemBinding {
  public final LinearLayout root;

  public final LinearLayout actionButtonLayout;

  public final AppCompatTextView amountToPayTextView;

  public final LinearLayout chatButton;

  public final AppCompatTextView codeTextView;

  public final ImageView iconImageView;

  public final LinearLayout payNowButton;

  /**
   * Same object as root. bind casts the root view itself into this field instead of searching for
   * it, because the child lookup only searches below the root.
   */
  public final LinearLayout rootLayout;

  public final AppCompatTextView statusTextView;

  public final AppCompatTextView timeTextView;

  public BookingItemBinding(LinearLayout root,
      LinearLayout actionButtonLayout, AppCompatTextView amountToPayTextView,
      LinearLayout chatButton, AppCompatTextView codeTextView,
      ImageView iconImageView, LinearLayout payNowButton,
      LinearLayout rootLayout, AppCompatTextView statusTextView,
      AppCompatTextView timeTextView) {
    this.root = root;
    this.actionButtonLayout = actionButtonLayout;
    this.amountToPayTextView = amountToPayTextView;
    this.chatButton = chatButton;
    this.codeTextView = codeTextView;
    this.iconImageView = iconImageView;
    this.payNowButton = payNowButton;
    this.rootLayout = rootLayout;
    this.statusTextView = statusTextView;
    this.timeTextView = timeTextView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflating against parent with attach set to false lets the layout's root attributes resolve
   * against the parent's layout params without adding the view yet. The explicit addView then
   * attaches it only when asked. When attachToParent is true, parent must be non-null.
   */
  public static BookingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_of_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, because it is cast both for rootLayout and for
   * root. A binding is returned only when all eight looked-up children exist.
   */
  public static BookingItemBinding bind(View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Because id is assigned just before each lookup, it still holds the failing id after a break.
    // If chatButton and timeTextView are both absent, the message names chatButton because it is
    // checked first.
    missingId: {
      id = R.id.actionbuttonLayout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.amountToPayTextView;
      AppCompatTextView amountToPayTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayTextView == null) {
        break missingId;
      }

      id = R.id.chatButton;
      LinearLayout chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      AppCompatTextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.payNowButton;
      LinearLayout payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException
      // before statusTextView and timeTextView are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.statusTextView;
      AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new BookingItemBinding((LinearLayout) rootView, actionButtonLayout,
          amountToPayTextView, chatButton, codeTextView, iconImageView, payNowButton, rootLayout,
          statusTextView, timeTextView);
    }
    // Reached only through a break. getResourceName yields a "package:type/entry" string, so the
    // message shows the id's name rather than its integer. Throwing here means callers never
    // receive a partly bound row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
