/*
 * Lists a customer's kits, each with a delete icon, and forwards every delete to the
 * CustomerDetailPresenter passed at construction, identifying the kit by its name. MyViewHolder is
 * an inner class, so it reaches its adapter's presenter through CustomerKitAdapter.this, which is
 * why onCreateViewHolder builds it with this.new. setData attaches an AdapterClickHandler carrying
 * code 1, the holder and the kit. This class never removes the kit from kitBaseModels itself.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.KitBaseModel;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;

import java.util.List;

import stream.actions.AdapterClickHandler;

public class CustomerKitAdapter extends RecyclerView.Adapter<CustomerKitAdapter.MyViewHolder> {
   private final CustomerDetailPresenter customerDetailPresenter;
   private final List<KitBaseModel> kitBaseModels;

   public CustomerKitAdapter(CustomerDetailPresenter customerDetailPresenter, List<KitBaseModel> kitBaseModels) {
      this.customerDetailPresenter = customerDetailPresenter;
      this.kitBaseModels = kitBaseModels;
   }

   /**
    * The static accessor gives the inner holder a route to the private presenter field.
    */
   public static CustomerDetailPresenter getCustomerDetailPresenter(CustomerKitAdapter adapter) {
      return adapter.customerDetailPresenter;
   }

   @Override
   public int getItemCount() {
      return this.kitBaseModels.size();
   }

   @Override
   @NonNull
   public CustomerKitAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
      return this.new MyViewHolder(HelperUtils.inflateView(group, R.layout.item_customer_kit, group, false));
   }

   @Override
   public void onBindViewHolder(@NonNull CustomerKitAdapter.MyViewHolder holder, int position) {
      holder.setData(this.kitBaseModels.get(position), holder);
   }

   @SuppressLint({"NonConstantResourceId"})
   public class MyViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.container_customer_items)
      LinearLayout containerCustomerItems;
      @BindView(R.id.imgDelete)
      ImageView imgDelete;
      @BindView(R.id.tvKitName)
      TextView tvKitName;

      public MyViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }

      // Entry point for the delete button's click listener
      public static void onDeleteClick(CustomerKitAdapter.MyViewHolder holder, KitBaseModel model, View view) {
         holder.deleteKit(model, view);
      }

      // The presenter receives only the kit name, not the model or the row position.
      private void deleteKit(KitBaseModel model, View view) {
         CustomerKitAdapter.getCustomerDetailPresenter(CustomerKitAdapter.this).delete(model.getKitName());
      }

      public void setData(KitBaseModel model, CustomerKitAdapter.MyViewHolder holder) {
         holder.tvKitName.setText(model.getKitName());
         // A new listener is set on every bind and replaces the one from the row's previous kit,
         // so a recycled row deletes the kit it currently shows.
         holder.imgDelete.setOnClickListener(new AdapterClickHandler(1, this, model));
      }
   }
}
