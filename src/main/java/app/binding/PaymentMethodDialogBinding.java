/*
 * Binds the payment_method_dialog layout, whose root is a LinearLayout, to one final field per
 * child view, so dialog code can reach each option's row, images, label and separator directly.
 * The 43 child views fall into nine groups that share a name prefix, plus a standalone
 * othersLabel. Each group has a ConstraintLayout row, an image, a second image named as the
 * checked marker and a text view, and six of the groups also have a separator. inflate creates the
 * tree and passes its root to bind, which resolves every child in a fixed order and builds the
 * binding only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanbetix.salon.clientapp.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodDialogBinding {
  /**
   * The same view that bind received, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are declared grouped by prefix in alphabetical order, and within a group as Checked,
   * Image, Layout, Separator, TextView; the constructor parameters and the lookups in bind follow
   * the same order.
   */
  @NonNull
  public final AppCompatImageView bcaVaCheckedImageView;

  @NonNull
  public final AppCompatImageView bcaVaImageView;

  @NonNull
  public final ConstraintLayout bcaVaLayout;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup in bind.
   */
  @NonNull
  public final View bcaVaSeparator;

  @NonNull
  public final AppCompatTextView bcaVaTextView;

  /**
   * The bniVa group has four views and no separator, unlike the bcaVa group above it.
   */
  @NonNull
  public final AppCompatImageView bniVaCheckedImageView;

  @NonNull
  public final AppCompatImageView bniVaImageView;

  @NonNull
  public final ConstraintLayout bniVaLayout;

  @NonNull
  public final AppCompatTextView bniVaTextView;

  /**
   * The cash group also has four views and no separator.
   */
  @NonNull
  public final AppCompatImageView cashCheckedImageView;

  @NonNull
  public final AppCompatImageView cashImageView;

  @NonNull
  public final ConstraintLayout cashLayout;

  @NonNull
  public final AppCompatTextView cashTextView;

  /**
   * The cc group is a full five-view group with its own separator.
   */
  @NonNull
  public final AppCompatImageView ccCheckedImageView;

  @NonNull
  public final AppCompatImageView ccImageView;

  @NonNull
  public final ConstraintLayout ccLayout;

  @NonNull
  public final View ccSeparator;

  @NonNull
  public final AppCompatTextView ccTextView;

  @NonNull
  public final AppCompatImageView danaCheckedImageView;

  @NonNull
  public final AppCompatImageView danaImageView;

  @NonNull
  public final ConstraintLayout danaLayout;

  @NonNull
  public final View danaSeparator;

  @NonNull
  public final AppCompatTextView danaTextView;

  @NonNull
  public final AppCompatImageView gopayCheckedImageView;

  @NonNull
  public final AppCompatImageView gopayImageView;

  @NonNull
  public final ConstraintLayout gopayLayout;

  @NonNull
  public final View gopaySeparator;

  @NonNull
  public final AppCompatTextView gopayTextView;

  @NonNull
  public final AppCompatImageView mandiriVaCheckedImageView;

  @NonNull
  public final AppCompatImageView mandiriVaImageView;

  @NonNull
  public final ConstraintLayout mandiriVaLayout;

  @NonNull
  public final View mandiriVaSeparator;

  @NonNull
  public final AppCompatTextView mandiriVaTextView;

  /**
   * othersLabel stands alone between the mandiriVa and ovo groups in alphabetical order, with no
   * row, image or separator of its own.
   */
  @NonNull
  public final AppCompatTextView othersLabel;

  @NonNull
  public final AppCompatImageView ovoCheckedImageView;

  @NonNull
  public final AppCompatImageView ovoImageView;

  @NonNull
  public final ConstraintLayout ovoLayout;

  @NonNull
  public final View ovoSeparator;

  @NonNull
  public final AppCompatTextView ovoTextView;

  /**
   * This field is spelled with a capital P, while the other three fields and ids of its group use
   * shopeepay; a search by one spelling misses the other.
   */
  @NonNull
  public final AppCompatImageView shopeePayCheckedImageView;

  @NonNull
  public final AppCompatImageView shopeepayImageView;

  @NonNull
  public final ConstraintLayout shopeepayLayout;

  @NonNull
  public final AppCompatTextView shopeepayTextView;

  /**
   * Takes the root and the 43 children in field declaration order. Adding or removing a view means
   * changing the field, this parameter list, the assignments and the call in bind together. Many
   * parameters share a type, so a swapped pair still compiles but binds the wrong view.
   */
  public PaymentMethodDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bcaVaCheckedImageView, @NonNull AppCompatImageView bcaVaImageView,
      @NonNull ConstraintLayout bcaVaLayout, @NonNull View bcaVaSeparator,
      @NonNull AppCompatTextView bcaVaTextView, @NonNull AppCompatImageView bniVaCheckedImageView,
      @NonNull AppCompatImageView bniVaImageView, @NonNull ConstraintLayout bniVaLayout,
      @NonNull AppCompatTextView bniVaTextView,
      @NonNull AppCompatImageView cashCheckedImageView, @NonNull AppCompatImageView cashImageView,
      @NonNull ConstraintLayout cashLayout, @NonNull AppCompatTextView cashTextView,
      @NonNull AppCompatImageView ccCheckedImageView, @NonNull AppCompatImageView ccImageView,
      @NonNull ConstraintLayout ccLayout, @NonNull View ccSeparator,
      @NonNull AppCompatTextView ccTextView, @NonNull AppCompatImageView danaCheckedImageView,
      @NonNull AppCompatImageView danaImageView, @NonNull ConstraintLayout danaLayout,
      @NonNull View danaSeparator, @NonNull AppCompatTextView danaTextView,
      @NonNull AppCompatImageView gopayCheckedImageView,
      @NonNull AppCompatImageView gopayImageView, @NonNull ConstraintLayout gopayLayout,
      @NonNull View gopaySeparator, @NonNull AppCompatTextView gopayTextView,
      @NonNull AppCompatImageView mandiriVaCheckedImageView,
      @NonNull AppCompatImageView mandiriVaImageView, @NonNull ConstraintLayout mandiriVaLayout,
      @NonNull View mandiriVaSeparator, @NonNull AppCompatTextView mandiriVaTextView,
      @NonNull AppCompatTextView othersLabel,
      @NonNull AppCompatImageView ovoCheckedImageView, @NonNull AppCompatImageView ovoImageView,
      @NonNull ConstraintLayout ovoLayout, @NonNull View ovoSeparator,
      @NonNull AppCompatTextView ovoTextView,
      @NonNull AppCompatImageView shopeePayCheckedImageView,
      @NonNull AppCompatImageView shopeepayImageView, @NonNull ConstraintLayout shopeepayLayout,
      @NonNull AppCompatTextView shopeepayTextView) {
    // Only references are stored and no argument is checked here; the null checks happen in bind
    // before this constructor is reached.
    this.rootView = rootView;
    this.bcaVaCheckedImageView = bcaVaCheckedImageView;
    this.bcaVaImageView = bcaVaImageView;
    this.bcaVaLayout = bcaVaLayout;
    this.bcaVaSeparator = bcaVaSeparator;
    this.bcaVaTextView = bcaVaTextView;
    this.bniVaCheckedImageView = bniVaCheckedImageView;
    this.bniVaImageView = bniVaImageView;
    this.bniVaLayout = bniVaLayout;
    this.bniVaTextView = bniVaTextView;
    this.cashCheckedImageView = cashCheckedImageView;
    this.cashImageView = cashImageView;
    this.cashLayout = cashLayout;
    this.cashTextView = cashTextView;
    this.ccCheckedImageView = ccCheckedImageView;
    this.ccImageView = ccImageView;
    this.ccLayout = ccLayout;
    this.ccSeparator = ccSeparator;
    this.ccTextView = ccTextView;
    this.danaCheckedImageView = danaCheckedImageView;
    this.danaImageView = danaImageView;
    this.danaLayout = danaLayout;
    this.danaSeparator = danaSeparator;
    this.danaTextView = danaTextView;
    this.gopayCheckedImageView = gopayCheckedImageView;
    this.gopayImageView = gopayImageView;
    this.gopayLayout = gopayLayout;
    this.gopaySeparator = gopaySeparator;
    this.gopayTextView = gopayTextView;
    this.mandiriVaCheckedImageView = mandiriVaCheckedImageView;
    this.mandiriVaImageView = mandiriVaImageView;
    this.mandiriVaLayout = mandiriVaLayout;
    this.mandiriVaSeparator = mandiriVaSeparator;
    this.mandiriVaTextView = mandiriVaTextView;
    this.othersLabel = othersLabel;
    this.ovoCheckedImageView = ovoCheckedImageView;
    this.ovoImageView = ovoImageView;
    this.ovoLayout = ovoLayout;
    this.ovoSeparator = ovoSeparator;
    this.ovoTextView = ovoTextView;
    this.shopeePayCheckedImageView = shopeePayCheckedImageView;
    this.shopeepayImageView = shopeepayImageView;
    this.shopeepayLayout = shopeepayLayout;
    this.shopeepayTextView = shopeepayTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no container layout parameters and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not the parent; attaching,
    // when asked for, is done just below.
    View root = inflater.inflate(R.layout.payment_method_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at the break it always identifies the view whose
    // lookup failed.
    int id;
    // When all 43 lookups succeed, control returns from inside this block and the code after it is
    // skipped. If, say, the first 42 succeed and shopeepayTextView is absent, id equals
    // R.id.shopeepayTextView at the break and that name is reported.
    missingId: {
      id = R.id.bcaVaCheckedImageView;
      // The result is typed by the assignment, so a view with this id but of an unrelated class
      // fails here with a ClassCastException rather than later.
      AppCompatImageView bcaVaCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaCheckedImageView == null) {
        break missingId;
      }

      id = R.id.bcaVaImageView;
      AppCompatImageView bcaVaImageView = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaImageView == null) {
        break missingId;
      }

      id = R.id.bcaVaLayout;
      ConstraintLayout bcaVaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaLayout == null) {
        break missingId;
      }

      id = R.id.bcaVaSeparator;
      View bcaVaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaSeparator == null) {
        break missingId;
      }

      id = R.id.bcaVaTextView;
      AppCompatTextView bcaVaTextView = ViewBindings.findChildViewById(rootView, id);
      if (bcaVaTextView == null) {
        break missingId;
      }

      // The bniVa group has no separator lookup, matching its fields.
      id = R.id.bniVaCheckedImageView;
      AppCompatImageView bniVaCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (bniVaCheckedImageView == null) {
        break missingId;
      }

      id = R.id.bniVaImageView;
      AppCompatImageView bniVaImageView = ViewBindings.findChildViewById(rootView, id);
      if (bniVaImageView == null) {
        break missingId;
      }

      id = R.id.bniVaLayout;
      ConstraintLayout bniVaLayout = ViewBindings.findChildViewById(rootView, id);
      if (bniVaLayout == null) {
        break missingId;
      }

      id = R.id.bniVaTextView;
      AppCompatTextView bniVaTextView = ViewBindings.findChildViewById(rootView, id);
      if (bniVaTextView == null) {
        break missingId;
      }

      // The cash group likewise skips a separator lookup.
      id = R.id.cashCheckedImageView;
      AppCompatImageView cashCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashCheckedImageView == null) {
        break missingId;
      }

      id = R.id.cashImageView;
      AppCompatImageView cashImageView = ViewBindings.findChildViewById(rootView, id);
      if (cashImageView == null) {
        break missingId;
      }

      id = R.id.cashLayout;
      ConstraintLayout cashLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashLayout == null) {
        break missingId;
      }

      id = R.id.cashTextView;
      AppCompatTextView cashTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTextView == null) {
        break missingId;
      }

      // From here the cc, dana, gopay and mandiriVa groups each look up five views, separator
      // included.
      id = R.id.ccCheckedImageView;
      AppCompatImageView ccCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (ccCheckedImageView == null) {
        break missingId;
      }

      id = R.id.ccImageView;
      AppCompatImageView ccImageView = ViewBindings.findChildViewById(rootView, id);
      if (ccImageView == null) {
        break missingId;
      }

      id = R.id.ccLayout;
      ConstraintLayout ccLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccLayout == null) {
        break missingId;
      }

      id = R.id.ccSeparator;
      View ccSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ccSeparator == null) {
        break missingId;
      }

      id = R.id.ccTextView;
      AppCompatTextView ccTextView = ViewBindings.findChildViewById(rootView, id);
      if (ccTextView == null) {
        break missingId;
      }

      id = R.id.danaCheckedImageView;
      AppCompatImageView danaCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (danaCheckedImageView == null) {
        break missingId;
      }

      id = R.id.danaImageView;
      AppCompatImageView danaImageView = ViewBindings.findChildViewById(rootView, id);
      if (danaImageView == null) {
        break missingId;
      }

      id = R.id.danaLayout;
      ConstraintLayout danaLayout = ViewBindings.findChildViewById(rootView, id);
      if (danaLayout == null) {
        break missingId;
      }

      id = R.id.danaSeparator;
      View danaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (danaSeparator == null) {
        break missingId;
      }

      id = R.id.danaTextView;
      AppCompatTextView danaTextView = ViewBindings.findChildViewById(rootView, id);
      if (danaTextView == null) {
        break missingId;
      }

      id = R.id.gopayCheckedImageView;
      AppCompatImageView gopayCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (gopayCheckedImageView == null) {
        break missingId;
      }

      id = R.id.gopayImageView;
      AppCompatImageView gopayImageView = ViewBindings.findChildViewById(rootView, id);
      if (gopayImageView == null) {
        break missingId;
      }

      id = R.id.gopayLayout;
      ConstraintLayout gopayLayout = ViewBindings.findChildViewById(rootView, id);
      if (gopayLayout == null) {
        break missingId;
      }

      id = R.id.gopaySeparator;
      View gopaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (gopaySeparator == null) {
        break missingId;
      }

      id = R.id.gopayTextView;
      AppCompatTextView gopayTextView = ViewBindings.findChildViewById(rootView, id);
      if (gopayTextView == null) {
        break missingId;
      }

      id = R.id.mandiriVaCheckedImageView;
      AppCompatImageView mandiriVaCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVaCheckedImageView == null) {
        break missingId;
      }

      id = R.id.mandiriVaImageView;
      AppCompatImageView mandiriVaImageView = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVaImageView == null) {
        break missingId;
      }

      id = R.id.mandiriVaLayout;
      ConstraintLayout mandiriVaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVaLayout == null) {
        break missingId;
      }

      id = R.id.mandiriVaSeparator;
      View mandiriVaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVaSeparator == null) {
        break missingId;
      }

      id = R.id.mandiriVaTextView;
      AppCompatTextView mandiriVaTextView = ViewBindings.findChildViewById(rootView, id);
      if (mandiriVaTextView == null) {
        break missingId;
      }

      // othersLabel is looked up between the mandiriVa and ovo groups, keeping the alphabetical
      // field order.
      id = R.id.othersLabel;
      AppCompatTextView othersLabel = ViewBindings.findChildViewById(rootView, id);
      if (othersLabel == null) {
        break missingId;
      }

      id = R.id.ovoCheckedImageView;
      AppCompatImageView ovoCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (ovoCheckedImageView == null) {
        break missingId;
      }

      id = R.id.ovoImageView;
      AppCompatImageView ovoImageView = ViewBindings.findChildViewById(rootView, id);
      if (ovoImageView == null) {
        break missingId;
      }

      id = R.id.ovoLayout;
      ConstraintLayout ovoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ovoLayout == null) {
        break missingId;
      }

      id = R.id.ovoSeparator;
      View ovoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ovoSeparator == null) {
        break missingId;
      }

      id = R.id.ovoTextView;
      AppCompatTextView ovoTextView = ViewBindings.findChildViewById(rootView, id);
      if (ovoTextView == null) {
        break missingId;
      }

      // This id uses the capital-P spelling of its field; the next three ids use shopeepay.
      id = R.id.shopeePayCheckedImageView;
      AppCompatImageView shopeePayCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopeePayCheckedImageView == null) {
        break missingId;
      }

      id = R.id.shopeepayImageView;
      AppCompatImageView shopeepayImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopeepayImageView == null) {
        break missingId;
      }

      id = R.id.shopeepayLayout;
      ConstraintLayout shopeepayLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopeepayLayout == null) {
        break missingId;
      }

      id = R.id.shopeepayTextView;
      AppCompatTextView shopeepayTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopeepayTextView == null) {
        break missingId;
      }

      // The arguments are positional and must line up with the constructor parameters one for one;
      // a mismatch of identical types is not caught by the compiler. A root that is not a
      // LinearLayout throws a ClassCastException here.
      return new PaymentMethodDialogBinding((LinearLayout) rootView, bcaVaCheckedImageView,
          bcaVaImageView, bcaVaLayout, bcaVaSeparator, bcaVaTextView, bniVaCheckedImageView,
          bniVaImageView, bniVaLayout, bniVaTextView, cashCheckedImageView, cashImageView,
          cashLayout, cashTextView, ccCheckedImageView, ccImageView, ccLayout, ccSeparator,
          ccTextView, danaCheckedImageView, danaImageView, danaLayout, danaSeparator, danaTextView,
          gopayCheckedImageView, gopayImageView, gopayLayout, gopaySeparator, gopayTextView,
          mandiriVaCheckedImageView, mandiriVaImageView, mandiriVaLayout, mandiriVaSeparator,
          mandiriVaTextView, othersLabel, ovoCheckedImageView, ovoImageView, ovoLayout,
          ovoSeparator, ovoTextView, shopeePayCheckedImageView, shopeepayImageView, shopeepayLayout,
          shopeepayTextView);
    }
    // getResourceName converts the failing numeric id into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported because the lookups stop at the first break; after
    // that one is added to the layout, the next absent id may surface on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
