/*
 * Shows the customer list for package maintenance next to a hosted customer-package pane, and
 * passes the user's actions to its presenter. The host calls setParm first, because
 * providePresenter reads userId once when it builds the presenter from the dashboard activity's
 * presenter. On attach the presenter calls initialize, then loadCustomers, then
 * loadCustomerPackageFragment. After that, typing in the search box filters the adapter and
 * tapping a row calls selectCustomer. Save, delete and cancel go through onViewClicked, and a
 * swipe refresh ends in refreshCustomers, which reloads the list through the presenter.
 */
package com.pelrirex.pos.ui.packagemaintenance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.customerscreen.adapter.CustomerAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.CustomerPackageFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.List;

/**
 * The switch in onViewClicked uses R.id values as case labels, and this lint warning flags that.
 */
@SuppressLint("NonConstantResourceId")
public class PackageMaintenanceFragment extends PFTiFragment<PackageMaintenancePresenter, PackageMaintenanceView> implements PackageMaintenanceView,
        CustomerAdapter.onItemSelectListener {

    /**
     * The presenter passes this tag to the dashboard in showScreenReady to name the screen that
     * has finished loading.
     */
    public static final String TAG = "PackageMaintenanceFragment";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.container_customer_package)
    FrameLayout containerCustomerPackage;
    @BindView(R.id.svCustomer)
    SearchView svCustomer;
    /**
     * Stays null until the first loadCustomers, and each reload replaces it. The search listener
     * reads this field at call time, so it always filters the newest adapter.
     */
    private CustomerAdapter customerAdapter;

    private Unbinder unbinder;
    @BindView(R.id.container_sw_customer_list)
    SwipeRefreshLayout containerSwCustomerList;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Set in providePresenter, then used for its fragment manager and base context.
     */
    private DashboardActivity activity;
    /**
     * Read only when the presenter is created, so a value set later has no effect until reloadUi.
     */
    private String userId;

    public static PackageMaintenanceFragment newInstance() {
        return new com.pelrirex.pos.ui.packagemaintenance.PackageMaintenanceFragment();
    }

    /**
     * The presenter calls this from attachView, before any customers are loaded.
     */
    @Override
    public void initialize() {
        setupSwipeListener();
        Keyboard.hideForce(getContext(), svCustomer);
    }

    @Override
    public void loadCustomerPackageFragment(String customerPackage) {
        // The child gets this screen's presenter and a customer key. Both load paths in the
        // presenter pass an empty key. The tag passed below is the one closeCurrentFragment later
        // removes by.
        CustomerPackageFragment customerPackageFragment = CustomerPackageFragment.newInstance();
        customerPackageFragment.setParm(getPresenter(), customerPackage);

        ActivityUtils.addFragmentToActivity(
                activity.getSupportFragmentManager(),
                customerPackageFragment,
                R.id.container_customer_package,
                "CustomerPackageFragment");
    }

    /**
     * Runs only once an adapter exists, so on the first load it is called from loadCustomers after
     * the adapter is assigned.
     */
    private void setSearchListener() {
        if (customerAdapter != null) {
            EditText txtSearch = ((EditText) svCustomer.findViewById(R.id.search_src_text));
            txtSearch.setHint(getString(R.string.l263));
            txtSearch.setHintTextColor(getResources().getColor(R.color.white));
            txtSearch.setTextColor(getResources().getColor(R.color.white));
            // Clears any earlier query text so a reloaded list does not open half-filtered.
            txtSearch.setText("");


            new SearchViewHideKeyboard(activity, svCustomer);

            svCustomer.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning true marks the submit as handled; filtering already runs on every
                    // text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // The adapter's Filter works off the UI thread and publishes its results back
                    // to the list.
                    customerAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }
    }

    /**
     * Casts the host to DashboardActivity, so any other host throws ClassCastException.
     */
    @Override
    @NonNull
    public PackageMaintenancePresenter providePresenter() {
        activity = (DashboardActivity) getActivity();
        return new PackageMaintenancePresenter(activity.getPresenter(), getContext(), userId);
    }

    private void setupSwipeListener() {
        // Pull-to-refresh is handed to SwitchDispatcher along with this fragment.
        containerSwCustomerList.setOnRefreshListener(new SwitchDispatcher(this, 21));
    }

    @Override
    public void loadCustomers(List<SharedCustomerBaseModel> customers, boolean isAllowViewPhoneOrEmail, boolean isCustSearchLastFourDigits) {
        try {
            // show count number
            updateCount(customers.size());
            // Each call builds a fresh adapter over the given list, so any selection or filter
            // from the last load is dropped.
            customerAdapter = new CustomerAdapter(this, activity.getBaseContext(), customers, isAllowViewPhoneOrEmail, isCustSearchLastFourDigits);
            // A span count of 1 makes the grid a single-column list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity.getBaseContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            // The list view outlives each reload, so the spacing decoration is added only once;
            // otherwise the 2dp gaps would pile up with every call.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(2, requireContext()), true));
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(customerAdapter);

            setSearchListener();
        } catch (Exception ex) {
            // Any failure while building the list shows up as an error dialog rather than crashing
            // the screen.
            this.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_package_maintenance, container, false);

        // bind butter knife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Unbinds the views, then clears the adapter's selection and redraws it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        Keyboard.hideForce(getContext(), svCustomer);
        unSelectCustomer();
    }

    @Override
    public void onSelectCustomer(int position, String gridItemValue) {
        // Clears focus and hides the keyboard before the presenter loads that customer's packages.
        svCustomer.clearFocus();
        Keyboard.hideForce(getContext(), svCustomer);
        // The row's value is passed on as the customer id.
        getPresenter().selectCustomer(gridItemValue);
    }

    private void unSelectCustomer() {
        try {
            customerAdapter.unSelectedItem();
            customerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            this.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @OnClick({R.id.imgBack, R.id.tvDelete, R.id.tvOk, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Back and Cancel share one path; Delete and OK hide the keyboard and leave the permission
        // check to the presenter.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;

            case R.id.tvDelete:
                Keyboard.hideForce(getContext(), svCustomer);
                getPresenter().deletePackage();
                break;
            case R.id.tvOk:
                Keyboard.hideForce(getContext(), svCustomer);
                getPresenter().savePackage2();
                break;
        }
    }

    /**
     * Removes the package pane from the activity before the dashboard is shown, so it does not
     * stay on screen.
     */
    private void cancelClick() {
        closeCurrentFragment();
        this.getPresenter().backToDashboard();
    }

    private void closeCurrentFragment() {
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "CustomerPackageFragment");
    }

    public static void triggerRefresh(PackageMaintenanceFragment fragment) {

        fragment.refreshCustomers();
    }

    /**
     * Returns null until the first loadCustomers has run.
     */
    public static CustomerAdapter getCustomerAdapter(PackageMaintenanceFragment fragment) {
        return fragment.customerAdapter;
    }

    /**
     * Clears the package pane's list first, then reloads customers. Because getCustomers completes
     * before it returns, the spinner stops only after the new list is set.
     */
    private void refreshCustomers() {
        getPresenter().clearList();
        getPresenter().getCustomers();

        // stop swipe refreshing
        containerSwCustomerList.setRefreshing(false);
    }

    public void setParm(String userId) {
        this.userId = userId;
    }

    @Override
    public void updateCount(int count) {
        // Skips the update once the views are unbound. The header shows the title, then the count
        // with thousands separators in parentheses.
        if (tvScreenName != null) {
            tvScreenName.setText(String.format("%s (%s)", getString(R.string.l345), Utilities.printThousandSeparater(count)));
        }
    }
}
