/*
 * Connects an ActivateMembershipFragment to its inflated layout. The constructor looks up four
 * views by id, stores them in the fragment's fields and throws if a view is missing or of the
 * wrong type. It also puts a debouncing click listener on the card-info image that calls
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.pelrirex.pos.ui.activatemembership;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.pelrirex.pos.R;

public class ActivateMembershipFragment_ViewBinding implements Unbinder {
  private ActivateMembershipFragment target;

  /**
   * Holds the clicked image so unbind can detach its listener after the fragment's fields are
   * cleared.
   */
  private View view7f0a032c;

  @UiThread
  public ActivateMembershipFragment_ViewBinding(final ActivateMembershipFragment target,
      View source) {
    this.target = target;

    View view;
    target.etMembershipNumber = Utils.findRequiredViewAsType(source, R.id.etMembershipNumber, "field 'etMembershipNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_get_card_info, "field 'imgGetCardInfo' and method 'onViewClicked'");
    target.imgGetCardInfo = Utils.castView(view, R.id.img_get_card_info, "field 'imgGetCardInfo'", ImageView.class);
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.numberKeyboard = Utils.findRequiredViewAsType(source, R.id.numberKeyboard, "field 'numberKeyboard'", NumberKeyboard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateMembershipFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMembershipNumber = null;
    target.imgGetCardInfo = null;
    target.numberKeyboard = null;
    target.tvTitle = null;

    // Removing the listener drops the listener's reference to the fragment.
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
  }
}
