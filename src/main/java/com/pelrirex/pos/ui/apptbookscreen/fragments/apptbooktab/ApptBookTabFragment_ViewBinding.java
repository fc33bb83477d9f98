/*
 * Binds the fragment's tab strip and pager to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.view.CustomViewPager;

public class ApptBookTabFragment_ViewBinding implements Unbinder {
  private ApptBookTabFragment target;

  @UiThread
  public ApptBookTabFragment_ViewBinding(ApptBookTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.tabMakeAppointment = Utils.findRequiredViewAsType(source, R.id.tab_make_appointment, "field 'tabMakeAppointment'", TabLayout.class);
    target.makeAppointmentViewPager = Utils.findRequiredViewAsType(source, R.id.make_appointment_viewPager, "field 'makeAppointmentViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApptBookTabFragment target = this.target;
    // Each binding unbinds once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMakeAppointment = null;
    target.makeAppointmentViewPager = null;
  }
}
