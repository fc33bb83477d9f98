/*
 * Shows promotion templates as fixed-height cards with a screenshot, name and code, and lets the
 * user toggle one template as the selection. Each card's background follows the DTO's isSelected
 * flag. The screenshot loads through Glide, with a cache key tied to updatedAt and the nopromotion
 * drawable as fallback. Taps run from the holder's onItemClick to clickItem, which flips the
 * selection, reports the chosen DTO or null to the presenter and rebinds the whole list.
 */
package com.pelrirex.pos.ui.promotiontemplate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PromotionTemplateDto;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class SelectPromotionAdapter extends RecyclerView.Adapter<SelectPromotionAdapter.MyViewHolder> {

    /**
     * Held as passed in, so the selection flags set here are visible to whoever owns the list.
     */
    private final List<PromotionTemplateDto> promotionTemplateDtos;
    private final PromotionTemplatePresenter promotionTemplatePresenter;

    private final Context context;
    private final int cardHeight;

    public SelectPromotionAdapter(PromotionTemplatePresenter promotionTemplatePresenter, Context context, List<PromotionTemplateDto> promotionTemplateDtos, int height) {
        this.promotionTemplatePresenter = promotionTemplatePresenter;
        this.promotionTemplateDtos = promotionTemplateDtos;
        this.context = context;
        this.cardHeight = height;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_promotion, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PromotionTemplateDto dto = promotionTemplateDtos.get(position);

        if (dto.getIsSelected()) {
            holder.promotionContainer.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
        } else {
            holder.promotionContainer.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        }

        // Using updatedAt as the signature makes a changed timestamp count as a new cache entry,
        // so an edited screenshot at the same URL is fetched again. An unchanged one is served
        // from the disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(dto.updatedAt))
                .error(R.drawable.nopromotion);

        if (!TextUtils.isEmpty(dto.templateScreenshotUrl)) {

            // Restores the scale type from the layout before each load, since a recycled holder
            // may still have CENTER_INSIDE from an earlier failure or missing URL.
            holder.imgPromotion.setScaleType(holder.defaultScaleType);
            Glide.with(context).load(dto.templateScreenshotUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Keep the error drawable centered instead of stretched
                            holder.imgPromotion.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                            // Returning false lets Glide go on to show the error drawable set in
                            // requestOptions.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .apply(requestOptions).into(holder.imgPromotion);
        } else {
            // Cancels any load still pending from the holder's previous item, so it cannot
            // overwrite the fallback image set next.
            Glide.with(context).clear(holder.imgPromotion);
            holder.imgPromotion.setImageResource(R.drawable.nopromotion);
            holder.imgPromotion.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }


        holder.tvTemplateName.setText(dto.templateName);

        // A DTO with an empty or null id shows its code framed: for example, code ABC is displayed
        // as "=== ABC ===".
        if (TextUtils.isEmpty(dto.id))
            holder.tvTemplateCode.setText(String.format("=== %s ===", dto.templateCode));
        else
            holder.tvTemplateCode.setText(dto.templateCode);


        // Set again on every bind so the lambda captures the DTO now bound to this holder.
        holder.promotionContainer.setOnClickListener(v -> holder.onItemClick(dto, v));

        // Setting both the layout height and the minimum height keeps every card at cardHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight);
        holder.cardView.setLayoutParams(params);
        holder.cardView.setMinimumHeight(cardHeight);

    }

    public static void deselect(PromotionTemplateDto promotionTemplateDto) {
        promotionTemplateDto.setIsSelected(false);
    }

    /**
     * Clears every set isSelected flag without refreshing the view; clickItem redraws afterwards.
     */
    public void unSelectedItem() {
        if (promotionTemplateDtos != null) {
            RetroStream.getStream(promotionTemplateDtos)
                    .filter(x -> x.getIsSelected())
                    .forEach(SelectPromotionAdapter::deselect);
        }
    }

    /**
     * Tapping the selected card deselects it and passes null to the presenter. Tapping another
     * card clears all flags first: with A selected, tapping B leaves only B selected and passes B.
     * Both paths end by rebinding every card.
     */
    private void clickItem(PromotionTemplateDto dto) {
        if (dto.getIsSelected()) {
            dto.setIsSelected(false);
            promotionTemplatePresenter.selectPromotion(null);
        } else {
            unSelectedItem();

            dto.setIsSelected(true);
            promotionTemplatePresenter.selectPromotion(dto);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotionTemplateDtos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the DTO's hashCode, so two DTOs with equal hash codes get the same id.
        return (long) promotionTemplateDtos.get(position).hashCode();
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPromotion)
        ImageView imgPromotion;
        @BindView(R.id.tvTemplateCode)
        TextView tvTemplateCode;
        @BindView(R.id.tvTemplateName)
        TextView tvTemplateName;
        @BindView(R.id.promotionContainer)
        LinearLayout promotionContainer;
        @BindView(R.id.card_view)
        CardView cardView;

        /**
         * The scale type the layout gives imgPromotion, reapplied before each screenshot load.
         */
        private ImageView.ScaleType defaultScaleType;

        private void onItemClick(PromotionTemplateDto dto, View view) {
            clickItem(dto);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because imgPromotion is unset until then.
            defaultScaleType = imgPromotion.getScaleType();
        }

    }

}
