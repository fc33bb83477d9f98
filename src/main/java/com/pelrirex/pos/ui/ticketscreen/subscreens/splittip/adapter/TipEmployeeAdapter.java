/*
 * Shows one card per employee tip entry in a RecyclerView, with name, total sale, tip, photo and a
 * color strip, and routes taps by a mode flag. With selection mode off, a tap passes the row
 * position to the listener. With it on, a tap toggles that entry's selected flag, asks the
 * listener to clear payments if any selected entry has a nonzero tip, and redraws every row. The
 * adapter keeps the list it is given and writes selection flags into those same entries, so the
 * caller sees the changes.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.splittip.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.request.RequestOptions;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.EmployeeTipDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class TipEmployeeAdapter extends RecyclerView.Adapter<TipEmployeeAdapter.MyViewHolder> {

    private final Context context;
    private final List<EmployeeTipDto> employeeTipDtos;
    /**
     * Height applied to every card on bind, both as layout params (in pixels) and as the minimum
     * height.
     */
    private final int cardHeight;
    /**
     * Selection mode; the only non-final field, changed through setIsSelectedOn.
     */
    private boolean isSelectedOn;
    private final onTechSelectListener onTechSelectListener;

    public TipEmployeeAdapter(onTechSelectListener onTechSelectListener, Context context, List<EmployeeTipDto> employeeTipDtos, int cardHeight, boolean isSelectedOn) {
        this.onTechSelectListener = onTechSelectListener;
        this.context = context;
        this.employeeTipDtos = employeeTipDtos;
        this.cardHeight = cardHeight;
        this.isSelectedOn = isSelectedOn;
    }

    /**
     * Callbacks supplied by the host: onSelectTech gets a row position when selection mode is off,
     * and clearPayments runs after a toggle leaves some selected entry with a nonzero tip.
     */
    public interface onTechSelectListener {
        void onSelectTech(int position);
        void clearPayments();
    }

    @Override
    public int getItemCount() {
        return employeeTipDtos.size();
    }

    @NonNull
    @Override
    public TipEmployeeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int componentId) {
        View view = HelperUtils.inflateView(viewGroup, R.layout.card_split_tip_item, viewGroup, false);
        return new TipEmployeeAdapter.MyViewHolder(view);
    }

    /**
     * Turning selection off clears every entry's flag and redraws. Turning it on only sets the
     * flag without a redraw, so rows take the selection colors only when they are next bound.
     */
    public void setIsSelectedOn(boolean isSelectedOn) {
        this.isSelectedOn = isSelectedOn;
        if (!isSelectedOn) {
            for (EmployeeTipDto item : employeeTipDtos) {
                item.setIsSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TipEmployeeAdapter.MyViewHolder holder, int position) {
        EmployeeTipDto employeeTipDto = employeeTipDtos.get(position);
        holder.tvName.setText(employeeTipDto.getNickName().toUpperCase());
        holder.tvTotalSale.setText(Utilities.printCurrency(employeeTipDto.getTotalSale()));
        holder.tvAmount.setText(Utilities.printCurrency(employeeTipDto.getTip()));

        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(R.drawable.person);

        // The photo field only picks the branch; the image itself comes from the employee lookup
        // by user id. A failed load falls back to the person drawable through the error option,
        // and with no photo that same drawable is loaded with the same circle crop.
        if (!TextUtils.isEmpty(employeeTipDto.getPhoto())) {
            Glide.with(getContext())
                    .load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(employeeTipDto.getUserId()))
                    .apply(requestOptions)
                    .into(holder.imgRow);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.person)
                    .apply(requestOptions)
                    .into(holder.imgRow);
        }

        // A back color of zero means none is set, so the strip is white; any other value goes to
        // Utilities.getColor unchanged.
        if (employeeTipDto.getBackColor() == 0) {
            holder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.white, getContext()));
        } else {
            holder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(employeeTipDto.getBackColor()));
        }

        // The highlight needs both selection mode and the entry's flag. Every other case resets
        // background and text color, because a recycled holder keeps the colors of the row it
        // showed before.
        if (isSelectedOn()) {
            if (employeeTipDto.getIsSelected()) {
                holder.containerTips.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, getContext()));
                holder.tvAmount.setTextColor(Utilities.getColor(R.color.colorGreenBright, getContext()));
            } else {
                holder.containerTips.setBackgroundColor(Utilities.getColor(android.R.color.transparent, getContext()));
                holder.tvAmount.setTextColor(Utilities.getColor(R.color.colorAccent, getContext()));
            }
        } else {
            holder.containerTips.setBackgroundColor(Utilities.getColor(android.R.color.transparent, getContext()));
            holder.tvAmount.setTextColor(Utilities.getColor(R.color.colorAccent, getContext()));
        }

        // The listener is set again on each bind so that it captures this row's entry and
        // position.
        holder.cardSplitTip.setOnClickListener(v -> holder.onItemClick(employeeTipDto, position, v));
        holder.cardSplitTip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCardHeight()));
        holder.cardSplitTip.setMinimumHeight(getCardHeight());
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_row)
        ImageView imgRow;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvTotalSale)
        TextView tvTotalSale;
        @BindView(R.id.card_split_tip)
        CardView cardSplitTip;
        @BindView(R.id.container_tips)
        LinearLayout containerTips;
        @BindView(R.id.container_employee_color)
        LinearLayout containerEmployeeColor;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The count covers the whole list after the toggle, not just this entry. Example: the
         * first entry is already selected with a tip of 5.00, and toggling on a second entry with
         * a tip of 0 still gives a count of 1, so clearPayments runs.
         */
        private void clickItem(EmployeeTipDto employeeTipDto) {
            employeeTipDto.setIsSelected(!employeeTipDto.getIsSelected());
            long hasAmount = RetroStream.getStream(employeeTipDtos)
                    .filter(EmployeeTipDto::getIsSelected)
                    .filter(dto -> dto.getTip() != 0)
                    .count();
            if (hasAmount > 0) {
                onTechSelectListener.clearPayments();
            }
            notifyDataSetChanged();
        }

        public void onItemClick(EmployeeTipDto employeeTipDto, int position, View v) {
            if (isSelectedOn()) {
                clickItem(employeeTipDto);
            } else {
                onTechSelectListener.onSelectTech(position);
            }
        }
    }

    private Context getContext() {
        return context;
    }

    private boolean isSelectedOn() {
        return isSelectedOn;
    }

    private int getCardHeight() {
        return cardHeight;
    }
}
