// Stand-in for the scroll calendar library's ScrollCalendar (pl.rafman.scrollcalendar, not served
// by Maven Central): a vertical list of months built in code, each a title and a week grid of
// days. It starts at the current month and reaches forward and back as far as the
// MonthScrollListener allows (without one, the next 12 months). Each day is drawn in the state the
// DateWatcher gives (DEFAULT, DISABLED, TODAY, UNAVAILABLE, SELECTED); a tap on a day goes to the
// OnDateClickListener; refresh redraws the states.
package pl.rafman.scrollcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pl.rafman.scrollcalendar.contract.DateWatcher;
import pl.rafman.scrollcalendar.contract.MonthScrollListener;
import pl.rafman.scrollcalendar.contract.OnDateClickListener;

public class ScrollCalendar extends LinearLayout {

    public static final int DEFAULT = 0;
    public static final int DISABLED = 1;
    public static final int TODAY = 2;
    public static final int UNAVAILABLE = 3;
    public static final int SELECTED = 4;

    /** How many months the calendar reaches at most on either side of the current one. */
    private static final int MAX_MONTHS = 120;
    private static final int DEFAULT_NEXT_MONTHS = 12;

    private final RecyclerView recycler;
    private final MonthAdapter adapter = new MonthAdapter();
    /** Each entry is year * 12 + month. */
    private final List<Integer> months = new ArrayList<>();
    private OnDateClickListener onDateClickListener;
    private DateWatcher dateWatcher;
    private MonthScrollListener monthScrollListener;

    public ScrollCalendar(Context context) {
        this(context, null);
    }

    public ScrollCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        addView(recycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        buildMonths();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setDateWatcher(DateWatcher watcher) {
        dateWatcher = watcher;
        adapter.notifyDataSetChanged();
    }

    public void setMonthScrollListener(MonthScrollListener listener) {
        monthScrollListener = listener;
        buildMonths();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void buildMonths() {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        months.clear();
        months.add(current);
        for (int i = 0; i < MAX_MONTHS; i++) {
            int last = months.get(months.size() - 1);
            boolean add = monthScrollListener == null ? i < DEFAULT_NEXT_MONTHS
                    : monthScrollListener.shouldAddNextMonth(last / 12, last % 12);
            if (!add) {
                break;
            }
            months.add(last + 1);
        }
        for (int i = 0; i < MAX_MONTHS && monthScrollListener != null; i++) {
            int first = months.get(0);
            if (!monthScrollListener.shouldAddPreviousMonth(first / 12, first % 12)) {
                break;
            }
            months.add(0, first - 1);
        }
        adapter.notifyDataSetChanged();
        recycler.scrollToPosition(months.indexOf(current));
    }

    private int stateOf(int year, int month, int day) {
        if (dateWatcher != null) {
            return dateWatcher.getStateForDate(year, month, day);
        }
        Calendar now = Calendar.getInstance();
        boolean today = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
        return today ? TODAY : DEFAULT;
    }

    private void style(TextView view, int state) {
        GradientDrawable background = null;
        view.setTypeface(Typeface.DEFAULT);
        switch (state) {
            case DISABLED:
                view.setTextColor(Color.LTGRAY);
                break;
            case TODAY:
                view.setTextColor(Color.BLUE);
                view.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case UNAVAILABLE:
                view.setTextColor(Color.RED);
                break;
            case SELECTED:
                view.setTextColor(Color.WHITE);
                background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(Color.BLUE);
                break;
            default:
                view.setTextColor(Color.BLACK);
                break;
        }
        view.setBackground(background);
    }

    private static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridLayout grid;

        MonthHolder(LinearLayout view, TextView title, GridLayout grid) {
            super(view);
            this.title = title;
            this.grid = grid;
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @Override
        public int getItemCount() {
            return months.size();
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            view.addView(title);
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(7);
            view.addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(view, title, grid);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            final int year = months.get(position) / 12;
            final int month = months.get(position) % 12;
            String[] names = new DateFormatSymbols(Locale.getDefault()).getMonths();
            holder.title.setText(names[month] + " " + year);
            holder.grid.removeAllViews();
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month, 1);
            int firstDayOfWeek = first.getFirstDayOfWeek();
            String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                addCell(holder.grid, weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]).setTextColor(Color.GRAY);
            }
            int blanks = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
            for (int i = 0; i < blanks; i++) {
                addCell(holder.grid, "");
            }
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                final int day = d;
                TextView cell = addCell(holder.grid, String.valueOf(d));
                style(cell, stateOf(year, month, day));
                cell.setOnClickListener(v -> {
                    if (onDateClickListener != null) {
                        onDateClickListener.onCalendarDayClicked(year, month, day);
                    }
                });
            }
        }

        private TextView addCell(GridLayout grid, String text) {
            TextView cell = new TextView(grid.getContext());
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            grid.addView(cell, lp);
            return cell;
        }
    }
}
