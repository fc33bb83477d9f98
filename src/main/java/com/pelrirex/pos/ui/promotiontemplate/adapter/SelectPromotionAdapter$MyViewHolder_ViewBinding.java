/*
 * Binds the five views of a SelectPromotionAdapter.MyViewHolder, covering the screenshot, code,
 * name, card and container. The constructor finds each view by id in source, checks its type and
 * stores it in the holder's fields. unbind nulls them again and drops the holder, and it throws if
 * called a second time.
 */
package com.pelrirex.pos.ui.promotiontemplate.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SelectPromotionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SelectPromotionAdapter.MyViewHolder target;

    @UiThread
    public SelectPromotionAdapter$MyViewHolder_ViewBinding(SelectPromotionAdapter.MyViewHolder target, View source) {
        // Kept so that unbind can reach the holder; null afterwards means the bindings were
        // already cleared.
        this.target = target;

        // Fails with an error naming the field if the id is missing from the layout or the view is
        // not the expected type.
        target.imgPromotion = Utils.findRequiredViewAsType(source, R.id.imgPromotion, "field 'imgPromotion'", ImageView.class);
        target.tvTemplateCode = Utils.findRequiredViewAsType(source, R.id.tvTemplateCode, "field 'tvTemplateCode'", TextView.class);
        target.tvTemplateName = Utils.findRequiredViewAsType(source, R.id.tvTemplateName, "field 'tvTemplateName'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
        target.promotionContainer = Utils.findRequiredViewAsType(source, R.id.promotionContainer, "field 'promotionContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPromotionAdapter.MyViewHolder target = this.target;
        // Guards against a repeated unbind, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPromotion = null;
        target.tvTemplateCode = null;
        target.tvTemplateName = null;
        target.cardView = null;
        target.promotionContainer = null;
    }
}
