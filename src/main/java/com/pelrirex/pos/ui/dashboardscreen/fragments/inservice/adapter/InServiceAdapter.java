/*
 * Shows in-service tickets as cards in a RecyclerView, filters them by a search text and reports a
 * tapped ticket to the presenter. onBindViewHolder hands each item to MyViewHolder.setData.
 * setData fills the texts, applies status colours, loads the employee picture and sizes the card.
 * A tap goes through onCardClick and then onSelectClick, gated by the adapter-wide isClicked flag.
 * MyFilter matches against its own copy of the starting list and swaps the adapter's list for each
 * result.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.pelrirex.pos.model.dto.InServiceDto;
import com.pelrirex.pos.ui.dashboardscreen.fragments.inservice.InServicePresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.TriangleShapeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InServiceAdapter extends RecyclerView.Adapter<InServiceAdapter.MyViewHolder> implements Filterable {

    /**
     * The list currently displayed. publishResults replaces it with filter output, while the
     * filter keeps matching against its separate snapshot.
     */
    private List<InServiceDto> inServiceDtos;
    private final InServicePresenter inServicePresenter;
    /**
     * Created in the constructor, so getFilter returns the same instance on every call.
     */
    private MyFilter filter;
    private final Context context;
    /**
     * isShowPrice decides whether totals are printed. isScrollUp shrinks every card to the title
     * bar height instead of cardHeight.
     */
    private final boolean isShowPrice, isScrollUp;
    /**
     * Card height in pixels, because LinearLayout.LayoutParams takes pixel sizes.
     */
    private final int cardHeight;
    /**
     * Shared by all holders. Once it is true, every further card tap is ignored until
     * setIsClicked(false) is called or onSelectClick fails.
     */
    private boolean isClicked = false;

    public InServiceAdapter(InServicePresenter inServicePresenter, Context context, List<InServiceDto> inServiceDtos, boolean isShowPrice, boolean isScrollUp, int cardHeight) {
        this.inServicePresenter = inServicePresenter;
        this.context = context;
        this.inServiceDtos = inServiceDtos;
        this.isShowPrice = isShowPrice;
        this.isScrollUp = isScrollUp;
        this.cardHeight = cardHeight;
        // The filter copies the list here, so items added to the caller's list later are never
        // matched by a search.
        filter = new MyFilter(this, inServiceDtos);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(this, inServiceDtos);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the currently shown list, which after filtering may be shorter than the original.
        return inServiceDtos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.card_in_service, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The owner uses this to re-enable card taps after a selection has been handled.
     */
    public void setIsClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(inServiceDtos.get(position), position);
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
            // Fills the @BindView fields through InServiceAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

        public void setData(InServiceDto data, int position) {
            try {
                // Builds a header such as "#12 ANN" from ticket 12 and nickname "Ann". A null
                // nickname throws here, and the whole bind falls through to the catch below.
                tvTest.setText(String.format("#%s %s", data.getTicketNum(), data.getNickName().toUpperCase()));

                tvStationNum.setText(String.valueOf(data.getFromStationNum()));
                // Tickets linked to an appointment get a leading "* " before the customer name.
                if (!TextUtils.isEmpty(data.getAppointmentId())) {
                    tvCustomerName.setText(String.format("* %s ", data.getCustomerName()));
                } else {
                    tvCustomerName.setText(data.getCustomerName());
                }
                tvService.setText(data.getItemName());
                // When prices are hidden the total is set to an empty string explicitly, so a
                // recycled card does not keep another ticket's amount.
                if (isShowPrice) {
                    tvTotal.setText(Utilities.printCurrency(data.getTotalAmount()));
                } else
                    tvTotal.setText("");
                tvTime.setText(String.format("%s - %s", Utilities.formatCheckDefaultTime(data.getServiceStartTime()),
                        Utilities.formatCheckDefaultTime(data.getServiceEndTime())));

                // The status picks the triangle colour and the duration style. For example,
                // IN_SERVICE with a running duration of -5 shows "-5 min" in red. Any other status
                // leaves these views as they were from the holder's previous bind.
                switch (data.getServiceStatus()) {
                    case WAIT: {
                        viewServiceStatus.setStatus(Utilities.getColor(R.color.colorWait,
                                context), data.getIsPaid());
                        tvDuration.setTextColor(Utilities.getColor(R.color.colorAccent,
                                context));
                        tvDuration.setTypeface(tvDuration.getTypeface(), Typeface.BOLD);
                        tvDuration.setText(String.format("%s min", data.getRunningDuration()));
                    }
                    break;

                    case IN_SERVICE: {
                        viewServiceStatus.setStatus(Utilities.getColor(R.color.colorStart,
                                context), data.getIsPaid());
                        if (data.getRunningDuration() < 0) {
                            tvDuration.setTextColor(Utilities.getColor(R.color.red,
                                    context));
                        } else {
                            tvDuration.setTextColor(Utilities.getColor(R.color.colorStart,
                                    context));
                        }
                        tvDuration.setTypeface(tvDuration.getTypeface(), Typeface.BOLD);
                        tvDuration.setText(String.format("%s min", data.getRunningDuration()));
                    }
                    break;

                    case DONE: {
                        viewServiceStatus.setStatus(Utilities.getColor(R.color.colorDone,
                                context), data.getIsPaid());
                        tvDuration.setTextColor(Utilities.getColor(R.color.black,
                                context));
                        tvDuration.setTypeface(tvDuration.getTypeface(), Typeface.NORMAL);
                        tvDuration.setText(String.format("%s min", data.getRunningDuration()));
                    }
                    break;
                }

                // The picture is cropped to a circle, and the person drawable is shown if loading
                // fails.
                RequestOptions options = new RequestOptions().circleCrop().error(R.drawable.person);
                Glide.with(context).load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(data.getUserId())).apply(options).into(imgEmployee);
                // This runs after the status switch, so for a returned ticket "REFUND" overwrites
                // the minutes text.
                if (data.getIsReturn()) {
                    tvDuration.setText("REFUND");
                }

                // The listener is reset on every bind so that it captures this item's data rather
                // than the one the recycled holder showed before.
                cardViewInService.setOnClickListener(view -> {
                    onCardClick(this, data, view);
                });

                // A fixed height is set on both the layout params and the minimum height, so every
                // card gets exactly that height.
                if (isScrollUp) {
                    int height = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
                    cardViewInService.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    cardViewInService.setMinimumHeight(height);
                } else {
                    cardViewInService.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight));
                    cardViewInService.setMinimumHeight(cardHeight);
                }

                // The cast assumes that imgEmployee sits in a LinearLayout. Any other parent
                // throws a ClassCastException, which the catch below turns into a dialog.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                        imgEmployee.getLayoutParams();
                params.weight = 1.0f;
                imgEmployee.setLayoutParams(params);

            } catch (Exception ie) {
                // Any exception during binding shows an error dialog instead of crashing, and
                // views not yet set keep their old values.
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ie.getStackTrace(), ie.getMessage(), context);
            }
        }

        private void onCardClick(MyViewHolder t, InServiceDto inServiceDto, View view) {
            // Only the first tap proceeds. The flag stays set after a successful selection, so
            // later taps on any card do nothing until it is reset.
            if (!isClicked) {
                isClicked = true;
                Utilities.preventTwoClick(cardViewInService);
                containerTicket.setBackgroundColor(Utilities.getColor(R.color.colorSelectCard, context));
                containerTicket.invalidate();
                // Posting defers the presenter call until the current click handling returns,
                // after the highlight background has been set.
                new Handler(Looper.getMainLooper()).post(() -> t.onSelectClick(t, inServiceDto));
            }
        }

        public void onSelectClick(MyViewHolder t, InServiceDto inServiceDto) {
            try {
                // Passes the ticket's id, user, nickname, number, station and return flag to the
                // presenter.
                inServicePresenter.onSelectInServiceClick(inServiceDto.getTicketId(), inServiceDto.getUserId(), inServiceDto.getNickName(), inServiceDto.getTicketNum(),
                       inServiceDto.getFromStationNum(), inServiceDto.getIsReturn());
            } catch (Exception ie) {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ie.getStackTrace(), ie.getMessage(), context);
                // The flag is reset only on failure, so the user can tap again after the error.
                isClicked = false;
            }
        }
    }

    /**
     * Keeps a row when the query is a prefix of its ticket number, nickname or customer name.
     */
    public class MyFilter extends Filter implements IFilter {

        private final InServiceAdapter adapter;
        private final List<InServiceDto> originalList;
        private final List<InServiceDto> filteredList;

        private MyFilter(InServiceAdapter adapter, List<InServiceDto> originalList) {
            this.adapter = adapter;
            // Copies the list, so replacing or shrinking the adapter's list never changes what
            // later searches match.
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query restores every item of the snapshot.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Only the query is lowercased and trimmed. Ticket numbers are compared as decimal
                // text, so the query "12" matches tickets 12, 120 and 1234.
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final InServiceDto inServiceDto : originalList) {
                    // A null nickname or customer name throws here, which stops that filtering
                    // run.
                    if (String.valueOf(inServiceDto.getTicketNum()).startsWith(filterPattern)
                            || inServiceDto.getNickName().toLowerCase().startsWith(filterPattern)
                            || inServiceDto.getCustomerName().toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(inServiceDto);
                    }
                }
            }
            results.values = new ArrayList<>(filteredList);
            results.count = filteredList.size();
            return results;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the UI thread and replaces the outer adapter's list with the result copy
            // before a full refresh.
            InServiceAdapter.this.inServiceDtos = (ArrayList<InServiceDto>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }

    public interface IFilter {
    }
}
