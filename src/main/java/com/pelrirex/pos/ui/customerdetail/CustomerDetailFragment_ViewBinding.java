/*
 * Connects a customer detail fragment to its inflated layout. The constructor looks up each view
 * by resource id under the given root, stores it in a field of the fragment, and attaches a click
 * handler to eight of them that calls the fragment's single onViewClicked method with the clicked
 * view. Only one field, target, links the two objects. unbind reverses this: it clears the
 * fragment's view fields, removes the click listeners and drops the fragment reference, so it may
 * run only once per binding.
 */
package com.pelrirex.pos.ui.customerdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.santalu.maskedittext.MaskEditText;

public class CustomerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It stays set from construction until unbind,
   * and unbind uses null here to detect a second call.
   */
  private CustomerDetailFragment target;

  /**
   * The views clicked through onViewClicked are also kept here. unbind can then remove their
   * listeners without looking them up again; the other views need no such field, because nothing
   * is attached to them.
   */
  private View containerRatingClick;

  private View tvItemsClick;

  private View tvReviewsClick;

  private View tvAppoinmentsClick;

  private View containerCustomerTicketClick;

  private View containerCustomerInfoClick;

  private View tvCustomerViewClick;

  private View tvTicketViewClick;

  /**
   * Call this on the UI thread after the layout under source is inflated. Each lookup searches
   * only below source, so views outside that subtree are not found.
   */
  @UiThread
  public CustomerDetailFragment_ViewBinding(final CustomerDetailFragment target, View source) {
    this.target = target;

    // This local is reused for every view that gets both a field and a click handler. It holds the
    // uncast View between the lookup, the cast, the field copy and the listener setup.
    View view;
    // The findRequiredViewAsType lookups throw instead of returning null when the id is missing
    // below source or the view has another type. The quoted text names the field in that error, so
    // a layout change shows up as a crash here rather than as a later null field.
    target.etFirstLastName = Utils.findRequiredViewAsType(source, R.id.etFirstLastName, "field 'etFirstLastName'", EditText.class);
    target.etCellPhone = Utils.findRequiredViewAsType(source, R.id.etCellPhone, "field 'etCellPhone'", MaskEditText.class);
    target.etOtherPhone = Utils.findRequiredViewAsType(source, R.id.etOtherPhone, "field 'etOtherPhone'", MaskEditText.class);
    target.etDob = Utils.findRequiredViewAsType(source, R.id.etDob, "field 'etDob'", MaskEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
    target.cbSms = Utils.findRequiredViewAsType(source, R.id.cbSms, "field 'cbSms'", CheckBox.class);
    target.cbEmail = Utils.findRequiredViewAsType(source, R.id.cbEmail, "field 'cbEmail'", CheckBox.class);
    target.cbCall = Utils.findRequiredViewAsType(source, R.id.cbCall, "field 'cbCall'", CheckBox.class);
    target.containerMakeApptItemList = Utils.findRequiredViewAsType(source, R.id.container_make_appt_item_list, "field 'containerMakeApptItemList'", LinearLayout.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.etBalance, "field 'etBalance'", EditText.class);
    target.etVisitCount = Utils.findRequiredViewAsType(source, R.id.etVisitCount, "field 'etVisitCount'", EditText.class);
    target.etTotalSpend = Utils.findRequiredViewAsType(source, R.id.etTotalSpend, "field 'etTotalSpend'", EditText.class);
    target.rcReviews = Utils.findRequiredViewAsType(source, R.id.rcReviews, "field 'rcReviews'", RecyclerView.class);
    target.containerReviews = Utils.findRequiredViewAsType(source, R.id.container_reviews, "field 'containerReviews'", LinearLayout.class);
    target.containerHistory = Utils.findRequiredViewAsType(source, R.id.container_history, "field 'containerHistory'", LinearLayout.class);
    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    // Views with a click handler are found and cast in two steps. The error text for a missing
    // view names both the field and onViewClicked, while the error text for a wrong type names
    // only the field.
    view = Utils.findRequiredView(source, R.id.container_rating, "field 'containerRating' and method 'onViewClicked'");
    target.containerRating = Utils.castView(view, R.id.container_rating, "field 'containerRating'", LinearLayout.class);
    // Storing the uncast view keeps the exact object that received the listener, which unbind
    // clears at the end.
    containerRatingClick = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice. doClick passes the clicked view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handled view calls the same fragment method, so onViewClicked must tell them apart
        // by the view or its id. A view that method does not match gets no effect from its click.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvItems, "field 'tvItems' and method 'onViewClicked'");
    target.tvItems = Utils.castView(view, R.id.tvItems, "field 'tvItems'", TextView.class);
    tvItemsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReviews, "field 'tvReviews' and method 'onViewClicked'");
    target.tvReviews = Utils.castView(view, R.id.tvReviews, "field 'tvReviews'", TextView.class);
    tvReviewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAppoinments, "field 'tvAppoinments' and method 'onViewClicked'");
    target.tvAppoinments = Utils.castView(view, R.id.tvAppoinments, "field 'tvAppoinments'", TextView.class);
    tvAppoinmentsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the plain lookups resume. Their order does not affect the result, because every
    // lookup reads only source and writes one field.
    target.containerAppointments = Utils.findRequiredViewAsType(source, R.id.container_appointments, "field 'containerAppointments'", LinearLayout.class);
    target.containerKit = Utils.findRequiredViewAsType(source, R.id.container_kit, "field 'containerKit'", LinearLayout.class);
    target.containerEmailDob = Utils.findRequiredViewAsType(source, R.id.container_email_dob, "field 'containerEmailDob'", LinearLayout.class);
    target.containerPoints = Utils.findRequiredViewAsType(source, R.id.container_points, "field 'containerPoints'", LinearLayout.class);
    target.containerNotes = Utils.findRequiredViewAsType(source, R.id.container_notes, "field 'containerNotes'", LinearLayout.class);
    target.containerLists = Utils.findRequiredViewAsType(source, R.id.container_lists, "field 'containerLists'", LinearLayout.class);
    target.rcCustomerKit = Utils.findRequiredViewAsType(source, R.id.rcCustomerKit, "field 'rcCustomerKit'", RecyclerView.class);
    target.rcCustomerItems = Utils.findRequiredViewAsType(source, R.id.rcCustomerItems, "field 'rcCustomerItems'", RecyclerView.class);
    target.rcCustomerAppts = Utils.findRequiredViewAsType(source, R.id.rcCustomerAppts, "field 'rcCustomerAppts'", RecyclerView.class);
    target.spGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'spGender'", Spinner.class);
    target.spLoyaltyProgram = Utils.findRequiredViewAsType(source, R.id.spLoyaltyProgram, "field 'spLoyaltyProgram'", Spinner.class);
    target.etKit = Utils.findRequiredViewAsType(source, R.id.etKit, "field 'etKit'", EditText.class);
    target.cbUnpaid = Utils.findRequiredViewAsType(source, R.id.cbUnpaid, "field 'cbUnpaid'", CheckBox.class);
    target.tvReceiptContent = Utils.findRequiredViewAsType(source, R.id.tvReceiptContent, "field 'tvReceiptContent'", TextView.class);
    // The two containers and two text views that follow are bound the same way as the rating
    // container and the three tabs above. That gives eight click targets in all.
    view = Utils.findRequiredView(source, R.id.container_customer_ticket, "field 'containerCustomerTicket' and method 'onViewClicked'");
    target.containerCustomerTicket = Utils.castView(view, R.id.container_customer_ticket, "field 'containerCustomerTicket'", LinearLayout.class);
    containerCustomerTicketClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_customer_info, "field 'containerCustomerInfo' and method 'onViewClicked'");
    target.containerCustomerInfo = Utils.castView(view, R.id.container_customer_info, "field 'containerCustomerInfo'", LinearLayout.class);
    containerCustomerInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerView, "field 'tvCustomerView' and method 'onViewClicked'");
    target.tvCustomerView = Utils.castView(view, R.id.tvCustomerView, "field 'tvCustomerView'", TextView.class);
    tvCustomerViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTicketView, "field 'tvTicketView' and method 'onViewClicked'");
    target.tvTicketView = Utils.castView(view, R.id.tvTicketView, "field 'tvTicketView'", TextView.class);
    tvTicketViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three lookups come after the click setups, so a missing id here throws after the
    // listeners above are already attached.
    target.rcTickets = Utils.findRequiredViewAsType(source, R.id.rcTickets, "field 'rcTickets'", RecyclerView.class);
    target.imgCustomer = Utils.findRequiredViewAsType(source, R.id.imgCustomer, "field 'imgCustomer'", ImageView.class);
    target.imgTicket = Utils.findRequiredViewAsType(source, R.id.imgTicket, "field 'imgTicket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local first. That way this.target can be cleared before the
    // field resets while the resets still reach the fragment.
    CustomerDetailFragment target = this.target;
    // A second call finds target already null and throws. Without this check, the field resets
    // below would fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field listed here is null on the fragment. Code in the fragment that
    // runs after unbind, such as a late callback, must check these fields for null before use.
    target.etFirstLastName = null;
    target.etCellPhone = null;
    target.etOtherPhone = null;
    target.etDob = null;
    target.etEmail = null;
    target.etNotes = null;
    target.cbSms = null;
    target.cbEmail = null;
    target.cbCall = null;
    target.containerMakeApptItemList = null;
    target.etBalance = null;
    target.etVisitCount = null;
    target.etTotalSpend = null;
    target.rcReviews = null;
    target.containerReviews = null;
    target.containerHistory = null;
    target.viewRating = null;
    target.containerRating = null;
    target.tvItems = null;
    target.tvReviews = null;
    target.tvAppoinments = null;
    target.containerAppointments = null;
    target.containerKit = null;
    target.containerEmailDob = null;
    target.containerPoints = null;
    target.containerNotes = null;
    target.containerLists = null;
    target.rcCustomerKit = null;
    target.rcCustomerItems = null;
    target.rcCustomerAppts = null;
    target.spGender = null;
    target.spLoyaltyProgram = null;
    target.etKit = null;
    target.cbUnpaid = null;
    target.tvReceiptContent = null;
    target.containerCustomerTicket = null;
    target.containerCustomerInfo = null;
    target.tvCustomerView = null;
    target.tvTicketView = null;
    target.rcTickets = null;
    target.imgCustomer = null;
    target.imgTicket = null;

    // Removing each listener drops the anonymous listener. That listener holds the fragment
    // through the captured target parameter, so the views no longer reference the fragment. Each
    // click field is then nulled, so the binding itself holds no views.
    containerRatingClick.setOnClickListener(null);
    containerRatingClick = null;
    tvItemsClick.setOnClickListener(null);
    tvItemsClick = null;
    tvReviewsClick.setOnClickListener(null);
    tvReviewsClick = null;
    tvAppoinmentsClick.setOnClickListener(null);
    tvAppoinmentsClick = null;
    containerCustomerTicketClick.setOnClickListener(null);
    containerCustomerTicketClick = null;
    containerCustomerInfoClick.setOnClickListener(null);
    containerCustomerInfoClick = null;
    tvCustomerViewClick.setOnClickListener(null);
    tvCustomerViewClick = null;
    tvTicketViewClick.setOnClickListener(null);
    tvTicketViewClick = null;
  }
}
