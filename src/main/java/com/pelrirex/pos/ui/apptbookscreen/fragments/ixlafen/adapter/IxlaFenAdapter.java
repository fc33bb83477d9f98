/*
 * Shows a list of IxlaFenDto rows with date, time, item, tech and customer, highlighting each one
 * whose selected flag is set, and forwards taps to an IxlaFenPresenter. setData attaches
 * IxlaFenClickListener objects to the row, confirm and reject views. The holder's static entry
 * points lead to clickItem, which runs unSelectedItem, marks the tapped dto selected and redraws
 * every row. Confirm then calls the presenter's ixlaFen(false) and reject its cancelAppt(), both
 * after the selection has been updated.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pelrirex.pos.model.dto.IxlaFenDto;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.ApptStreamFunctions;
import com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.IxlaFenPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;
import ixlafen.clicks.IxlaFenClickListener;

import java.util.List;

/**
 * Selection state lives on each IxlaFenDto's isSelected flag, not in the adapter, so it
 * survives rows being rebound.
 */
public class IxlaFenAdapter extends RecyclerView.Adapter<IxlaFenAdapter.MyViewHolder>
{
	/**
	 * The caller's list itself, not a copy; changes made to it elsewhere show only after the
	 * adapter is notified.
	 */
	private final List<IxlaFenDto> ixlaFenDtos;
	private final Context context;
	private final IxlaFenPresenter ixlaFenPresenter;

	public IxlaFenAdapter(IxlaFenPresenter presenter, Context context, List<IxlaFenDto> list)
	{
		ixlaFenPresenter = presenter;
		this.context = context;
		ixlaFenDtos = list;
	}

	/**
	 * Static, so it only resets the dto's flag; no row is redrawn until the caller notifies the
	 * adapter.
	 */
	public static void clearSelection(final IxlaFenDto ixlaFenDto)
	{

		deselect(ixlaFenDto);

	}

	private static void deselect(IxlaFenDto ixlaFenDto)
	{
		ixlaFenDto.setIsSelected(false);
	}

	@Override
	public int getItemCount()
	{
		return this.ixlaFenDtos.size();
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Every row uses item_confirm_appt; viewType is not used.
		var view = HelperUtils.inflateView(parent, R.layout.item_confirm_appt, parent, false);
		return new MyViewHolder(view);
	}

	/**
	 * Walks the dtos only when the list is non-null; clickItem calls it before flagging the tapped
	 * dto, so the tapped one ends up selected whatever this pass changed.
	 */
	public void unSelectedItem()
	{
		if (ixlaFenDtos != null)
		{
			RetroStream.getStream(this.ixlaFenDtos).filter(new ApptStreamFunctions(3))
					.forEach(new ApptStreamFunctions(4));
		}
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
	{
		// Each bind rereads the dto at this position, so its current flag decides the highlight.
		var item = ixlaFenDtos.get(position);
		holder.setData(item);

	}

	@SuppressLint("NonConstantResourceId")
	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.tvDate)
		TextView tvDate;
		@BindView(R.id.tvTime)
		TextView tvTime;
		@BindView(R.id.tvItemName)
		TextView tvItemName;
		@BindView(R.id.tvTech)
		TextView tvTech;
		@BindView(R.id.tvCustomer)
		TextView tvCustomer;
		@BindView(R.id.container_confirm_appt)
		LinearLayout containerIxlaFen;
		@BindView(R.id.tvConfirm)
		TextView tvConfirm;
		@BindView(R.id.tvReject)
		TextView tvReject;
		@BindView(R.id.view_divider)
		View viewDivider;

		public MyViewHolder(View view)
		{
			super(view);
			ButterKnife.bind(this, view);
		}

		private void clickItem(IxlaFenDto ixlaFenDto)
		{
			// Order matters: unSelectedItem runs first, then the flag is set, then
			// notifyDataSetChanged rebinds all rows so the previously highlighted row is repainted
			// too, not only the tapped one.
			unSelectedItem();
			ixlaFenDto.setIsSelected(true);
			notifyDataSetChanged();
		}

		private void selectItem(IxlaFenDto ixlaFenDto, View v)
		{
			clickItem(ixlaFenDto);
		}

		private void confirmItem(IxlaFenDto ixlaFenDto, View v)
		{
			clickItem(ixlaFenDto);
			// Runs after clickItem, so the dto is already flagged when the presenter is called.
			ixlaFenPresenter.ixlaFen(false);
		}

		private void rejectItem(IxlaFenDto ixlaFenDto, View v)
		{
			clickItem(ixlaFenDto);
			ixlaFenPresenter.cancelAppt();
		}

		// Entry points used by IxlaFenClickListener
		public static void onRejectClick(MyViewHolder holder, IxlaFenDto ixlaFenDto, View v)
		{
			holder.rejectItem(ixlaFenDto, v);
		}

		public static void onConfirmClick(MyViewHolder holder, IxlaFenDto ixlaFenDto, View v)
		{
			holder.confirmItem(ixlaFenDto, v);
		}

		public static void onSelectClick(MyViewHolder holder, IxlaFenDto ixlaFenDto, View v)
		{
			holder.selectItem(ixlaFenDto, v);
		}

		public void setData(IxlaFenDto ixlaFenDto)
		{

			// Both branches set a color because holders are recycled: without the transparent
			// branch a reused row would keep an earlier highlight.
			if (ixlaFenDto.getIsSelected())
				containerIxlaFen.setBackgroundColor(
						Utilities.getColor(R.color.colorSelectRow, context));
			else containerIxlaFen.setBackgroundColor(
						Utilities.getColor(android.R.color.transparent, context));
			tvDate.setText(ixlaFenDto.getAppointmentDate());
			tvTime.setText(ixlaFenDto.getServiceStartTime());
			tvItemName.setText(ixlaFenDto.getItemName());
			tvTech.setText(ixlaFenDto.getTech());
			tvCustomer.setText(ixlaFenDto.getCustomerName());
			// New listeners are made on each bind so a recycled holder acts on its current dto;
			// each view gets its own code, 0 for the row, 1 for confirm and 2 for reject.
			containerIxlaFen.setOnClickListener(new IxlaFenClickListener(this, ixlaFenDto, 0));
			tvConfirm.setOnClickListener(new IxlaFenClickListener(this, ixlaFenDto, 1));
			tvReject.setOnClickListener(new IxlaFenClickListener(this, ixlaFenDto, 2));

		}
	}
}
