/*
 * Connects an appointment-info fragment to its inflated layout. The constructor looks up
 * twenty-nine views by resource id under a root view, casts each one to its expected widget type
 * and stores it in a field on the fragment. Seventeen of those views also get a debouncing click
 * listener, and every such listener forwards to the fragment's single onViewClicked method. unbind
 * reverses the setup. It nulls every fragment field, detaches all seventeen listeners, and can run
 * only once for each binding instance.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

import pl.rafman.scrollcalendar.ScrollCalendar;

/**
 * Holds the bound fragment, plus its own reference to each clickable view, so that listeners can
 * be removed later. Those removals do not depend on the fragment's fields, which unbind clears and
 * the fragment may reassign.
 */
public class AppointmentInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call; a null value is how a second
   * unbind detects that the bindings are already gone.
   */
  private AppointmentInfoFragment target;

  /**
   * This and the sixteen similar fields below keep the exact View instances that received
   * listeners, so unbind can call setOnClickListener(null) on each one.
   */
  private View tvApptTimeClick;

  private View tvDurationClick;

  private View imgCopyClick;

  private View imgEditClick;

  private View imgDeleteClick;

  private View imgMoveClick;

  private View imgExitClick;

  private View containerImgCopyClick;

  private View containerImgMoveClick;

  private View containerImgEditClick;

  private View containerImgDeleteClick;

  private View containerImgExitClick;

  private View tvCopyClick;

  private View tvMoveClick;

  private View tvEditClick;

  private View tvDeleteClick;

  private View tvExitClick;

  /**
   * Must be called on the UI thread with a source that contains every id used below.
   * findRequiredView throws if an id is absent, so a layout missing any of these views fails at
   * bind time rather than later with a null field.
   */
  @UiThread
  public AppointmentInfoFragment_ViewBinding(final AppointmentInfoFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view, because the field cast and the listener
    // registration both need the same found instance.
    View view;
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    // The description string only feeds the error message when the id is missing, naming both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.tvApptTime, "field 'tvApptTime' and method 'onViewClicked'");
    target.tvApptTime = Utils.castView(view, R.id.tvApptTime, "field 'tvApptTime'", TextView.class);
    tvApptTimeClick = view;
    // The debouncing listener ignores a repeat click that arrives while a previous click is still
    // being handled, so a quick double tap calls onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view routes here, so onViewClicked must tell views apart by the
        // clickedView it receives, typically by its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    tvDurationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain display views get no listener and are only found, cast and assigned.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvKitName = Utils.findRequiredViewAsType(source, R.id.tvKitName, "field 'tvKitName'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.tvRetention = Utils.findRequiredViewAsType(source, R.id.tvRetention, "field 'tvRetention'", TextView.class);
    target.tvCustomerLabel = Utils.findRequiredViewAsType(source, R.id.tvCustomerLabel, "field 'tvCustomerLabel'", TextView.class);
    // The view under this id must actually be a ScrollCalendar; a different widget type makes the
    // cast fail here.
    target.scrollCalendar = Utils.findRequiredViewAsType(source, R.id.scrollCalendar, "field 'scrollCalendar'", ScrollCalendar.class);
    target.containerCalendar = Utils.findRequiredViewAsType(source, R.id.container_calendar, "field 'containerCalendar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCopy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    imgCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    imgEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMove, "field 'imgMove' and method 'onViewClicked'");
    target.imgMove = Utils.castView(view, R.id.imgMove, "field 'imgMove'", ImageView.class);
    imgMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgExit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.imgExit, "field 'imgExit'", ImageView.class);
    imgExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The container and the image and text inside it are all clickable. A tap that lands on an
    // inner view fires only that view's listener, so onViewClicked can be reached with either the
    // container or its child for the same action.
    view = Utils.findRequiredView(source, R.id.container_imgCopy, "field 'containerImgCopy' and method 'onViewClicked'");
    target.containerImgCopy = Utils.castView(view, R.id.container_imgCopy, "field 'containerImgCopy'", LinearLayout.class);
    containerImgCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgMove, "field 'containerImgMove' and method 'onViewClicked'");
    target.containerImgMove = Utils.castView(view, R.id.container_imgMove, "field 'containerImgMove'", LinearLayout.class);
    containerImgMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgEdit, "field 'containerImgEdit' and method 'onViewClicked'");
    target.containerImgEdit = Utils.castView(view, R.id.container_imgEdit, "field 'containerImgEdit'", LinearLayout.class);
    containerImgEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgDelete, "field 'containerImgDelete' and method 'onViewClicked'");
    target.containerImgDelete = Utils.castView(view, R.id.container_imgDelete, "field 'containerImgDelete'", LinearLayout.class);
    containerImgDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgExit, "field 'containerImgExit' and method 'onViewClicked'");
    target.containerImgExit = Utils.castView(view, R.id.container_imgExit, "field 'containerImgExit'", LinearLayout.class);
    containerImgExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text views repeat the copy, move, edit, delete and exit actions as separate click
    // targets and go to the same handler as the images and containers.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMove, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = Utils.castView(view, R.id.tvMove, "field 'tvMove'", TextView.class);
    tvMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    tvExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three images are only assigned and have no click handling.
    target.imgReceive = Utils.findRequiredViewAsType(source, R.id.imgReceive, "field 'imgReceive'", ImageView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", ImageView.class);
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
  }

  /**
   * Subclasses that override this method must call super, otherwise the fields and listeners set
   * up by the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointmentInfoFragment target = this.target;
    // A second call throws instead of silently doing nothing. The target reference is the only
    // state that records whether clearing already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding as cleared before the work below means any later call hits the check
    // above, even if a step below throws.
    this.target = null;

    // Dropping the view references keeps the fragment from holding a view hierarchy it no longer
    // shows. Any fragment code that reads these fields after unbind sees null.
    target.tvServiceName = null;
    target.tvApptTime = null;
    target.tvDuration = null;
    target.tvCustomerName = null;
    target.tvPhone = null;
    target.tvKitName = null;
    target.tvNotes = null;
    target.tvRetention = null;
    target.tvCustomerLabel = null;
    target.scrollCalendar = null;
    target.containerCalendar = null;
    target.imgCopy = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.imgMove = null;
    target.imgExit = null;
    target.containerImgCopy = null;
    target.containerImgMove = null;
    target.containerImgEdit = null;
    target.containerImgDelete = null;
    target.containerImgExit = null;
    target.tvCopy = null;
    target.tvMove = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvExit = null;
    target.imgReceive = null;
    target.imgSend = null;
    target.imgGroup = null;

    // Each anonymous listener captures the final target, so a view that outlives the binding would
    // keep the fragment reachable and still call onViewClicked unless its listener is removed
    // here.
    tvApptTimeClick.setOnClickListener(null);
    // Clearing the stored view reference also releases the binding's own hold on the view
    // hierarchy.
    tvApptTimeClick = null;
    tvDurationClick.setOnClickListener(null);
    tvDurationClick = null;
    imgCopyClick.setOnClickListener(null);
    imgCopyClick = null;
    imgEditClick.setOnClickListener(null);
    imgEditClick = null;
    imgDeleteClick.setOnClickListener(null);
    imgDeleteClick = null;
    imgMoveClick.setOnClickListener(null);
    imgMoveClick = null;
    imgExitClick.setOnClickListener(null);
    imgExitClick = null;
    containerImgCopyClick.setOnClickListener(null);
    containerImgCopyClick = null;
    containerImgMoveClick.setOnClickListener(null);
    containerImgMoveClick = null;
    containerImgEditClick.setOnClickListener(null);
    containerImgEditClick = null;
    containerImgDeleteClick.setOnClickListener(null);
    containerImgDeleteClick = null;
    containerImgExitClick.setOnClickListener(null);
    containerImgExitClick = null;
    tvCopyClick.setOnClickListener(null);
    tvCopyClick = null;
    tvMoveClick.setOnClickListener(null);
    tvMoveClick = null;
    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    // The exit text view is the last of the seventeen clickable views to be detached. After this
    // point the binding holds no views and no fragment.
    tvExitClick.setOnClickListener(null);
    tvExitClick = null;
  }
}
