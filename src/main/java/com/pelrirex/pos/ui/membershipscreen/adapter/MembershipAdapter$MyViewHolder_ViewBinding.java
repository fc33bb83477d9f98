/*
 * Implements ButterKnife's Unbinder for the membership row holder. The constructor looks up each
 * required child of the row view by id and stores it in the holder's fields, and unbind clears
 * those fields again. ButterKnife.bind creates one instance each time a MyViewHolder is
 * constructed, so the lookups run once per inflated row, not on every rebind.
 */
package com.pelrirex.pos.ui.membershipscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class MembershipAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MembershipAdapter.MyViewHolder target;

    /**
     * Each findRequired call throws IllegalStateException naming the field when the id is missing
     * from the layout. The typed calls also throw it when the view has another type. A layout
     * change that drops or retypes one of these views therefore fails here, when the holder is
     * created.
     */
    @UiThread
    public MembershipAdapter$MyViewHolder_ViewBinding(MembershipAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvActivationDate = Utils.findRequiredViewAsType(source, R.id.tvActivationDate, "field 'tvActivationDate'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
        target.tvSubscriptionNumber = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionNumber, "field 'tvSubscriptionNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvMembershipType = Utils.findRequiredViewAsType(source, R.id.tvMembershipType, "field 'tvMembershipType'", TextView.class);
        target.tvSubscriptionExpireDt = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionExpireDt, "field 'tvSubscriptionExpireDt'", TextView.class);
        target.tvSubscriptionMonth = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionMonth, "field 'tvSubscriptionMonth'", TextView.class);
        target.containerMembership = Utils.findRequiredViewAsType(source, R.id.container_membership, "field 'containerMembership'", LinearLayout.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MembershipAdapter.MyViewHolder target = this.target;
        // Target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActivationDate = null;
        target.tvCardNumber = null;
        target.tvSubscriptionNumber = null;
        target.tvAmount = null;
        target.tvMembershipType = null;
        target.tvSubscriptionExpireDt = null;
        target.tvSubscriptionMonth = null;
        target.containerMembership = null;
        target.viewDivider = null;
    }
}
