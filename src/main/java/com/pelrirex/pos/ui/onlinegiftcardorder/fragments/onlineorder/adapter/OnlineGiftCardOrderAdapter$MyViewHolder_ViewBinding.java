/*
 * Ties an OnlineGiftCardOrderAdapter.MyViewHolder to its row views for ButterKnife. The
 * constructor finds each view by id in the row's root view and stores it in the holder's matching
 * field, and unbind drops those references again. The holder's fields are package-private, so this
 * class can assign them directly from the same package.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class OnlineGiftCardOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private OnlineGiftCardOrderAdapter.MyViewHolder target;

	@UiThread
	public OnlineGiftCardOrderAdapter$MyViewHolder_ViewBinding(OnlineGiftCardOrderAdapter.MyViewHolder target, View source) {
		this.target = target;

		// Each lookup throws, naming the field, when the id is missing from the layout or the view
		// has another type, so the layout and the holder's field types must stay in step.
		target.containerOnlineGiftCard = Utils.findRequiredViewAsType(source, R.id.container_online_gift_card, "field 'containerOnlineGiftCard'", LinearLayout.class);
		target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'tvPurchaseDate'", TextView.class);
		target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
		target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
		target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tvDeliveryType, "field 'tvDeliveryType'", TextView.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
		target.tvIsProcess = Utils.findRequiredViewAsType(source, R.id.tvIsProcess, "field 'tvIsProcess'", TextView.class);
		target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		OnlineGiftCardOrderAdapter.MyViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target before the fields makes a second unbind fail at the check above instead
		// of running again.
		this.target = null;

		target.containerOnlineGiftCard = null;
		target.tvPurchaseDate = null;
		target.tvCardNumber = null;
		target.tvAmount = null;
		target.tvDeliveryType = null;
		target.tvEmail = null;
		target.tvIsProcess = null;
		target.viewDivider = null;
	}
}
