/*
 * Shows a searchable spinner list of employees for an appointment date, with each row giving the
 * nickname and that weekday's working hours. The same list backs getCount, getItem and both views.
 * The StringFilter swaps that list for a nickname-filtered subset and refreshes the adapter. The
 * unfiltered list stays in backupEmployeeBaseModels, so any query is always run against every
 * employee and not against the previous result.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.ISpinnerSelectedView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchEmployeeAdapter extends BaseAdapter implements Filterable, ISpinnerSelectedView {

    private final StringFilter mStringFilter = new StringFilter();
    /**
     * Holds the full list given to the constructor, and every filter pass starts from it; it
     * refers to the same list object the constructor received.
     */
    private final List<EmployeeBaseModel> backupEmployeeBaseModels;
    /**
     * The list currently on display; publishResults replaces it, and a null list reads as zero
     * items in getCount and getItem.
     */
    private List<EmployeeBaseModel> employeeBaseModels;
    private final Context context;
    /**
     * Used only to pick which weekday's hours each row shows.
     */
    private final Date appointmentDate;

    public SearchEmployeeAdapter(Context context, List<EmployeeBaseModel> employeeBaseModels, Date appointmentDate) {
        this.context = context;
        this.employeeBaseModels = employeeBaseModels;
        this.appointmentDate = appointmentDate;
        this.backupEmployeeBaseModels = employeeBaseModels;
    }

    @Override
    public int getCount() {
        return employeeBaseModels == null ? 0 : employeeBaseModels.size();
    }

    @Override
    public Object getItem(int i) {
        if (employeeBaseModels != null)
            return employeeBaseModels.get(i);
        else return null;
    }

    @Override
    public long getItemId(int i) {
        return employeeBaseModels != null && i > 0 ? employeeBaseModels.get(i - 1).hashCode() : -1;
    }

    /**
     * Shown by the searchable spinner while nothing is chosen.
     */
    @Override
    public View getNoSelectionView() {
        return View.inflate(context, R.layout.spinner_no_selection, null);
    }

    /**
     * The collapsed selection shows only the nickname; the work-hours line is hidden because the
     * hours matter only when choosing from the list.
     */
    @Override
    public View getSelectedView(int position) {
        View view = View.inflate(context, R.layout.spinner_list_employee, null);
        TextView tvTechName = view.findViewById(R.id.tvTechName);
        TextView tvWorkHours = view.findViewById(R.id.tvWorkHours);
        tvTechName.setText(employeeBaseModels.get(position).getNickName());
        tvWorkHours.setVisibility(View.GONE);
        return view;
    }

    /**
     * A new row is inflated on every call and convertView is not reused, which is why the
     * ViewHolder lint warning is suppressed.
     */
    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.spinner_list_employee, null);
        TextView tvTechName = view.findViewById(R.id.tvTechName);
        EmployeeBaseModel employeeBaseModel = employeeBaseModels.get(position);
        String workHours = "";
        // The custom weekday of the appointment date decides which day's from/to hours are read
        // from the employee's salon work hours.
        DateUtils.DayOfWeekCustom day = DateUtils.getDayOfWeek(appointmentDate, Calendar.DAY_OF_WEEK);
        switch (day) {
            case MON:
                // Each case formats both times with "h:mm a" in the US locale, so a 9:00 to 18:00
                // shift shows as "9:00 AM - 6:00 PM" whatever the device language is.
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US));
                break;
            case TUE:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US));
                break;
            case WED:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US));
                break;
            case THU:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US));
                break;
            case FRI:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US));
                break;
            case SAT:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US));
                break;
            case SUN:
                workHours = String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US), DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US));
                break;

        }
        // The nickname and hours go on two lines of one TextView; if no case matched, workHours
        // stays empty and the second line is blank.
        tvTechName.setText(String.format("%s\n%s", employeeBaseModel.getNickName(), workHours));
        return view;
    }

    @Override
    public Filter getFilter() {
        return mStringFilter;
    }

    /**
     * Matching is a case-insensitive substring test on the nickname, so "an" matches both "Anna"
     * and "Dan".
     */
    public class StringFilter extends Filter {
        @Override
        protected final FilterResults performFiltering(CharSequence charSequence) {
            final FilterResults filterResults = new FilterResults();
            final String filterString = charSequence.toString().toLowerCase();

            String filterableString;

            // An empty query returns the whole backup list, which clears any earlier filter.
            if (TextUtils.isEmpty(charSequence)) {
                filterResults.count = backupEmployeeBaseModels.size();
                filterResults.values = backupEmployeeBaseModels;
            } else {
                final List<EmployeeBaseModel> list = backupEmployeeBaseModels;
                final ArrayList<EmployeeBaseModel> nlist = new ArrayList<>();

                for (EmployeeBaseModel employeeBaseModel : list) {
                    filterableString = employeeBaseModel.getNickName();
                    if (filterableString.toLowerCase().contains(filterString)) {
                        nlist.add(employeeBaseModel);
                    }
                }
                filterResults.count = nlist.size();
                filterResults.values = nlist;
            }

            return filterResults;
        }

        @Override
        protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The displayed list is swapped here on the UI thread, and notifyDataSetChanged makes
            // the spinner rebuild its rows from it.
            employeeBaseModels = (ArrayList<EmployeeBaseModel>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
