/*
 * Binds the fragment_gift_voucher layout to typed fields. It covers the code entry, the purchase
 * and history lists, the redeem section and an empty-state layout. inflate builds the view tree
 * detached and hands its root to bind. bind looks up seventeen children by id in a fixed order and
 * takes one more field, contentLayout, by casting the root itself. The first missing child ends
 * binding with a NullPointerException that names that resource. When every child is found, all
 * nineteen references go to the constructor, and rootView and contentLayout end up as the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class GiftVoucherBinding {
  public final LinearLayout rootView;

  public final AppCompatEditText codeEditText;

  public final LinearLayout emptyLayout;

  public final TextView historyLabel;

  public final LinearLayout historyLayout;

  public final RecyclerView historyPurchaseRecyclerView;

  public final View historySeparator;

  public final LinearLayout purchaseCyleZoLayout;

  public final TextView purchaseLabel;

  public final LinearLayout purchaseLayout;

  public final RecyclerView purchaseRecyclerView;

  public final View purchaseSeparator;

  public final RelativeLayout redeemButton;

  public final LinearLayout redeemCodeLayout;

  public final TextView redeemLabel;

  public final LinearLayout redeemLayout;

  public final View redeemSeparator;

  /**
   * Points to the same LinearLayout as rootView. bind fills it by casting the root, not by looking
   * up an id.
   */
  public final LinearLayout contentLayout;

  public final AppCompatTextView titleTextView;

  public GiftVoucherBinding(LinearLayout rootView, AppCompatEditText codeEditText,
      LinearLayout emptyLayout, TextView historyLabel,
      LinearLayout historyLayout,
      RecyclerView historyPurchaseRecyclerView, View historySeparator,
      LinearLayout purchaseCyleZoLayout, TextView purchaseLabel,
      LinearLayout purchaseLayout, RecyclerView purchaseRecyclerView,
      View purchaseSeparator, RelativeLayout redeemButton,
      LinearLayout redeemCodeLayout, TextView redeemLabel,
      LinearLayout redeemLayout, View redeemSeparator,
      LinearLayout contentLayout, AppCompatTextView titleTextView) {
    // The references are stored as given, with no checks. Only instances built by bind are sure to
    // have every field non-null.
    this.rootView = rootView;
    this.codeEditText = codeEditText;
    this.emptyLayout = emptyLayout;
    this.historyLabel = historyLabel;
    this.historyLayout = historyLayout;
    this.historyPurchaseRecyclerView = historyPurchaseRecyclerView;
    this.historySeparator = historySeparator;
    this.purchaseCyleZoLayout = purchaseCyleZoLayout;
    this.purchaseLabel = purchaseLabel;
    this.purchaseLayout = purchaseLayout;
    this.purchaseRecyclerView = purchaseRecyclerView;
    this.purchaseSeparator = purchaseSeparator;
    this.redeemButton = redeemButton;
    this.redeemCodeLayout = redeemCodeLayout;
    this.redeemLabel = redeemLabel;
    this.redeemLayout = redeemLayout;
    this.redeemSeparator = redeemSeparator;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so a caller with no parent passes null and false.
   */
  public static GiftVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added manually when attachToParent is true.
    // As a result bind always gets the inflated root. A null parent combined with true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_gift_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GiftVoucherBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below. If several views are missing, only the first one in this
      // sequence appears in the exception message.
      id = R.id.codeEditText;
      AppCompatEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.historyLabel;
      TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
      if (historyLabel == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historyPurchaseRecyclerView;
      // Two RecyclerViews are bound. This one uses historyPurchaseRecyclerView, and
      // purchaseRecyclerView is looked up separately further down. Swapping the ids would compile
      // but bind each list to the wrong field.
      RecyclerView historyPurchaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyPurchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.historySeparator;
      View historySeparator = ViewBindings.findChildViewById(rootView, id);
      if (historySeparator == null) {
        break missingId;
      }

      id = R.id.purchaseCyleZoLayout;
      LinearLayout purchaseCyleZoLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCyleZoLayout == null) {
        break missingId;
      }

      id = R.id.purchaseLabel;
      TextView purchaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLabel == null) {
        break missingId;
      }

      id = R.id.purchaseLayout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchaseRecyclerView;
      RecyclerView purchaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.purchaseSeparator;
      View purchaseSeparator = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSeparator == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      RelativeLayout redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.redeemCodeLayout;
      LinearLayout redeemCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemCodeLayout == null) {
        break missingId;
      }

      id = R.id.redeemLabel;
      TextView redeemLabel = ViewBindings.findChildViewById(rootView, id);
      if (redeemLabel == null) {
        break missingId;
      }

      id = R.id.redeemLayout;
      LinearLayout redeemLayout = ViewBindings.findChildViewById(rootView, id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.redeemSeparator;
      View redeemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (redeemSeparator == null) {
        break missingId;
      }

      // This line casts the root without checking any id, and it sits between the redeemSeparator
      // and titleTextView lookups. A root that is not a LinearLayout fails here with
      // ClassCastException, but only after the sixteen earlier views are found. In that case a
      // missing titleTextView is never reported.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The same root object fills both the first argument and contentLayout. The arguments are
      // positional and many of them share a type, so any reordering must match the constructor
      // exactly.
      return new GiftVoucherBinding((LinearLayout) rootView, codeEditText, emptyLayout, historyLabel,
          historyLayout, historyPurchaseRecyclerView, historySeparator, purchaseCyleZoLayout,
          purchaseLabel, purchaseLayout, purchaseRecyclerView, purchaseSeparator, redeemButton,
          redeemCodeLayout, redeemLabel, redeemLayout, redeemSeparator, contentLayout, titleTextView);
    }
    // id holds the lookup that broke out of the block. For example, if codeEditText and
    // emptyLayout are present but historyLabel is absent, id is R.id.historyLabel and none of the
    // later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
