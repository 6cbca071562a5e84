/*
 * Binds the activity_product_detail tree to typed final fields. Its top-level view is a
 * CoordinatorLayout containing an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a ViewPager
 * with a CircleIndicator, a NestedScrollView, several text views and three separator-style plain
 * views. inflate builds the tree and passes it to bind. bind fetches twenty children by id in
 * alphabetical field order, then either passes them all to the constructor or throws a
 * NullPointerException naming the first id not found. The class sets no text or data on any view;
 * it only keeps references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lanbetix.salon.clientapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class ProductDetailBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Typed as plain View, so a view of any class with the description_separator id passes the
   * lookup; the same holds for gradientView and productSeparator.
   */
  @NonNull
  public final View descriptionSeparator;

  @NonNull
  public final AppCompatTextView discountedPrice;

  @NonNull
  public final AppCompatTextView duration;

  /**
   * Filled from duration_label. Fields for the other snake_case ids, such as equipment_label,
   * product_separator and title_label, use the camelCase form.
   */
  @NonNull
  public final AppCompatTextView durationLabel;

  @NonNull
  public final AppCompatTextView equipmentLabel;

  @NonNull
  public final AppCompatTextView equipments;

  @NonNull
  public final View gradientView;

  /**
   * A CircleIndicator from the me.relex.circleindicator library, looked up separately from
   * viewPager; nothing here connects the two.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final View productSeparator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes the views in the same order bind looks them up and stores them unchecked; only bind
   * guarantees none of them is null.
   */
  public ProductDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull AppCompatTextView currency,
      @NonNull AppCompatTextView description, @NonNull View descriptionSeparator,
      @NonNull AppCompatTextView discountedPrice, @NonNull AppCompatTextView duration,
      @NonNull AppCompatTextView durationLabel, @NonNull AppCompatTextView equipmentLabel,
      @NonNull AppCompatTextView equipments, @NonNull View gradientView,
      @NonNull CircleIndicator indicator, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView productName, @NonNull View productSeparator,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleLabel,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.currency = currency;
    this.description = description;
    this.descriptionSeparator = descriptionSeparator;
    this.discountedPrice = discountedPrice;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.equipmentLabel = equipmentLabel;
    this.equipments = equipments;
    this.gradientView = gradientView;
    this.indicator = indicator;
    this.price = price;
    this.productName = productName;
    this.productSeparator = productSeparator;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: with no parent there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, when given, only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both currency and price absent, the
      // message names currency, since it is tried third and price thirteenth.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_separator;
      View descriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeparator == null) {
        break missingId;
      }

      id = R.id.discountedPrice;
      AppCompatTextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_label;
      AppCompatTextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.equipment_label;
      AppCompatTextView equipmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLabel == null) {
        break missingId;
      }

      id = R.id.equipments;
      AppCompatTextView equipments = ViewBindings.findChildViewById(rootView, id);
      if (equipments == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_separator;
      View productSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productSeparator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If the view with this id exists but is of another class, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all twenty lookups succeed, so a missing
      // child is reported as a NullPointerException before a wrong root type would raise
      // ClassCastException.
      return new ProductDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, currency, description, descriptionSeparator, discountedPrice,
          duration, durationLabel, equipmentLabel, equipments, gradientView, indicator, price,
          productName, productSeparator, scrollView, titleLabel, toolbar, toolbarTitle, viewPager);
    }
    // Turns the numeric id into its "package:type/entry" name for the message, for example
    // "lanbetix.salon.clientapp:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message, because lookups after it are never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
