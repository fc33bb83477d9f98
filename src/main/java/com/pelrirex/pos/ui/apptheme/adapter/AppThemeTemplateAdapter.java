/*
 * Shows app theme entries as cards, each with a preview image loaded through Glide, its theme
 * code, and a background colour that marks selection. A tap on a card's container toggles
 * selection. Tapping the selected entry deselects it; tapping another first clears every selected
 * entry, which leaves exactly that one selected. Then every row is redrawn. Selection is stored on
 * the DTOs themselves, so whoever holds the same list sees the choice. The constructor's card
 * height is applied on every bind.
 */
package com.pelrirex.pos.ui.apptheme.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.AppThemeDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class AppThemeTemplateAdapter extends
    RecyclerView.Adapter<AppThemeTemplateAdapter.MyViewHolder> {

  private final Context context;
  private final List<AppThemeDto> appThemeDtos;
  /**
   * Height in pixels given to every card, used both as its layout height and as its minimum
   * height.
   */
  private final int cardHeight;

  public AppThemeTemplateAdapter(Context context, List<AppThemeDto> appThemeDtos, int cardHeight) {
    this.context = context;
    this.appThemeDtos = appThemeDtos;
    this.cardHeight = cardHeight;
  }

  @Override
  public int getItemCount() {
    return appThemeDtos.size();
  }

  @Override
  public long getItemId(int position) {
    // Derived from the DTO's hashCode, so equal or colliding entries report the same id.
    return appThemeDtos.get(position).hashCode();
  }

  @NonNull
  @Override
  public AppThemeTemplateAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    View view = HelperUtils.inflateView(parent, R.layout.card_theme_template, parent, false);
    return new MyViewHolder(view);
  }

  /**
   * The full notifyDataSetChanged is needed because the previously selected row must also lose its
   * highlight, not just the tapped one.
   */
  private void clickItem(AppThemeDto appThemeDto) {
    if (appThemeDto.getIsSelected()) {
      appThemeDto.setIsSelected(false);
    } else {
      unSelectedItem();
      appThemeDto.setIsSelected(true);
    }

    notifyDataSetChanged();
  }

  private static void clearSelection(AppThemeDto appThemeDto) {
    appThemeDto.setIsSelected(false);
  }

  /**
   * Clears the flag on each selected entry but does not notify, so a caller outside clickItem must
   * refresh the list itself.
   */
  public void unSelectedItem() {
    if (appThemeDtos != null) {
      RetroStream.getStream(appThemeDtos)
          .filter(dto -> dto.getIsSelected())
          .forEach(AppThemeTemplateAdapter::clearSelection);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull AppThemeTemplateAdapter.MyViewHolder holder, int position) {
    var appThemeDto = appThemeDtos.get(position);

    // The colour is set on both branches because a recycled holder keeps the background of the row
    // it showed last.
    if (appThemeDto.getIsSelected()) {
      holder.themeContainer.setBackgroundColor(
          Utilities.getColor(R.color.colorSelectCard, context));

    } else {
      holder.themeContainer.setBackgroundColor(
          Utilities.getColor(R.color.colorThemeBorder, context));
    }

    holder.imgTheme.setScaleType(ImageView.ScaleType.FIT_XY);
    // If the image fails to load, the card shows the gifttemplatefront drawable instead.
    var options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.gifttemplatefront);
    Glide.with(context).load(appThemeDto.getDrawableId()).apply(options).into(holder.imgTheme);

    holder.tvTemplateCode.setText(appThemeDto.getThemeCode());
    // The listener is replaced on each bind so that a recycled holder toggles its current entry
    // and not the one it was first bound to.
    holder.themeContainer.setOnClickListener(v -> clickItem(appThemeDto));

    // -1 is MATCH_PARENT for the width. These params replace whatever the card layout declared.
    holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, cardHeight));

    holder.cardView.setMinimumHeight(cardHeight);
  }

  @SuppressLint("NonConstantResourceId")
  public class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgTheme)
    ImageView imgTheme;
    @BindView(R.id.tvTemplateCode)
    TextView tvTemplateCode;
    @BindView(R.id.themeContainer)
    LinearLayout themeContainer;
    @BindView(R.id.card_view)
    CardView cardView;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
