/*
 * Binds the four views of a gift card template row to the matching fields of a
 * SelectGiftCardTemplateAdapter.MyViewHolder by resource id, and clears those fields again on
 * unbind. The constructor fills the fields, and unbind can run only once.
 */
package com.pelrirex.pos.ui.giftcardtemplate.adapter;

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

public class SelectGiftCardTemplateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectGiftCardTemplateAdapter.MyViewHolder target;

  @UiThread
  public SelectGiftCardTemplateAdapter$MyViewHolder_ViewBinding(
          SelectGiftCardTemplateAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the row or the view is of another type, so the layout must contain all four ids.
    target.imgGiftCard = Utils.findRequiredViewAsType(source, R.id.imgGiftCard, "field 'imgGiftCard'", ImageView.class);
    target.tvTemplateCode = Utils.findRequiredViewAsType(source, R.id.tvTemplateCode, "field 'tvTemplateCode'", TextView.class);
    target.giftCardContainer = Utils.findRequiredViewAsType(source, R.id.giftCardContainer, "field 'giftCardContainer'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGiftCardTemplateAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the guard above and throw.
    this.target = null;

    target.imgGiftCard = null;
    target.tvTemplateCode = null;
    target.giftCardContainer = null;
    target.cardView = null;
  }
}
