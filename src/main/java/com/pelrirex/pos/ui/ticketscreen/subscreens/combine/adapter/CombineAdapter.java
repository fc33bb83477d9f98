/*
 * Shows a list of tickets as fixed-height cards and lets the user pick tickets by tapping them.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder hands the ticket at that
 * position to MyViewHolder.setData, which fills the texts, the employee photo, the status triangle
 * and the selection highlight. Selection lives in each TicketBaseModel's isSelected flag inside
 * the caller's list, so the adapter keeps no selection state of its own. A tap changes those flags
 * and redraws the whole list; in transfer mode exactly one ticket is selected after a tap.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter;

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
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.TriangleShapeView;

import java.util.List;

public class CombineAdapter extends RecyclerView.Adapter<CombineAdapter.MyViewHolder>  {

    /**
     * Kept as given, not copied: flags set here are visible to whoever owns the list, and its size
     * is read on every getItemCount.
     */
    private final List<TicketBaseModel> ticketBaseModels;
    private final Context context;
    /**
     * Height given to every card, both as its layout height and as its minimum height.
     */
    private final int cardHeight;
    /**
     * True makes a tap select a single ticket; false lets taps toggle any number of tickets.
     */
    private final boolean isTransferItem;

    public CombineAdapter(Context context, boolean isTransferItem, List<TicketBaseModel> ticketBaseModels, int cardHeight) {
        this.context = context;
        this.isTransferItem = isTransferItem;
        this.ticketBaseModels = ticketBaseModels;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return ticketBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(HelperUtils.inflateView(parent, R.layout.card_in_service, parent, false));
    }

    /**
     * Clears the flag on every selected ticket without notifying the RecyclerView; clickItem
     * redraws afterwards.
     */
    public void unSelectedItem() {

        if(ticketBaseModels != null)
            RetroStream.getStream(ticketBaseModels).filter(TicketBaseModel::getIsSelected)
                    .forEach(CombineAdapter::unselectModel);

    }

    public static void unselectModel(TicketBaseModel model) {
        clearSelected(model);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(ticketBaseModels.get(position));
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_employee)
        ImageView imgEmployee;
        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvService)
        TextView tvService;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.container_ticket)
        LinearLayout containerTicket;
        @BindView(R.id.card_view_in_service)
        CardView cardViewInService;
        @BindView(R.id.tvTest)
        TextView tvTest;
        @BindView(R.id.viewServiceStatus)
        TriangleShapeView viewServiceStatus;
        @BindView(R.id.container_title_bar)
        LinearLayout containerTitleBar;
        @BindView(R.id.tvStationNum)
        TextView tvStationNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * In transfer mode, with ticket A selected, tapping B clears A and selects B, and tapping
         * B again leaves it selected; otherwise each tap flips only the tapped ticket.
         */
        private void clickItem(TicketBaseModel ticketBaseModel) {
            if (isTransferItem) {
                unSelectedItem();
                ticketBaseModel.setIsSelected(true);

            } else {
                ticketBaseModel.setIsSelected(!ticketBaseModel.getIsSelected());
            }
            // Every row is rebound, not just this one, because unSelectedItem may have cleared the
            // highlight on other cards.
            notifyDataSetChanged();
        }

        @SuppressLint("CheckResult")
        public void setData(TicketBaseModel ticketBaseModel) {

            // Heading is the ticket number plus the uppercased nickname, e.g. ticket 12 with
            // nickname Ann gives "#12 ANN".
            tvTest.setText(String.format("#%s %s", ticketBaseModel.getTicketNum(), ticketBaseModel.getUserInfo().getNickName().toUpperCase()));
            tvStationNum.setText(String.valueOf(ticketBaseModel.getFromStationNum()));

            // A non-empty appointment id marks the name with a leading asterisk, e.g. "* First
            // Last" instead of "First Last".
            if (!TextUtils.isEmpty(ticketBaseModel.getAppointmentId())) {
                tvCustomerName.setText(String.format("* %s %s",
                        ticketBaseModel.getCustomerInfo().getFirstName(),
                        ticketBaseModel.getCustomerInfo().getLastName()));
            } else {
                tvCustomerName.setText(String.format("%s %s",
                        ticketBaseModel.getCustomerInfo().getFirstName(),
                        ticketBaseModel.getCustomerInfo().getLastName()));
            }
            tvTotal.setText(Utilities.printCurrency(ticketBaseModel.getTicketTotals().getTotal().doubleValue()));
            // These three are blanked on each bind, so a recycled card shows no text left from an
            // earlier ticket.
            tvService.setText("");
            tvDuration.setText("");
            tvTime.setText("");

            // Both branches set a color, so a recycled card never keeps the highlight of a ticket
            // it showed before.
            if (ticketBaseModel.getIsSelected()) {
                containerTicket.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
            } else {
                containerTicket.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

            }

            // The photo is cropped to a circle and replaced by the person drawable if loading
            // fails.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .error(R.drawable.person);

            Glide.with(context).load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(ticketBaseModel.getUserInfo().getId())).apply(options)
                    .into(imgEmployee);


            // Each of these three statuses passes its own color and whether the ticket is paid to
            // the triangle.
            switch (ticketBaseModel.getInServiceInfo().getServiceStatus()) {
                case WAIT:
                    viewServiceStatus.setStatus(Utilities.getColor(R.color.colorWait, context), ticketBaseModel.getIsPaid());
                    break;
                case IN_SERVICE:
                    viewServiceStatus.setStatus(Utilities.getColor(R.color.colorStart, context), ticketBaseModel.getIsPaid());
                    break;
                case DONE:
                    viewServiceStatus.setStatus(Utilities.getColor(R.color.colorDone, context), ticketBaseModel.getIsPaid());
                    break;
            }


            cardViewInService.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight));
            cardViewInService.setMinimumHeight(cardHeight);

            // The cast requires the photo's parent to be a LinearLayout; weight 2 sizes it against
            // its siblings.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgEmployee.getLayoutParams();
            layoutParams.weight = 2;
            imgEmployee.setLayoutParams(layoutParams);

            // The listener is set anew on each bind so a recycled card acts on the ticket it now
            // shows.
            cardViewInService.setOnClickListener(v -> clickItem(ticketBaseModel));



        }

    }

    private static void clearSelected(TicketBaseModel tmp) {
        tmp.setIsSelected(false);
    }


}
