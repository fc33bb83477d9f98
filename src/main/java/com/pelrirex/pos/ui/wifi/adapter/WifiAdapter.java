/*
 * Binds each WifiDto of the given list to a card_wifi row, showing its name, a Connected label, a
 * signal icon chosen by level and a highlight for the selected entry. Every bind reads the list it
 * was given, so a change in selection appears once the list is redrawn. A tap passes the row's
 * entry to WifiPresenter.onSelectWifi, which updates the selection and asks the view to refresh.
 */
package com.pelrirex.pos.ui.wifi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.WifiDto;
import com.pelrirex.pos.ui.wifi.WifiPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

/**
 * One row per network: its name, its signal bars and whether this device is connected to it. A tap
 * hands the network to the presenter.
 */
public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.MyViewHolder> {

    private final Context context;
    private final WifiPresenter wifiPresenter;
    /**
     * Kept as given; the size and the items are read from this list at every bind.
     */
    private final List<WifiDto> wifiDtos;

    public WifiAdapter(Context context, WifiPresenter wifiPresenter, List<WifiDto> wifiDtos) {
        this.context = context;
        this.wifiPresenter = wifiPresenter;
        this.wifiDtos = wifiDtos;
    }

    @Override
    public int getItemCount() {
        return wifiDtos.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_wifi, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WifiDto wifiDto = wifiDtos.get(position);
        holder.tvSsid.setText(wifiDto.getSSID());
        // The label is cleared when not connected because recycled rows may still show an earlier
        // row's text.
        holder.tvStatus.setText(wifiDto.getIsConnected() ? "Connected" : "");
        // The signal icon is a level list with one picture per number of bars.
        holder.imgSignal.setImageResource(R.drawable.ic_wifi_signal);
        // The level is the bar count worked out by the presenter, and the level-list drawable
        // picks the matching picture.
        holder.imgSignal.setImageLevel(wifiDto.getNumberOfBars());
        // Both branches set a color, so a recycled row never keeps an old highlight.
        holder.containerWifi.setBackgroundColor(Utilities.getColor(wifiDto.getIsSelected() ? R.color.colorSelectRow : android.R.color.transparent, context));
        // The listener captures this position's entry, so it is set again on every bind.
        holder.containerWifi.setOnClickListener(v -> wifiPresenter.onSelectWifi(wifiDto));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout containerWifi;
        final TextView tvSsid;
        final TextView tvStatus;
        final ImageView imgSignal;

        public MyViewHolder(View itemView) {
            super(itemView);
            containerWifi = itemView.findViewById(R.id.container_wifi);
            tvSsid = itemView.findViewById(R.id.tvSsid);
            tvStatus = itemView.findViewById(R.id.tvWifiStatus);
            imgSignal = itemView.findViewById(R.id.imgSignal);
        }
    }
}
