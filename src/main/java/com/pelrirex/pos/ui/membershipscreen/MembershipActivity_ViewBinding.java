/*
 * Connects each @BindView field of MembershipActivity to its layout view and releases those links
 * later. The constructor looks up every view by its id under a root view, the window's decor view
 * by default, and casts it to the field's type through ButterKnife's Utils. unbind nulls every
 * field and clears the stored target, so a second call throws IllegalStateException.
 */
package com.pelrirex.pos.ui.membershipscreen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;
import com.santalu.maskedittext.MaskEditText;

public class MembershipActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private MembershipActivity target;

    @UiThread
    public MembershipActivity_ViewBinding(MembershipActivity target)
    {
        // With no root view given, lookups start from the activity window's decor view, which must
        // already hold the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MembershipActivity_ViewBinding(MembershipActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type; the
        // quoted field name goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.containerMembershipInfo = Utils.findRequiredViewAsType(source, R.id.container_membership_info, "field 'containerMembershipInfo'", LinearLayout.class);
        target.containerMembership = Utils.findRequiredViewAsType(source, R.id.container_membership, "field 'containerMembership'", LinearLayout.class);
        target.rcMembershipCard = Utils.findRequiredViewAsType(source, R.id.rcMembershipCard, "field 'rcMembershipCard'", RecyclerView.class);
        target.containerSwMembership = Utils.findRequiredViewAsType(source, R.id.container_sw_membership, "field 'containerSwMembership'", SwipeRefreshLayout.class);
        target.etMembershipType = Utils.findRequiredViewAsType(source, R.id.etMembershipType, "field 'etMembershipType'", EditText.class);
        target.etMonths = Utils.findRequiredViewAsType(source, R.id.etMonths, "field 'etMonths'", EditText.class);
        target.etSubscriptionExpireDt = Utils.findRequiredViewAsType(source, R.id.etSubscriptionExpireDt, "field 'etSubscriptionExpireDt'", MaskEditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
        target.tvActivationDate = Utils.findRequiredViewAsType(source, R.id.tvActivationDate, "field 'tvActivationDate'", TextView.class);
        target.tvSubscriptionNumber = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionNumber, "field 'tvSubscriptionNumber'", TextView.class);
        target.tvCreditCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCreditCardNumber, "field 'tvCreditCardNumber'", TextView.class);
        target.tvCreditCardExpireDt = Utils.findRequiredViewAsType(source, R.id.tvCreditCardExpireDt, "field 'tvCreditCardExpireDt'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MembershipActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the order they were bound, so the activity keeps no references
        // to its views after unbinding.
        target.toolbar = null;
        target.containerMembershipInfo = null;
        target.containerMembership = null;
        target.rcMembershipCard = null;
        target.containerSwMembership = null;
        target.etMembershipType = null;
        target.etMonths = null;
        target.etSubscriptionExpireDt = null;
        target.etAmount = null;
        target.tvCardNumber = null;
        target.tvActivationDate = null;
        target.tvSubscriptionNumber = null;
        target.tvCreditCardNumber = null;
        target.tvCreditCardExpireDt = null;
        target.tvSave = null;
    }
}
