/*
 * Holds typed references to a voucher list's views: an empty-state layout, a promotions container,
 * labels, a divider and a list. The single inflate overload parses the layout and passes its root
 * to bind. bind resolves seven children by id in a fixed order and wraps them with the root, which
 * must be a LinearLayout. The first missing child is reported by resource name in a thrown
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class VoucherFragmentBinding {
  public final LinearLayout rootView;

  public final LinearLayout noVouchersLayout;

  public final FrameLayout promotionsLayout;

  /**
   * Typed as a plain View, so any view kind with this id satisfies the lookup.
   */
  public final View separator;

  public final AppCompatTextView titleTextView;

  public final AppCompatTextView vouchersLabel;

  public final LinearLayout vouchersLayout;

  public final RecyclerView vouchersRecyclerView;

  public VoucherFragmentBinding(LinearLayout rootView, LinearLayout noVouchersLayout,
      FrameLayout promotionsLayout, View separator, AppCompatTextView titleTextView,
      AppCompatTextView vouchersLabel, LinearLayout vouchersLayout,
      RecyclerView vouchersRecyclerView) {
    this.rootView = rootView;
    this.noVouchersLayout = noVouchersLayout;
    this.promotionsLayout = promotionsLayout;
    this.separator = separator;
    this.titleTextView = titleTextView;
    this.vouchersLabel = vouchersLabel;
    this.vouchersLayout = vouchersLayout;
    this.vouchersRecyclerView = vouchersRecyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, so callers must supply a parent argument. It may be null only when
   * attachToParent is false, because attaching is done with addView rather than by inflation.
   */
  public static VoucherFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoucherFragmentBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The first null lookup ends the block with id still on that view. If vouchersLabel is
    // missing, the four earlier views were found and vouchersLayout and vouchersRecyclerView are
    // not searched.
    missingId: {
      id = R.id.noVouchersLayout;
      LinearLayout noVouchersLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVouchersLayout == null) {
        break missingId;
      }

      id = R.id.promotionsLayout;
      FrameLayout promotionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionsLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vouchersLabel;
      AppCompatTextView vouchersLabel = ViewBindings.findChildViewById(rootView, id);
      if (vouchersLabel == null) {
        break missingId;
      }

      id = R.id.vouchersLayout;
      LinearLayout vouchersLayout = ViewBindings.findChildViewById(rootView, id);
      if (vouchersLayout == null) {
        break missingId;
      }

      id = R.id.vouchersRecyclerView;
      RecyclerView vouchersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vouchersRecyclerView == null) {
        break missingId;
      }

      // Reached only with all seven children found; the root cast throws ClassCastException if it
      // is not a LinearLayout.
      return new VoucherFragmentBinding((LinearLayout) rootView, noVouchersLayout, promotionsLayout, separator, titleTextView, vouchersLabel, vouchersLayout, vouchersRecyclerView);
    }
    // Converts the failed id into its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
