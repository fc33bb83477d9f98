/*
 * Lists online gift card orders in a RecyclerView, one row per order, and lets a search narrow the
 * rows. A tap marks one order as selected, redraws the list and passes the order's id to the
 * presenter. The shown list and the filter's copy hold the same order objects, so an isSelected
 * flag set or cleared through one is seen through the other. Every search starts from the list
 * passed to the constructor, and publishResults swaps in each result as the shown list.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.OnlineGiftCardOrderActivationBaseModel;
import com.pelrirex.pos.model.dto.OnlineGiftCardOrderDto;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.OnlineGCPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OnlineGiftCardOrderAdapter extends RecyclerView.Adapter<OnlineGiftCardOrderAdapter.MyViewHolder> implements Filterable {

	private final Context context;
	private final OnlineGCPresenter onlineGiftCardPresenter;
	private List<OnlineGiftCardOrderDto> onlineGiftCardOrderDtos;
	private MyFilter filter;

	public OnlineGiftCardOrderAdapter(OnlineGCPresenter onlineGiftCardPresenter, Context context, List<OnlineGiftCardOrderDto> onlineGiftCardOrderDtos) {
		this.onlineGiftCardPresenter = onlineGiftCardPresenter;
		this.context = context;
		this.onlineGiftCardOrderDtos = onlineGiftCardOrderDtos;
		// MyFilter copies the list here, so later changes to the shown list never change what a
		// search can return.
		this.filter = new MyFilter(onlineGiftCardOrderDtos);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new MyFilter(onlineGiftCardOrderDtos);
		}
		// Each call clears all selection flags, so a search starts with no order highlighted; it
		// does not redraw the rows by itself.
		unSelectedItem();
		return filter;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = HelperUtils.inflateView(parent, R.layout.item_online_gift_card_order, parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

		final OnlineGiftCardOrderDto onlineGiftCardOrderDto = onlineGiftCardOrderDtos.get(position);

		try {
			boolean isSelected = onlineGiftCardOrderDto.getIsSelected();

			// Both branches set a color because holders are reused, and a row that was once
			// selected would otherwise keep its highlight.
			if (isSelected) {
				holder.containerOnlineGiftCard.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
			} else {
				holder.containerOnlineGiftCard.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
			}

			holder.tvPurchaseDate.setText(Utilities.formatCheckDefaultDate(onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getPurchaseDateNum()));

			StringBuilder cardNumber = new StringBuilder();
			StringBuilder amountText = new StringBuilder();

			// Each card adds one line to both texts, so each amount lines up with its card. The
			// trailing newline is cut afterwards: cards A and B give "A\nB\n" and then "A\nB". The
			// size check keeps substring away from an empty builder, where the end index would be
			// -1.
			if (onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getCardNumbers().size() > 0) {
				for (OnlineGiftCardOrderActivationBaseModel cardOrderActivation: onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getCardNumbers()) {
					cardNumber.append(cardOrderActivation.getCardNumber()).append("\n");
					amountText.append(Utilities.printCurrency(cardOrderActivation.getAmount())).append("\n");
				}
				holder.tvCardNumber.setText(cardNumber.substring(0, cardNumber.length() - 1));
				holder.tvAmount.setText(amountText.substring(0, amountText.length() - 1));
			} else {
				holder.tvCardNumber.setText("");
				holder.tvAmount.setText("");
			}
			holder.tvDeliveryType.setText(String.valueOf(onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getDeliveryMethod()));
			holder.tvEmail.setText(onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getEmail());
			if(onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getIsProcessed()) {
				holder.tvIsProcess.setText(R.string.YES);
				holder.tvIsProcess.setTextColor(Color.WHITE);
			} else {
				holder.tvIsProcess.setText(R.string.NO);
				holder.tvIsProcess.setTextColor(Utilities.getColor(R.color.colorHighlight, context));
			}

			// The listener captures this row's order, and clickItem runs first, so the flags are
			// already updated when the presenter receives the id.
			holder.containerOnlineGiftCard.setOnClickListener(v -> {
				holder.clickItem(onlineGiftCardOrderDto);
				this.getPresenter(this).onSelectGiftCard(onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getId());
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Context getContext(OnlineGiftCardOrderAdapter onlineGiftCardOrderAdapter) {
		return onlineGiftCardOrderAdapter.context;
	}

	public static OnlineGCPresenter getPresenter(OnlineGiftCardOrderAdapter onlineGiftCardOrderAdapter) {
		return onlineGiftCardOrderAdapter.onlineGiftCardPresenter;
	}

	/**
	 * Replaces the list that getItemCount and onBindViewHolder read, and callers must then call
	 * notifyDataSetChanged themselves, as publishResults does.
	 */
	public static void setOnlineGiftCardOrderDtos(OnlineGiftCardOrderAdapter onlineGiftCardOrderAdapter, ArrayList newList) {
		onlineGiftCardOrderAdapter.onlineGiftCardOrderDtos = newList;
	}

	/**
	 * Inner rather than static, so clickItem can reach the adapter's unSelectedItem and
	 * notifyDataSetChanged. Its views are filled in by the binding class when ButterKnife.bind
	 * runs.
	 */
	@SuppressLint("NonConstantResourceId")
	public class MyViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.container_online_gift_card) LinearLayout containerOnlineGiftCard;
		@BindView(R.id.tvPurchaseDate) TextView tvPurchaseDate;
		@BindView(R.id.tvCardNumber) TextView tvCardNumber;
		@BindView(R.id.tvAmount) TextView tvAmount;
		@BindView(R.id.tvDeliveryType) TextView tvDeliveryType;
		@BindView(R.id.tvEmail) TextView tvEmail;
		@BindView(R.id.view_divider) View viewDivider;

		@BindView(R.id.tvIsProcess) TextView tvIsProcess;

		public MyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Clears every flag before setting this one, so at most one order stays selected, then
		 * redraws all rows to move the highlight.
		 */
		private void clickItem(OnlineGiftCardOrderDto onlineGiftCardOrderDto) {
			unSelectedItem();
			onlineGiftCardOrderDto.setIsSelected(true);
			notifyDataSetChanged();
		}
	}

	public static void deselectItem(OnlineGiftCardOrderDto onlineGiftCardOrderDto) {
		onlineGiftCardOrderDto.setIsSelected(false);
	}

	/**
	 * Clears the flag on each selected order in the shown list. A null list is skipped, and any
	 * error is only printed.
	 */
	public void unSelectedItem() {
		try {
			if (onlineGiftCardOrderDtos != null) {
				RetroStream.getStream(onlineGiftCardOrderDtos)
						.filter(OnlineGiftCardOrderDto::getIsSelected)
						.forEach(OnlineGiftCardOrderAdapter::deselectItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return onlineGiftCardOrderDtos.size();
	}

	public class MyFilter extends Filter {

		private final List<OnlineGiftCardOrderDto> originalList;

		private MyFilter(List<OnlineGiftCardOrderDto> onlineGiftCardOrderDtos) {
			originalList = new LinkedList<>(onlineGiftCardOrderDtos);
		}

		@Override
		public final FilterResults performFiltering(CharSequence charText) {
			// Each search builds a new result list, so the list being shown is never changed here.
			final List<OnlineGiftCardOrderDto> filteredList = new ArrayList<>();
			final FilterResults results = new FilterResults();

			if (charText.length() == 0) {
				filteredList.addAll(originalList);
			} else {
				final String filterText = charText.toString().toLowerCase().trim();
				for (OnlineGiftCardOrderDto onlineGiftCardOrderDto : originalList) {
					if (onlineGiftCardOrderDto.getOnlineGiftCardOrderModel().getEmail().toLowerCase().contains(filterText) || onlineGiftCardOrderDto.getCardNumber().contains(filterText)) {
						filteredList.add(onlineGiftCardOrderDto);
					}
				}
			}
			results.values = filteredList;
			results.count = filteredList.size();
			return results;
		}

		@Override
		public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
			// The cast holds because performFiltering always stores an ArrayList in values.
			OnlineGiftCardOrderAdapter.setOnlineGiftCardOrderDtos(OnlineGiftCardOrderAdapter.this, (ArrayList) filterResults.values);
			OnlineGiftCardOrderAdapter.this.notifyDataSetChanged();
		}
	}
}
