/*
 * Binds WifiFragment's three view fields and sends clicks on the back image and the cancel text to
 * onViewClicked. The title view is only checked for presence and type and is not stored. unbind
 * clears the fields and both click listeners, and may run only once.
 */
package com.pelrirex.pos.ui.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WifiFragment_ViewBinding implements Unbinder {
  public WifiFragment target;

  public View view1DBA;

  public View view1BCA;

  @UiThread
  public WifiFragment_ViewBinding(final WifiFragment target, View source) {
    this.target = target;

    View view;
    target.rcWiFi = Utils.findRequiredViewAsType(source, R.id.rcWiFi, "field 'rcWiFi'", RecyclerView.class);
    target.containerSwWifiList = Utils.findRequiredViewAsType(source, R.id.container_sw_wifi_list, "field 'containerSwWifiList'", SwipeRefreshLayout.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    // The description names both the field and the method, so a missing view's error points to
    // both uses.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView only checks the type. Its result is not kept, because the fragment has no field for
    // this view.
    Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view1DBA = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view1BCA = view;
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
    WifiFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcWiFi = null;
    target.containerSwWifiList = null;
    target.switch1 = null;

    // Both listeners hold the fragment, so removing them lets it be collected once its view is
    // gone.
    view1DBA.setOnClickListener(null);
    view1DBA = null;
    view1BCA.setOnClickListener(null);
    view1BCA = null;
  }
}
