/*
 * RecyclerView adapter that shows queue groups as fixed-width cards, each with a text button.
 * Selection is stored on the models, not in the adapter. A tap first clears the flags with
 * unSelectedItem, then marks the tapped model and sends its id to the presenter. It then calls
 * notifyDataSetChanged so onBindViewHolder repaints each card's selected or normal style. The
 * adapter keeps the caller's list, not a copy, so flag and list changes made elsewhere show up on
 * the next bind.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketStreamFunctions;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.QueueDetailPresenter;
import com.annimon.stream.Stream;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class QueueGroupRcAdapter extends RecyclerView.Adapter<QueueGroupRcAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private final Context context;
    private final List<QueueGroupModel> queueGroupModels;
    private final QueueDetailPresenter queueDetailPresenter;
    /**
     * Written into each inflated card's layout params as its width, overriding the width set in
     * XML.
     */
    private final int cardWidth;

    public QueueGroupRcAdapter(QueueDetailPresenter queueDetailPresenter, Context context,
                               List<QueueGroupModel> queueGroupModels, int cardWidth) {
        this.queueDetailPresenter = queueDetailPresenter;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.queueGroupModels = queueGroupModels;
        this.cardWidth = cardWidth;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.card_queue_group, parent, false);

        // The inflate call passes the parent with attachToRoot false, so the view has layout
        // params from that parent that can be changed here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = cardWidth;
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final QueueGroupModel queueGroup = queueGroupModels.get(position);
        // Both branches set the background and text colour, so a recycled holder never keeps the
        // previous item's style.
        if (queueGroup.getIsSelected()) {
            holder.tvQueueGroup.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
            holder.tvQueueGroup.setTextColor(Utilities.getColor(R.color.white, context));
        } else {
            holder.tvQueueGroup.setBackgroundResource(R.drawable.pf_button_background_selector);
            holder.tvQueueGroup.setTextColor(Utilities.getColor(R.color.colorPrimaryDark, context));
        }

        holder.tvQueueGroup.setText(queueGroup.getGroupName());

        // The listener is replaced on every bind and holds this position's model, so a recycled
        // holder always acts on the item it currently shows.
        holder.tvQueueGroup.setOnClickListener(view -> holder.onClick(queueGroup, view));
    }

    @Override
    public int getItemCount() {
        return queueGroupModels.size();
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvQueueGroup)
        TextView tvQueueGroup;
        @BindView(R.id.container_queue_group)
        CardView containerQueueGroup;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onClick(QueueGroupModel queueGroup, View view) {
            clickItem(queueGroup);
        }

        /**
         * Deselecting before selecting means the tapped group ends up selected even if the filter
         * would have cleared it. The full refresh redraws both the old and the new selected cards.
         */
        private void clickItem(QueueGroupModel queueGroup) {
            unSelectedItem();

            queueGroup.setIsSelected(true);
            queueDetailPresenter.onSelectQueueGroup(queueGroup.getId());
            notifyDataSetChanged();
        }

    }

    public void unSelectedItem() {
        // Only models that pass the filter built from ClosedTicketStreamFunctions(21) are set to
        // not selected. The others keep their flag, and a null list leaves everything unchanged.
        if (queueGroupModels != null) {
            Stream<QueueGroupModel> retroStream = RetroStream.getStream(queueGroupModels);
            retroStream.filter(new ClosedTicketStreamFunctions(21))
                    .forEach(QueueGroupRcAdapter::deselectModel);
        }
    }

    /**
     * Static so it can be passed as the method reference used in the forEach of unSelectedItem.
     */
    public static void deselectModel(QueueGroupModel queueGroupModel) {
        queueGroupModel.setIsSelected(Boolean.FALSE);
    }
}
