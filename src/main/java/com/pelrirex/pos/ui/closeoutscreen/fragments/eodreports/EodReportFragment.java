/*
 * Shows the end-of-day closeout screen, with a report text on one side and an attendance list on
 * the other, and passes each button tap to an EodReportPresenter. The presenter is built from the
 * CloseOutPresenter handed in through setParm. It drives the screen back through loadReport,
 * loadAttendance and refreshAttendanceList. Views are bound in onCreateView and cleared in
 * onDestroyView, so callbacks that arrive outside that window find null view fields, which
 * loadAttendance and loadReport check for. Attendance is loaded either at view creation, when the
 * page is already visible, or later from setUserVisibleHint.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.closeoutscreen.CloseOutPresenter;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.adapter.AttendanceAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;
import java.util.Objects;

public class EodReportFragment extends PFTiFragment<EodReportPresenter, EodReportView> implements EodReportView {
    /**
     * Parent closeout presenter, set through setParm and read only in providePresenter, so it must
     * be set before the presenter is created or the child presenter receives null.
     */
    private CloseOutPresenter closeOutPresenter;
    private Unbinder unbinder;
    /**
     * Recreated on every loadAttendance call, so refreshAttendanceList notifies whichever instance
     * was created last.
     */
    private AttendanceAdapter attendanceAdapter;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.tvSalon)
    TextView tvSalon;
    @BindView(R.id.tvEmployeeSaleSummary)
    TextView tvEmployeeSaleSummary;
    @BindView(R.id.tvClockOutAll)
    TextView tvClockOutAll;
    @BindView(R.id.tvClockOut)
    TextView tvClockOut;
    @BindView(R.id.tvPrint)
    TextView tvPrint;
    @BindView(R.id.tvClockBackIn)
    TextView tvClockBackIn;
    @BindView(R.id.container_left)
    LinearLayout containerLeft;
    @BindView(R.id.rcAttendance)
    RecyclerView rcAttendance;
    @BindView(R.id.container_right)
    LinearLayout containerRight;
    @BindView(R.id.tvDrawers)
    TextView tvDrawers;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    public static EodReportFragment newInstance() {
        return new EodReportFragment();
    }

    // Splits the usable screen width 40/60 between the left and right containers
    private  void  setGridWidth(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        // Three screen margins are taken off the display width before splitting; for example, a
        // 1920 px display with a 16 px margin leaves 1920 - 48 = 1872 px.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.screen_margin)*3;
        Objects.requireNonNull(wm);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels- dimensionPixelSize;
        int leftWidth = (int) (screenWidth*0.4);
        ViewGroup.LayoutParams paramsLeft = containerLeft.getLayoutParams();
        paramsLeft.width = leftWidth;
        containerLeft.setLayoutParams(paramsLeft);
        // The right side takes the remainder rather than a computed 60%, so the truncation in
        // leftWidth is not lost: with 1872 px, left is (int) 748.8 = 748 and right is 1124, which
        // sum to 1872 exactly.
        int rightWidth = screenWidth - leftWidth ;
        ViewGroup.LayoutParams paramsRight = containerRight.getLayoutParams();
        paramsRight.width = rightWidth;
        containerRight.setLayoutParams(paramsRight);
    }

    @Override
    public String getReportText() {
        return tvReceiptContent.getText().toString();
    }

    @Override
    public void loadAttendance(List<AttendanceModel> entityList, List<EmployeeBaseModel> employeeBaseModelList) {
        // The bound view is null after onDestroyView unbinds, so a late call from the presenter is
        // ignored instead of failing.
        if (rcAttendance != null) {
            attendanceAdapter = new AttendanceAdapter(getContext(), getPresenter(), entityList, employeeBaseModelList);
            rcAttendance.setNestedScrollingEnabled(false);
            // A one-column grid, so the list lays out as a plain vertical list with 1 dp spacing
            // between rows.
            int spanCount = 1;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            rcAttendance.setLayoutManager(layoutManager);
            // Earlier decorations are cleared first; without this, each reload would stack another
            // spacing decoration and the gaps would grow.
            while (rcAttendance.getItemDecorationCount() > 0) {
                rcAttendance.removeItemDecorationAt(0);
            }
            rcAttendance.addItemDecoration(new GridSpacingItemDecoration(spanCount, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcAttendance);
            rcAttendance.setAdapter(attendanceAdapter);
        }
    }

    @Override
    public void loadReport(String report, int type) {
        if (tvReceiptContent != null)
            tvReceiptContent.setText(report);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_close_out_eod_reports, container, false);
        // Binding must come before showAttendance and setGridWidth, because both of them touch the
        // bound views.
        unbinder = ButterKnife.bind(this, root);
        // Attendance loads here only if the page is already visible; otherwise setUserVisibleHint
        // starts it once the page is shown while the fragment is resumed.
        if (getUserVisibleHint()) {
            getPresenter().showAttendance();
        }
        setGridWidth();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null and detaches the click listeners; calling it a
        // second time throws.
        unbinder.unbind();
    }

    @OnClick({R.id.tvCancel, R.id.tvDrawers, R.id.tvSalon, R.id.tvEmployeeSaleSummary, R.id.tvClockOutAll, R.id.tvClockOut, R.id.tvPrint, R.id.tvClockBackIn})
    public void onViewClicked(View view) {
        // Each of the eight ids listed in the annotation maps to exactly one presenter action.
        switch (view.getId()) {
            case R.id.tvClockOutAll: {
                getPresenter().clockOutAll();

                break;
            }
            case R.id.tvPrint: {
                getPresenter().printReport();

                break;
            }
            case R.id.tvClockOut: {
                getPresenter().clockOut();

                break;
            }
            case R.id.tvEmployeeSaleSummary: {
                getPresenter().loadEmployeeSaleSummaryReport();

                break;
            }
            case R.id.tvClockBackIn: {
                getPresenter().clockBackIn();

                break;
            }
            case R.id.tvDrawers: {
                getPresenter().loadDrawerSaleReport();

                break;
            }
            case R.id.tvSalon: {
                getPresenter().loadTotalSaleReport();

                break;
            }
            case R.id.tvCancel: {
                getPresenter().cancelClick();

                break;
            }
        }
    }

    @Override
    public void refreshAttendanceList() {
        // Requires loadAttendance to have run first, because that is where the adapter is created.
        attendanceAdapter.notifyDataSetChanged();
    }

    public void setParm(CloseOutPresenter closeOutPresenter) {
        this.closeOutPresenter = closeOutPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Requires the fragment to be resumed, so a visibility change before that does nothing
        // here and is covered by the check in onCreateView.
        if (visible && isResumed()) {
            getPresenter().showAttendance();
        }
    }

    @NonNull
    @Override
    public EodReportPresenter providePresenter() {
        return new EodReportPresenter(closeOutPresenter, getContext());
    }
}
