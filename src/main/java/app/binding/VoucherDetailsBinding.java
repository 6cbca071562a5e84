/*
 * Inflates the voucher details layout and exposes its collapsing app bar, toolbar, image,
 * description, code area, terms list and submit button as public final fields. Control goes from
 * either inflate overload into bind, which finds each required child by id and hands the full set
 * to the constructor. The root must be a ConstraintLayout, and every field other than rootView
 * comes from a lookup. The first missing id stops binding with NullPointerException naming that
 * id; a view of the wrong class stops it with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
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

public final class VoucherDetailsBinding {
  /**
   * Root returned by getRoot. Only this field comes from a cast of the view given to bind, not
   * from a lookup, so it is a different object from voucherCodeLayout.
   */
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CardView cardView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final AppCompatImageView copyCodeImage;

  public final AppCompatTextView descriptionTextView;

  public final View gradientView;

  /**
   * Typed as SimpleDraweeView, so the layout must use that class for this id; a plain image view
   * with the same id would fail in bind with ClassCastException.
   */
  public final SimpleDraweeView imageView;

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

  public final AppCompatTextView voucherCodeLabel;

  public final ConstraintLayout voucherCodeLayout;

  public final AppCompatTextView voucherCodeTextView;

  /**
   * Assigns the views exactly as passed, with no null checks; bind supplies them in this parameter
   * order.
   */
  public VoucherDetailsBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      CardView cardView, CollapsingToolbarLayout collapsingToolbarLayout,
      AppCompatImageView copyCodeImage, AppCompatTextView descriptionTextView,
      View gradientView, SimpleDraweeView imageView,
      NestedScrollView scrollView, View separator,
      RelativeLayout submitButton, AppCompatTextView submitButtonTextView,
      AppCompatTextView termsAndConditionsTitle,
      AppCompatTextView titleTextView, LinearLayout tncLayout,
      RecyclerView tncRecyclerView, Toolbar toolbar,
      AppCompatTextView toolbarTitle, AppCompatTextView voucherCodeLabel,
      ConstraintLayout voucherCodeLayout, AppCompatTextView voucherCodeTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.copyCodeImage = copyCodeImage;
    this.descriptionTextView = descriptionTextView;
    this.gradientView = gradientView;
    this.imageView = imageView;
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
    this.voucherCodeLabel = voucherCodeLabel;
    this.voucherCodeLayout = voucherCodeLayout;
    this.voucherCodeTextView = voucherCodeTextView;
  }

  /**
   * Returns rootView, the view a caller attaches or displays.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root gets no layout params from
   * a container.
   */
  public static VoucherDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoucherDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, which bind needs,
    // and not the parent. The parent, when given, only shapes the root's layout params before it
    // is added below.
    View root = inflater.inflate(R.layout.activity_voucher_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoucherDetailsBinding bind(View rootView) {
    int id;
    // The labeled block gives every failed check a single exit. Because id is assigned before each
    // lookup, the code after the block knows which view was missing without any extra bookkeeping.
    // Lookups follow the written order, so when several views are missing only the first one
    // listed is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.copyCodeImage;
      AppCompatImageView copyCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeImage == null) {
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

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.voucherCodeLabel;
      AppCompatTextView voucherCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLabel == null) {
        break missingId;
      }

      id = R.id.voucherCodeLayout;
      ConstraintLayout voucherCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeLayout == null) {
        break missingId;
      }

      id = R.id.voucherCodeTextView;
      AppCompatTextView voucherCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root cast happens here, so a wrong root
      // type is reported only when no child is missing.
      return new VoucherDetailsBinding((ConstraintLayout) rootView, appBarLayout, cardView,
          collapsingToolbarLayout, copyCodeImage, descriptionTextView, gradientView, imageView,
          scrollView, separator, submitButton, submitButtonTextView, termsAndConditionsTitle,
          titleTextView, tncLayout, tncRecyclerView, toolbar, toolbarTitle, voucherCodeLabel,
          voucherCodeLayout, voucherCodeTextView);
    }
    // getResourceName gives the name behind the id; if only separator is missing, id equals
    // R.id.separator and the message ends in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
