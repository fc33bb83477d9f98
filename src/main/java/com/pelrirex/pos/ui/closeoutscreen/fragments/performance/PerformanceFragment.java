/*
 * Draws the closeout performance screen: a bar chart of per-employee sales and three pie charts
 * for total sale, payment type and customers, built with MPAndroidChart. PerformancePresenter
 * drives the fragment through the PerformanceView callbacks loadPieCharts, setupBarChart and
 * toggleCommissionPriceButton, passing lists of PieChartDto label/value pairs. Three text buttons
 * choose an EmployeeSale mode. A click highlights the chosen button, stores the mode in the
 * presenter and asks the presenter to reload employee sales. onCreateView must run before any
 * chart is filled, because it loads the fonts and the dark text colour the charts use. setParm
 * must run before the presenter is created, or the presenter receives a null CloseOutPresenter.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.PieChartDto;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.custom.MyAxisValueFormatter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.custom.MyValueFormatter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class PerformanceFragment extends PFTiFragment<PerformancePresenter, PerformanceView> implements PerformanceView {

    /**
     * Loaded in onCreateView and null until then; the regular face styles chart values, labels and
     * centre text.
     */
    private Typeface tfRegular;
    /**
     * The light face is used only for the bar chart's y-axis labels.
     */
    private Typeface tfLight;
    private Unbinder unbinder;

    /**
     * Read only by providePresenter and handed to the new PerformancePresenter; it is null unless
     * setParm was called first.
     */
    private CloseOutPresenter closeOutPresenter;

    /**
     * Resolved from colorPrimaryDark in onCreateView; it holds the int default 0 until then, and
     * every chart and button text colour reads it.
     */
    private int textColorDark;
    /**
     * Duration in milliseconds of the Y grow animation run by both setupPieChart and
     * setupBarChart.
     */
    private static int ANIMATE_MILLI = 1000;

    /**
     * ButterKnife.bind in onCreateView fills these view fields, and unbind in onDestroyView sets
     * them back to null.
     */
    @BindView(R.id.chartEmployeeTotalSale) BarChart chartEmployeeTotalSale;
    @BindView(R.id.chartPaymentType) PieChart chartPaymentType;
    @BindView(R.id.chartTotalSale) PieChart chartTotalSale;
    @BindView(R.id.chartCustomers) PieChart chartCustomers;
    @BindView(R.id.tvTotalSale) TextView tvTotalSale;
    @BindView(R.id.tvCommissionPrice) TextView tvCommissionPrice;
    @BindView(R.id.tvCommissionAmount) TextView tvCommissionAmount;

    /**
     * This is the public entry the bar chart's x-axis formatter lambda calls to turn an axis
     * position into a label.
     */
    public static String getAxisLabel(List list, float value, AxisBase axis) {
        return axisLabel(list, value, axis);
    }

    /**
     * The float axis value is truncated to a list index. With three DTOs, 2.0 gives the third
     * label and 3.0 or more gives "". The raw list is cast element by element to PieChartDto.
     */
    private static String axisLabel(List list, float value, AxisBase axis) {
        if (value < list.size())
            return ((PieChartDto) list.get((int)(value))).getLabel();
        return "";
    }

    /**
     * Takes no arguments, so the CloseOutPresenter has to be supplied afterwards through setParm.
     */
    public static PerformanceFragment newInstance() {
        return new PerformanceFragment();
    }

    /**
     * Builds one BarEntry per DTO. It refills the chart's existing first data set when there is
     * one, and otherwise creates and styles a new BarData.
     */
    private void setBarChartData(List<PieChartDto> pieChartDtoList) {
        try {
            ArrayList<BarEntry> values = new ArrayList<>();

            // The x value is the list position, so the axis formatter can map it back to the
            // label. For example, the third DTO with value 120.5 becomes a bar at x=2 with height
            // 120.5f, with the double narrowed to float.
            for (int i = 0; i < pieChartDtoList.size(); i++) {
                double val = pieChartDtoList.get(i).getValue();
                values.add(new BarEntry(i, (float) val));
            }

            // On the reuse path only the values are swapped, so the colours and formatter stay.
            // Both notify calls are needed: the data recomputes its min and max, and the chart
            // recomputes its axes and layout.
            if (chartEmployeeTotalSale.getData() != null && chartEmployeeTotalSale.getData().getDataSetCount() > 0) {
                // The cast holds because setData on this chart is only called below, always with a
                // BarDataSet.
                BarDataSet set1 = (BarDataSet) chartEmployeeTotalSale.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chartEmployeeTotalSale.getData().notifyDataChanged();
                chartEmployeeTotalSale.notifyDataSetChanged();

            } else {

                BarDataSet set1;
                set1 = new BarDataSet(values, "");
                set1.setDrawIcons(false);
                // Five palettes are concatenated in order. The library cycles the colour list by
                // entry index, so bars only repeat a colour after the combined list runs out.
                ArrayList<Integer> colors = new ArrayList<Integer>();

                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    colors.add(c);
                }

                for (int c : ColorTemplate.COLORFUL_COLORS) {
                    colors.add(c);
                }

                for (int c : ColorTemplate.LIBERTY_COLORS) {
                    colors.add(c);
                }

                for (int c : ColorTemplate.PASTEL_COLORS) {
                    colors.add(c);
                }

                for (int c : ColorTemplate.JOYFUL_COLORS) {
                    colors.add(c);
                }

                set1.setColors(colors);
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(15f);
                data.setValueTextColor(textColorDark);
                data.setValueTypeface(tfRegular);
                // Bars sit one x unit apart, so a width of 0.9 leaves a gap of 0.1 between
                // neighbours.
                data.setBarWidth(0.9f);
                data.setValueFormatter(new MyValueFormatter());

                // This path makes no notify or invalidate call; the animateY that setupBarChart
                // runs afterwards draws the chart.
                chartEmployeeTotalSale.setData(data);
            }
        } catch (Exception ex) {
            // Any failure is printed and swallowed, so the chart keeps whatever it showed before
            // and the presenter is not told.
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the bar chart, each call builds a fresh PieDataSet, one entry per DTO carrying its
     * value and label.
     */
    private void setPieData(PieChart pieChart, List<PieChartDto> pieChartDtoList) {
        try {
            ArrayList<PieEntry> entries = new ArrayList<>();

            for (PieChartDto p : pieChartDtoList) {
                entries.add(new PieEntry((float) p.getValue(), p.getLabel()));
            }

            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setDrawIcons(false);
            // Slices are drawn 3 px apart, and a tapped slice pops out by 5 px.
            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);
            ArrayList<Integer> colors = new ArrayList<Integer>();

            // The palette order differs from the bar chart's, and holo blue is appended last.
            for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
            for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
            for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
            for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);

            colors.add(ColorTemplate.getHoloBlue());
            dataSet.setColors(colors);

            PieData data = new PieData(dataSet);
            // This pairs with setUsePercentValues(true) in setupPieChart, so slices show their
            // share of the total. Values 30 and 10 display as 75 % and 25 %.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(14f);
            data.setValueTextColor(Color.WHITE);
            data.setValueTypeface(tfRegular);

            pieChart.setData(data);
            // Clearing the highlight stops a slice tapped in the old data from staying selected
            // against the new entries; invalidate then redraws.
            pieChart.highlightValues(null);
            pieChart.invalidate();
        } catch (Exception ex) {
            // Errors are printed and swallowed, leaving the previous pie data in place.
            ex.printStackTrace();
        }
    }

    /**
     * Reapplies the full styling on every load, then sets the data, then animates. The order
     * matters because the animation replays the newly set slices.
     */
    private void setupPieChart(PieChart pieChart, List<PieChartDto> pieChartDtoList, String centerTxt) {
        try {
            pieChart.setUsePercentValues(true);

            Description description = pieChart.getDescription();
            description.setEnabled(false);

            // Slice labels are not drawn on the pie; the legend at the top names the slices
            // instead.
            pieChart.setDrawSliceText(false);
            pieChart.setDragDecelerationFrictionCoef(0.95f);
            pieChart.setCenterTextTypeface(tfRegular);
            pieChart.setCenterText(centerTxt);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setHoleColor(Color.WHITE);
            pieChart.setCenterTextColor(textColorDark);

            pieChart.setTransparentCircleColor(Color.WHITE);
            pieChart.setTransparentCircleAlpha(70);

            // The hole covers 40 percent of the radius and the translucent ring reaches 45,
            // leaving a 5-percent band drawn at alpha 70 of 255.
            pieChart.setHoleRadius(40f);
            pieChart.setTransparentCircleRadius(45f);

            pieChart.setDrawCenterText(true);

            pieChart.setRotationAngle(0);

            pieChart.setRotationEnabled(true);
            pieChart.setHighlightPerTapEnabled(true);

            Legend l = pieChart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(0f);
            l.setTextSize(14f);
            l.setTextColor(textColorDark);

            pieChart.setEntryLabelColor(Color.WHITE);
            pieChart.setEntryLabelTypeface(tfRegular);
            pieChart.setEntryLabelTextSize(12f);

            // Data is set only after styling; setPieData already invalidates, and animateY then
            // replays the grow-in.
            setPieData(pieChart, pieChartDtoList);

            pieChart.animateY(ANIMATE_MILLI, Easing.EaseInOutQuad);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The presenter picks the target chart by type. The null check on chartTotalSale stands in for
     * all bound views, since unbind clears them together, so callbacks that arrive after
     * onDestroyView do nothing.
     */
    @Override public void loadPieCharts(PerformancePresenter.PieChartType pieChartType, List<PieChartDto> pieChartDtoList) {
        if (chartTotalSale != null)
            switch (pieChartType) {
                case TOTAL_SALE:
                    setupPieChart(chartTotalSale, pieChartDtoList, "Total Sale");
                    break;
                case PAYMENT_TYPE:
                    setupPieChart(chartPaymentType, pieChartDtoList, "Payment Type");
                    break;
                case CUSTOMER:
                    setupPieChart(chartCustomers, pieChartDtoList, "Customers");
                    break;
            }
    }

    /**
     * The view from super is ignored. This layout is inflated, bound, and the fonts and colour
     * needed by later chart calls are loaded.
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_close_out_performance, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this,view);

        tfRegular = ResourcesCompat.getFont(requireContext(), R.font.montserratsemibold);
        tfLight = ResourcesCompat.getFont(requireContext(), R.font.montserratregular);

        // getContext is used here while requireContext is used for the fonts; both run while the
        // fragment is attached to build its view.
        textColorDark = Utilities.getColor(R.color.colorPrimaryDark, getContext());

        return view;

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the null guards in loadPieCharts and
        // toggleCommissionPriceButton rely on.
        unbinder.unbind();
    }

    /**
     * Reached from the three ButterKnife click listeners. Each branch highlights its button,
     * stores the mode in the presenter and then requests the reload, so the stored mode is in
     * place before loadEmployeeSales runs. Other ids do nothing.
     */
    @OnClick({R.id.tvCommissionPrice, R.id.tvCommissionAmount, R.id.tvTotalSale}) public void onViewClicked(View view) {
        PerformancePresenter.EmployeeSale templateEmployeeSale;
        switch (view.getId()) {
            case R.id.tvCommissionPrice:
                templateEmployeeSale = PerformancePresenter.EmployeeSale.COMMISSION_PRICE;
                toggleCommissionPriceButton(templateEmployeeSale);
                getPresenter().setEmployeeSale(templateEmployeeSale);
                getPresenter().loadEmployeeSales();
                break;
            case R.id.tvCommissionAmount:
                templateEmployeeSale = PerformancePresenter.EmployeeSale.COMMISSION;
                toggleCommissionPriceButton(templateEmployeeSale);
                getPresenter().setEmployeeSale(templateEmployeeSale);
                getPresenter().loadEmployeeSales();
                break;
            case R.id.tvTotalSale:
                templateEmployeeSale = PerformancePresenter.EmployeeSale.TOTAL_SALE;
                toggleCommissionPriceButton(templateEmployeeSale);
                getPresenter().setEmployeeSale(templateEmployeeSale);
                getPresenter().loadEmployeeSales();
                break;
        }
    }

    /**
     * Must be called before providePresenter reads the field, for the presenter to receive the
     * CloseOutPresenter.
     */
    public void setParm(CloseOutPresenter closeOutPresenter) {
        this.closeOutPresenter = closeOutPresenter;
    }
    
    /**
     * Styles the bar chart on every call, then sets the data and animates. It has no bound-view
     * guard, so a call after onDestroyView fails inside the try and is only printed.
     */
    @Override
    public void setupBarChart(List<PieChartDto> pieChartDtoList) {
        try {
            chartEmployeeTotalSale.setDrawBarShadow(false);
            chartEmployeeTotalSale.setDrawValueAboveBar(true);
            chartEmployeeTotalSale.getDescription().setEnabled(false);
            chartEmployeeTotalSale.setMaxVisibleValueCount(60);
            chartEmployeeTotalSale.setPinchZoom(false);

            chartEmployeeTotalSale.setDrawGridBackground(false);

            chartEmployeeTotalSale.getAxisLeft().setGridColor(Utilities.getColor(R.color.color_chart_inside_line, getContext()));
            chartEmployeeTotalSale.getAxisLeft().setAxisLineColor(Utilities.getColor(R.color.color_chart_marker, getContext()));
            chartEmployeeTotalSale.getAxisRight().setAxisLineColor(Utilities.getColor(R.color.color_chart_marker, getContext()));

            XAxis xAxis = chartEmployeeTotalSale.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(tfRegular);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps labels on whole x values, so each label maps to exactly one DTO.
            // With four employees, labels sit at 0 to 3.
            xAxis.setGranularity(1f);
            xAxis.setTextSize(15f);
            xAxis.setTextColor(textColorDark);
            // The label count follows the list size, so every bar gets its own label.
            xAxis.setLabelCount(pieChartDtoList.size());
            chartEmployeeTotalSale.setExtraBottomOffset(5f);

            // Each bar's x index is labelled with the matching entry's label
            xAxis.setValueFormatter((value, axis) -> getAxisLabel(pieChartDtoList, value, axis));

            // A single formatter instance serves both y axes.
            MyAxisValueFormatter custom = new MyAxisValueFormatter();

            YAxis leftAxis = chartEmployeeTotalSale.getAxisLeft();
            leftAxis.setTypeface(tfLight);
            leftAxis.setValueFormatter(custom);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // Both y axes start at 0, so bar heights are measured from a zero baseline.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setTextSize(15f);
            leftAxis.setTextColor(textColorDark);
            leftAxis.setXOffset(15f);

            YAxis rightAxis = chartEmployeeTotalSale.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setTypeface(tfLight);
            rightAxis.setValueFormatter(custom);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setTextSize(15f);
            rightAxis.setTextColor(textColorDark);
            rightAxis.setXOffset(15f);

            // Data is set after the axes are configured; on repeat calls setBarChartData refills
            // the existing data set.
            setBarChartData(pieChartDtoList);

            chartEmployeeTotalSale.animateY(ANIMATE_MILLI, Easing.EaseInOutQuad);

            // The legend is hidden because the data set label is empty and the x-axis labels
            // already name each bar.
            chartEmployeeTotalSale.getLegend().setEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exactly one button ends up with the accent selector and white text, and the other two are
     * reset to the default selector and dark text. The tvTotalSale null check stands in for all
     * three being bound.
     */
    @Override public void toggleCommissionPriceButton(PerformancePresenter.EmployeeSale employeeSale) {
        if (tvTotalSale != null)
            switch (employeeSale) {
                    case TOTAL_SALE:
                    tvTotalSale.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                    tvTotalSale.setTextColor(Utilities.getColor(R.color.white, getContext()));

                    tvCommissionPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvCommissionPrice.setTextColor(textColorDark);

                    tvCommissionAmount.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvCommissionAmount.setTextColor(textColorDark);

                    break;
                case COMMISSION_PRICE:

                    tvCommissionPrice.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                    tvCommissionPrice.setTextColor(Utilities.getColor(R.color.white, getContext()));

                    tvCommissionAmount.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvCommissionAmount.setTextColor(textColorDark);

                    tvTotalSale.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvTotalSale.setTextColor(textColorDark);

                    break;
                case COMMISSION:

                    tvCommissionAmount.setBackgroundResource(R.drawable.pf_highlight_button_accent_selector);
                    tvCommissionAmount.setTextColor(Utilities.getColor(R.color.white, getContext()));

                    tvCommissionPrice.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvCommissionPrice.setTextColor(textColorDark);

                    tvTotalSale.setBackgroundResource(R.drawable.pf_button_background_selector);
                    tvTotalSale.setTextColor(textColorDark);

                    break;
            }
    }

    /**
     * Reads closeOutPresenter and the context at the moment the presenter is created, so setParm
     * has to come before this.
     */
    @NonNull @Override public PerformancePresenter providePresenter() {
        return new PerformancePresenter(closeOutPresenter, getContext());
    }
}
