/*
 * Binds the four views of a PromotionCategoryAdapter.MyViewHolder from its item view and later
 * clears them again. The constructor looks up each view by id inside source, checks its type and
 * writes it straight into the holder's package-visible fields. unbind nulls those same fields and
 * releases the holder, and it may run only once for each binding.
 */
package com.pelrirex.pos.ui.promotiontemplate.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PromotionCategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PromotionCategoryAdapter.MyViewHolder target;

    @UiThread
    public PromotionCategoryAdapter$MyViewHolder_ViewBinding(PromotionCategoryAdapter.MyViewHolder target, View source) {
        // Kept so that unbind can reach the holder later; it is set to null once unbind has run,
        // which marks this binding as cleared.
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the inflated layout or the view
        // has another type; the quoted field name is used in that error message.
        target.tvHolidayDate = Utils.findRequiredViewAsType(source, R.id.tvHolidayDate, "field 'tvHolidayDate'", TextView.class);
        target.tvPromotionCategory = Utils.findRequiredViewAsType(source, R.id.tvPromotionCategory, "field 'tvPromotionCategory'", TextView.class);
        target.cardviewPromotionCategory = Utils.findRequiredViewAsType(source, R.id.cardview_promotion_category, "field 'cardviewPromotionCategory'", CardView.class);
        target.containerCategory = Utils.findRequiredViewAsType(source, R.id.container_category, "field 'containerCategory'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionCategoryAdapter.MyViewHolder target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHolidayDate = null;
        target.tvPromotionCategory = null;
        target.cardviewPromotionCategory = null;
        target.containerCategory = null;
    }
}
