/*
 * Looks up the rating bar, date text, source image, comment text and card of a survey row inside
 * the source view and stores them in the holder's fields. unbind later nulls them. Calling unbind
 * a second time throws IllegalStateException, because target is cleared on the first call.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class SurveyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SurveyAdapter.MyViewHolder target;

  @UiThread
  public SurveyAdapter$MyViewHolder_ViewBinding(SurveyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    target.tvResponseDate = Utils.findRequiredViewAsType(source, R.id.tvResponseDate, "field 'tvResponseDate'", TextView.class);
    target.imgSource = Utils.findRequiredViewAsType(source, R.id.imgSource, "field 'imgSource'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // Each lookup throws, naming the quoted field, when the id is absent from card_survey or the
    // view is not of the requested class.
    target.cardViewSurvey = Utils.findRequiredViewAsType(source, R.id.card_view_survey, "field 'cardViewSurvey'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRating = null;
    target.tvResponseDate = null;
    target.imgSource = null;
    target.tvComment = null;
    target.cardViewSurvey = null;
  }
}
