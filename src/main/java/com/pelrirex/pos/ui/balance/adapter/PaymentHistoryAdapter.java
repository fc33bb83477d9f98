/*
 * Shows gift card payment history entries as list rows, one row per entry, read straight from the
 * list given at construction. When getView receives a recycled row it reuses it. Otherwise it
 * inflates a new row, and that row's ViewHolder binds the text fields and stores itself as the
 * row's tag. Each call then reads the holder back from the tag and fills in the ticket number,
 * date, time, amount and log type.
 */
package com.pelrirex.pos.ui.balance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.dto.GiftCardPaymentHistoryDto;

import java.util.List;
import java.util.Locale;

public class PaymentHistoryAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter keeps the caller's list reference, so the count and rows follow whatever that
     * list holds the next time the list redraws.
     */
    private final List<GiftCardPaymentHistoryDto> giftCardPaymentHistories;

    public PaymentHistoryAdapter(Context context, List<GiftCardPaymentHistoryDto> giftCardPaymentHistories) {
        this.context = context;
        this.giftCardPaymentHistories = giftCardPaymentHistories;
    }

    @Override
    public int getCount() {
        return giftCardPaymentHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return giftCardPaymentHistories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id belongs to a position rather than to a
        // particular entry.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_gift_card_payment_history, null);

            // The result is not kept because the constructor itself sets the holder as the view's
            // tag, which is read back below.
            new ViewHolder(view);
        }

        GiftCardPaymentHistoryDto giftCardPaymentHistory = giftCardPaymentHistories.get(position);

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        viewHolder.tvTicketNum.setText(String.valueOf(giftCardPaymentHistory.getTicketNum()));
        viewHolder.tvPaymentDate.setText(DateUtils.format(giftCardPaymentHistory.getPaymentDate(), "MM/dd/yyyy", Locale.US));
        // This uses the same timestamp as the date column, formatted as hour and minute with AM or
        // PM in the US locale, for example 3:05 PM.
        viewHolder.tvPaymentTime.setText(DateUtils.format(giftCardPaymentHistory.getPaymentDate(), "h:mm a", Locale.US));
        viewHolder.tvAmount.setText(giftCardPaymentHistory.getAmount());
        // With an empty or null reason the cell shows only the log type. With a reason it shows
        // the log type, a newline and then the reason, so log type X with reason Y gives the two
        // lines X and Y.
        String logType = TextUtils.isEmpty(giftCardPaymentHistory.getReason()) ?
                String.valueOf(giftCardPaymentHistory.getLogType()) :
                String.format("%s\n%s", giftCardPaymentHistory.getLogType(), giftCardPaymentHistory.getReason());
        viewHolder.tvLogType.setText(logType);

        return view;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {

        @BindView(R.id.tvAmount)
        TextView tvAmount;

        @BindView(R.id.tvLogType)
        TextView tvLogType;

        @BindView(R.id.tvPaymentDate)
        TextView tvPaymentDate;

        @BindView(R.id.tvPaymentTime)
        TextView tvPaymentTime;

        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            view.setTag(this);
        }
    }
}
