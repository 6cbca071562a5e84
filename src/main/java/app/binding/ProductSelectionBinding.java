/*
 * Binds product_selection_activity, a RelativeLayout screen with a header, a product list,
 * promotion and promo-code sections, last-booking and supported-area rows, and a next button with
 * its text. inflate builds the layout, and bind resolves twenty-three children by id before
 * constructing the instance, so every field is set once bind returns. scrollView here is an
 * ordinary child found by id, not the root, and root is reached only through the cast in bind.
 * Absent children end bind with an exception naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class ProductSelectionBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * addressDescription is the first lookup in bind, so its absence is reported ahead of any other
   * missing view.
   */
  @NonNull
  public final AppCompatTextView addressDescription;

  /**
   * arrow, iconLastBooking, opiIcon and questionIcon are plain ImageView; a view of an unrelated
   * type under those ids fails the implicit cast in bind.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final ImageView iconLastBooking;

  @NonNull
  public final AppCompatTextView itemDescriptionTextView;

  /**
   * lastBookingButton, nextButton and supportedAreaButton are typed RelativeLayout rather than
   * Button, and their text, where bound, is a separate field such as nextButtonText.
   */
  @NonNull
  public final RelativeLayout lastBookingButton;

  /**
   * Separators are typed View, so bind accepts any view kind under lastBookingSeparator or
   * promoCodeSeparator.
   */
  @NonNull
  public final View lastBookingSeparator;

  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final AppCompatTextView nextButtonText;

  @NonNull
  public final ImageView opiIcon;

  @NonNull
  public final AppCompatTextView productText;

  @NonNull
  public final AppCompatTextView promoCodeLabel;

  @NonNull
  public final View promoCodeSeparator;

  @NonNull
  public final AppCompatTextView promotionDescriptionTextView;

  /**
   * promotionLayout and promotionTitleLayout are both ConstraintLayout children, distinct from the
   * RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout promotionLayout;

  @NonNull
  public final ConstraintLayout promotionTitleLayout;

  @NonNull
  public final AppCompatTextView promotionTitleTextView;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child NestedScrollView found by id; it is not the root, whose type is RelativeLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout supportedAreaButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView withText;

  /**
   * Twenty-four parameters: root first, then the children in alphabetical order matching bind's
   * lookups. Swapping two same-typed views, such as the many AppCompatTextView arguments, compiles
   * without error.
   */
  public ProductSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addressDescription, @NonNull ImageView arrow,
      @NonNull LinearLayout headerContent, @NonNull ImageView iconLastBooking,
      @NonNull AppCompatTextView itemDescriptionTextView,
      @NonNull RelativeLayout lastBookingButton, @NonNull View lastBookingSeparator,
      @NonNull RelativeLayout nextButton, @NonNull AppCompatTextView nextButtonText,
      @NonNull ImageView opiIcon, @NonNull AppCompatTextView productText,
      @NonNull AppCompatTextView promoCodeLabel, @NonNull View promoCodeSeparator,
      @NonNull AppCompatTextView promotionDescriptionTextView,
      @NonNull ConstraintLayout promotionLayout, @NonNull ConstraintLayout promotionTitleLayout,
      @NonNull AppCompatTextView promotionTitleTextView, @NonNull ImageView questionIcon,
      @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout supportedAreaButton,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatTextView withText) {
    // Stored as passed; the non-null contract on the fields comes from bind's checks, so direct
    // callers must supply non-null views themselves.
    this.root = rootView;
    this.addressDescription = addressDescription;
    this.arrow = arrow;
    this.headerContent = headerContent;
    this.iconLastBooking = iconLastBooking;
    this.itemDescriptionTextView = itemDescriptionTextView;
    this.lastBookingButton = lastBookingButton;
    this.lastBookingSeparator = lastBookingSeparator;
    this.nextButton = nextButton;
    this.nextButtonText = nextButtonText;
    this.opiIcon = opiIcon;
    this.productText = productText;
    this.promoCodeLabel = promoCodeLabel;
    this.promoCodeSeparator = promoCodeSeparator;
    this.promotionDescriptionTextView = promotionDescriptionTextView;
    this.promotionLayout = promotionLayout;
    this.promotionTitleLayout = promotionTitleLayout;
    this.promotionTitleTextView = promotionTitleTextView;
    this.questionIcon = questionIcon;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.supportedAreaButton = supportedAreaButton;
    this.titleTextView = titleTextView;
    this.withText = withText;
  }

  /**
   * Returns the stored root, typed RelativeLayout as bind casts it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * No-parent shortcut: no layout params from a parent and no attachment.
   */
  @NonNull
  public static ProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; passing parent still gives it
    // parent-based layout params, and addView below attaches only when requested.
    View root = inflater.inflate(R.layout.product_selection_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order is alphabetical by field; if both arrow and withText are absent, the exception
    // names arrow and withText is never searched.
    missingId: {
      id = R.id.addressDescription;
      AppCompatTextView addressDescription = ViewBindings.findChildViewById(rootView, id);
      if (addressDescription == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Resource id header_content backs headerContent; opi_icon, product_text, question_icon and
      // with_text follow the same snake-case-to-field mapping.
      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.iconLastBooking;
      ImageView iconLastBooking = ViewBindings.findChildViewById(rootView, id);
      if (iconLastBooking == null) {
        break missingId;
      }

      id = R.id.itemDescriptionTextView;
      AppCompatTextView itemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.lastBookingButton;
      RelativeLayout lastBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (lastBookingButton == null) {
        break missingId;
      }

      id = R.id.lastBookingSeparator;
      View lastBookingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lastBookingSeparator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      RelativeLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextButtonText;
      AppCompatTextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.opi_icon;
      ImageView opiIcon = ViewBindings.findChildViewById(rootView, id);
      if (opiIcon == null) {
        break missingId;
      }

      id = R.id.product_text;
      AppCompatTextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.promoCodeLabel;
      AppCompatTextView promoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLabel == null) {
        break missingId;
      }

      id = R.id.promoCodeSeparator;
      View promoCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeSeparator == null) {
        break missingId;
      }

      id = R.id.promotionDescriptionTextView;
      AppCompatTextView promotionDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionDescriptionTextView == null) {
        break missingId;
      }

      // Both promotion containers are found separately, whether or not promotionTitleLayout is
      // nested inside promotionLayout.
      id = R.id.promotionLayout;
      ConstraintLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      id = R.id.promotionTitleLayout;
      ConstraintLayout promotionTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitleLayout == null) {
        break missingId;
      }

      id = R.id.promotionTitleTextView;
      AppCompatTextView promotionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (promotionTitleTextView == null) {
        break missingId;
      }

      id = R.id.question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      // findChildViewById tries the root's children in order and returns the first match, so
      // duplicate ids resolve to the earliest subtree containing one.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.supportedAreaButton;
      RelativeLayout supportedAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (supportedAreaButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.with_text;
      AppCompatTextView withText = ViewBindings.findChildViewById(rootView, id);
      if (withText == null) {
        break missingId;
      }

      // Root is cast to RelativeLayout only after all lookups succeed, so a wrong root type shows
      // up as ClassCastException, not the missing-view message.
      return new ProductSelectionBinding((RelativeLayout) rootView, addressDescription, arrow,
          headerContent, iconLastBooking, itemDescriptionTextView, lastBookingButton,
          lastBookingSeparator, nextButton, nextButtonText, opiIcon, productText, promoCodeLabel,
          promoCodeSeparator, promotionDescriptionTextView, promotionLayout, promotionTitleLayout,
          promotionTitleTextView, questionIcon, recyclerView, scrollView,
          supportedAreaButton, titleTextView, withText);
    }
    // getResourceName yields the package:type/entry form of the failed id, for example an entry of
    // arrow when the arrow lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat joins prefix and resource name; the exception type is NullPointerException
    // even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
