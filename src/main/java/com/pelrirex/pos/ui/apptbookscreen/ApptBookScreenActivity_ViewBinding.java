/*
 * Connects an appointment book screen's layout to its activity: the constructor looks up each
 * required view under the given root by id, casts it, and stores it in a field of the target
 * activity. Views that respond to taps also get a debouncing click listener that forwards the
 * tapped view to the target's single onViewClicked handler. Each such view is also held in a
 * private field here, so that unbind can later detach its listener. The constructor runs once per
 * binding and unbind may run at most once after it; the target field is the shared state that
 * marks whether the bindings are still live.
 */
package com.pelrirex.pos.ui.apptbookscreen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alamkanak.weekview.fork.WeekView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object after binding and calls unbind
 * when the views should be released.
 */
public class ApptBookScreenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private ApptBookScreenActivity target;

  /**
   * Holds the tvCurrentDate view only so that unbind can clear its click listener; each of the
   * following private View fields plays the same role for one clickable view.
   */
  private View view7f0a0553;

  private View view7f0a067f;

  private View view7f0a025a;

  private View view7f0a025d;

  private View view7f0a0318;

  private View view7f0a0315;

  private View view7f0a02f5;

  private View view7f0a05f9;

  private View view7f0a068b;

  private View view7f0a0530;

  private View view7f0a05d2;

  private View view7f0a0688;

  private View view7f0a0596;

  private View view7f0a0521;

  private View view7f0a051c;

  private View view7f0a0305;

  private View view7f0a0574;

  private View view7f0a0162;

  private View view7f0a02fe;

  private View view7f0a0549;

  private View view7f0a0160;

  private View view7f0a0313;

  private View view7f0a05c2;

  private View view7f0a0164;

  private View view7f0a0302;

  private View view7f0a055e;

  private View view7f0a0161;

  private View view7f0a0320;

  /**
   * Every lookup here is required, so a layout that lacks any listed id makes construction fail
   * partway, with some target fields already assigned and others not.
   */
  @UiThread
  public ApptBookScreenActivity_ViewBinding(final ApptBookScreenActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it carries the found view from the lookup to the cast, the
    // private field and the listener registration.
    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source,
    // and the quoted description goes into that error message to name the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.tvCurrentDate, "field 'tvCurrentDate' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if the layout defines a different
    // type under this id, so a mismatched layout fails here and not later in the activity.
    target.tvCurrentDate = Utils.castView(view, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
    // Kept here because the target field alone is nulled in unbind; this reference is what lets
    // unbind reach the view to remove its listener.
    view7f0a0553 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous
    // debounced click is still pending, and that guard is shared across its instances, so a fast
    // second tap on this or any other bound view can be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The tapped view is passed through so one handler on the target can serve every clickable
        // view bound in this constructor.
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which combines the lookup and the
    // type check and needs no private reference because unbind has no listener to clear.
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.weekView, "field 'mWeekView'", WeekView.class);
    target.containerApptBookChildren = Utils.findRequiredViewAsType(source, R.id.container_appt_book_children, "field 'containerApptBookChildren'", FrameLayout.class);
    target.containerApptBook = Utils.findRequiredViewAsType(source, R.id.container_appt_book, "field 'containerApptBook'", LinearLayout.class);
    target.containerApptBookTab = Utils.findRequiredViewAsType(source, R.id.container_appt_book_tab, "field 'containerApptBookTab'", FrameLayout.class);
    // Same pattern as tvCurrentDate: find, cast, remember for unbind, then route clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both floating action buttons are cast to the Material FloatingActionButton type; a plain
    // ImageButton under these ids would fail the cast.
    view = Utils.findRequiredView(source, R.id.fabEdit, "field 'fabEdit' and method 'onViewClicked'");
    target.fabEdit = Utils.castView(view, R.id.fabEdit, "field 'fabEdit'", FloatingActionButton.class);
    view7f0a025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabMinMax, "field 'fabMinMax' and method 'onViewClicked'");
    target.fabMinMax = Utils.castView(view, R.id.fabMinMax, "field 'fabMinMax'", FloatingActionButton.class);
    view7f0a025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The previous and next images are wired to the shared handler like the text views; the
    // handler receives the ImageView itself as clickedView.
    view = Utils.findRequiredView(source, R.id.imgPrev, "field 'imgPrev' and method 'onViewClicked'");
    target.imgPrev = Utils.castView(view, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    view7f0a0318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onViewClicked'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    view7f0a0315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.containerTab = Utils.findRequiredViewAsType(source, R.id.container_tab, "field 'containerTab'", LinearLayout.class);
    // The SearchableSpinner comes from a third-party library and is only bound, not given a click
    // listener, so any selection handling must be set up by the activity.
    target.spSearchMenuItem = Utils.findRequiredViewAsType(source, R.id.spSearchMenuItem, "field 'spSearchMenuItem'", SearchableSpinner.class);
    target.containerTitle = Utils.findRequiredViewAsType(source, R.id.container_title, "field 'containerTitle'", LinearLayout.class);
    target.containerToolbarButtons = Utils.findRequiredViewAsType(source, R.id.container_toolbar_buttons, "field 'containerToolbarButtons'", LinearLayout.class);
    // imgBack is also routed to onViewClicked; no back navigation happens here, only the
    // forwarding.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a02f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    // Divider views are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.viewFirstDivider = Utils.findRequiredView(source, R.id.viewFirstDivider, "field 'viewFirstDivider'");
    // Each action text view (print, update status, check in, OK, unassign, hold, cancel, block
    // all) follows the same bind-and-forward pattern, and they all share onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvPrintAppointment, "field 'tvPrintAppointment' and method 'onViewClicked'");
    target.tvPrintAppointment = Utils.castView(view, R.id.tvPrintAppointment, "field 'tvPrintAppointment'", TextView.class);
    view7f0a05f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewPrintAppointmentDivider = Utils.findRequiredView(source, R.id.viewPrintAppointmentDivider, "field 'viewPrintAppointmentDivider'");
    view = Utils.findRequiredView(source, R.id.tvUpdateStatus, "field 'tvUpdateStatus' and method 'onViewClicked'");
    target.tvUpdateStatus = Utils.castView(view, R.id.tvUpdateStatus, "field 'tvUpdateStatus'", TextView.class);
    view7f0a068b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewUpdateStatusDivider = Utils.findRequiredView(source, R.id.viewUpdateStatusDivider, "field 'viewUpdateStatusDivider'");
    view = Utils.findRequiredView(source, R.id.tvCheckIn, "field 'tvCheckIn' and method 'onViewClicked'");
    target.tvCheckIn = Utils.castView(view, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    view7f0a0530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    view7f0a05d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Dividers sit between the action text views but receive no listener, so taps on them reach
    // nothing here.
    target.viewOkDivider = Utils.findRequiredView(source, R.id.viewOkDivider, "field 'viewOkDivider'");
    view = Utils.findRequiredView(source, R.id.tvUnAssign, "field 'tvUnAssign' and method 'onViewClicked'");
    target.tvUnAssign = Utils.castView(view, R.id.tvUnAssign, "field 'tvUnAssign'", TextView.class);
    view7f0a0688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHoldOnBook, "field 'tvHoldOnBook' and method 'onViewClicked'");
    target.tvHoldOnBook = Utils.castView(view, R.id.tvHoldOnBook, "field 'tvHoldOnBook'", TextView.class);
    view7f0a0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlockAll, "field 'tvBlockAll' and method 'onViewClicked'");
    target.tvBlockAll = Utils.castView(view, R.id.tvBlockAll, "field 'tvBlockAll'", TextView.class);
    view7f0a051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewBlockAllDivider = Utils.findRequiredView(source, R.id.viewBlockAllDivider, "field 'viewBlockAllDivider'");
    // imgLogo is bound for display only and has no click wiring.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // The edit image, its text and its container below are three separate ids, each with its own
    // listener, so a tap on any of them reaches onViewClicked with that particular view.
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view7f0a0574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The container is cast to LinearLayout and gets a listener of its own in addition to the
    // image and text bound just above.
    view = Utils.findRequiredView(source, R.id.container_imgEdit, "field 'containerImgEdit' and method 'onViewClicked'");
    target.containerImgEdit = Utils.castView(view, R.id.container_imgEdit, "field 'containerImgEdit'", LinearLayout.class);
    view7f0a0162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Copy, move and delete repeat the edit trio: image, text and LinearLayout container, each
    // forwarding independently to the shared handler.
    view = Utils.findRequiredView(source, R.id.imgCopy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
    view7f0a02fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    view7f0a0549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgCopy, "field 'containerImgCopy' and method 'onViewClicked'");
    target.containerImgCopy = Utils.castView(view, R.id.container_imgCopy, "field 'containerImgCopy'", LinearLayout.class);
    view7f0a0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMove, "field 'imgMove' and method 'onViewClicked'");
    target.imgMove = Utils.castView(view, R.id.imgMove, "field 'imgMove'", ImageView.class);
    view7f0a0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMove, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = Utils.castView(view, R.id.tvMove, "field 'tvMove'", TextView.class);
    view7f0a05c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgMove, "field 'containerImgMove' and method 'onViewClicked'");
    target.containerImgMove = Utils.castView(view, R.id.container_imgMove, "field 'containerImgMove'", LinearLayout.class);
    view7f0a0164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Delete is bound like the other quick actions; any confirmation before deleting would have to
    // live in the target's handler, not here.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view7f0a0302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view7f0a055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_imgDelete, "field 'containerImgDelete' and method 'onViewClicked'");
    target.containerImgDelete = Utils.castView(view, R.id.container_imgDelete, "field 'containerImgDelete'", LinearLayout.class);
    view7f0a0161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // containerQuickTool is bound by type only, even though the quick action views above are bound
    // individually.
    target.containerQuickTool = Utils.findRequiredViewAsType(source, R.id.container_quick_tool, "field 'containerQuickTool'", LinearLayout.class);
    target.containerTitleBar = Utils.findRequiredViewAsType(source, R.id.container_title_bar, "field 'containerTitleBar'", RelativeLayout.class);
    // imgSearchAppointment is the last clickable view bound in the constructor and the last one
    // whose listener unbind clears.
    view = Utils.findRequiredView(source, R.id.imgSearchAppointment, "field 'imgSearchAppointment' and method 'onViewClicked'");
    target.imgSearchAppointment = Utils.castView(view, R.id.imgSearchAppointment, "field 'imgSearchAppointment'", ImageView.class);
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvOnlineCancel is a TextView with no listener, unlike the other action text views, so taps
    // on it are not forwarded to onViewClicked.
    target.tvOnlineCancel = Utils.findRequiredViewAsType(source, R.id.tvOnlineCancel, "field 'tvOnlineCancel'", TextView.class);
    // The recurring-appointment container is the final required lookup; if it is missing, every
    // earlier assignment has already happened when the exception is thrown.
    target.containerRecurringAppt = Utils.findRequiredViewAsType(source, R.id.container_recurring_appt, "field 'containerRecurringAppt'", FrameLayout.class);
  }

  /**
   * Marked CallSuper so a subclass that overrides unbind must still call this one, otherwise the
   * target fields and listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the check and the clearing below act on one consistent reference.
    ApptBookScreenActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that, if anything below throws, a repeated unbind is still
    // rejected instead of clearing half-released fields again.
    this.target = null;

    // After these assignments the activity's bound fields are null, so its code must not touch
    // them once unbind has run.
    target.tvCurrentDate = null;
    target.mWeekView = null;
    target.containerApptBookChildren = null;
    target.containerApptBook = null;
    target.containerApptBookTab = null;
    target.tvToday = null;
    target.fabEdit = null;
    target.fabMinMax = null;
    target.imgPrev = null;
    target.imgNext = null;
    target.containerTab = null;
    target.spSearchMenuItem = null;
    target.containerTitle = null;
    target.containerToolbarButtons = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.viewFirstDivider = null;
    target.tvPrintAppointment = null;
    target.viewPrintAppointmentDivider = null;
    target.tvUpdateStatus = null;
    target.viewUpdateStatusDivider = null;
    target.tvCheckIn = null;
    target.tvOk = null;
    target.viewOkDivider = null;
    target.tvUnAssign = null;
    target.tvHoldOnBook = null;
    target.tvCancel = null;
    target.tvBlockAll = null;
    target.viewBlockAllDivider = null;
    target.imgLogo = null;
    target.imgEdit = null;
    target.tvEdit = null;
    target.containerImgEdit = null;
    target.imgCopy = null;
    target.tvCopy = null;
    target.containerImgCopy = null;
    target.imgMove = null;
    target.tvMove = null;
    target.containerImgMove = null;
    target.imgDelete = null;
    target.tvDelete = null;
    target.containerImgDelete = null;
    target.containerQuickTool = null;
    target.containerTitleBar = null;
    target.imgSearchAppointment = null;
    target.tvOnlineCancel = null;
    target.containerRecurringAppt = null;

    // The listener created in the constructor keeps a reference to target, so removing it breaks
    // that link from the view back to the activity.
    view7f0a0553.setOnClickListener(null);
    // Dropping the private reference leaves this binding holding no views once each pair in this
    // sequence has run.
    view7f0a0553 = null;
    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
    view7f0a025a.setOnClickListener(null);
    view7f0a025a = null;
    view7f0a025d.setOnClickListener(null);
    view7f0a025d = null;
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
    view7f0a0315.setOnClickListener(null);
    view7f0a0315 = null;
    view7f0a02f5.setOnClickListener(null);
    view7f0a02f5 = null;
    view7f0a05f9.setOnClickListener(null);
    view7f0a05f9 = null;
    view7f0a068b.setOnClickListener(null);
    view7f0a068b = null;
    view7f0a0530.setOnClickListener(null);
    view7f0a0530 = null;
    view7f0a05d2.setOnClickListener(null);
    view7f0a05d2 = null;
    view7f0a0688.setOnClickListener(null);
    view7f0a0688 = null;
    view7f0a0596.setOnClickListener(null);
    view7f0a0596 = null;
    view7f0a0521.setOnClickListener(null);
    view7f0a0521 = null;
    view7f0a051c.setOnClickListener(null);
    view7f0a051c = null;
    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
    view7f0a0574.setOnClickListener(null);
    view7f0a0574 = null;
    view7f0a0162.setOnClickListener(null);
    view7f0a0162 = null;
    view7f0a02fe.setOnClickListener(null);
    view7f0a02fe = null;
    view7f0a0549.setOnClickListener(null);
    view7f0a0549 = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
    view7f0a0313.setOnClickListener(null);
    view7f0a0313 = null;
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a0164.setOnClickListener(null);
    view7f0a0164 = null;
    view7f0a0302.setOnClickListener(null);
    view7f0a0302 = null;
    view7f0a055e.setOnClickListener(null);
    view7f0a055e = null;
    view7f0a0161.setOnClickListener(null);
    view7f0a0161 = null;
    // Last pair of the sequence: every private view field was set in the constructor, so none is
    // null here on the single allowed unbind.
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
  }
}
