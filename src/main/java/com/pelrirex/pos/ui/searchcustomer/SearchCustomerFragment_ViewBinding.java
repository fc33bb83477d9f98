/*
 * Binds a SearchCustomerFragment to its inflated layout. The constructor looks up each view by
 * resource id under the given root and stores it in the matching fragment field. For eight of
 * those views it also attaches a debounced click listener that forwards to the fragment's single
 * onViewClicked handler. Those eight views are kept in this object's own fields so that unbind can
 * later detach their listeners. unbind can run only once: it clears target first, and a second
 * call finds it null and throws IllegalStateException.
 */
package com.pelrirex.pos.ui.searchcustomer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.view.expandablelayout.ExpandableLayout;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

public class SearchCustomerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SearchCustomerFragment target;

  /**
   * This field and the seven like it hold clickable views only so that unbind can remove their
   * listeners. Each one is the same instance stored in a fragment field; this one is tvItemCount.
   */
  private View view7f0a05a3;

  private View view7f0a0557;

  private View view7f0a0300;

  private View view7f0a0574;

  private View view7f0a055e;

  private View view7f0a05de;

  private View view7f0a0317;

  private View view7f0a0305;

  /**
   * Every lookup uses the required variants, so a missing id, or a view that is not of the
   * declared type, fails here. The error message names the field and, for clickable views, the
   * method as well.
   */
  @UiThread
  public SearchCustomerFragment_ViewBinding(final SearchCustomerFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can be
    // cast into the fragment field, kept here, and given a listener.
    View view;
    target.spSearchCustomer = Utils.findRequiredViewAsType(source, R.id.spSearchCustomer, "field 'spSearchCustomer'", SearchableSpinner.class);
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount' and method 'onViewClicked'");
    target.tvItemCount = Utils.castView(view, R.id.tvItemCount, "field 'tvItemCount'", TextView.class);
    view7f0a05a3 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this one handler. The fragment must tell them apart by
        // the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName' and method 'onViewClicked'");
    target.tvCustomerName = Utils.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    view7f0a0557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCustomerSearch, "field 'imgCustomerSearch' and method 'onViewClicked'");
    target.imgCustomerSearch = Utils.castView(view, R.id.imgCustomerSearch, "field 'imgCustomerSearch'", ImageView.class);
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here to the next clickable one are bound without listeners; they are only
    // filled with data by the fragment.
    target.containerCustomerSearch = Utils.findRequiredViewAsType(source, R.id.container_customer_search, "field 'containerCustomerSearch'", RelativeLayout.class);
    target.tvLastVisit = Utils.findRequiredViewAsType(source, R.id.tvLastVisit, "field 'tvLastVisit'", TextView.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tvVisitCount, "field 'tvVisitCount'", TextView.class);
    target.tvLoyaltyProgram = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyProgram, "field 'tvLoyaltyProgram'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    view7f0a0574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    view7f0a055e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPackage, "field 'tvPackage' and method 'onViewClicked'");
    target.tvPackage = Utils.castView(view, R.id.tvPackage, "field 'tvPackage'", TextView.class);
    view7f0a05de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as an ExpandableLayout, so the fragment can expand or collapse the customer details
    // block through this field.
    target.customerInfoLayout = Utils.findRequiredViewAsType(source, R.id.customer_info_layout, "field 'customerInfoLayout'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.imgPreWorkOrder, "field 'imgPreWorkOrder' and method 'onViewClicked'");
    target.imgPreWorkOrder = Utils.castView(view, R.id.imgPreWorkOrder, "field 'imgPreWorkOrder'", ImageView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tvDob, "field 'tvDob'", TextView.class);
    // Bound as a RatingBar, so a layout that puts a different widget under this id fails the type
    // check.
    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    target.tvPointLabel = Utils.findRequiredViewAsType(source, R.id.tvPointLabel, "field 'tvPointLabel'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKit = Utils.findRequiredViewAsType(source, R.id.tvKit, "field 'tvKit'", TextView.class);
    target.tvUnpaidTickets = Utils.findRequiredViewAsType(source, R.id.tvUnpaidTickets, "field 'tvUnpaidTickets'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvHappyBirthday = Utils.findRequiredViewAsType(source, R.id.tvHappyBirthday, "field 'tvHappyBirthday'", TextView.class);
  }

  /**
   * Nulls every fragment view field so the fragment keeps no reference to the released layout. It
   * then detaches and drops each kept clickable view's listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared before the fields are reset through
    // it.
    SearchCustomerFragment target = this.target;
    // The check comes before anything else, so a second call throws instead of dereferencing views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order matches the constructor. Any field added there must also be nulled here, or the
    // fragment keeps holding that view after unbind.
    target.spSearchCustomer = null;
    target.tvCustomerId = null;
    target.tvItemCount = null;
    target.tvCustomerName = null;
    target.imgCustomerSearch = null;
    target.containerCustomerSearch = null;
    target.tvLastVisit = null;
    target.tvVisitCount = null;
    target.tvLoyaltyProgram = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvPackage = null;
    target.customerInfoLayout = null;
    target.imgPreWorkOrder = null;
    target.tvDob = null;
    target.viewRating = null;
    target.tvPointLabel = null;
    target.tvPoints = null;
    target.tvNotes = null;
    target.imgEdit = null;
    target.tvKit = null;
    target.tvUnpaidTickets = null;
    target.tvPhone = null;
    target.tvHappyBirthday = null;

    // Each anonymous listener captures target. Clearing it breaks the link from the view back to
    // the fragment, and setting the field to null drops this object's hold on the view.
    view7f0a05a3.setOnClickListener(null);
    view7f0a05a3 = null;
    view7f0a0557.setOnClickListener(null);
    view7f0a0557 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a0574.setOnClickListener(null);
    view7f0a0574 = null;
    view7f0a055e.setOnClickListener(null);
    view7f0a055e = null;
    view7f0a05de.setOnClickListener(null);
    view7f0a05de = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0305.setOnClickListener(null);
    // After this last clear, none of the eight kept fields points at a view. A second unbind would
    // stop at the target check anyway.
    view7f0a0305 = null;
  }
}
