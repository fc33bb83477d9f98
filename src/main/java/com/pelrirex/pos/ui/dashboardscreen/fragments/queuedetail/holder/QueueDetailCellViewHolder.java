/*
 * Renders one queue table cell from a CellDataDto, choosing background, text and tag by whether
 * the cell holds a ticket, what its service status is, its service count and its penalty flag.
 * setData must run on every bind, because each branch rewrites text, background and tag for both
 * views and so clears whatever a recycled holder showed before.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuedetail.model.CellDataDto;

import java.util.Calendar;
import java.util.Locale;

public class QueueDetailCellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final TextView cell_textview;
    public final TextView cell_ticketNum;

    public QueueDetailCellViewHolder(@NonNull View itemView) {
        super(itemView);
        cell_textview = itemView.findViewById(R.id.cell_data);
        cell_ticketNum = itemView.findViewById(R.id.cell_ticket_num);
        cell_container = itemView.findViewById(R.id.cell_container);
    }

    /**
     * A cell with an empty or null ticket id takes the outer else branch; any other cell must have
     * a non-null service status.
     */
    public void setData(CellDataDto data) {

        if (!TextUtils.isEmpty(data.getTicketId())) {

            // An in-service cell needs a non-null serviceStartTime, which is used twice below.
            if (data.getServiceStatus().equals(ServiceStatus.IN_SERVICE)) {
                cell_textview.setText("");
                cell_textview.setBackgroundResource(R.drawable.pf_background_green);
                cell_ticketNum.setBackgroundResource(R.drawable.pf_background_green);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(data.getServiceStartTime());

                // The start time gets a one-letter suffix from the calendar's AM_PM field, so an
                // afternoon start ends in "p" and a morning start ends in "a".
                String amPM = calendar.get(Calendar.AM_PM) == Calendar.AM ? "a" : "p";

                cell_textview.setText(String.format("%s%s", DateUtils.format(data.getServiceStartTime(), "h:mm", Locale.US), amPM));

                cell_textview.setTextColor(Color.WHITE);
                cell_ticketNum.setTextColor(Color.WHITE);

            } else {
                // serviceCount is a double, so this test is exact: only 0.0 lands here.
                if (data.getServiceCount() == 0) {
                    cell_textview.setText(String.valueOf(data.getServiceCount()));
                    cell_textview.setBackgroundResource(R.drawable.pf_background_transparent_no_border);
                    cell_ticketNum.setBackgroundResource(R.drawable.pf_background_transparent_no_border);
                    cell_textview.setTextColor(Color.WHITE);
                    cell_ticketNum.setTextColor(Color.WHITE);
                } else {
                    // Counts of 1 or more get the black background; 0.5, any negative count and
                    // NaN fall through to the triangle branch below.
                    if (data.getServiceCount() >= 1) {
                        cell_textview.setText(String.valueOf(data.getServiceCount()));
                        cell_textview.setBackgroundResource(R.drawable.pf_background_black);
                        cell_ticketNum.setBackgroundResource(R.drawable.pf_background_black);
                        cell_textview.setTextColor(Color.WHITE);
                        cell_ticketNum.setTextColor(Color.WHITE);
                    } else {
                        cell_textview.setText(String.valueOf(data.getServiceCount()));
                        cell_textview.setBackgroundResource(R.drawable.pf_background_triangle);
                        cell_ticketNum.setBackgroundResource(R.drawable.pf_background_transparent_no_border);
                        cell_textview.setTextColor(Color.WHITE);
                        cell_ticketNum.setTextColor(Color.WHITE);
                    }
                }
            }

            // A ticket number of 42 shows as "#42", and the tag holds the ticket id, so code
            // reading the tag can find the ticket.
            cell_ticketNum.setText(String.format("#%s", data.getTicketNum()));
            cell_ticketNum.setTag(data.getTicketId());
        } else {

            // With no ticket, the tag is set to an empty string in both sub-branches, so a
            // recycled view never keeps an earlier ticket's id.
            cell_textview.setTextColor(Color.WHITE);
            cell_ticketNum.setTextColor(Color.WHITE);

            // A penalty cell shows the count and the text "Late" on red, while an empty
            // non-penalty cell is blanked.
            if (data.getIsPenalty()) {
                cell_textview.setBackgroundResource(R.drawable.pf_background_red);
                cell_ticketNum.setBackgroundResource(R.drawable.pf_background_red);

                cell_textview.setText(String.valueOf(data.getServiceCount()));
                cell_ticketNum.setText("Late");
                cell_ticketNum.setTag("");
            } else {
                cell_textview.setBackgroundResource(R.drawable.pf_background_transparent_no_border);
                cell_ticketNum.setBackgroundResource(R.drawable.pf_background_transparent_no_border);


                cell_textview.setText("");
                cell_ticketNum.setText("");
                cell_ticketNum.setTag("");
            }

        }


    }
}
