/*
 * Holds typed references to twenty-five views of the gift voucher details layout, plus its
 * ConstraintLayout root, so callers reach widgets through fields instead of repeated lookups.
 * Either inflate overload turns the layout resource into a view tree and passes its root to bind.
 * bind finds each child by id, stops at the first one absent, and otherwise hands all of them to
 * the constructor. Every field is final and set once, so a binding reflects only the tree it was
 * made from and must be rebuilt if the layout is inflated again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lanbetix.salon.clientapp.R;

/**
 * When an instance comes from bind, no field is null, because the constructor is only reached
 * after all twenty-five child lookups succeed.
 */
public final class GiftVoucherDetailsBinding {
  /**
   * Top of the inflated tree and returned by getRoot; every other field is a descendant found
   * under it by id.
   */
  public final ConstraintLayout root;

  public final AppBarLayout appBarLayout;

  public final CardView cardView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final AppCompatTextView descriptionTextView;

  public final View gradientView;

  public final SimpleDraweeView imageView;

  public final ConstraintLayout minusAreaLayout;

  public final Button minusButton;

  public final ImageView minusIcon;

  public final ImageView plus;

  public final ConstraintLayout plusAreaLayout;

  public final Button plusButton;

  public final AppCompatTextView priceTextView;

  public final TextView qtyLabel;

  public final TextView quantityTextView;

  public final NestedScrollView scrollView;

  public final View separator;

  public final RelativeLayout submitButton;

  public final AppCompatTextView submitButtonTextView;

  public final AppCompatTextView termsAndConditionsTitle;

  public final AppCompatTextView titleTextView;

  public final LinearLayout tncLayout;

  public final RecyclerView tncRecyclerView;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarTitle;

  /**
   * Stores each argument unchanged, without checks. The parameter order must match the positional
   * call in bind, where twenty-six views are passed and several share a type, so swapping two
   * AppCompatTextView arguments would still compile yet wire the wrong widgets.
   */
  public GiftVoucherDetailsBinding(ConstraintLayout root,
      AppBarLayout appBarLayout, CardView cardView,
      CollapsingToolbarLayout collapsingToolbarLayout,
      AppCompatTextView descriptionTextView, View gradientView,
      SimpleDraweeView imageView, ConstraintLayout minusAreaLayout,
      Button minusButton, ImageView minusIcon, ImageView plus,
      ConstraintLayout plusAreaLayout, Button plusButton,
      AppCompatTextView priceTextView, TextView qtyLabel,
      TextView quantityTextView, NestedScrollView scrollView,
      View separator, RelativeLayout submitButton,
      AppCompatTextView submitButtonTextView,
      AppCompatTextView termsAndConditionsTitle,
      AppCompatTextView titleTextView, LinearLayout tncLayout,
      RecyclerView tncRecyclerView, Toolbar toolbar,
      AppCompatTextView toolbarTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.descriptionTextView = descriptionTextView;
    this.gradientView = gradientView;
    this.imageView = imageView;
    this.minusAreaLayout = minusAreaLayout;
    this.minusButton = minusButton;
    this.minusIcon = minusIcon;
    this.plus = plus;
    this.plusAreaLayout = plusAreaLayout;
    this.plusButton = plusButton;
    this.priceTextView = priceTextView;
    this.qtyLabel = qtyLabel;
    this.quantityTextView = quantityTextView;
    this.scrollView = scrollView;
    this.separator = separator;
    this.submitButton = submitButton;
    this.submitButtonTextView = submitButtonTextView;
    this.termsAndConditionsTitle = termsAndConditionsTitle;
    this.titleTextView = titleTextView;
    this.tncLayout = tncLayout;
    this.tncRecyclerView = tncRecyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the stored root, which is the layout's own top view, not the parent that may have been
   * given to inflate.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout params derived from a
   * parent.
   */
  public static GiftVoucherDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it. With a null parent and false, this behaves exactly like the one-argument overload.
   */
  public static GiftVoucherDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the layout's own root rather than
    // parent, which is what bind needs. A non-null parent still supplies layout params for that
    // root, and the explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_gift_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wires an already inflated tree, so it also works on a view that did not come from inflate
   * here. On success every field is non-null; on the first missing id it throws.
   */
  public static GiftVoucherDetailsBinding bind(View rootView) {
    // Assigned before each search, so after a break it holds exactly the id that was not found,
    // and the throw at the end reports that id.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the throw, while
    // reaching the end of the block returns, so the throw runs only on failure.
    missingId: {
      id = R.id.appBarLayout;
      // The lookup searches under rootView itself rather than through an Activity, so it works on
      // trees not yet attached to a window. The generic result takes the local's type, so a view
      // with this id but an incompatible class fails with ClassCastException instead of returning
      // null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several ids are missing only the first one reached
      // is reported; for example, a missing cardView masks a missing collapsingToolbarLayout.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.imageView;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.minusAreaLayout;
      ConstraintLayout minusAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (minusAreaLayout == null) {
        break missingId;
      }

      id = R.id.minusButton;
      Button minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.minusIcon;
      ImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plusAreaLayout;
      ConstraintLayout plusAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusAreaLayout == null) {
        break missingId;
      }

      id = R.id.plusButton;
      Button plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // qtyLabel and quantityTextView are declared as plain TextView, unlike the AppCompatTextView
      // fields, so the layout may use any TextView subclass for them.
      id = R.id.qtyLabel;
      TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (qtyLabel == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitButtonTextView;
      AppCompatTextView submitButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonTextView == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTitle;
      AppCompatTextView termsAndConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tncLayout;
      LinearLayout tncLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncLayout == null) {
        break missingId;
      }

      id = R.id.tncRecyclerView;
      RecyclerView tncRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tncRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the instance constructed.
      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout, otherwise a ClassCastException
      // is raised here after all lookups have passed.
      return new GiftVoucherDetailsBinding((ConstraintLayout) rootView, appBarLayout, cardView,
          collapsingToolbarLayout, descriptionTextView, gradientView, imageView, minusAreaLayout,
          minusButton, minusIcon, plus, plusAreaLayout, plusButton, priceTextView, qtyLabel,
          quantityTextView, scrollView, separator, submitButton, submitButtonTextView,
          termsAndConditionsTitle, titleTextView, tncLayout, tncRecyclerView, toolbar,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing toolbar yields a message ending in id/toolbar. Callers see a
    // NullPointerException rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
