/*
 * Binds the activity_partner_schedule screen: a partner name and picture, a schedule RecyclerView
 * and a scroll view, a find-someone block with its two texts, and the broadcastButton, csButton
 * and chooseAnotherPartnerLayout rows. Either inflate overload builds the layout and hands its
 * root to bind. bind casts the root, resolves twelve children by id and builds the instance; a
 * missing child aborts with its resource name. root and rootLayout end up as the same
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class PartnerScheduleBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout broadcastButton;

  @NonNull
  public final RelativeLayout chooseAnotherPartnerLayout;

  @NonNull
  public final RelativeLayout csButton;

  @NonNull
  public final LinearLayout findSomeoneLayout;

  @NonNull
  public final AppCompatTextView findSomeoneSubtitleText;

  @NonNull
  public final AppCompatTextView findSomeoneTitleText;

  @NonNull
  public final AppCompatTextView labelSchedule;

  @NonNull
  public final AppCompatTextView partnerNameTextView;

  /**
   * Typed as Fresco's SimpleDraweeView; bind fails with ClassCastException if the view under
   * partnerPicture is of another type.
   */
  @NonNull
  public final SimpleDraweeView partnerPicture;

  @NonNull
  public final RecyclerView scheduleRecyclerView;

  /**
   * Same object as root: bind fills this by casting the root view, not by searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * rootLayout is the second parameter although its field is declared later; callers must pass
   * arguments in this order, not field order.
   */
  public PartnerScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout broadcastButton, @NonNull RelativeLayout chooseAnotherPartnerLayout,
      @NonNull RelativeLayout csButton, @NonNull LinearLayout findSomeoneLayout,
      @NonNull AppCompatTextView findSomeoneSubtitleText,
      @NonNull AppCompatTextView findSomeoneTitleText, @NonNull AppCompatTextView labelSchedule,
      @NonNull AppCompatTextView partnerNameTextView, @NonNull SimpleDraweeView partnerPicture,
      @NonNull RecyclerView scheduleRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleText) {
    this.root = rootView;
    this.broadcastButton = broadcastButton;
    this.chooseAnotherPartnerLayout = chooseAnotherPartnerLayout;
    this.csButton = csButton;
    this.findSomeoneLayout = findSomeoneLayout;
    this.findSomeoneSubtitleText = findSomeoneSubtitleText;
    this.findSomeoneTitleText = findSomeoneTitleText;
    this.labelSchedule = labelSchedule;
    this.partnerNameTextView = partnerNameTextView;
    this.partnerPicture = partnerPicture;
    this.scheduleRecyclerView = scheduleRecyclerView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Convenience form with no parent: the layout gets no parent layout params and is left detached.
   */
  @NonNull
  public static PartnerScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root; attaching afterwards by hand
    // keeps that root for bind.
    View root = inflater.inflate(R.layout.activity_partner_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child can be reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // broadcastButton is searched first, so it is named whenever it is absent, regardless of
      // what else is missing.
      id = R.id.broadcastButton;
      RelativeLayout broadcastButton = ViewBindings.findChildViewById(rootView, id);
      if (broadcastButton == null) {
        break missingId;
      }

      id = R.id.chooseAnotherPartnerLayout;
      RelativeLayout chooseAnotherPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherPartnerLayout == null) {
        break missingId;
      }

      id = R.id.csButton;
      RelativeLayout csButton = ViewBindings.findChildViewById(rootView, id);
      if (csButton == null) {
        break missingId;
      }

      // Looked up under find_someone; the field is findSomeoneLayout.
      id = R.id.find_someone;
      LinearLayout findSomeoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneLayout == null) {
        break missingId;
      }

      id = R.id.findSomeoneSubtitleText;
      AppCompatTextView findSomeoneSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneSubtitleText == null) {
        break missingId;
      }

      id = R.id.findSomeoneTitleText;
      AppCompatTextView findSomeoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (findSomeoneTitleText == null) {
        break missingId;
      }

      // Id label_schedule backs the labelSchedule field.
      id = R.id.label_schedule;
      AppCompatTextView labelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (labelSchedule == null) {
        break missingId;
      }

      id = R.id.partnerNameTextView;
      AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.partnerPicture;
      SimpleDraweeView partnerPicture = ViewBindings.findChildViewById(rootView, id);
      if (partnerPicture == null) {
        break missingId;
      }

      id = R.id.scheduleRecyclerView;
      RecyclerView scheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The id entry is title, while the field is titleText.
      id = R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast once more for root, giving the same instance as rootLayout.
      return new PartnerScheduleBinding((RelativeLayout) rootView, rootLayout, broadcastButton,
          chooseAnotherPartnerLayout, csButton, findSomeoneLayout, findSomeoneSubtitleText,
          findSomeoneTitleText, labelSchedule, partnerNameTextView, partnerPicture,
          scheduleRecyclerView, scrollView, titleText);
    }
    // id names whichever lookup broke out; lookups follow alphabetical field order, so with
    // csButton and scrollView both absent, csButton is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
