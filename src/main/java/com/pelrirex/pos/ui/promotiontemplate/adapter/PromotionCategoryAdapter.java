/*
 * Shows promotion template category DTOs as equal-height cards in a RecyclerView and lets the user
 * pick one of them. The selection is kept in each DTO's isSelected flag, inside the list the
 * caller passed in, and every bind works out the card colours from that flag and from whether the
 * DTO has an id. A tap runs from the holder's onItemClick to clickItem. clickItem clears all
 * selected flags, sets the tapped one, tells the presenter and then redraws the whole list.
 */
package com.pelrirex.pos.ui.promotiontemplate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.dto.PromotionTemplateCategoryDto;
import com.pelrirex.pos.ui.promotiontemplate.PromotionTemplatePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class PromotionCategoryAdapter extends RecyclerView.Adapter<PromotionCategoryAdapter.MyViewHolder> {

    /**
     * Stored as passed in, so any changes the caller or the selection methods make to these DTOs
     * appear on the next bind.
     */
    private final List<PromotionTemplateCategoryDto> mData;
    private final LayoutInflater mInflater;
    private final PromotionTemplatePresenter promotionTemplatePresenter;
    private final Context context;
    /**
     * Used as both the fixed height and the minimum height of every card; LayoutParams reads it as
     * pixels.
     */
    private final int cardHeight;

    public PromotionCategoryAdapter(PromotionTemplatePresenter promotionTemplatePresenter, Context context, List<PromotionTemplateCategoryDto> data, int height) {
        this.promotionTemplatePresenter = promotionTemplatePresenter;
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.cardHeight = height;
    }

    @Override
    @NonNull
    public PromotionCategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = mInflater.inflate(R.layout.card_promotion_category, parent, false);
        return new PromotionCategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionCategoryAdapter.MyViewHolder holder, int position) {
        PromotionTemplateCategoryDto dto = mData.get(position);
        holder.tvPromotionCategory.setText(dto.getName());

        // The holiday date line is shown only when the date is after
        // DateUtils.getDefaultDate1920(); a date at or before it hides the line. The text is
        // formatted as month/day/year in US locale.
        if (dto.getHolidayDate().after(DateUtils.getDefaultDate1920())) {
            holder.tvHolidayDate.setVisibility(View.VISIBLE);
            holder.tvHolidayDate.setText(DateUtils.format(dto.getHolidayDate(), "MM/dd/yyyy", Locale.US));
        } else {
            // Holders are recycled, so both branches must set the visibility, or a hidden date
            // would stay hidden on a later card that has one.
            holder.tvHolidayDate.setVisibility(View.GONE);
        }

        // A selected card gets the selection background with white text. Otherwise the text is
        // dark, and the background is white when the DTO has an id or baby blue when the id is
        // empty or null.
        if (dto.getIsSelected()) {
            holder.containerCategory.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            holder.tvPromotionCategory.setTextColor(Utilities.getColor(R.color.white, context));
            holder.tvHolidayDate.setTextColor(Utilities.getColor(R.color.white, context));
        } else {
            if (!TextUtils.isEmpty(dto.getId())) {
                holder.containerCategory.setBackgroundColor(Utilities.getColor(R.color.white, context));
            } else {
                holder.containerCategory.setBackgroundColor(Utilities.getColor(R.color.baby_blue, context));
            }
            holder.tvPromotionCategory.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
            holder.tvHolidayDate.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        }

        // The listener is replaced on every bind, so it always captures the DTO now at this
        // position and not the one from the holder's earlier use.
        holder.containerCategory.setOnClickListener(v -> holder.onItemClick(dto, v));

        // Setting both the layout height and the minimum height keeps every card at cardHeight
        // whatever its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight);
        holder.cardviewPromotionCategory.setLayoutParams(params);
        holder.cardviewPromotionCategory.setMinimumHeight(cardHeight);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears isSelected on each DTO that has it set, but does not refresh the list; callers must
     * notify the adapter afterwards. It does nothing when the list is null.
     */
    public void unSelectedItem(){
        if (mData != null) {
            RetroStream.getStream(mData)
                    .filter(x -> x.getIsSelected())
                    .forEach(PromotionCategoryAdapter::deselect);
        }
    }

    /**
     * Static so that it can serve as the method reference in unSelectedItem.
     */
    public static void deselect(PromotionTemplateCategoryDto promotionTemplateCategoryDto){
        promotionTemplateCategoryDto.setIsSelected(false);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPromotionCategory)
        TextView tvPromotionCategory;
        @BindView(R.id.tvHolidayDate)
        TextView tvHolidayDate;
        @BindView(R.id.cardview_promotion_category)
        CardView cardviewPromotionCategory;
        @BindView(R.id.container_category)
        RelativeLayout containerCategory;

        /**
         * Clearing every flag before setting the tapped one leaves the tapped DTO as the only
         * selected one. Tapping a card that is already selected keeps it selected and notifies the
         * presenter again. notifyDataSetChanged then rebinds every card with its new colours.
         */
        private void clickItem(PromotionTemplateCategoryDto dto){
            unSelectedItem();

            dto.setIsSelected(true);
            promotionTemplatePresenter.onSelectPromotionCategory(dto);

            notifyDataSetChanged();
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        private void onItemClick(PromotionTemplateCategoryDto dto, View view) {
            this.clickItem(dto);
        }
    }

}
