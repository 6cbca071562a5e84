/*
 * Holds typed references to the views of the empty schedule screen, whose top element is a
 * scrollable container. The inflate overloads parse the layout and pass its root to bind. bind
 * resolves twelve children by id in a fixed order and wraps them, with the root, in a new
 * instance. If any child is missing, it throws an exception carrying that child's resource name
 * instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import lanbetix.salon.clientapp.R;

public final class EmptyScheduleBinding {
  /**
   * Holds the inflated root itself; bind stores the same object in scrollView, so both fields
   * always refer to one NestedScrollView.
   */
  public final NestedScrollView rootView;

  public final RelativeLayout chooseAnotherPartnerLayout;

  public final RelativeLayout chooseAnotherTimeLayout;

  public final RelativeLayout csButton;

  public final AppCompatTextView description;

  public final SimpleDraweeView draweeView;

  public final LinearLayout findSomeone;

  public final AppCompatTextView findSomeoneSubtitleText;

  public final AppCompatTextView findSomeoneTitleText;

  public final AppCompatTextView partnerNameTextView;

  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind assigns the root here, so it is the same object as rootView and getRoot.
   */
  public final NestedScrollView scrollView;

  public final RelativeLayout searchButton;

  public final AppCompatTextView title;

  public EmptyScheduleBinding(NestedScrollView rootView, RelativeLayout chooseAnotherPartnerLayout,
      RelativeLayout chooseAnotherTimeLayout, RelativeLayout csButton,
      AppCompatTextView description, SimpleDraweeView draweeView, LinearLayout findSomeone,
      AppCompatTextView findSomeoneSubtitleText, AppCompatTextView findSomeoneTitleText,
      AppCompatTextView partnerNameTextView, RecyclerView recyclerView,
      NestedScrollView scrollView, RelativeLayout searchButton, AppCompatTextView title) {
    this.rootView = rootView;
    this.chooseAnotherPartnerLayout = chooseAnotherPartnerLayout;
    this.chooseAnotherTimeLayout = chooseAnotherTimeLayout;
    this.csButton = csButton;
    this.description = description;
    this.draweeView = draweeView;
    this.findSomeone = findSomeone;
    this.findSomeoneSubtitleText = findSomeoneSubtitleText;
    this.findSomeoneTitleText = findSomeoneTitleText;
    this.partnerNameTextView = partnerNameTextView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.searchButton = searchButton;
    this.title = title;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root has no container layout parameters and is
   * attached nowhere.
   */
  public static EmptyScheduleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when present, only supplies layout parameters during inflation. Attaching
    // happens separately through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_empty_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyScheduleBinding bind(View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // The first child that cannot be found ends the block with id still set to it. For example, if
    // description is missing, chooseAnotherPartnerLayout, chooseAnotherTimeLayout and csButton
    // were already found, and draweeView onward are never searched. The exception reports only
    // that one id, even if more views are missing.
    missingId: {
      id = R.id.chooseAnotherPartnerLayout;
      RelativeLayout chooseAnotherPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherPartnerLayout == null) {
        break missingId;
      }

      id = R.id.chooseAnotherTimeLayout;
      RelativeLayout chooseAnotherTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherTimeLayout == null) {
        break missingId;
      }

      id = R.id.csButton;
      RelativeLayout csButton = ViewBindings.findChildViewById(rootView, id);
      if (csButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.draweeView;
      SimpleDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
      if (draweeView == null) {
        break missingId;
      }

      // The resource entry is find_someone while the field is findSomeone, so an error message for
      // this view shows the underscore name.
      id = R.id.find_someone;
      LinearLayout findSomeone = ViewBindings.findChildViewById(rootView, id);
      if (findSomeone == null) {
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

      id = R.id.partnerNameTextView;
      AppCompatTextView partnerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerNameTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as the scroll view. The cast runs only after the ten earlier
      // lookups succeed, so a missing child is reported before a wrong root type, which throws
      // ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.searchButton;
      RelativeLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // scrollView is passed twice, filling both the rootView and scrollView fields with the root.
      return new EmptyScheduleBinding(scrollView, chooseAnotherPartnerLayout, chooseAnotherTimeLayout, csButton, description, draweeView, findSomeone, findSomeoneSubtitleText, findSomeoneTitleText, partnerNameTextView, recyclerView, scrollView, searchButton, title);
    }
    // Converts the numeric id into its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
