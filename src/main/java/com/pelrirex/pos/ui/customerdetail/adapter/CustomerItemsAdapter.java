/*
 * Shows a customer's purchased ticket items in a RecyclerView, one row per TicketItemBaseModel.
 * The adapter keeps the caller's list reference without copying, so later changes to that list
 * appear only when the adapter is told to refresh. Each row inflates item_customer_items, and
 * Butter Knife binds its views in the holder constructor. onBindViewHolder then fills them through
 * setData: business date, ticket number, item name, the user's nickname, the formatted amount, and
 * the item's requests one per line.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.Utilities;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CustomerItemsAdapter extends RecyclerView.Adapter<CustomerItemsAdapter.MyViewHolder> {
   private final List<TicketItemBaseModel> ticketItemBaseModels;

   public CustomerItemsAdapter(List<TicketItemBaseModel> ticketItemBaseModels) {
      this.ticketItemBaseModels = ticketItemBaseModels;
   }

   @Override
   public int getItemCount() {
      // The row count follows the live size of the shared list, so it must not change without a
      // matching adapter notification.
      return this.ticketItemBaseModels.size();
   }

   @Override
   @NonNull
   public CustomerItemsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
      return new CustomerItemsAdapter.MyViewHolder(HelperUtils.inflateView(group, R.layout.item_customer_items, group, false));
   }

   @Override
   public void onBindViewHolder(@NonNull CustomerItemsAdapter.MyViewHolder holder, int position) {
      // setData writes through its holder argument. Passing the same holder that it is called on
      // keeps the receiver and the target as one object.
      holder.setData(this.ticketItemBaseModels.get(position), holder);
   }

   @SuppressLint({"NonConstantResourceId"})
   public static class MyViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.container_customer_items)
      LinearLayout containerCustomerItems;
      @BindView(R.id.tvBusinessDate)
      TextView tvBusinessDate;
      @BindView(R.id.tvItemName)
      TextView tvItemName;
      @BindView(R.id.tvNickName)
      TextView tvNickName;
      @BindView(R.id.tvPrice)
      TextView tvPrice;
      @BindView(R.id.tvRequest)
      TextView tvRequest;
      @BindView(R.id.tvTicketNum)
      TextView tvTicketNum;

      public MyViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }

      public void setData(TicketItemBaseModel model, CustomerItemsAdapter.MyViewHolder holder) {
         // The date is always formatted month/day/year with a four-digit year in the US locale,
         // whatever the device locale is.
         holder.tvBusinessDate.setText(DateUtils.format(model.getBusinessDate(), "MM/dd/yyyy", Locale.US));
         holder.tvTicketNum.setText(String.valueOf(model.getTicketNum()));
         holder.tvItemName.setText(model.getItemName());
         holder.tvNickName.setText(model.getUserInfo().getNickName());
         // The amount is converted to double before Utilities.printCurrency formats it.
         holder.tvPrice.setText(Utilities.printCurrency(model.getItemNumbers().getAmount().doubleValue()));
         // A null request list and an empty one both take the else branch. That branch clears and
         // hides the request view, so a recycled row never keeps an earlier item's requests.
         if (model.getRequests() != null && model.getRequests().size() > 0) {
            // Each name is followed by a newline. For requests named A and B the builder holds
            // "A\nB\n", and removing the last character leaves two lines. The list is non-empty
            // here, so there is always a character to remove.
            StringBuilder builder = new StringBuilder();
            Iterator<RequestInfoBaseModel> iterator = model.getRequests().iterator();

            while(iterator.hasNext()) {
               RequestInfoBaseModel request = iterator.next();
               builder.append(request.getName());
               builder.append("\n");
            }

            // Drop the trailing line break
            builder.deleteCharAt(builder.length() - 1);
            holder.tvRequest.setText(builder.toString());
            // Set to visible explicitly because a recycled row may arrive with this view still
            // hidden by the else branch.
            holder.tvRequest.setVisibility(View.VISIBLE);
         } else {
            holder.tvRequest.setText("");
            holder.tvRequest.setVisibility(View.GONE);
         }

      }
   }
}
