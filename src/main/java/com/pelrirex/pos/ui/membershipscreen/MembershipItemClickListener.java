/*
 * Routes an adapter item click to one of three handlers picked by kind: 0 selects a month and 1 a
 * membership type on a MembershipActivity, and any other value selects a discount amount on a
 * PromotionTemplateFragment.
 */
package com.pelrirex.pos.ui.membershipscreen;

import android.view.View;
import android.widget.AdapterView;

import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplateFragment;

public final class MembershipItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public MembershipItemClickListener(Object target,int kind) {

        this.kind=kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // target must match kind's expected type, otherwise the cast throws ClassCastException on
        // the first click.
        switch (this.kind) {
            case 0:
                ((MembershipActivity) this.target).selectMonth(adapterView, view, i, j);
                return;
            case 1:
                ((MembershipActivity) this.target).selectMembershipType(adapterView, view, i, j);

                return;
            default:
                ((PromotionTemplateFragment) this.target).selectDiscountAmount(adapterView, view, i, j);
                return;
        }
    }
}
