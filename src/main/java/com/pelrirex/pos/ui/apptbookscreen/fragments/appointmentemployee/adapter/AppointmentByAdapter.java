/*
 * Shows a list of AppointmentByDto rows in a RecyclerView and lets a tap on a row's name make that
 * item the selected one. On a tap, every item's selected flag is cleared and the tapped item is
 * marked. The listener is then told, and the whole list is rebound so each row draws its highlight
 * from the flags. The apptBy mode fixed at construction decides the row style. EMPLOYEE rows show
 * a circular photo and the item's own colour strip, and other modes hide the photo and use white.
 * The constructor keeps the caller's list without copying it, so selection flags change on the
 * caller's DTO objects.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentemployee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.GlobalEnums.ApptBy;
import com.pelrirex.pos.model.dto.AppointmentByDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class AppointmentByAdapter extends RecyclerView.Adapter<AppointmentByAdapter.MyViewHolder>{

    private final onItemSelectListener onItemSelectListener;
    private final List<AppointmentByDto> appointmentByDtos;
    private final Context context;
    private final ApptBy apptBy;
    /**
     * Height applied in setData to each card's layout params and minimum height, in pixels as
     * LayoutParams expects.
     */
    private final int cardHeight;

    /**
     * Called after the tapped item is marked selected and the others are cleared, but before the
     * list redraws; apptBy hands back the adapter's mode.
     */
    public interface onItemSelectListener {
        void onItemSelect(Integer position, AppointmentByDto dto, ApptBy apptBy);
    }

    public AppointmentByAdapter(Context context, List<AppointmentByDto> appointmentByDtos, onItemSelectListener onItemSelectListener, ApptBy apptBy,int cardHeight) {
        this.context = context;
        this.appointmentByDtos = appointmentByDtos;
        this.onItemSelectListener = onItemSelectListener;
        this.apptBy = apptBy;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return appointmentByDtos.size();
    }

    @NonNull
    @Override
    public AppointmentByAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment_user_list, parent, false);
        return new AppointmentByAdapter.MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull AppointmentByAdapter.MyViewHolder holder, int position) {
        // The holder is passed to itself, so setData writes to the same views whether it goes
        // through holder or its own fields.
        holder.setData(position, holder);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvEmpName)
        TextView tvEmpName;

        @BindView(R.id.img_row)
        ImageView imgRow;

        @BindView(R.id.container_appointment_user_item)
        LinearLayout containerLayout;

        @BindView(R.id.container_employee_color)
        LinearLayout containerEmployeeColor;

        @BindView(R.id.cardviewApptFilter)
        CardView cardviewApptFilter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, MyViewHolder holder) {
            // position must lie within the list, and getName must not return null or toUpperCase
            // throws.
            AppointmentByDto item = appointmentByDtos.get(position);
            holder.tvEmpName.setText(item.getName().toUpperCase());
            // Crops the image to a circle and falls back to the person drawable when loading
            // fails.
            RequestOptions requestOptions = new RequestOptions().circleCrop().error(R.drawable.person);

            // Visibility and strip colour are set on both branches because views are recycled, so
            // a reused row must not keep another mode's state.
            if (apptBy.equals(ApptBy.EMPLOYEE)) {
                imgRow.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty is true for null too, so a missing id loads the placeholder
                // instead of looking up a picture.
                if (!TextUtils.isEmpty(item.getId())) {
                    Glide.with(context).load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(item.getId())).apply(requestOptions).into(imgRow);
                } else {
                    Glide.with(context).load(R.drawable.person).apply(requestOptions).into(imgRow);
                }
                containerEmployeeColor.setBackgroundColor(Utilities.getColor(item.getBackColor()));
            } else {
                imgRow.setVisibility(View.GONE);
                containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.white, context));
            }
            // Both branches set a colour so that a recycled row drops the highlight of the item it
            // showed before.
            if (item.getIsSelected())
                holder.containerLayout.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                holder.containerLayout.setBackgroundColor(Utilities.getColor(R.color.transparent, context));

            // Only the name text reacts to taps, and item and position are captured at bind time;
            // the full rebind after each click refreshes them.
            holder.tvEmpName.setOnClickListener(view -> clickItem(item, position));
            // New params replace any the card had, fixing it to full width and cardHeight.
            holder.cardviewApptFilter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cardHeight));
            holder.cardviewApptFilter.setMinimumHeight(cardHeight);
        }

        /**
         * Clearing before setting leaves the tapped item the only selected one, and the full
         * rebind then moves the highlight on screen.
         */
        private void clickItem(AppointmentByDto dto, int position) {
            unSelectedItem(appointmentByDtos);
            dto.setIsSelected(true);
            onItemSelectListener.onItemSelect(position, dto, apptBy);
            notifyDataSetChanged();
        }

        /**
         * The tap that setData sets on the name: selects dto at position.
         */
        public static void handleItemClick(MyViewHolder holder, AppointmentByDto dto, int position, View v) {
            holder.clickItem(dto, position);
        }

        /**
         * The clear unSelectedItem runs on each selected item.
         */
        public static void deselectDto(AppointmentByDto dto) {
            dto.setIsSelected(false);
        }

        // Clears the selection flag on every currently selected item.
        private void unSelectedItem(List<AppointmentByDto> AppointmentByDtoList) {
            // A null list leaves nothing to clear; otherwise the flags change in place on the
            // list's own DTO objects.
            if (AppointmentByDtoList != null)
                RetroStream.getStream(AppointmentByDtoList)
                        .filter(dto -> dto.getIsSelected())
                        .forEach(dto -> dto.setIsSelected(false));
        }
    }
}
