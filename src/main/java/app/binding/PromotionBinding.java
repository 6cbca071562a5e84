/*
 * Binds the activity_promotion layout to typed fields: a promo code entry, an apply button, an
 * error text, a search area and a fragment container. inflate creates the view tree detached and
 * passes its root to bind. bind checks six children by id and reuses the root as containerLayout.
 * The first missing child raises a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class PromotionBinding {
  public final LinearLayout rootView;

  public final RelativeLayout applyButton;

  public final AppCompatTextView errorDescriptionTextView;

  public final AppCompatEditText promoCodeEditText;

  /**
   * Holds the same LinearLayout as rootView. bind assigns it by casting the root, with no id
   * lookup.
   */
  public final LinearLayout containerLayout;

  public final ConstraintLayout searchLayout;

  public final View separatorAddress;

  public final FragmentContainerView vouchersLayout;

  public PromotionBinding(LinearLayout rootView, RelativeLayout applyButton,
      AppCompatTextView errorDescriptionTextView,
      AppCompatEditText promoCodeEditText, LinearLayout containerLayout,
      ConstraintLayout searchLayout, View separatorAddress,
      FragmentContainerView vouchersLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.errorDescriptionTextView = errorDescriptionTextView;
    this.promoCodeEditText = promoCodeEditText;
    this.containerLayout = containerLayout;
    this.searchLayout = searchLayout;
    this.separatorAddress = separatorAddress;
    this.vouchersLayout = vouchersLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromotionBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result is a standalone root view.
    return inflate(inflater, null, false);
  }

  public static PromotionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added manually when requested. This keeps
    // the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromotionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.applyButton;
      RelativeLayout applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.errorDescriptionTextView;
      AppCompatTextView errorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.promoCodeEditText;
      AppCompatEditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      // The root is cast after the first three lookups. A non-LinearLayout root that has
      // applyButton, errorDescriptionTextView and promoCodeEditText fails here with
      // ClassCastException, and the later views are never checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The resource id is separator_address while the field is separatorAddress, so renaming one
      // does not rename the other.
      id = R.id.separator_address;
      View separatorAddress = ViewBindings.findChildViewById(rootView, id);
      if (separatorAddress == null) {
        break missingId;
      }

      id = R.id.vouchersLayout;
      // The view is bound as a FragmentContainerView. If the view at this id is a different type,
      // the assignment fails with ClassCastException instead of the missing-view message.
      FragmentContainerView vouchersLayout = ViewBindings.findChildViewById(rootView, id);
      if (vouchersLayout == null) {
        break missingId;
      }

      return new PromotionBinding((LinearLayout) rootView, applyButton, errorDescriptionTextView,
          promoCodeEditText, containerLayout, searchLayout, separatorAddress, vouchersLayout);
    }
    // For example, if searchLayout is absent, id still holds R.id.searchLayout and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
