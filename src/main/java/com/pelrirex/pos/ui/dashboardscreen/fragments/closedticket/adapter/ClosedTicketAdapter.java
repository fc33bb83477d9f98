/*
 * Shows closed tickets in a RecyclerView, one row per ClosedTicketDto, and lets the user select a
 * ticket, open its survey comment or narrow the list with a text query. onBindViewHolder passes
 * each dto to MyViewHolder.setData, which fills the text fields, styles void tickets, draws the
 * closing employee's badge from lookUpEmployees and attaches click listeners that report to the
 * presenter. Selection state lives in each dto's ticket model: a click clears every selected flag,
 * sets one flag and then redraws the whole list. MyFilter searches its own copy of the rows and
 * publishes by replacing closedTicketDtos.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.dto.ClosedTicketDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.ClosedTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ClosedTicketAdapter extends RecyclerView.Adapter<ClosedTicketAdapter.MyViewHolder> implements Filterable {


    private final Context context;
    private final ClosedTicketPresenter closedTicketPresenter;
    /**
     * The list currently on screen; each published filter result replaces it, so after filtering
     * it is no longer the list passed to the constructor.
     */
    private List<ClosedTicketDto> closedTicketDtos;
    private MyFilter filter;
    /**
     * Searched by employee id to find who closed a ticket, which sets the badge colors and
     * initials.
     */
    private final List<EmployeeBaseModel> lookUpEmployees;

    public ClosedTicketAdapter(Context context, ClosedTicketPresenter presenter, List<ClosedTicketDto> ClosedTicketDtoList, List<EmployeeBaseModel> lookUpEmployees) {
        this.context = context;
        this.closedTicketPresenter = presenter;
        this.closedTicketDtos = ClosedTicketDtoList;
        this.lookUpEmployees = lookUpEmployees;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and copies closedTicketDtos as it is at this moment, so rows
        // added afterwards are not searched.
        if (filter == null) {
            filter = new MyFilter(ClosedTicketAdapter.this, closedTicketDtos);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return this.closedTicketDtos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_closed_ticket, parent, false);
        return new MyViewHolder(view);
    }

    public void unSelectedItem() {

        // Clears every selected flag so that, once the caller marks the new ticket, at most one
        // ticket stays selected.
        if (closedTicketDtos != null)
            RetroStream.getStream(closedTicketDtos).filter(ClosedTicketAdapter::isSelectedTicket).forEach(ClosedTicketAdapter::clearSelection);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder is also passed in as an argument; setData styles the badge and rating through
        // it and everything else through its own fields, which are the same views.
        holder.setData(this.closedTicketDtos.get(position), position, holder);
    }

    public static boolean isSelectedTicket(ClosedTicketDto cClosedTicketDto) {
        return cClosedTicketDto.getTicketBaseModel().getIsSelected();
    }

    public static void clearSelection(ClosedTicketDto cClosedTicketDto) {

        cClosedTicketDto.getTicketBaseModel().setIsSelected(false);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.view_rating)
        RatingBar viewRating;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvTicketNumber)
        TextView tvTicketNumber;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvPayment)
        TextView tvPayment;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvTip)
        TextView tvTip;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvClosedBy)
        TextView tvClosedBy;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.container_closed_ticket_item)
        LinearLayout containerClosedTicket;
        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.container_rating)
        LinearLayout containerRating;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * The order matters: all flags are cleared first, then this ticket is marked, the
         * presenter gets its id, and the whole list redraws so each row picks its background from
         * its flag. Clearing after marking would unselect this ticket too.
         */
        private void clickItem(ClosedTicketDto dto) {
            unSelectedItem();
            dto.getTicketBaseModel().setIsSelected(true);
            closedTicketPresenter.onSelectTicket(dto.getTicketBaseModel().getId());
            notifyDataSetChanged();
        }

        /**
         * Selects the ticket in the same way as clickItem, but asks the presenter to show the
         * survey comment instead of selecting it.
         */
        private void clickRatingItem(ClosedTicketDto dto) {
            unSelectedItem();
            dto.getTicketBaseModel().setIsSelected(true);
            closedTicketPresenter.showComment(dto.getTicketBaseModel().getId());
            notifyDataSetChanged();
        }

        private boolean isClosedByEmployee(ClosedTicketDto dto, EmployeeBaseModel employee) {
            // A null close user or null employee id throws here; setBadgeColor's catch absorbs it
            // and leaves the badge in the state it had reached.
            return employee.getId().equals(dto.getTicketBaseModel().getCloseUserInfo().getId());
        }

        private void setBadgeColor(MyViewHolder holder, ClosedTicketDto dto) {

            try {

                // Holders are recycled, so both branches set every color and strike-through flag
                // explicitly, and a row that last showed a void ticket is fully reset.
                if (dto.getTicketBaseModel().getIsVoid()) {

                    //Initial
                    GradientDrawable drawable = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                    drawable.setColor(Color.RED); // Set Color
                    holder.tvInitial.setText("--");
                    // For a void ticket, the name of the user who voided it replaces the name of
                    // the user who closed it.
                    holder.tvClosedBy.setText(dto.getTicketBaseModel().getVoidTicketInfo().getUserInfo().getNickName());


                    holder.tvTicketNumber.setTextColor(Color.RED);
                    holder.tvTotal.setTextColor(Color.RED);
                    holder.tvPayment.setTextColor(Color.RED);
                    holder.tvTip.setTextColor(Color.RED);
                    holder.tvCustomerName.setTextColor(Color.RED);
                    holder.tvClosedBy.setTextColor(Color.RED);


                    holder.tvTicketNumber.setPaintFlags(holder.tvTicketNumber.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvTotal.setPaintFlags(holder.tvTotal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvPayment.setPaintFlags(holder.tvPayment.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvTip.setPaintFlags(holder.tvTip.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvCustomerName.setPaintFlags(holder.tvCustomerName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tvClosedBy.setPaintFlags(holder.tvClosedBy.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {

                    holder.tvTicketNumber.setTextColor(Color.WHITE);
                    holder.tvTotal.setTextColor(Color.WHITE);
                    holder.tvPayment.setTextColor(Color.WHITE);
                    holder.tvTip.setTextColor(Color.WHITE);
                    holder.tvCustomerName.setTextColor(Color.WHITE);
                    holder.tvClosedBy.setTextColor(Color.WHITE);


                    // AND with the inverted flag removes only the strike-through and keeps the
                    // other paint flags.
                    holder.tvTicketNumber.setPaintFlags(holder.tvTicketNumber.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tvTotal.setPaintFlags(holder.tvTotal.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tvPayment.setPaintFlags(holder.tvPayment.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tvTip.setPaintFlags(holder.tvTip.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tvCustomerName.setPaintFlags(holder.tvCustomerName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tvClosedBy.setPaintFlags(holder.tvClosedBy.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                    holder.tvInitial.setTextColor(Color.WHITE);
                    // The badge starts blank in the accent color and stays that way when no
                    // employee matches the closing user.
                    holder.tvInitial.setText("");

                    final List<EmployeeBaseModel> models = RetroStream.getStream(lookUpEmployees)
                            .filter(employeeBaseModel -> isClosedByEmployee(dto, employeeBaseModel))
                            .collect(Collectors.toList());

                    // Only the first employee whose id matches is used.
                    if (models.size() > 0) {

                        GradientDrawable drawable = (GradientDrawable) holder.tvInitial.getBackground().mutate();

                        // A back color of zero falls back to the accent color with white text; a
                        // custom fore color is applied only together with a non-zero back color.
                        if (models.get(0).getEmployeeSalon().getBackColor() != 0) {
                            drawable.setColor(Utilities.getColor(models.get(0).getEmployeeSalon().getBackColor().intValue())); // Set Color
                            if (models.get(0).getEmployeeSalon().getForeColor() != 0)
                                holder.tvInitial.setTextColor(Utilities.getColor(models.get(0).getEmployeeSalon().getForeColor().intValue()));
                            else
                                holder.tvInitial.setTextColor(Color.WHITE);

                        } else {
                            drawable.setColor(context.getResources().getColor(R.color.colorAccent)); // Set Color
                            holder.tvInitial.setTextColor(Color.WHITE);
                        }

                        // Initials are the first letter of each name that is not empty,
                        // upper-cased; for example "anna" and "lee" give "AL", and an empty first
                        // name with "lee" gives "L".
                        String initial = "";
                        if (!TextUtils.isEmpty(models.get(0).getFirstName()))
                            initial = models.get(0).getFirstName().substring(0, 1);
                        if (!TextUtils.isEmpty(models.get(0).getLastName()))
                            initial = initial + models.get(0).getLastName().substring(0, 1);
                        holder.tvInitial.setText(initial.toUpperCase());
                    }
                }

            } catch (Exception e) {
                // An exception anywhere in the badge styling is printed and binding continues, so
                // the row keeps whatever styling was applied before the failure.
                e.printStackTrace();
            }

        }

        private void setRequestSurveyStatus(MyViewHolder holder, ClosedTicketDto dto) {
            // A requested survey shows the rating bar with its stored rating and no padding;
            // otherwise the bar is hidden and the container gets 8 pixels of padding at top and
            // bottom.
            if (dto.getTicketBaseModel().getSurveyRequest().getIsRequested()) {
                holder.viewRating.setVisibility(View.VISIBLE);
                holder.viewRating.setRating(dto.getTicketBaseModel().getSurveyRequest().getRating().floatValue());
                holder.containerRating.setPadding(0, 0, 0, 0);
            } else {
                holder.viewRating.setVisibility(View.GONE);
                holder.containerRating.setPadding(0, 8, 0, 8);
            }

        }

        private void itemClick(ClosedTicketDto dto, View view) {
            clickItem(dto);
        }

        /**
         * Binds one row: selection background, text fields, badge, rating, then click listeners.
         * It runs again on every redraw, so each value and listener is set in both branches.
         */
        public void setData(ClosedTicketDto dto, int position, MyViewHolder holder) {

            // Background select row
            if (dto.getTicketBaseModel().getIsSelected())
                containerClosedTicket.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                containerClosedTicket.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

            // Shows the station number, a hyphen and the ticket number; for example, station 2 and
            // ticket 145 give "2-145".
            tvTicketNumber.setText(String.format("%s-%s",dto.getTicketBaseModel().getFromStationNum(), dto.getTicketBaseModel().getTicketNum()));
            // The displayed total adds the tip, the roll-up discount amount and the roll-up
            // discount tax to the ticket total before formatting; for example 50 + 5 + 2 + 0.2
            // gives 57.2.
            tvTotal.setText(Utilities.printCurrency(dto.getTicketBaseModel().getTicketTotals().getTotal() +
                    dto.getTicketBaseModel().getTicketTotals().getTipAmt() +
                    dto.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountAmount() +
                    dto.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax()));
            tvPayment.setText(Utilities.printCurrency(dto.getTicketBaseModel().getTicketTotals().getPaymentTotal()));
            tvTip.setText(Utilities.printCurrency(dto.getTicketBaseModel().getTicketTotals().getTipAmt()));

            // Blank when there is no customer or when both names are empty; when only one name is
            // set, the format still joins the two with a space.
            if (dto.getTicketBaseModel().getCustomerInfo() != null)
                if (TextUtils.isEmpty(dto.getTicketBaseModel().getCustomerInfo().getFirstName()) && TextUtils.isEmpty(dto.getTicketBaseModel().getCustomerInfo().getLastName()))
                    tvCustomerName.setText("");

                else
                    tvCustomerName.setText(String.format("%s %s", dto.getTicketBaseModel().getCustomerInfo().getFirstName(), dto.getTicketBaseModel().getCustomerInfo().getLastName()));
            else
                tvCustomerName.setText("");

            if (dto.getTicketBaseModel().getCloseUserInfo() != null)
                tvClosedBy.setText(dto.getTicketBaseModel().getCloseUserInfo().getNickName());
            else
                tvClosedBy.setText("");

            //Set Badge
            setBadgeColor(holder, dto);

            // Set Rating
            setRequestSurveyStatus(holder, dto);


            // The rating area is clickable only when a survey was requested; otherwise the
            // listener is removed so a recycled holder does not keep the previous row's listener.
            if (dto.getTicketBaseModel().getSurveyRequest().getIsRequested()) containerRating.setOnClickListener(view -> clickRatingItem(dto));
            else containerRating.setOnClickListener(null);

            // The lambdas capture this row's dto and are replaced on every bind, so each click
            // acts on the ticket currently shown.
            containerClosedTicket.setOnClickListener(view -> itemClick(dto, view));
            tvInitial.setOnClickListener(view -> initialClick(dto, view));
        }

        /**
         * Selects the ticket just like a row click, then also tells the presenter that the
         * initials badge was tapped.
         */
        private void initialClick(ClosedTicketDto dto, View view) {
            clickItem(dto);
            closedTicketPresenter.onInitialClick();
        }


    }

    /**
     * The filter builds a new result list on each run. After publishing, the adapter shows that
     * list, and later runs leave it untouched.
     */
    public class MyFilter extends Filter implements IFilter {
        private final ClosedTicketAdapter adapter;
        private final List<ClosedTicketDto> originalList;

        private MyFilter(ClosedTicketAdapter adapter, List<ClosedTicketDto> originalList) {
            this.adapter = adapter;
            // Working from a private copy means that replacing closedTicketDtos on publish never
            // changes what later runs search.
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            final List<ClosedTicketDto> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query restores every row from the copy.
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Only the query is trimmed; the ticket fields it is compared against are
                // lower-cased but not trimmed.
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final ClosedTicketDto ticketDto : originalList) {
                    // A ticket matches when its number starts with the query, so "14" matches 145
                    // but not 214. Otherwise it matches when any item's user nickname, or its
                    // customer's "first last", starts with the query, ignoring case.
                    if (String.valueOf(ticketDto.getTicketBaseModel().getTicketNum()).startsWith(filterPattern)) {
                        filteredList.add(ticketDto);
                    } else {
                        for (final TicketItemBaseModel itemBaseModel : ticketDto.getTicketItemBaseModels()) {
                            if (itemBaseModel.getUserInfo().getNickName().toLowerCase().startsWith(filterPattern) ||
                                    (itemBaseModel.getCustomerInfo() != null && String.format("%s %s", itemBaseModel.getCustomerInfo().getFirstName(), itemBaseModel.getCustomerInfo().getLastName()).toLowerCase().startsWith(filterPattern))) {
                                filteredList.add(ticketDto);
                                // Stops at the first matching item, so each ticket is added at
                                // most once.
                                break;
                            }
                        }
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always builds an ArrayList; the adapter then
            // shows this new list and redraws every row.
            closedTicketDtos = (ArrayList<ClosedTicketDto>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty marker interface that MyFilter implements; it declares no methods.
     */
    public interface IFilter {}

}
