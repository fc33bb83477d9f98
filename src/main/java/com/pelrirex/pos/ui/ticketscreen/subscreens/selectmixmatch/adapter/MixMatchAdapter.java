/*
 * Renders MixMatchDto rows from the list given to the constructor and sends each row tap back to
 * SelectMixMatchPresenter. Nothing is cached per row: each bind reads the name, price and
 * selection from the DTO. So when the presenter flips a DTO's flag in place and the view
 * refreshes, the tick follows. handleMixMatchClick forwards to the holder, which uses the outer
 * adapter's presenter.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch.SelectMixMatchPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import stream.actions.AdapterClickHandler;

/**
 * One row per mix-and-match choice, with its name, price and a tick showing whether it is chosen.
 * A tap toggles the choice through the presenter.
 */
public class MixMatchAdapter extends RecyclerView.Adapter<MixMatchAdapter.MyViewHolder> {
    /**
     * AdapterClickHandler sends any kind it has no case for to this adapter's click handler.
     */
    private static final int MIX_MATCH_CLICK = 28;

    private final SelectMixMatchPresenter selectMixMatchPresenter;
    private final List<MixMatchDto> mixMatchDtos;

    public MixMatchAdapter(SelectMixMatchPresenter selectMixMatchPresenter, List<MixMatchDto> mixMatchDtos) {
        this.selectMixMatchPresenter = selectMixMatchPresenter;
        this.mixMatchDtos = mixMatchDtos;
    }

    @Override
    public int getItemCount() {
        // The count reads the list each time, so rows added to it appear only after a notify call.
        return mixMatchDtos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.card_mix_match, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MixMatchDto mixMatchDto = mixMatchDtos.get(position);
        holder.tvItemName.setText(mixMatchDto.getItemName());
        holder.tvPrice.setText(Utilities.printCurrency(mixMatchDto.getPrice()));
        holder.chkSelected.setChecked(mixMatchDto.getIsSelected());
        // Each bind sets a new listener carrying this holder and this row's DTO, replacing the old
        // one, so a recycled holder acts on the item it now shows.
        holder.containerMixMatch.setOnClickListener(new AdapterClickHandler(MIX_MATCH_CLICK, holder, mixMatchDto));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout containerMixMatch;
        final TextView tvItemName;
        final TextView tvPrice;
        final CheckBox chkSelected;

        public MyViewHolder(View itemView) {
            super(itemView);
            containerMixMatch = itemView.findViewById(R.id.container_mix_match);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            chkSelected = itemView.findViewById(R.id.chkSelected);
            // The row handles the tap, so the box only shows the state.
            chkSelected.setClickable(false);
        }

        /**
         * Only the holder and item matter here. The call goes through the holder to its outer
         * adapter's presenter, which toggles the item and asks for a redraw.
         */
        public static void handleMixMatchClick(MyViewHolder holder, MixMatchDto item, View v) {
            holder.onMixMatchClick(item);
        }

        private void onMixMatchClick(MixMatchDto item) {
            selectMixMatchPresenter.onSelectMixMatchClick(item);
        }
    }
}
