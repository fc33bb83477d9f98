/*
 * Looks up the views of the appointment form by resource id inside a source view, stores them into
 * fields of a MakeAppointmentFragment, and routes clicks on twelve of them to the fragment's
 * single onViewClicked method. All binding happens in the constructor. Each clickable view is also
 * kept in a private field here, so unbind can later detach its listener. unbind clears every
 * fragment field and listener and then nulls target, so it can succeed once per binding object; a
 * second call throws.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class MakeAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind sets it to null,
   * which unbind also uses as the sign that the bindings were already cleared.
   */
  private MakeAppointmentFragment target;

  /**
   * Untyped references to the twelve clickable views. They are held apart from the fragment's
   * typed fields so unbind can still remove their listeners after those fields are set to null.
   */
  private View imgEditView;

  private View imgHistoryView;

  private View tvDateView;

  private View tvTimeView;

  private View imgNewView;

  private View tvOkView;

  private View tvCancelView;

  private View imgRemoveNotesView;

  private View imgRemoveKitView;

  private View imgGroupView;

  private View imgNoteTipView;

  private View tvDeleteView;

  /**
   * Must run on the UI thread, and source must contain a view for every id below.
   * Utils.findRequiredView throws if an id is absent, so a layout missing one of these views fails
   * here at bind time rather than later through a null field. Each description string names the
   * field, and the method where there is one, for that error message.
   */
  @UiThread
  public MakeAppointmentFragment_ViewBinding(final MakeAppointmentFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are bound in two steps: findRequiredView returns a plain View, then castView
    // checks it against the declared type. Both a lookup error and a type error then report the
    // field name.
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeated clicks before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onViewClicked with the clicked view, so the fragment
        // has to tell them apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHistory, "field 'imgHistory' and method 'onViewClicked'");
    target.imgHistory = Utils.castView(view, R.id.imgHistory, "field 'imgHistory'", ImageView.class);
    imgHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No untyped copy is stored because there is no listener to detach later.
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.etKit = Utils.findRequiredViewAsType(source, R.id.etKit, "field 'etKit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNew, "field 'imgNew' and method 'onViewClicked'");
    target.imgNew = Utils.castView(view, R.id.imgNew, "field 'imgNew'", ImageView.class);
    imgNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoShow = Utils.findRequiredViewAsType(source, R.id.tvNoShow, "field 'tvNoShow'", TextView.class);
    target.tvCancellations = Utils.findRequiredViewAsType(source, R.id.tvCancellations, "field 'tvCancellations'", TextView.class);
    target.containerMakeApptChildScreen = Utils.findRequiredViewAsType(source, R.id.container_make_appt_child_screen, "field 'containerMakeApptChildScreen'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerMakeApptItemList = Utils.findRequiredViewAsType(source, R.id.container_make_appt_item_list, "field 'containerMakeApptItemList'", LinearLayout.class);
    target.makeApptItemList = Utils.findRequiredViewAsType(source, R.id.make_appt_item_list, "field 'makeApptItemList'", ListView.class);
    target.containerController = Utils.findRequiredViewAsType(source, R.id.container_controller, "field 'containerController'", LinearLayout.class);
    target.containerMakeAppt = Utils.findRequiredViewAsType(source, R.id.container_make_appt, "field 'containerMakeAppt'", LinearLayout.class);
    target.containerMakeApptCategory = Utils.findRequiredViewAsType(source, R.id.container_make_appt_category, "field 'containerMakeApptCategory'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgRemoveNotes, "field 'imgRemoveNotes' and method 'onViewClicked'");
    target.imgRemoveNotes = Utils.castView(view, R.id.imgRemoveNotes, "field 'imgRemoveNotes'", ImageView.class);
    imgRemoveNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRemoveKit, "field 'imgRemoveKit' and method 'onViewClicked'");
    target.imgRemoveKit = Utils.castView(view, R.id.imgRemoveKit, "field 'imgRemoveKit'", ImageView.class);
    imgRemoveKitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPrebooking = Utils.findRequiredViewAsType(source, R.id.cbPrebooking, "field 'cbPrebooking'", CheckBox.class);
    target.cbOnlineConfirm = Utils.findRequiredViewAsType(source, R.id.cbOnlineConfirm, "field 'cbOnlineConfirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imgGroup, "field 'imgGroup' and method 'onViewClicked'");
    target.imgGroup = Utils.castView(view, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    imgGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCustomerNotes = Utils.findRequiredViewAsType(source, R.id.tvCustomerNotes, "field 'tvCustomerNotes'", TextView.class);
    target.containerMakeApptFullScreen = Utils.findRequiredViewAsType(source, R.id.container_make_appt_full_screen, "field 'containerMakeApptFullScreen'", FrameLayout.class);
    target.containerLeftSide = Utils.findRequiredViewAsType(source, R.id.container_left_side, "field 'containerLeftSide'", LinearLayout.class);
    target.spRetention = Utils.findRequiredViewAsType(source, R.id.spRetention, "field 'spRetention'", Spinner.class);
    target.imgKitDropDown = Utils.findRequiredViewAsType(source, R.id.imgKitDropDown, "field 'imgKitDropDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgNoteTip, "field 'imgNoteTip' and method 'onViewClicked'");
    target.imgNoteTip = Utils.castView(view, R.id.imgNoteTip, "field 'imgNoteTip'", ImageView.class);
    imgNoteTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAppointmentFragment target = this.target;
    // target is read into a local before the field is nulled, so the rest of the method can keep
    // clearing the fragment. A repeated unbind finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references into the view hierarchy. After unbind,
    // fragment code that reads any of these fields gets null.
    target.imgEdit = null;
    target.imgHistory = null;
    target.etNotes = null;
    target.etKit = null;
    target.tvDate = null;
    target.tvTime = null;
    target.imgNew = null;
    target.tvNoShow = null;
    target.tvCancellations = null;
    target.containerMakeApptChildScreen = null;
    target.tvOk = null;
    target.tvCancel = null;
    target.containerMakeApptItemList = null;
    target.makeApptItemList = null;
    target.containerController = null;
    target.containerMakeAppt = null;
    target.containerMakeApptCategory = null;
    target.imgRemoveNotes = null;
    target.imgRemoveKit = null;
    target.cbPrebooking = null;
    target.cbOnlineConfirm = null;
    target.imgGroup = null;
    target.tvCustomerNotes = null;
    target.containerMakeApptFullScreen = null;
    target.containerLeftSide = null;
    target.spRetention = null;
    target.imgKitDropDown = null;
    target.imgNoteTip = null;
    target.tvDelete = null;

    // Each listener is removed before its stored view is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the fragment reachable from the views.
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgHistoryView.setOnClickListener(null);
    imgHistoryView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    imgNewView.setOnClickListener(null);
    imgNewView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgRemoveNotesView.setOnClickListener(null);
    imgRemoveNotesView = null;
    imgRemoveKitView.setOnClickListener(null);
    imgRemoveKitView = null;
    imgGroupView.setOnClickListener(null);
    imgGroupView = null;
    imgNoteTipView.setOnClickListener(null);
    imgNoteTipView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
