/*
 * Shows daily payroll surcharge records in a RecyclerView, one row per record in list order. The
 * adapter keeps the caller's list and reports its size as the item count. It inflates the
 * surcharge row layout for each new holder and hands the record at the bound position to that
 * holder. The holder then formats the record's date, work hours and surcharge into its three text
 * views.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.dailysurcharge.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.dto.PayrollDailySurchargeDto;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class DailySurchargeAdapter extends RecyclerView.Adapter<DailySurchargeAdapter.MyViewHolder> {

    /**
     * Kept as the same list object that was passed in, so getItemCount and onBindViewHolder always
     * read its current contents.
     */
    private final List<PayrollDailySurchargeDto> payrollDailySurchargeDtos;

    public DailySurchargeAdapter(List<PayrollDailySurchargeDto> payrollDailySurchargeDtos) {
        this.payrollDailySurchargeDtos = payrollDailySurchargeDtos;
    }

    @Override
    public int getItemCount() {
        return payrollDailySurchargeDtos.size();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = HelperUtils.inflateView(parent, R.layout.item_daily_surcharge, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(payrollDailySurchargeDtos.get(position));
    }

    @SuppressLint("NonConstantResourceId")
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvWorkHours)
        TextView tvWorkHours;
        @BindView(R.id.tvSurcharge)
        TextView tvSurcharge;

        public MyViewHolder(View view) {
            super(view);
            // Binding here fills the three text view fields before setData can first touch them.
            ButterKnife.bind(this, view);
        }

        public void setData(PayrollDailySurchargeDto payrollDailySurchargeDto) {
            // The date is always written month/day/year in the US locale, so the field order does
            // not change with the device locale.
            tvDate.setText(DateUtils.format(payrollDailySurchargeDto.getBusinessDate(), "MM/dd/yyyy", Locale.US));
            // Hours are shown with two decimals and the surcharge as currency, each through the
            // shared formatting helpers.
            tvWorkHours.setText(Utilities.print2Decimal(payrollDailySurchargeDto.getWorkHours()));
            tvSurcharge.setText(Utilities.printCurrency(payrollDailySurchargeDto.getSurcharge()));
        }
    }

}
