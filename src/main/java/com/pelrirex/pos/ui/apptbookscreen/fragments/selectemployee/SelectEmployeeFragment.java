/*
 * Shows the working employees as a three-column grid of cards. A caller first passes the parent
 * presenter, date, flag and product through setParm; providePresenter builds the
 * SelectEmployeePresenter from those fields, so setParm has to run before it. onCreateView binds
 * the RecyclerView and onDestroyView releases it. The presenter calls loadEmployees. When the card
 * height passed in is zero, the method waits for the first layout pass, measures the list, saves
 * the derived height through the presenter, and then calls itself again with that height.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.adapter.SelectEmployeeAdapter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.Date;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SelectEmployeeFragment extends PFTiFragment<SelectEmployeePresenter, SelectEmployeeView> implements SelectEmployeeView {

    public static final String TAG = SelectEmployeeFragment.class.getSimpleName();
    private boolean isGetUserForItem;
    private Date currentDate;
    /**
     * The parent screen presenter. providePresenter casts it to ApptBookScreenPresenter, so any
     * other PFTiPresenter subtype fails there with a ClassCastException.
     */
    private PFTiPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.rc_select_employee)
    RecyclerView rcSelectEmployee;
    private ProductDto productDto;

    @Override
    public void loadEmployees(Date currentDate, List<EmployeeBaseModel> employeeBaseModels, List<QueueBaseModel> queueBaseModels, int height) {
        // The field is null before binding and again after onDestroyView unbinds, so a call in
        // either window does nothing.
        if (rcSelectEmployee != null) {
            // The card_padding resource is a dp count, converted here to pixels for both the
            // height sum and the spacing decoration.
            final int p = requireContext().getResources().getInteger(R.integer.card_padding);
            final int padding = Utilities.dpToPx(p, requireContext());

            // Zero means no card height has been stored yet, and the grid cannot be sized until
            // the list itself has a measured height.
            if (height == 0) {
                rcSelectEmployee.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            // Removing the listener first makes it run once; otherwise every later
                            // layout pass would re-measure the list and rebuild the adapter.
                            rcSelectEmployee.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Six rows of cards take seven padding gaps: one above, five between
                            // and one below. For example, a 900 px list with 16 px padding leaves
                            // 900 - 112 = 788 px, and 788 / 6 = 131.33 rounds up to 132 px per
                            // card.
                            double actualHeight = rcSelectEmployee.getHeight() - padding * 7;
                            int height = (int) Math.ceil(actualHeight / 6);
                            // The presenter reads this stored value back in getEmployees, so later
                            // loads skip the measuring pass and go straight to building the grid.
                            getPresenter().setCardHeight(height);
                            loadEmployees(currentDate, employeeBaseModels, queueBaseModels, height);
                        } catch (Exception ex) {
                            // Failures are only printed to the log, so the grid stays empty and no
                            // message is shown.
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                rcSelectEmployee.setNestedScrollingEnabled(false);
                rcSelectEmployee.setHasFixedSize(true);

                // Creates the employee adapter
                SelectEmployeeAdapter adapter = new SelectEmployeeAdapter(getPresenter(), getContext(), currentDate, employeeBaseModels, queueBaseModels, height);

                // Creates a layout manager for the items
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

                // Set layout manager
                rcSelectEmployee.setLayoutManager(gridLayoutManager);

                // Each added decoration applies its offsets again, so old ones are cleared first;
                // otherwise repeated loads would keep widening the gaps.
                while (rcSelectEmployee.getItemDecorationCount() > 0) {
                    rcSelectEmployee.removeItemDecorationAt(0);
                }

                // Creates and add spacing item decoration for the recycler view
                GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, Utilities.dpToPx(p, requireContext()), true);
                // Its span count of 3 has to match the GridLayoutManager's column count.
                rcSelectEmployee.addItemDecoration(itemDecoration);

                // Sets the adapter
                rcSelectEmployee.setAdapter(adapter);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_make_appt_select_employee, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound RecyclerView field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the RecyclerView field is null, which is what the null check in
        // loadEmployees relies on.
        unbinder.unbind();
    }

    /**
     * Set Parameter for Fragment
     *
     * @param presenter        presenter
     * @param currentAppDate   currentAppDate
     * @param isGetUserForItem isGetUserForItem
     * @param serviceDto      serviceDto
     */
    public void setParm(PFTiPresenter presenter, Date currentAppDate, boolean isGetUserForItem, ProductDto serviceDto) {
        this.presenter = presenter;
        this.currentDate = currentAppDate;
        this.isGetUserForItem = isGetUserForItem;
        this.productDto = serviceDto;
    }

    @NonNull
    @Override
    public SelectEmployeePresenter providePresenter() {
        // Reads only the fields set by setParm. If setParm has not run, presenter is null and the
        // other values are null or false.
        return new SelectEmployeePresenter((ApptBookScreenPresenter) presenter, getContext(), currentDate, isGetUserForItem, productDto);
    }
}
