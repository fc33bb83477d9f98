/*
 * Binds the four views of one theme-template card into an AppThemeTemplateAdapter.MyViewHolder by
 * resource id, then clears them again on unbind. The constructor fills the holder's fields before
 * anything reads them. unbind works once, because a second call finds the target already null and
 * throws.
 */
package com.pelrirex.pos.ui.apptheme.adapter;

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

public class AppThemeTemplateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AppThemeTemplateAdapter.MyViewHolder target;

  @UiThread
  public AppThemeTemplateAdapter$MyViewHolder_ViewBinding(AppThemeTemplateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the inflated card or the view is not
    // of the given class, and the quoted field name goes into that error message.
    target.imgTheme = Utils.findRequiredViewAsType(source, R.id.imgTheme, "field 'imgTheme'", ImageView.class);
    target.tvTemplateCode = Utils.findRequiredViewAsType(source, R.id.tvTemplateCode, "field 'tvTemplateCode'", TextView.class);
    target.themeContainer = Utils.findRequiredViewAsType(source, R.id.themeContainer, "field 'themeContainer'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppThemeTemplateAdapter.MyViewHolder target = this.target;
    // Nulling the target before the fields makes a repeated unbind fail fast instead of clearing
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTheme = null;
    target.tvTemplateCode = null;
    target.themeContainer = null;
    target.cardView = null;
  }
}
