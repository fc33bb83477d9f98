/*
 * Shows queue entries as fixed-height cards in a RecyclerView. The adapter keeps the caller's
 * list, four flags that turn optional text lines on or off, and a card height. Binding passes each
 * entry and its position to setData, which fills the texts, loads a round photo with Glide, sizes
 * the card and attaches an AdapterClickListener of type 2. A card tap goes through that listener
 * to handleSelect, which passes the entry to the presenter.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.mainmenu.WaitQueuePresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class WaitQueueAdapter extends RecyclerView.Adapter<WaitQueueAdapter.MyViewHolder> {

    /**
     * Applied to every card as both the layout height and the minimum height, in pixels, as
     * LayoutParams expect.
     */
    private final int cardHeight;
    private final Context context;
    private final WaitQueuePresenter waitQueuePresenter;
    /**
     * Kept as the given reference; getItemCount and binding both read it directly.
     */
    private final List<QueueBaseModel> queueBaseModels;
    /**
     * A false flag blanks the matching line instead of hiding its view.
     */
    private final boolean isShowTotalSale, isShowServiceCount, isShowLastService, isShowClockInTime;


    /**
     * Service count comes before total sale here, unlike the field declaration order, so callers
     * must pass them in this order.
     */
    public WaitQueueAdapter(WaitQueuePresenter waitQueuePresenter, Context context, boolean isShowServiceCount, boolean isShowTotalSale, boolean isShowLastService, boolean isShowClockInTime, List<QueueBaseModel> queueBaseModels, int cardHeight) {
        this.waitQueuePresenter = waitQueuePresenter;
        this.context = context;
        this.isShowServiceCount = isShowServiceCount;
        this.isShowTotalSale = isShowTotalSale;
        this.isShowLastService = isShowLastService;
        this.isShowClockInTime = isShowClockInTime;
        this.queueBaseModels = queueBaseModels;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return this.queueBaseModels.size();
    }

    @Override
    public @NonNull
    MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but the view is not attached, since the
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_queue_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is passed as well because the row shows its 1-based place in the queue.
        holder.setData(this.queueBaseModels.get(position), position);

    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_row)
        ImageView imgRow;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvServiceCount)
        TextView tvServiceCount;
        @BindView(R.id.tvClockIn)
        TextView tvClockIn;
        @BindView(R.id.tvLastDoneTime)
        TextView tvLastDoneTime;
        @BindView(R.id.tvTotalSale)
        TextView tvTotalSale;
        @BindView(R.id.tvLastServiceAmount)
        TextView tvLastServiceAmount;
        @BindView(R.id.card_view_queue)
        CardView cardViewQueue;
        @BindView(R.id.container_queue)
        LinearLayout containerQueue;
        @BindView(R.id.container_employee_color)
        LinearLayout containerEmployeeColor;
        @BindView(R.id.container_title_bar)
        LinearLayout containerTitleBar;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(QueueBaseModel queueBaseModel, final int position) {
            // Numbering is 1-based: position 2 with nickname "ab" shows "#3 AB".
            this.tvNickName.setText(String.format("#%s %s",
                    position + 1,
                    queueBaseModel.getUserInfo().getNickName().toUpperCase()));
            this.tvLastDoneTime.setText(Utilities.formatCheckDefaultTime(queueBaseModel.getLastDoneTime()));

            // Each else branch writes an empty string, because a recycled holder would otherwise
            // keep the text of the row it showed before.
            if (isShowServiceCount) {
                this.tvServiceCount.setText(String.format("C = %s", queueBaseModel.getRollUpServiceCount()));
            } else
                this.tvServiceCount.setText("");


            if (isShowTotalSale) {
                this.tvTotalSale.setText(String.format("T = %s",
                        Utilities.printCurrency(queueBaseModel.getRollUpTotalSale())));
            } else
                this.tvTotalSale.setText("");

            if (isShowLastService) {
                this.tvLastServiceAmount.setText(String.format("L = %s",
                        Utilities.printCurrency(queueBaseModel.getLastServiceAmount())));
            } else
                this.tvLastServiceAmount.setText("");

            if (isShowClockInTime) {
                // Uses a 12-hour clock with an AM/PM marker in the US locale, for example "9:05
                // PM".
                this.tvClockIn.setText(DateUtils.format(queueBaseModel.getAttendanceInfo().getClockInTime(),
                        "h:mm a", Locale.US));
            } else
                this.tvClockIn.setText("");


            // The person drawable is used if the photo fails to load.
            RequestOptions opt = new RequestOptions().circleCrop().error(R.drawable.person);
            // The photo field only decides whether to try a photo; the image itself is looked up
            // by the user's id.
            if (!TextUtils.isEmpty(queueBaseModel.getPhoto()))
                Glide.with(context).load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(queueBaseModel.getUserInfo().getId())).apply(opt).into(imgRow);

            else {
                // Loading the placeholder explicitly also replaces any photo left from a recycled
                // row.
                Glide.with(context).load(R.drawable.person).apply(opt).into(imgRow);

            }

            this.containerEmployeeColor.setBackgroundColor(Utilities.getColor(queueBaseModel.getBackColor()));

            // Type 2 sends the click to AdapterClickListener's default branch, which calls
            // handleSelect with this entry.
            this.cardViewQueue.setOnClickListener(new AdapterClickListener(this, queueBaseModel,2));
            // Fresh params on each bind set the width to match the parent and the height to
            // cardHeight.
            this.cardViewQueue.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight));
            this.cardViewQueue.setMinimumHeight(cardHeight);

        }

        /**
         * The clicked view is not used; only the entry reaches the presenter.
         */
        void handleSelect(QueueBaseModel queueBaseModel, View view) {
            waitQueuePresenter.onSelectQueue(queueBaseModel);

        }

    }

}
