/*
 * Shows the employees of a queue as cards in a RecyclerView and reports taps to a listener. Flags
 * fixed at construction decide which statistics each card prints and how tall the card is. They
 * also decide whether a tap toggles the model's selection (split mode) or fires a one-shot
 * selection callback. onBindViewHolder hands each model to MyViewHolder.setData, which writes a
 * one-based position into the model and wires the click handlers. The shared isClicked flag blocks
 * further card taps until setIsClicked(false) is called.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

/**
 * Binding View Holder With Data
 */
public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.MyViewHolder> {

    /**
     * Used for colors, dimensions, image loading and error dialogs for the adapter's whole
     * lifetime.
     */
    private final Context context;
    private final boolean isShowServiceCount;
    private final boolean isShowTotalSale;
    private final boolean isShowLastService;
    private final boolean isShowClockInTime;
    private final boolean isShowDoneTime;
    /**
     * When true, a tap toggles the model's selected state instead of calling the listener, and
     * setData sets no card click or long-click listener.
     */
    private final boolean isSplitItem;
    /**
     * When true, the color strip follows the service status; otherwise it uses the model's own
     * back color.
     */
    private final boolean isSelectEmployee;
    /**
     * When true, every card takes the title bar height dimension and cardHeight is ignored.
     */
    private final boolean isScrollUp;
    /**
     * Card height in pixels, used when isScrollUp is false.
     */
    private final int cardHeight;
    /**
     * The caller's list is stored directly, not copied, so changes to it show up on the next bind
     * or notify.
     */
    private final List<QueueBaseModel> queueBaseModels;
    /**
     * Only 2 and 3 change the image weight in setData; any other value gives weight 1.
     */
    private final int colums;
    private final onQueueSelectListener onQueueSelectListener;
    /**
     * Shared by all holders. It is set by the first card tap and reset only through setIsClicked,
     * so later taps on any card do nothing until it is reset.
     */
    private boolean isClicked = false;

    public QueueAdapter(QueueAdapter.onQueueSelectListener onQueueSelectListener, Context context
            , boolean isShowServiceCount
            , boolean isShowTotalSale
            , boolean isShowLastService
            , boolean isShowClockInTime
            , boolean isShowDoneTime
            , List<QueueBaseModel> queueBaseModels
            , boolean isSplitItem
            , boolean isSelectEmployee
            , boolean isScrollUp
            , int cardHeight
            , int columns) {

        this.onQueueSelectListener = onQueueSelectListener;
        this.context = context;

        this.isShowServiceCount = isShowServiceCount;
        this.isShowTotalSale = isShowTotalSale;
        this.isShowLastService = isShowLastService;
        this.isShowClockInTime = isShowClockInTime;
        this.isShowDoneTime = isShowDoneTime;
        this.queueBaseModels = queueBaseModels;
        this.isSplitItem = isSplitItem;
        this.isSelectEmployee = isSelectEmployee;
        this.isScrollUp = isScrollUp;
        this.cardHeight = cardHeight;
        this.colums = columns;
    }


    @Override
    public int getItemCount() {
        return queueBaseModels.size();
    }

    /**
     * Inflate Row layout into Holder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the layout's params be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_queue_item, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Lets the owner re-enable card taps after handling a selection. The holder itself calls it
     * with false only when the listener throws.
     */
    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final QueueBaseModel queueBaseModel = queueBaseModels.get(position);
        // Binding also rewrites the model's position and resets the click listeners, so every
        // rebind refreshes both the view and the model.
        holder.setData(queueBaseModel, position);

    }


    /**
     * In non-split mode, onSelectQueue fires at most once until isClicked is reset, while
     * onLongSelectQueue fires on every long press.
     */
    public interface onQueueSelectListener {


        void onSelectQueue(int position, QueueBaseModel queueBaseModel);

        void onLongSelectQueue(int position, QueueBaseModel queueBaseModel);
    }

    /**
     * Binding Holder
     */

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are package-private so the binding class can assign and clear them.
         */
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

        public MyViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so these fields stay bound for the holder's life.
            ButterKnife.bind(this, itemView);



        }

        @SuppressLint("NotifyDataSetChanged")
        private void clickItem(QueueBaseModel queueBaseModel) {
            // Rebinding every row is needed because the selection background is applied only in
            // setData.
            queueBaseModel.setIsSelected(!queueBaseModel.getIsSelected());
            notifyDataSetChanged();
        }


        private void selectQueueItem(int position, QueueBaseModel queueBaseModel) {
            // On success isClicked stays true and the owner must reset it. Any exception instead
            // shows an error dialog and re-enables taps.
            try {
                onQueueSelectListener.onSelectQueue(position, queueBaseModel);
            } catch (Exception exception) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, exception.getStackTrace(), exception.getMessage(), context);
                setIsClicked(false);
            }
        }

        public void onContainerClick(int position, QueueBaseModel queueBaseModel, View v) {
            // Only a tap made while isClicked is false passes.
            if (!isClicked) {
                isClicked = true;

                Utilities.preventTwoClick(cardViewQueue);

                containerQueue.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));

                containerQueue.invalidate();

                // The card is tinted first and the listener runs in a later main-thread message,
                // so the tint is applied before the selection work runs.
                new Handler(Looper.getMainLooper()).post(() -> selectQueueItem(position, queueBaseModel));

            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(QueueBaseModel queueBaseModel, int position) {
            // Stores a one-based position in the model, for example 1 for the row at position 0.
            queueBaseModel.setPosition(position + 1);

            // Hidden fields are set to empty text so a recycled holder does not show a previous
            // employee's values.
            if (isShowDoneTime) {
                tvLastDoneTime.setText(String.format("done = %s", DateUtils.format(queueBaseModel.getLastDoneTime(), "h:mm:ss a", Locale.US)));

            } else
                tvLastDoneTime.setText("");

            if (isShowServiceCount)
                tvServiceCount.setText(String.format("C = %s", queueBaseModel.getRollUpServiceCount()));
            else
                tvServiceCount.setText("");

            if (isShowTotalSale)
                tvTotalSale.setText(String.format("T = %s", Utilities.print2Decimal(queueBaseModel.getRollUpTotalSale().doubleValue())));
            else
                tvTotalSale.setText("");

            if (isShowLastService)
                tvLastServiceAmount.setText(String.format("L = %s", Utilities.print2Decimal(queueBaseModel.getLastServiceAmount().doubleValue())));
            else
                tvLastServiceAmount.setText("");

            if (isShowClockInTime)
                tvClockIn.setText(DateUtils.format(queueBaseModel.getAttendanceInfo().getClockInTime(), "h:mm a", Locale.US));

            else
                tvClockIn.setText("");


            // Loads the employee photo cropped to a circle, falling back to the person drawable
            // when loading fails.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .error(R.drawable.person);

            Glide.with(context)
                    .load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(queueBaseModel.getUserInfo().getId()))
                    .apply(options)
                    .into(imgRow);

            if (isSelectEmployee) {
                // A status outside these three cases leaves the strip with the color the recycled
                // view already had.
                switch (queueBaseModel.getServiceStatus()) {
                    case WAIT:
                        containerEmployeeColor.setBackgroundColor(
                                Utilities.getColor(R.color.colorWait, context));
                        break;
                    case IN_SERVICE:
                        containerEmployeeColor.setBackgroundColor(
                                Utilities.getColor(R.color.colorStart, context));
                        break;
                    case DONE:
                        containerEmployeeColor.setBackgroundColor(
                                Utilities.getColor(R.color.colorDone, context));
                        break;
                }
            } else
                containerEmployeeColor.setBackgroundColor(
                        Utilities.getColor(queueBaseModel.getBackColor().intValue()));


            // The title shows a one-based rank, so position 2 with nickname "jo" gives "#3 JO".
            // The background follows isSelected.
            if (isSplitItem) {
                tvNickName.setText(String.format("#%s %s", (position + 1),
                        queueBaseModel.getUserInfo().getNickName().toUpperCase()));

                if (queueBaseModel.getIsSelected())
                    containerQueue.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                else
                    containerQueue.setBackgroundColor(Utilities.getColor(R.color.white, context));

                containerQueue.setOnClickListener(view -> clickItem(queueBaseModel));


            } else {
                // A move-to position other than -1 adds a trailing asterisk and a red title, for
                // example "#3 JO*".
                if (queueBaseModel.getMvoveToPos() == -1) {
                    tvNickName.setText(String.format("#%s %s", (position + 1),
                            queueBaseModel.getUserInfo().getNickName().toUpperCase()));
                    tvNickName.setTextColor(Utilities.getColor(R.color.colorCardTitle, context));
                } else {
                    tvNickName.setText(String.format("#%s %s*", (position + 1),
                            queueBaseModel.getUserInfo().getNickName().toUpperCase()));
                    tvNickName.setTextColor(Utilities.getColor(R.color.red, context));
                }


                // Go-again entries reuse the selected-card color as their background.
                if (queueBaseModel.getIsGoAgain())
                    containerQueue.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                else
                    containerQueue.setBackgroundColor(Utilities.getColor(R.color.white, context));


                // Returning false leaves the long press unconsumed, so the view may also handle it
                // as a click.
                cardViewQueue.setOnLongClickListener(w -> {
                    onQueueSelectListener.onLongSelectQueue(position, queueBaseModel);
                    return false;
                });
                cardViewQueue.setOnClickListener(view -> onContainerClick(position, queueBaseModel, view));

            }


            // The image's own params object gets the weight and is then given to the arrow too, so
            // both views share one instance. With 3 columns, for example, both get weight 1.8.
            LinearLayout.LayoutParams paramsImg = (LinearLayout.LayoutParams) imgRow.getLayoutParams();

            if (colums == 2)
                paramsImg.weight = 1.2f;
            else if (colums == 3)
                paramsImg.weight = 1.8f;
            else
                paramsImg.weight = 1;

            imgArrow.setLayoutParams(paramsImg);

            // New params replace the card's existing ones on each bind. The minimum height is set
            // to the same value so the card cannot shrink below it.
            if (isScrollUp){
                final int height = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
                cardViewQueue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                cardViewQueue.setMinimumHeight(height);
            }
            else {
                cardViewQueue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
                cardViewQueue.setMinimumHeight(cardHeight);
            }
        }

    }
}
