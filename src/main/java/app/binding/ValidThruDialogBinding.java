/*
 * Binds the valid-thru dialog layout to typed, final references: a title bar with close and done
 * controls, month and year NumberPickers with their containers, and several line containers.
 * inflate builds the layout and passes its root to bind, or a caller passes an existing root to
 * bind directly. bind resolves sixteen child ids in a fixed order and builds the object only when
 * all are found; the first missing id is reported in a NullPointerException. The binding only
 * hands out views; nothing here sets picker ranges, values or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import lanbetix.salon.clientapp.R;

public final class ValidThruDialogBinding {
  /**
   * Root of the dialog layout, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout doneButton;

  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final RelativeLayout line12;

  @NonNull
  public final RelativeLayout line2;

  @NonNull
  public final RelativeLayout line3;

  @NonNull
  public final RelativeLayout line4;

  @NonNull
  public final RelativeLayout monthLayout;

  /**
   * Exposed as a bare NumberPicker; its minimum, maximum and displayed values are left entirely to
   * the caller.
   */
  @NonNull
  public final NumberPicker months;

  @NonNull
  public final View separatorTitle;

  @NonNull
  public final RelativeLayout timePicker;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout yearLayout;

  @NonNull
  public final NumberPicker years;

  /**
   * Stores each reference as given, without checks; bind calls this only after every lookup has
   * returned a view.
   */
  public ValidThruDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull RelativeLayout doneButton, @NonNull RelativeLayout line1,
      @NonNull RelativeLayout line12, @NonNull RelativeLayout line2, @NonNull RelativeLayout line3,
      @NonNull RelativeLayout line4, @NonNull RelativeLayout monthLayout,
      @NonNull NumberPicker months, @NonNull View separatorTitle, @NonNull RelativeLayout timePicker,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull RelativeLayout titleBar, @NonNull RelativeLayout yearLayout,
      @NonNull NumberPicker years) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.line1 = line1;
    this.line12 = line12;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.monthLayout = monthLayout;
    this.months = months;
    this.separatorTitle = separatorTitle;
    this.timePicker = timePicker;
    this.title1 = title1;
    this.title2 = title2;
    this.titleBar = titleBar;
    this.yearLayout = yearLayout;
    this.years = years;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, and the root is
   * attached nowhere.
   */
  @NonNull
  public static ValidThruDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false during inflation so the parent only supplies layout params; the root is
   * added by hand afterwards, so parent must not be null when attachToParent is true.
   */
  @NonNull
  public static ValidThruDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valid_thru_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidThruDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out to the throw with id holding the id just tried,
    // so only the first missing view in this order is reported. For example, with line1 and line12
    // present but line2 absent, the break happens with id set to R.id.line2 and the message names
    // that resource.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById returns null when no descendant has the id, and its result is cast to
      // the declared type, so a view of another class under this id fails with ClassCastException
      // rather than the missing-view error.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      RelativeLayout doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.line1;
      RelativeLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Lookups run in the order line1, line12, line2, line3, line4, which is the order that
      // decides which missing id is reported.
      id = R.id.line12;
      RelativeLayout line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line2;
      RelativeLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      RelativeLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      RelativeLayout line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // Layout ids month_layout, separator_title, time_picker and year_layout map to camelCase
      // fields; renaming any of them in the layout leaves the R.id constant used here undefined.
      id = R.id.month_layout;
      RelativeLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.months;
      NumberPicker months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      id = R.id.separator_title;
      View separatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (separatorTitle == null) {
        break missingId;
      }

      id = R.id.time_picker;
      RelativeLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.year_layout;
      RelativeLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.years;
      NumberPicker years = ViewBindings.findChildViewById(rootView, id);
      if (years == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all sixteen lookups have succeeded.
      return new ValidThruDialogBinding((RelativeLayout) rootView, closeButton, doneButton, line1,
          line12, line2, line3, line4, monthLayout, months, separatorTitle, timePicker, title1,
          title2, titleBar, yearLayout, years);
    }
    // getResourceName converts the numeric id into its full package:type/entry name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
