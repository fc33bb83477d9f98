/*
 * Shows appointment search results in a RecyclerView list, with text filtering, single-row
 * selection and per-row check-in or rebook and edit actions. The adapter holds the list now on
 * screen. Its filter keeps a copy of the list given at construction, matches typed text against
 * each appointment, swaps in the result and reports the new size to the presenter. Each bound row
 * styles its buttons and text by appointment status and by whether its date equals the business
 * date, and it shows icons for the confirmation method and the customer's reply. Tapping a row or
 * one of its buttons moves the selection flag to that appointment and redraws every row; the
 * buttons then pass the appointment to the presenter.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.model.dto.ApptServiceSearchDto;
import com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentsearch.AppointmentSearchPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ApptSearchAdapter extends RecyclerView.Adapter<ApptSearchAdapter.MyViewHolder> implements Filterable {

    private final Context context;
    /**
     * Passed to the phone formatting helper whenever a row shows a phone number under the customer
     * name.
     */
    private final boolean isViewPhoneEmail;
    private final AppointmentSearchPresenter appointmentSearchPresenter;
    private MyFilter filter;
    /**
     * List currently displayed, replaced by each filter result, so adapter positions refer to the
     * filtered list. The filter keeps its own full starting list.
     */
    private List<AppointmentSearchDto> appointmentSearchDtos;
    /**
     * Compared with each appointment's date through Date.equals, which needs an exact match to the
     * millisecond. Both dates must carry the same time of day for the "business date" branches to
     * be taken.
     */
    private final Date businessDate;

    public ApptSearchAdapter(AppointmentSearchPresenter appointmentSearchPresenter, Context context,
                             List<AppointmentSearchDto> appointmentSearchDtos, boolean isViewPhoneEmail,
                             Date businessDate) {
        this.appointmentSearchPresenter = appointmentSearchPresenter;
        this.context = context;
        this.appointmentSearchDtos = appointmentSearchDtos;
        // The filter is built from the list as passed here, so each later search runs over this
        // starting set rather than over an earlier result.
        this.filter = new MyFilter(this, appointmentSearchDtos);
        this.isViewPhoneEmail = isViewPhoneEmail;
        this.businessDate = businessDate;
    }

    /**
     * Selection is stored on the data object rather than on the view, so it is kept when rows are
     * recycled.
     */
    public static void clearSelection(AppointmentSearchDto dto) {
        dto.setIsSelected(false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Reads from the filtered list, so i is a position within the current filter result.
        holder.setData(appointmentSearchDtos.get(i));
    }

    @Override
    public int getItemCount() {
        return appointmentSearchDtos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appt_search, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            this.filter = new MyFilter(this, appointmentSearchDtos);
        }
        // Selection flags on the shown list are cleared each time a filter is requested, so a
        // highlighted row does not stay selected into a new search. Nothing is redrawn here; the
        // publish step refreshes the list.
        unSelectedItem();
        return filter;
    }

    public interface onItemSelectListener {
        void onOneItemSelect(int position);
    }

    public interface IFilter {}

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches the adapter.
     */
    public class MyFilter extends Filter implements IFilter {
        private final List<AppointmentSearchDto> originalList;
        private final ApptSearchAdapter adapter;

        private MyFilter(ApptSearchAdapter adapter, List<AppointmentSearchDto> originalList) {
            this.adapter = adapter;
            // Copying keeps this source fixed even if the caller later changes the list it passed
            // in. The items themselves are shared, so selection flags stay in step with the shown
            // rows.
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            final List<AppointmentSearchDto> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            // The emptiness test runs before trimming. A pattern of only spaces therefore trims to
            // an empty string, which every field contains, and it also returns the full list.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Only the pattern and the customer, item and tech text are lowercased; date, time
                // and phone are compared as stored. For example, typing " ANNA " becomes "anna"
                // and matches a customer named Anna.
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final AppointmentSearchDto dto : originalList) {
                    final boolean containsString =
                            dto.getAppointmentDateString().contains(filterPattern) ||
                                    dto.getBeginTimeString().contains(filterPattern) ||
                                    dto.getCustomerName().toLowerCase().contains(filterPattern) ||
                                    dto.getPhone().contains(filterPattern) ||
                                    dto.getItemNameSearch().toLowerCase().contains(filterPattern) ||
                                    dto.getTechSearch().toLowerCase().contains(filterPattern);

                    if (containsString) {
                        filteredList.add(dto);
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
            ApptSearchAdapter.this.appointmentSearchDtos = (ArrayList<AppointmentSearchDto>) filterResults.values;
            adapter.notifyDataSetChanged();
            // The count is reported after the swap, so the presenter receives the number of rows
            // now visible.
            appointmentSearchPresenter.updateCount(appointmentSearchDtos.size());
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_appointment_status)
        LinearLayout containerAppointmentStatus;
        @BindView(R.id.tvCheckIn)
        TextView tvCheckIn;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.container_appt_search)
        LinearLayout containerApptSearch;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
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
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.imgSend)
        ImageView imgSend;
        @BindView(R.id.imgReceive)
        ImageView imgReceive;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every visual property is set on each bind, because a recycled holder keeps whatever the
         * previous row set.
         */
        public void setData(AppointmentSearchDto appointmentSearchDto) {
            if (appointmentSearchDto.getIsSelected()) {
                containerApptSearch.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                containerApptSearch.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            // Cancelled and no-show appointments offer rebook in place of check-in; the edit label
            // is the same in both cases.
            if (appointmentSearchDto.getAppointmentStatus().equals(AppointmentStatus.CANCEL) ||
                    appointmentSearchDto.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)) {
                tvCheckIn.setText(context.getString(R.string.rebook_cap));

                tvEdit.setText(context.getString(R.string.edit_cap));
            } else {
                tvCheckIn.setText(context.getString(R.string.check_in_cap));

                tvEdit.setText(context.getString(R.string.edit_cap));
            }
            tvDate.setText(appointmentSearchDto.getAppointmentDateString());
            tvTime.setText(appointmentSearchDto.getBeginTimeString());
            // With a phone on record, the customer cell shows the name and the phone on two lines,
            // with the phone formatted according to isViewPhoneEmail.
            if (TextUtils.isEmpty(appointmentSearchDto.getPhone())) {
                tvCustomer.setText(appointmentSearchDto.getCustomerName());
            } else {
                tvCustomer.setText(String.format("%s\n%s", appointmentSearchDto.getCustomerName(),
                        Utilities.showPhoneNumberOption(appointmentSearchDto.getPhone(), isViewPhoneEmail)));
            }
            StringBuilder itemName = new StringBuilder();
            StringBuilder tech = new StringBuilder();
            // Each service adds one line to both columns, so item names and techs line up row for
            // row. For example, services A and B done by T1 and T2 give columns "A\nB" and
            // "T1\nT2" after the last break is cut.
            for (ApptServiceSearchDto apptServiceSearchDto : appointmentSearchDto.getApptServiceSearchDtos()) {
                itemName.append(String.format("%s\n", apptServiceSearchDto.getItemName()));
                tech.append(String.format("%s\n", apptServiceSearchDto.getTech()));
            }
            // drop the trailing line break
            itemName = new StringBuilder(itemName.substring(0, itemName.toString().length() - 1));
            tech = new StringBuilder(tech.substring(0, tech.toString().length() - 1));
            tvItemName.setText(itemName);
            tvTech.setText(tech);
            setActionButton(appointmentSearchDto);
            setIcons(appointmentSearchDto);
            setTexColor(appointmentSearchDto);
            // Listeners are set again on each bind so they capture this row's appointment, not one
            // from an earlier use of the recycled holder.
            containerApptSearch.setOnClickListener(v -> {
                clickItem(appointmentSearchDto);
            });
            tvEdit.setOnClickListener(view -> {
                clickItem(appointmentSearchDto);
                // The selection is updated before the presenter is called, so the row is
                // highlighted whatever the presenter does next.
                appointmentSearchPresenter.onEdit(appointmentSearchDto);
            });
            tvCheckIn.setOnClickListener(view -> {
                clickItem(appointmentSearchDto);
                appointmentSearchPresenter.onCheckIn(appointmentSearchDto);
            });
        }

        /**
         * A new appointment on the business date gets both buttons enabled in the fade colour. Any
         * other active status on the business date disables both buttons in black. An active
         * appointment on another date disables check-in in black but keeps edit enabled. Cancelled
         * or no-show appointments enable both rebook and edit in fade.
         */
        private void setActionButton(AppointmentSearchDto dto) {
            int addAppointmentBackgroundColor;
            int editAppointmentBackgroundColor;
            // mutate gives this view its own drawable state, so recolouring it leaves other rows
            // that use the same background resource unchanged. The cast requires the layout
            // backgrounds to be gradient shapes.
            GradientDrawable dw1 = (GradientDrawable) tvCheckIn.getBackground().mutate();
            GradientDrawable dw2 = (GradientDrawable) tvEdit.getBackground().mutate();
            if (!dto.getAppointmentStatus().equals(AppointmentStatus.CANCEL) &&
                    !dto.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)) {


                if (dto.getAppointmentDate().equals(businessDate)) {
                    if (dto.getAppointmentStatus().equals(AppointmentStatus.NEW)) {
                        addAppointmentBackgroundColor = Utilities.getColor(R.attr.fade,
                                context.getTheme());
                        editAppointmentBackgroundColor = Utilities.getColor(R.attr.fade,
                                context.getTheme());
                        tvCheckIn.setEnabled(true);
                        tvEdit.setEnabled(true);
                    } else {
                        addAppointmentBackgroundColor = Utilities.getColor(R.color.black,
                                context);
                        editAppointmentBackgroundColor = Utilities.getColor(R.color.black,
                                context);
                        tvCheckIn.setEnabled(false);
                        tvEdit.setEnabled(false);
                    }
                } else {
                    addAppointmentBackgroundColor = Utilities.getColor(R.color.black,
                            context);
                    editAppointmentBackgroundColor = Utilities.getColor(R.attr.fade,
                            context.getTheme());
                    tvCheckIn.setEnabled(false);
                    tvEdit.setEnabled(true);
                }
            } else {
                addAppointmentBackgroundColor = Utilities.getColor(R.attr.fade,
                        context.getTheme());
                editAppointmentBackgroundColor = Utilities.getColor(R.attr.fade,
                        context.getTheme());
                tvCheckIn.setEnabled(true);
                tvEdit.setEnabled(true);
            }
            dw1.setColor(addAppointmentBackgroundColor);
            dw2.setColor(editAppointmentBackgroundColor);
            tvCheckIn.setBackground(dw1);
            tvEdit.setBackground(dw2);

            // The status strip is coloured by the appointment's retention type, and it is mutated
            // for the same reason as the buttons.
            GradientDrawable dw0 = (GradientDrawable) containerAppointmentStatus.getBackground().mutate();
            dw0.setColor(dto.getRetentionTypeColor());
            containerAppointmentStatus.setBackground(dw0);
        }

        private void setIcons(AppointmentSearchDto appointmentSearchDto) {
            // Both icons are made visible first, because a previous row bound to this holder may
            // have hidden them.
            imgSend.setVisibility(View.VISIBLE);
            imgReceive.setVisibility(View.VISIBLE);
            switch (appointmentSearchDto.getAppointmentConfirmStatus()) {
                case SMS:
                    Glide.with(context).load(R.drawable.ic_sms_white).into(imgSend);
                    break;
                case PHONE:
                    Glide.with(context).load(R.drawable.ic_phone_white).into(imgSend);
                    break;
                case VOICEMAIL:
                    Glide.with(context).load(R.drawable.ic_voice_mail_white).into(imgSend);
                    break;
                case EMAIL:
                    Glide.with(context).load(R.drawable.ic_email_white).into(imgSend);
                    break;
                default:
                    // With no known confirmation method, the icon is emptied and removed from the
                    // layout so it takes no space.
                    imgSend.setImageResource(0);
                    imgSend.setVisibility(View.GONE);
                    break;
            }
            // SMS and email yes replies share a check icon, and SMS and email cancel replies share
            // a cancel icon. Any other response hides the icon.
            switch (appointmentSearchDto.getCustomerResponseStatus()) {
                case SMS_YES:
                case EMAIL_YES:
                    Glide.with(context).load(R.drawable.ic_check_status_white).into(imgReceive);
                    break;
                case EMAIL_CANCEL:
                case SMS_CANCEL:
                    Glide.with(context).load(R.drawable.ic_cancel_status_white).into(imgReceive);
                    break;
                default:
                    imgReceive.setImageResource(0);
                    imgReceive.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * No-show rows are yellow. Cancelled rows use the online-cancel colour when the customer
         * cancelled by SMS or email, and yellow otherwise. Any other status is white on the
         * business date and bright blue on other dates. The same colour is applied to date, time,
         * items, tech and customer.
         */
        private void setTexColor(AppointmentSearchDto dto) {
            int color;
            switch (dto.getAppointmentStatus()) {
                case NO_SHOW:
                    color = Utilities.getColor(R.color.yellow, context);
                    break;
                case CANCEL:
                    if (dto.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL) ||
                            dto.getCustomerResponseStatus().equals(CustomerResponseStatus.EMAIL_CANCEL)) {
                        color = Utilities.getColor(R.color.colorOnlineApptCancel, context);
                    } else {
                        color = Utilities.getColor(R.color.yellow, context);
                    }
                    break;
                default:
                    if (dto.getAppointmentDate().equals(businessDate)) {
                        color = Utilities.getColor(R.color.white, context);
                    } else {
                        color = Utilities.getColor(R.color.colorBrightBlue, context);
                    }
                    break;
            }
            tvDate.setTextColor(color);
            tvTime.setTextColor(color);
            tvItemName.setTextColor(color);
            tvTech.setTextColor(color);
            tvCustomer.setTextColor(color);
        }

        /**
         * Keeps a single selection within the shown list. Every flag is cleared before this one is
         * set, and notifyDataSetChanged rebinds each row so the old highlight disappears.
         */
        private void clickItem(AppointmentSearchDto dto){
            unSelectedItem();
            dto.setIsSelected(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag only on items that are selected, and skips a null list. It does not redraw,
     * so a caller must notify afterwards for the change to show on screen.
     */
    public void unSelectedItem(){
        if(appointmentSearchDtos != null){
            RetroStream.getStream(appointmentSearchDtos)
                    .filter(item -> item.getIsSelected())
                    .forEach(ApptSearchAdapter::clearSelection);
        }
    }
}
