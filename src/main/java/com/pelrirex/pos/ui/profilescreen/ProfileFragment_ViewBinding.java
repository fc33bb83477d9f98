/*
 * Binds the profile screen's layout to a ProfileFragment. The constructor looks up eighteen
 * required views in the source hierarchy and assigns them to the fragment's fields. Seven of them
 * are wired to the fragment's single onViewClicked handler: the connect and test icons for the
 * receipt printer and the signature tablet, the back icon, and the clear and cancel labels. Those
 * seven views are also kept in this object's own fields so that unbind can detach their listeners.
 * The constructor runs on the UI thread, and unbind may be called only once per binding.
 */
package com.pelrirex.pos.ui.profilescreen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind, which is how a second unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * This field and the six like it below hold the clickable views, so unbind can remove their
   * listeners; each one is set to null after that.
   */
  private View view7f0a02fc;

  private View view7f0a0325;

  private View view7f0a02fd;

  private View view7f0a0326;

  private View view7f0a02f5;

  private View view7f0a0532;

  private View view7f0a0521;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has the wrong type, so a layout change that drops or retypes one of these ids fails here at
   * bind time rather than later.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable item: it is found first as a plain View so the same reference can
    // be cast into the fragment field, kept in this object, and given a listener.
    View view;
    target.etComputerName = Utils.findRequiredViewAsType(source, R.id.etComputerName, "field 'etComputerName'", EditText.class);
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.etActivationCode, "field 'etActivationCode'", EditText.class);
    target.etDeviceId = Utils.findRequiredViewAsType(source, R.id.etDeviceId, "field 'etDeviceId'", EditText.class);
    target.etStoreChannel = Utils.findRequiredViewAsType(source, R.id.etStoreChannel, "field 'etStoreChannel'", EditText.class);
    target.etTimeZone = Utils.findRequiredViewAsType(source, R.id.etTimeZone, "field 'etTimeZone'", EditText.class);
    target.etReceiptPrinter = Utils.findRequiredViewAsType(source, R.id.etReceiptPrinter, "field 'etReceiptPrinter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgConnectReceiptPrinter, "field 'imgConnectReceiptPrinter' and method 'onViewClicked'");
    target.imgConnectReceiptPrinter = Utils.castView(view, R.id.imgConnectReceiptPrinter, "field 'imgConnectReceiptPrinter'", ImageView.class);
    view7f0a02fc = view;
    // The debouncing listener drops a tap that arrives while an earlier tap on any bound view is
    // still being dispatched, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler with the tapped view, so the fragment must
        // tell the buttons apart from the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTestReceiptPrinter, "field 'imgTestReceiptPrinter' and method 'onViewClicked'");
    target.imgTestReceiptPrinter = Utils.castView(view, R.id.imgTestReceiptPrinter, "field 'imgTestReceiptPrinter'", ImageView.class);
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConnectionStatus = Utils.findRequiredViewAsType(source, R.id.etConnectionStatus, "field 'etConnectionStatus'", EditText.class);
    target.etIpAddress = Utils.findRequiredViewAsType(source, R.id.etIpAddress, "field 'etIpAddress'", EditText.class);
    target.etMyIp = Utils.findRequiredViewAsType(source, R.id.etMyIp, "field 'etMyIp'", EditText.class);
    target.etTabletIp = Utils.findRequiredViewAsType(source, R.id.etTabletIp, "field 'etTabletIp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgConnectSignatureTablet, "field 'imgConnectSignatureTablet' and method 'onViewClicked'");
    target.imgConnectSignatureTablet = Utils.castView(view, R.id.imgConnectSignatureTablet, "field 'imgConnectSignatureTablet'", ImageView.class);
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTestSignatureTablet, "field 'imgTestSignatureTablet' and method 'onViewClicked'");
    target.imgTestSignatureTablet = Utils.castView(view, R.id.imgTestSignatureTablet, "field 'imgTestSignatureTablet'", ImageView.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0a02f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    view7f0a0532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call throws instead of running twice. It then
   * nulls every fragment field bound in the constructor. Last it removes the click listeners, each
   * of which holds the fragment, so the views no longer reach it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComputerName = null;
    target.etActivationCode = null;
    target.etDeviceId = null;
    target.etStoreChannel = null;
    target.etTimeZone = null;
    target.etReceiptPrinter = null;
    target.imgConnectReceiptPrinter = null;
    target.imgTestReceiptPrinter = null;
    target.etConnectionStatus = null;
    target.etIpAddress = null;
    target.etMyIp = null;
    target.etTabletIp = null;
    target.imgConnectSignatureTablet = null;
    target.imgTestSignatureTablet = null;
    target.imgBack = null;
    target.tvScreenName = null;
    target.tvClear = null;
    target.tvCancel = null;

    // The kept views are non-null here because the constructor assigns all seven before it returns
    // and only this method clears them.
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
    view7f0a02f5.setOnClickListener(null);
    view7f0a02f5 = null;
    view7f0a0532.setOnClickListener(null);
    view7f0a0532 = null;
    view7f0a0521.setOnClickListener(null);
    view7f0a0521 = null;
  }
}
