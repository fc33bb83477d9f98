/*
 * Shows the ticket items of a payment screen as one row per item, with the employee's nickname,
 * commission total and a colored initials badge. Rows are read from the list handed to the
 * constructor, and the selection state lives on each item as a flag. Clicking a row in clickItem
 * runs unSelectedItem, flags the clicked item, asks the presenter for that employee's service
 * details and rebinds every row. Badge colors and initials come from an employee picked out of the
 * lookup list by a predicate built on the item.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.foh.TicketItemPredicate;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.ui.promotiontemplate.LambdaDispatcher;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import stream.actions.AdapterClickHandler;

public class ServiceProductEmployeeAdapter extends RecyclerView.Adapter<ServiceProductEmployeeAdapter.MyViewHolder> {
    /**
     * Rows index this list directly. The reference is kept as given, so any outside change to it
     * must be followed by a notify call.
     */
    private final List<TicketItemBaseModel> ticketItemBaseModels;
    /**
     * Searched again on every bind to style a row's badge, and only ever read.
     */
    private final List<EmployeeBaseModel> lookupEmployees;
    private final ServiceProductPresenter serviceProductPresenter;
    private final Context context;

    public ServiceProductEmployeeAdapter(ServiceProductPresenter serviceProductPresenter, Context context, List<TicketItemBaseModel> ticketItemBaseModels, List<EmployeeBaseModel> lookupEmployees) {
        this.serviceProductPresenter = serviceProductPresenter;
        this.context = context;
        this.ticketItemBaseModels = ticketItemBaseModels;
        this.lookupEmployees = lookupEmployees;
    }

    @Override
    public int getItemCount() {
        return ticketItemBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.item_service_product_employee, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TicketItemBaseModel ticketItemBaseModel = ticketItemBaseModels.get(position);
        // The holder is passed as its own argument, so inside setData the holder parameter and
        // this are the same object.
        holder.setData(ticketItemBaseModel, holder);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.container_service_product_employee)
        LinearLayout containerServiceProductEmployee;

        /**
         * The view fields are filled once, when the holder is created, and then reused on every
         * later bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs a non-null employee id and non-null user info on the item. A null user id on the
         * item just gives false.
         */
        public static boolean matchesEmployee(TicketItemBaseModel ticketItemBaseModel, EmployeeBaseModel employeeBaseModel) {
            return employeeBaseModel.getId().equals(ticketItemBaseModel.getUserInfo().getId());
        }

        private static void clearSelection(TicketItemBaseModel ticketItemBaseModel) {
            ticketItemBaseModel.setIsSelected(false);
        }

        // Entry points called by the shared lambda classes
        public static boolean isItemEmployee(TicketItemBaseModel ticketItemBaseModel, EmployeeBaseModel employeeBaseModel) {
            return matchesEmployee(ticketItemBaseModel, employeeBaseModel);
        }

        public static void deselectItem(TicketItemBaseModel ticketItemBaseModel) {
            clearSelection(ticketItemBaseModel);
        }

        /**
         * Static bridge into the instance handler. The view argument is not used past handleClick.
         */
        public static void onItemClick(MyViewHolder holder, TicketItemBaseModel item, View view) {
            holder.handleClick(item, view);
        }

        private void handleClick(TicketItemBaseModel item, View view) {
            clickItem(item);
        }

        public void setData(TicketItemBaseModel ticketItemBaseModel, MyViewHolder holder) {
            // The background follows the item's own flag on every bind, so a recycled holder never
            // keeps the highlight of its previous item.
            if (ticketItemBaseModel.getIsSelected()) {
                containerServiceProductEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                containerServiceProductEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            // String.valueOf shows a null nickname as the text "null" instead of throwing.
            tvNickName.setText(String.valueOf(ticketItemBaseModel.getUserInfo().getNickName()));
            tvTotal.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getCommissionPrice().doubleValue()));
            setBadgeColor(holder, ticketItemBaseModel);
            // A new handler is attached on each bind so that a recycled row always refers to its
            // current item.
            containerServiceProductEmployee.setOnClickListener(new AdapterClickHandler(18, this, ticketItemBaseModel));
        }

        private void setBadgeColor(MyViewHolder holder, TicketItemBaseModel ticketItemBaseModel) {

            // Any failure while styling, such as a background that is not a GradientDrawable, is
            // only logged. The badge may then keep colors or text from an earlier bind, but
            // binding of the row goes on.
            try {
                // Only the first matching employee styles the badge. With no match, the badge
                // is reset to the accent color with no initials.
                List<EmployeeBaseModel> employeeBaseModels = RetroStream.getStream(lookupEmployees).filter(new TicketItemPredicate(9, ticketItemBaseModel)).collect(Collectors.toList());
                if (employeeBaseModels.size() > 0) {
                    // mutate() gives this badge its own drawable state, so recoloring it does not
                    // also recolor other badges inflated from the same resource.
                    GradientDrawable background = (GradientDrawable) holder.tvInitial.getBackground().mutate();

                    // A back color of 0 counts as unset, and the accent color with white text is
                    // used instead. When a back color is set, a fore color of 0 falls back to
                    // black text.
                    if (employeeBaseModels.get(0).getEmployeeSalon().getBackColor() != 0) {
                        int backColor = Utilities.getColor(employeeBaseModels.get(0).getEmployeeSalon().getBackColor());
                        background.setColor(backColor);
                        if (employeeBaseModels.get(0).getEmployeeSalon().getForeColor() != 0) {
                            int forColor = Utilities.getColor(employeeBaseModels.get(0).getEmployeeSalon().getForeColor());
                            holder.tvInitial.setTextColor(forColor);
                        } else
                            holder.tvInitial.setTextColor(Color.BLACK);
                    } else {
                        background.setColor(context.getResources().getColor(R.color.colorAccent));
                        holder.tvInitial.setTextColor(Color.WHITE);
                    }
                    // Initials take the first character of the first and last names and skip empty
                    // ones. For example, "anna" and "lee" give "AL", and an empty first name with
                    // "lee" gives "L".
                    String fieldFName = "";
                    if (!TextUtils.isEmpty(employeeBaseModels.get(0).getFirstName()))
                        fieldFName = employeeBaseModels.get(0).getFirstName().substring(0, 1);
                    String fieldSecondLetter = !TextUtils.isEmpty(employeeBaseModels.get(0).getLastName()) ? employeeBaseModels.get(0).getLastName().substring(0, 1) : "";
                    String initiative = fieldFName + fieldSecondLetter;
                    holder.tvInitial.setText(initiative.toUpperCase());
                } else {
                    holder.tvInitial.setText("");
                    holder.tvInitial.setTextColor(Color.WHITE);
                    GradientDrawable background = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                    background.setColor(context.getResources().getColor(R.color.colorAccent));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        private void clickItem(TicketItemBaseModel ticketItemBaseModel) {
            // unSelectedItem runs before the flag is set, so its pass over the list cannot undo
            // the selection made next. notifyDataSetChanged then rebinds every row, so the
            // highlight shows on the clicked row.
            unSelectedItem();
            ticketItemBaseModel.setIsSelected(true);
            // The presenter gets the employee id from the item's user info, not a list position.
            serviceProductPresenter.showEmployeeServiceDetails(ticketItemBaseModel.getUserInfo().getId());
            notifyDataSetChanged();
        }


        public void unSelectedItem() {
            // Does nothing if the adapter was built with a null list. Otherwise it makes one pass
            // over the items and leaves rebinding to the caller, as clickItem does.
            if (ticketItemBaseModels != null) {
                RetroStream.getStream(ticketItemBaseModels).filter(new LambdaDispatcher(24)).forEach(new LambdaDispatcher(25));
            }
        }
    }

}
