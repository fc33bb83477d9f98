/*
 * Supplies the rows of the payroll history list, one per payroll calculation, each showing the
 * from, to and pay dates and the total payout, with the selected row highlighted. Clicking a row
 * clears every selection, marks that row, asks the presenter to render its report, and redraws the
 * list. The adapter keeps the list reference it is given rather than making its own copy, so
 * selection flags live on the model objects it shares with its caller.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PayrollCalcBaseModel;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.PayrollHistoryPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

import stream.actions.AdapterClickHandler;

public class PayrollHistoryAdapter extends BaseAdapter {
    private final List<PayrollCalcBaseModel> payrollCalcBaseModels;
    private final Context context;
    private final PayrollHistoryPresenter payrollHistoryPresenter;

    public PayrollHistoryAdapter(Context context, PayrollHistoryPresenter payrollHistoryPresenter, List<PayrollCalcBaseModel> payrollCalcBaseModels) {
        this.context = context;
        this.payrollHistoryPresenter = payrollHistoryPresenter;
        this.payrollCalcBaseModels = payrollCalcBaseModels;
    }

    @Override
    public int getCount() {
        return payrollCalcBaseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return payrollCalcBaseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvTotalPay)
        TextView tvTotalPay;
        @BindView(R.id.tvFromDate)
        TextView tvFromDate;
        @BindView(R.id.tvToDate)
        TextView tvToDate;
        @BindView(R.id.tvPayDate)
        TextView tvPayDate;
        @BindView(R.id.container_payroll_history)
        LinearLayout containerPayrollHistory;

        public ViewHolder(View view) {
            // Binding happens before the tag is set, so getView always finds a fully bound holder
            // in the tag.
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows arrive with a holder already in their tag; only new rows are inflated, and
        // they are inflated without a parent.
        if(view == null){
            view = View.inflate(context, R.layout.item_payroll_history, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }

        PayrollCalcBaseModel m = payrollCalcBaseModels.get(position);
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Both branches set a color because a recycled row keeps the background of the item it
        // showed before.
        if (m.getIsSelected()) {
            viewHolder.containerPayrollHistory.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            viewHolder.containerPayrollHistory.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }

        // Dates use a fixed US month/day/year pattern regardless of the device locale.
        viewHolder.tvFromDate.setText(DateUtils.format(m.getFromDate(),"MM/dd/yyyy", Locale.US));
        viewHolder.tvToDate.setText(DateUtils.format(m.getToDate(),"MM/dd/yyyy", Locale.US));
        viewHolder.tvPayDate.setText(DateUtils.format(m.getPayDate(),"MM/dd/yyyy", Locale.US));
        // getTotalPayout must be non-null; its double value is formatted as currency.
        viewHolder.tvTotalPay.setText(Utilities.printCurrency(m.getTotalPayout().doubleValue()));

        // A new listener is attached on every bind, so a recycled row's click reaches the model it
        // currently shows.
        viewHolder.containerPayrollHistory.setOnClickListener(new AdapterClickHandler(14, this, m));

        return view;
    }

    private void handleItemClick(PayrollCalcBaseModel payrollCalcBaseModel, View view) {
        clickItem(payrollCalcBaseModel);
    }

    /**
     * Clearing every flag first keeps at most one item selected, and notifyDataSetChanged then
     * redraws each row's highlight.
     */
    private void clickItem(PayrollCalcBaseModel payrollCalcBaseModel) {
        unSelectedItem();

        payrollCalcBaseModel.setIsSelected(true);
        payrollHistoryPresenter.onSelectItem(payrollCalcBaseModel);

        notifyDataSetChanged();
    }

    private static void clearSelection(PayrollCalcBaseModel newItem) {
        newItem.setIsSelected(false);
    }

    public static void onItemClick(PayrollHistoryAdapter payrollHistoryAdapter, PayrollCalcBaseModel payrollCalcBaseModel, View view) {
        payrollHistoryAdapter.handleItemClick(payrollCalcBaseModel, view);
    }

    public void unSelectedItem() {
        // With a null list the method does nothing instead of throwing.
        if (payrollCalcBaseModels != null) {
            RetroStream.getStream(payrollCalcBaseModels).
                    filter(new StreamOperation(26))
                    .forEach(new StreamOperation(27));
        }
    }

    public static void deselectModel(PayrollCalcBaseModel newItem) {
        clearSelection(newItem);
    }
}
