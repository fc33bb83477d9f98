/*
 * Shows gift card templates in a RecyclerView as cards, each with an image, a code label and a
 * background color that marks selection. onBindViewHolder draws each card from its template, loads
 * the image through Glide with a fallback, and wires the card container's click to the holder. The
 * click goes through onItemClicked into clickItem, which changes the selected flags, reports the
 * choice to the presenter and redraws every row. The selection state lives in the template objects
 * themselves, in the list the caller passed in.
 */
package com.pelrirex.pos.ui.giftcardtemplate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.GiftCardTemplateDto;
import com.pelrirex.pos.ui.giftcardtemplate.GiftCardTemplatePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class SelectGiftCardTemplateAdapter extends RecyclerView.Adapter<SelectGiftCardTemplateAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same items and
     * the same selected flags.
     */
    private final List<GiftCardTemplateDto> giftCardTemplateDtos;
    private final Context context;
    private final GiftCardTemplatePresenter giftCardTemplatePresenter;
    /**
     * Height applied to every card's CardView on each bind; layout heights are in pixels.
     */
    private final int cardHeight;

    public SelectGiftCardTemplateAdapter(GiftCardTemplatePresenter giftCardTemplatePresenter, Context context, List<GiftCardTemplateDto> giftCardTemplateDtos, int cardHeight) {
        this.giftCardTemplatePresenter = giftCardTemplatePresenter;
        this.giftCardTemplateDtos = giftCardTemplateDtos;
        this.context = context;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return giftCardTemplateDtos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the template's int hashCode widened to long, so templates with equal hash
        // codes get equal ids.
        return giftCardTemplateDtos.get(position).hashCode();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(HelperUtils.inflateView(parent, R.layout.card_giftcard_template, parent, false));
    }

    /**
     * Clears the selected flag on every template that has it and does nothing when the list is
     * null. It does not redraw; clickItem calls notifyDataSetChanged afterwards.
     */
    public void unSelectedItem() {
        if (giftCardTemplateDtos != null) {
            List<GiftCardTemplateDto> fixedItems = giftCardTemplateDtos;
            RetroStream.getStream(fixedItems)
                    .filter(GiftCardTemplateDto::getIsSelected)
                    .forEach(SelectGiftCardTemplateAdapter::clearSelected);
        }
    }

    private static void clearSelected(GiftCardTemplateDto fixedItemDto) {
        fixedItemDto.setIsSelected(false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GiftCardTemplateDto giftCardTemplateDto = giftCardTemplateDtos.get(position);

        // Both branches must set a color because a holder is reused for other positions and would
        // otherwise keep the previous item's background.
        if (giftCardTemplateDto.getIsSelected()) {

            holder.giftCardContainer.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));

        } else {

            holder.giftCardContainer.setBackgroundColor(Utilities.getColor(R.color.colorPromotion, context));
        }

        // FIT_XY is reset on every bind so a recycled holder does not keep the CENTER_INSIDE set
        // by a failed load.
        holder.imgGiftCard.setScaleType(ImageView.ScaleType.FIT_XY);

        // Caches both the source and the resized image on disk, and shows gifttemplatefront when
        // the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.gifttemplatefront);

        Glide.with(context)
                .load(giftCardTemplateDto.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load centers the fallback drawable on white instead of
                        // stretching it; returning false lets Glide still show the error drawable.
                        holder.imgGiftCard.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.imgGiftCard.setBackgroundColor(Utilities.getColor(R.color.white, context));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(requestOptions)
                .into(holder.imgGiftCard);


        // TextUtils.isEmpty is true for null or an empty id, so a template code "ABC" with no id
        // shows as "=== ABC ===".
        if (TextUtils.isEmpty(giftCardTemplateDto.getId())) {
            holder.tvTemplateCode.setText(String.format("=== %s ===", giftCardTemplateDto.getTemplateCode()));
        } else {
            holder.tvTemplateCode.setText(giftCardTemplateDto.getTemplateCode());
        }

        // The lambda captures this position's template, and each rebind replaces the listener with
        // one for the new item.
        holder.giftCardContainer.setOnClickListener (v -> holder.onCardClicked(giftCardTemplateDto,v));

        holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight));
        holder.cardView.setMinimumHeight(cardHeight);

    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgGiftCard)
        ImageView imgGiftCard;

        @BindView(R.id.tvTemplateCode)
        TextView tvTemplateCode;

        @BindView(R.id.giftCardContainer)
        LinearLayout giftCardContainer;

        @BindView(R.id.card_view)
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onCardClicked(GiftCardTemplateDto template, View view){
            onItemClicked(SelectGiftCardTemplateAdapter.this, template);
        }

    }

    /**
     * Tapping the selected card deselects it and sends null to the presenter. Tapping another card
     * clears all other selections first. For example, with A selected, tapping B sets A false and
     * B true and passes B. The full redraw is needed because up to two rows change color.
     */
    private void clickItem(GiftCardTemplateDto template) {
        if (template.getIsSelected()) {
            template.setIsSelected(false);
            giftCardTemplatePresenter.selectGiftCard(null);
        } else {
            unSelectedItem();
            template.setIsSelected(true);
            giftCardTemplatePresenter.selectGiftCard(template);
        }
        notifyDataSetChanged();
    }

    private static void onItemClicked(SelectGiftCardTemplateAdapter adapter, GiftCardTemplateDto template) {
        adapter.clickItem(template);
    }
}
