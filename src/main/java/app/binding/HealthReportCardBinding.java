/*
 * Binds the health_report_card layout, whose root is a LinearLayout, to twenty-six typed child
 * fields plus the root. inflate builds the tree from the layout and delegates to bind; bind can
 * also be called on a tree inflated elsewhere. bind resolves each child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. A binding returned
 * by bind therefore never carries a null field. The only inflate takes both a parent and an attach
 * flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class HealthReportCardBinding {
  /**
   * The outermost view; the constructor stores it without checking that it contains the other
   * fields.
   */
  public final LinearLayout rootView;

  public final AppCompatImageView antigenCheckIcon;

  public final AppCompatTextView antigenCheckTextView;

  /**
   * Like every ConstraintLayout field here, this is found by its own id below the root and is not
   * the root itself.
   */
  public final ConstraintLayout dateAndReportLayout;

  public final AppCompatTextView dateTextView;

  public final AppCompatImageView dryCoughIcon;

  public final AppCompatTextView dryCoughTextView;

  public final AppCompatImageView feverIcon;

  public final AppCompatTextView feverTextView;

  /**
   * Declared as ImageView rather than AppCompatImageView, so any ImageView subclass under that id
   * satisfies the lookup.
   */
  public final ImageView healthCheckArrowIcon;

  public final ConstraintLayout healthReportCardDetailLayout;

  public final AppCompatTextView healthReportCardLabel;

  public final ConstraintLayout healthReportCardLayout;

  public final ConstraintLayout labelLayout;

  public final ConstraintLayout lastAntigenCheckLayout;

  public final AppCompatImageView nextIcon;

  public final ConstraintLayout reportCardButtonLayout;

  public final AppCompatTextView reportTitle;

  /**
   * Declared as plain View, so a view of any class that carries the separator id is accepted.
   */
  public final View separator;

  public final AppCompatImageView shortnessOfBreathIcon;

  public final AppCompatTextView shortnessOfBreathTextView;

  public final AppCompatImageView vaccinatedIcon;

  public final AppCompatTextView vaccinatedLabelTextView;

  public final ConstraintLayout vaccinationCertificateLayout;

  public final AppCompatImageView viewCertificateIcon;

  public final AppCompatTextView viewCertificateTitle;

  public final ConstraintLayout viewCertificateVaccineLayout;

  /**
   * Takes the twenty-seven views in field order; only bind guarantees that they are non-null and
   * were found under the expected ids.
   */
  public HealthReportCardBinding(LinearLayout rootView,
      AppCompatImageView antigenCheckIcon,
      AppCompatTextView antigenCheckTextView,
      ConstraintLayout dateAndReportLayout, AppCompatTextView dateTextView,
      AppCompatImageView dryCoughIcon, AppCompatTextView dryCoughTextView,
      AppCompatImageView feverIcon, AppCompatTextView feverTextView,
      ImageView healthCheckArrowIcon,
      ConstraintLayout healthReportCardDetailLayout,
      AppCompatTextView healthReportCardLabel,
      ConstraintLayout healthReportCardLayout, ConstraintLayout labelLayout,
      ConstraintLayout lastAntigenCheckLayout, AppCompatImageView nextIcon,
      ConstraintLayout reportCardButtonLayout,
      AppCompatTextView reportTitle, View separator,
      AppCompatImageView shortnessOfBreathIcon,
      AppCompatTextView shortnessOfBreathTextView,
      AppCompatImageView vaccinatedIcon,
      AppCompatTextView vaccinatedLabelTextView,
      ConstraintLayout vaccinationCertificateLayout,
      AppCompatImageView viewCertificateIcon,
      AppCompatTextView viewCertificateTitle,
      ConstraintLayout viewCertificateVaccineLayout) {
    this.rootView = rootView;
    this.antigenCheckIcon = antigenCheckIcon;
    this.antigenCheckTextView = antigenCheckTextView;
    this.dateAndReportLayout = dateAndReportLayout;
    this.dateTextView = dateTextView;
    this.dryCoughIcon = dryCoughIcon;
    this.dryCoughTextView = dryCoughTextView;
    this.feverIcon = feverIcon;
    this.feverTextView = feverTextView;
    this.healthCheckArrowIcon = healthCheckArrowIcon;
    this.healthReportCardDetailLayout = healthReportCardDetailLayout;
    this.healthReportCardLabel = healthReportCardLabel;
    this.healthReportCardLayout = healthReportCardLayout;
    this.labelLayout = labelLayout;
    this.lastAntigenCheckLayout = lastAntigenCheckLayout;
    this.nextIcon = nextIcon;
    this.reportCardButtonLayout = reportCardButtonLayout;
    this.reportTitle = reportTitle;
    this.separator = separator;
    this.shortnessOfBreathIcon = shortnessOfBreathIcon;
    this.shortnessOfBreathTextView = shortnessOfBreathTextView;
    this.vaccinatedIcon = vaccinatedIcon;
    this.vaccinatedLabelTextView = vaccinatedLabelTextView;
    this.vaccinationCertificateLayout = vaccinationCertificateLayout;
    this.viewCertificateIcon = viewCertificateIcon;
    this.viewCertificateTitle = viewCertificateTitle;
    this.viewCertificateVaccineLayout = viewCertificateVaccineLayout;
  }

  /**
   * Returns the LinearLayout that was inflated or handed to bind.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the parent for layout parameters; the view is attached only when attachToParent is true,
   * and then parent must be non-null.
   */
  public static HealthReportCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent instead of the card root, and bind
    // would then search from the wrong view; passing false keeps the root as the result.
    View root = inflater.inflate(R.layout.health_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout, but the cast waits until every lookup has passed, so a
   * missing child is reported ahead of a wrong root type.
   */
  public static HealthReportCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.antigenCheckIcon;
      // Assigning the generic result to a typed local inserts a cast, so a view of another class
      // under this id throws ClassCastException instead of taking the break.
      AppCompatImageView antigenCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (antigenCheckIcon == null) {
        break missingId;
      }

      id = R.id.antigenCheckTextView;
      AppCompatTextView antigenCheckTextView = ViewBindings.findChildViewById(rootView, id);
      if (antigenCheckTextView == null) {
        break missingId;
      }

      id = R.id.dateAndReportLayout;
      ConstraintLayout dateAndReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateAndReportLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, which is also the constructor's parameter
      // order. The order only decides which id gets reported: if both dryCoughIcon and nextIcon
      // are missing, only dryCoughIcon is named, because it is checked first.
      id = R.id.dryCoughIcon;
      AppCompatImageView dryCoughIcon = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughIcon == null) {
        break missingId;
      }

      id = R.id.dryCoughTextView;
      AppCompatTextView dryCoughTextView = ViewBindings.findChildViewById(rootView, id);
      if (dryCoughTextView == null) {
        break missingId;
      }

      id = R.id.feverIcon;
      AppCompatImageView feverIcon = ViewBindings.findChildViewById(rootView, id);
      if (feverIcon == null) {
        break missingId;
      }

      id = R.id.feverTextView;
      AppCompatTextView feverTextView = ViewBindings.findChildViewById(rootView, id);
      if (feverTextView == null) {
        break missingId;
      }

      id = R.id.healthCheckArrowIcon;
      // The type checked here is ImageView, matching the field, so an AppCompatImageView in the
      // layout also passes.
      ImageView healthCheckArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckArrowIcon == null) {
        break missingId;
      }

      // This id and healthReportCardLayout below are separate lookups; each must exist on its own
      // for the binding to be built.
      id = R.id.healthReportCardDetailLayout;
      ConstraintLayout healthReportCardDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthReportCardDetailLayout == null) {
        break missingId;
      }

      id = R.id.healthReportCardLabel;
      AppCompatTextView healthReportCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (healthReportCardLabel == null) {
        break missingId;
      }

      id = R.id.healthReportCardLayout;
      ConstraintLayout healthReportCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthReportCardLayout == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.lastAntigenCheckLayout;
      ConstraintLayout lastAntigenCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastAntigenCheckLayout == null) {
        break missingId;
      }

      id = R.id.nextIcon;
      AppCompatImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.reportCardButtonLayout;
      ConstraintLayout reportCardButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportCardButtonLayout == null) {
        break missingId;
      }

      id = R.id.reportTitle;
      AppCompatTextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      // With a plain View type, this step can fail only when the id is absent, never through a
      // class mismatch.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shortnessOfBreathIcon;
      AppCompatImageView shortnessOfBreathIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathIcon == null) {
        break missingId;
      }

      id = R.id.shortnessOfBreathTextView;
      AppCompatTextView shortnessOfBreathTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortnessOfBreathTextView == null) {
        break missingId;
      }

      id = R.id.vaccinatedIcon;
      AppCompatImageView vaccinatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedIcon == null) {
        break missingId;
      }

      id = R.id.vaccinatedLabelTextView;
      AppCompatTextView vaccinatedLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (vaccinatedLabelTextView == null) {
        break missingId;
      }

      // vaccinationCertificateLayout and viewCertificateVaccineLayout are distinct ids, and each
      // one is checked independently.
      id = R.id.vaccinationCertificateLayout;
      ConstraintLayout vaccinationCertificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccinationCertificateLayout == null) {
        break missingId;
      }

      id = R.id.viewCertificateIcon;
      AppCompatImageView viewCertificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateIcon == null) {
        break missingId;
      }

      id = R.id.viewCertificateTitle;
      AppCompatTextView viewCertificateTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateTitle == null) {
        break missingId;
      }

      id = R.id.viewCertificateVaccineLayout;
      ConstraintLayout viewCertificateVaccineLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCertificateVaccineLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type fails here with
      // ClassCastException after every child was found.
      return new HealthReportCardBinding((LinearLayout) rootView, antigenCheckIcon,
          antigenCheckTextView, dateAndReportLayout, dateTextView, dryCoughIcon, dryCoughTextView,
          feverIcon, feverTextView, healthCheckArrowIcon, healthReportCardDetailLayout,
          healthReportCardLabel, healthReportCardLayout, labelLayout, lastAntigenCheckLayout,
          nextIcon, reportCardButtonLayout, reportTitle, separator, shortnessOfBreathIcon,
          shortnessOfBreathTextView, vaccinatedIcon, vaccinatedLabelTextView,
          vaccinationCertificateLayout, viewCertificateIcon, viewCertificateTitle,
          viewCertificateVaccineLayout);
    }
    // getResourceName turns the numeric id into package:id/name text; for example, it ends in
    // id/viewCertificateVaccineLayout when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The code throws rather than returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
