/*
 * Connects the views of the make-appointment layout to the fragment's fields and sends clicks on
 * nineteen of them to the fragment's single onViewClicked, which must tell them apart by the
 * clicked view. The constructor runs once, on the UI thread, after the layout is inflated. unbind
 * runs once, at view teardown, and clears the fragment's fields and every listener. Views that
 * only need a field are looked up by type. Clickable views are also kept in this class so their
 * listeners can be detached later.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alamkanak.weekview.fork.WeekView;
import com.pelrirex.pos.R;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

public class MakeAppointmentNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private MakeAppointmentNewFragment target;

  /**
   * Each view* field keeps one clickable view only so unbind can remove its listener. The
   * fragment's typed field for the same view is cleared separately.
   */
  private View viewChangeDuration;

  private View viewChangeTime;

  private View viewDelete;

  private View viewCustomerName;

  private View viewPhoneNumber;

  /**
   * Holds tvDate. Its click goes to the same onViewClicked as every other clickable view here.
   */
  private View viewDate;

  private View viewTime;

  private View viewAddNoService;

  private View viewCancel;

  private View viewOk;

  private View viewNext;

  /**
   * The five retention views, from here through viewRetentionWalkIn, are kept only for unbinding,
   * like the other view* fields.
   */
  private View viewRetentionRequest;

  private View viewRetentionNewCustomer;

  private View viewRetentionNonRequest;

  private View viewRetentionOnline;

  private View viewRetentionWalkIn;

  /**
   * Holds imgGroup despite its shorter name. unbind detaches the listener through this field, so
   * the pairing must be kept if either name changes.
   */
  private View viewGroup;

  private View viewSortTime;

  /**
   * The last of the nineteen listener holders. Adding a clickable view means adding a field here
   * and a matching pair of lines at the end of unbind.
   */
  private View viewRemoveNotes;

  /**
   * source is the root searched by id. A missing id or a view of the wrong class makes
   * Butterknife's Utils throw an exception that quotes the description string, so binding fails at
   * once rather than leaving a null field for later.
   */
  @UiThread
  public MakeAppointmentNewFragment_ViewBinding(final MakeAppointmentNewFragment target, View source) {
    this.target = target;

    // A scratch variable reused by every clickable lookup. Each block must copy it into its own
    // view* field before the next lookup overwrites it.
    View view;
    // findRequiredView returns a plain View. castView then checks it is a TextView for the
    // fragment's field, while the untyped reference is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tvChangeDuration, "field 'tvChangeDuration' and method 'onViewClicked'");
    target.tvChangeDuration = Utils.castView(view, R.id.tvChangeDuration, "field 'tvChangeDuration'", TextView.class);
    viewChangeDuration = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view holds the fragment until unbind
        // removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeTime, "field 'tvChangeTime' and method 'onViewClicked'");
    target.tvChangeTime = Utils.castView(view, R.id.tvChangeTime, "field 'tvChangeTime'", TextView.class);
    viewChangeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName' and method 'onViewClicked'");
    target.tvCustomerName = Utils.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    viewCustomerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the phone number. The description names both the field and onViewClicked,
    // so a missing view reports which handler lost its source.
    view = Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    viewPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to tvItemCount the views are plain fields. findRequiredViewAsType looks up and
    // casts in one step, and no listener is set, so none of these has a view* holder.
    target.cbPrebooking = Utils.findRequiredViewAsType(source, R.id.cbPrebooking, "field 'cbPrebooking'", CheckBox.class);
    target.cbOnlineConfirm = Utils.findRequiredViewAsType(source, R.id.cbOnlineConfirm, "field 'cbOnlineConfirm'", CheckBox.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.tvNoShow = Utils.findRequiredViewAsType(source, R.id.tvNoShow, "field 'tvNoShow'", TextView.class);
    target.tvCancellations = Utils.findRequiredViewAsType(source, R.id.tvCancellations, "field 'tvCancellations'", TextView.class);
    target.tvCustomerNameHint = Utils.findRequiredViewAsType(source, R.id.tvCustomerNameHint, "field 'tvCustomerNameHint'", TextView.class);
    target.tvPhoneNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberHint, "field 'tvPhoneNumberHint'", TextView.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'tvItemCount'", TextView.class);
    // tvAddNoService opens the next run of clickable views, then tvCancel and tvOk, each handled
    // exactly like the earlier text views.
    view = Utils.findRequiredView(source, R.id.tvAddNoService, "field 'tvAddNoService' and method 'onViewClicked'");
    target.tvAddNoService = Utils.castView(view, R.id.tvAddNoService, "field 'tvAddNoService'", TextView.class);
    viewAddNoService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etNotes is bound as an EditText, the only editable field in this layout. Its clear action
    // comes through imgRemoveNotes at the end.
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.tvNoteLabel = Utils.findRequiredViewAsType(source, R.id.tvNoteLabel, "field 'tvNoteLabel'", TextView.class);
    target.tvCustomerNotes = Utils.findRequiredViewAsType(source, R.id.tvCustomerNotes, "field 'tvCustomerNotes'", TextView.class);
    // Ids written with underscores map to camelCase fields. The description uses the field name,
    // so errors point at the Java field and not at the layout id.
    target.makeApptItemList = Utils.findRequiredViewAsType(source, R.id.make_appt_item_list, "field 'makeApptItemList'", ListView.class);
    // The three searchable spinners and the WeekView are bound as plain fields, with no listener
    // from this class.
    target.spSearchCustomer = Utils.findRequiredViewAsType(source, R.id.spSearchCustomer, "field 'spSearchCustomer'", SearchableSpinner.class);
    target.spSearchEmployees = Utils.findRequiredViewAsType(source, R.id.spSearchEmployees, "field 'spSearchEmployees'", SearchableSpinner.class);
    target.spSearchMenuItem = Utils.findRequiredViewAsType(source, R.id.spSearchMenuItem, "field 'spSearchMenuItem'", SearchableSpinner.class);
    target.weekViewEmployee = Utils.findRequiredViewAsType(source, R.id.weekViewEmployee, "field 'weekViewEmployee'", WeekView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout containers are bound for showing and hiding parts of the screen.
    // containerMakeApptChildScreen is the only FrameLayout among them.
    target.containerLeftSide = Utils.findRequiredViewAsType(source, R.id.container_left_side, "field 'containerLeftSide'", LinearLayout.class);
    target.containerRightSide = Utils.findRequiredViewAsType(source, R.id.container_right_side, "field 'containerRightSide'", LinearLayout.class);
    target.containerMakeAppt = Utils.findRequiredViewAsType(source, R.id.container_make_appt, "field 'containerMakeAppt'", LinearLayout.class);
    target.containerEmployeeBook = Utils.findRequiredViewAsType(source, R.id.container_employee_book, "field 'containerEmployeeBook'", LinearLayout.class);
    target.containerMakeApptChildScreen = Utils.findRequiredViewAsType(source, R.id.container_make_appt_child_screen, "field 'containerMakeApptChildScreen'", FrameLayout.class);
    // All five retention views report to the shared onViewClicked, which must decide from v which
    // one was picked.
    view = Utils.findRequiredView(source, R.id.tvRetentionRequest, "field 'tvRetentionRequest' and method 'onViewClicked'");
    target.tvRetentionRequest = Utils.castView(view, R.id.tvRetentionRequest, "field 'tvRetentionRequest'", TextView.class);
    viewRetentionRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetentionNewCustomer, "field 'tvRetentionNewCustomer' and method 'onViewClicked'");
    target.tvRetentionNewCustomer = Utils.castView(view, R.id.tvRetentionNewCustomer, "field 'tvRetentionNewCustomer'", TextView.class);
    viewRetentionNewCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetentionNonRequest, "field 'tvRetentionNonRequest' and method 'onViewClicked'");
    target.tvRetentionNonRequest = Utils.castView(view, R.id.tvRetentionNonRequest, "field 'tvRetentionNonRequest'", TextView.class);
    viewRetentionNonRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetentionOnline, "field 'tvRetentionOnline' and method 'onViewClicked'");
    target.tvRetentionOnline = Utils.castView(view, R.id.tvRetentionOnline, "field 'tvRetentionOnline'", TextView.class);
    viewRetentionOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetentionWalkIn, "field 'tvRetentionWalkIn' and method 'onViewClicked'");
    target.tvRetentionWalkIn = Utils.castView(view, R.id.tvRetentionWalkIn, "field 'tvRetentionWalkIn'", TextView.class);
    viewRetentionWalkIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The step containers and step labels are plain fields, bound between the retention views and
    // the two image buttons.
    target.containerRetention = Utils.findRequiredViewAsType(source, R.id.container_retention, "field 'containerRetention'", LinearLayout.class);
    target.containerStep2 = Utils.findRequiredViewAsType(source, R.id.container_step2, "field 'containerStep2'", LinearLayout.class);
    target.containerStep3 = Utils.findRequiredViewAsType(source, R.id.container_step3, "field 'containerStep3'", LinearLayout.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);
    // The image buttons go through castView to ImageView. A TextView at this id would fail here
    // rather than later in the fragment.
    view = Utils.findRequiredView(source, R.id.imgGroup, "field 'imgGroup' and method 'onViewClicked'");
    target.imgGroup = Utils.castView(view, R.id.imgGroup, "field 'imgGroup'", ImageView.class);
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSortTime, "field 'imgSortTime' and method 'onViewClicked'");
    target.imgSortTime = Utils.castView(view, R.id.imgSortTime, "field 'imgSortTime'", ImageView.class);
    viewSortTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewDivider is a fragment field of type View. It is not one of this class's private view*
    // holders, and no listener is set on it.
    target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
    target.viewDividerEmployeeBook = Utils.findRequiredViewAsType(source, R.id.view_divider_employee_book, "field 'viewDividerEmployeeBook'", View.class);
    // The final binding. Nothing else in the constructor depends on the order of these blocks
    // apart from the reuse of view.
    view = Utils.findRequiredView(source, R.id.imgRemoveNotes, "field 'imgRemoveNotes' and method 'onViewClicked'");
    target.imgRemoveNotes = Utils.castView(view, R.id.imgRemoveNotes, "field 'imgRemoveNotes'", ImageView.class);
    viewRemoveNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local so the field can be nulled first. A later call then meets null
    // and throws.
    MakeAppointmentNewFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, then the listeners. Each view* holder is
    // dereferenced below, so every one must have been set, which holds whenever the constructor
    // completed.
    target.tvChangeDuration = null;
    target.tvChangeTime = null;
    target.tvDelete = null;
    target.tvCustomerName = null;
    target.tvPhoneNumber = null;
    target.tvDate = null;
    target.tvTime = null;
    target.cbPrebooking = null;
    target.cbOnlineConfirm = null;
    target.tvTechName = null;
    target.tvNoShow = null;
    target.tvCancellations = null;
    target.tvCustomerNameHint = null;
    target.tvPhoneNumberHint = null;
    target.tvItemCount = null;
    target.tvAddNoService = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.etNotes = null;
    target.tvNoteLabel = null;
    target.tvCustomerNotes = null;
    target.makeApptItemList = null;
    target.spSearchCustomer = null;
    target.spSearchEmployees = null;
    target.spSearchMenuItem = null;
    target.weekViewEmployee = null;
    target.tvNext = null;
    target.containerLeftSide = null;
    target.containerRightSide = null;
    target.containerMakeAppt = null;
    target.containerEmployeeBook = null;
    target.containerMakeApptChildScreen = null;
    target.tvRetentionRequest = null;
    target.tvRetentionNewCustomer = null;
    target.tvRetentionNonRequest = null;
    target.tvRetentionOnline = null;
    target.tvRetentionWalkIn = null;
    target.containerRetention = null;
    target.containerStep2 = null;
    target.containerStep3 = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.imgGroup = null;
    target.imgSortTime = null;
    target.viewDivider = null;
    target.viewDividerEmployeeBook = null;
    target.imgRemoveNotes = null;

    // Removing the listener drops the view's reference to the fragment through the captured
    // target. The holder is then nulled so this binding no longer keeps the view.
    viewChangeDuration.setOnClickListener(null);
    viewChangeDuration = null;
    viewChangeTime.setOnClickListener(null);
    viewChangeTime = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewCustomerName.setOnClickListener(null);
    viewCustomerName = null;
    viewPhoneNumber.setOnClickListener(null);
    viewPhoneNumber = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewAddNoService.setOnClickListener(null);
    viewAddNoService = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewRetentionRequest.setOnClickListener(null);
    viewRetentionRequest = null;
    viewRetentionNewCustomer.setOnClickListener(null);
    viewRetentionNewCustomer = null;
    viewRetentionNonRequest.setOnClickListener(null);
    viewRetentionNonRequest = null;
    viewRetentionOnline.setOnClickListener(null);
    viewRetentionOnline = null;
    viewRetentionWalkIn.setOnClickListener(null);
    viewRetentionWalkIn = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewSortTime.setOnClickListener(null);
    viewSortTime = null;
    // The last pair. It must match the last clickable binding in the constructor.
    viewRemoveNotes.setOnClickListener(null);
    viewRemoveNotes = null;
  }
}
