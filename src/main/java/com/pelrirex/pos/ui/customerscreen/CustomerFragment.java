/*
 * Hosts the customer list screen. It shows a searchable, pull-to-refresh list of shared customers,
 * buttons for new, delete, save and back, and a detail fragment in container_customer_details.
 * User actions go to CustomerPresenter, which calls back through CustomerView methods such as
 * loadCustomers, refreshCustomers, removeCustomer and loadCustomerDetailsFragment.
 * providePresenter must run before those callbacks because it sets activity. loadCustomers must
 * run before search, delete or refresh handling because it creates customerAdapter. Several
 * handlers catch any exception and show it in an error dialog.
 */
package com.pelrirex.pos.ui.customerscreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailFragment;
import com.pelrirex.pos.ui.customerscreen.adapter.CustomerAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.ActivityUtils;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CustomerFragment extends PFTiFragment<CustomerPresenter, CustomerView>
implements CustomerView, CustomerAdapter.onItemSelectListener{

    public static final String TAG = "CustomerFragment";
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.svCustomer)
    SearchView svCustomer;
    @BindView(R.id.rcCustomer)
    RecyclerView rcCustomer;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.container_sw_customer_list)
    SwipeRefreshLayout containerSwCustomerList;
    private Unbinder unbinder;
    private String userId;
    private CustomerAdapter customerAdapter;
    private RecyclerView.OnScrollListener customerScrollListener;
    /**
     * Set only in providePresenter. closeCurrentFragment, loadCustomers and
     * loadCustomerDetailsFragment all read it.
     */
    private DashboardActivity activity;

    /**
     * Hides the keyboard while the search view is still attached, then removes the detail fragment
     * before the presenter returns to the dashboard.
     */
    private void cancelClick(){
        Keyboard.hideForce(getContext(),svCustomer);
        closeCurrentFragment();
        getPresenter().backToDashboard();
    }

    /**
     * Uses the same tag that loadCustomerDetailsFragment registers, so this call finds that
     * fragment.
     */
    private void closeCurrentFragment() {
        ActivityUtils.removeFragmentFromActivity(activity.getSupportFragmentManager(),
                "CustomerDetailFragment");
    }

    /**
     * Clears the detail pane, then requests the reload. The spinner is stopped as soon as the
     * reload is requested, not from the loadCustomers callback.
     */
    private void refreshCustomerList() {
        getPresenter().clearDetailScreen();
        getPresenter().loadCustomers();
        containerSwCustomerList.setRefreshing(false);
    }

    public static CustomerFragment newInstance(){
        return new CustomerFragment();
    }

    /**
     * Does nothing while there is no adapter, because the query listener filters it. loadCustomers
     * calls this after every new adapter, so the listener always targets the current one and the
     * query text is reset to empty.
     */
    private void setSearchListener(){
        if (customerAdapter != null) {
            // search_src_text is the inner EditText of the AppCompat SearchView. It is reached by
            // id so its hint and text colours can be set.
            EditText searchPlate = svCustomer.findViewById(R.id.search_src_text);

            searchPlate.setHint(getString(R.string.l263));

            searchPlate.setHintTextColor(getResources().getColor(R.color.white));
            searchPlate.setTextColor(getResources().getColor(R.color.white));
            searchPlate.setText("");
            SearchViewHideKeyboard searchViewHideKeyboard = new SearchViewHideKeyboard(activity, svCustomer);

            svCustomer.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is consumed with no action, because filtering already runs on every
                    // text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    customerAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }
    }

    private void setupSwipeListener(){
        containerSwCustomerList.setOnRefreshListener(this::refreshCustomerList);
    }

    /**
     * Clears the adapter's selection and redraws the list. Any exception, including one from a
     * missing adapter, is shown as an error dialog.
     */
    private void unSelectCustomer(){
        try {
            customerAdapter.unSelectedItem();
            customerAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void initialize() {
        setupSwipeListener();
        Keyboard.hideForce(getContext(),svCustomer);
    }

    @Override
    public void loadCustomerDetailsFragment(String customerId,boolean addNew) {
        CustomerDetailFragment customerDetailFragment = CustomerDetailFragment.newInstance();
        customerDetailFragment.setParm(getPresenter(),customerId,"",addNew,false,false);
        // Registered under the tag that closeCurrentFragment removes.
        ActivityUtils.addFragmentToActivity(activity.getSupportFragmentManager(),
                customerDetailFragment,R.id.container_customer_details, "CustomerDetailFragment");
    }

    @Override
    public void loadCustomers(List<SharedCustomerBaseModel> sharedCustomerModels
            ,boolean branchSharedCustomer
            ,boolean allowToSearchLastFourDigits) {
        try{
            // rcCustomer is null once the view is unbound, so a late load is skipped.
            if(rcCustomer != null){
                // The header count uses the full list passed in, before any search filter is
                // applied.
                updateCount(sharedCustomerModels.size());
                // Every load replaces the adapter, so setSearchListener is rerun below to point
                // the query listener at the new one.
                customerAdapter = new CustomerAdapter(this, activity.getBaseContext()
                        , sharedCustomerModels
                        , branchSharedCustomer
                        , allowToSearchLastFourDigits);
                rcCustomer.setLayoutManager(new GridLayoutManager(activity.getBaseContext(), 1));

                rcCustomer.setAdapter(customerAdapter);
                // Drops the listener from the previous load before adding a new one, so repeated
                // loads leave a single scroll listener attached.
                rcCustomer.removeOnScrollListener(customerScrollListener);
                customerScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // State 0 is SCROLL_STATE_IDLE. Pull-to-refresh is enabled only while the
                        // list is not scrolling, so dragging the list does not also trigger a
                        // refresh.
                        containerSwCustomerList.setEnabled(newState == 0);
                    }
                };
                rcCustomer.addOnScrollListener(customerScrollListener);
                setSearchListener();
            }
        }catch(Exception ex){
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.activity_customer, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSelectCustomer(int position, String customerId) {
        svCustomer.clearFocus();
        Keyboard.hideForce(getContext(),svCustomer);
        getPresenter().showCustomerDetails(customerId);
    }

    @OnClick({R.id.imgBack, R.id.tvOk, R.id.tvDelete
            , R.id.tvNew, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Switching on R.id values needs them to be constants, which is what the
        // NonConstantResourceId suppression on the class covers.
        switch (view.getId()) {
            case R.id.tvDelete:
                try {
                    // Any exception from reading the selection or deleting is shown as an error
                    // dialog instead of propagating.
                    getPresenter().deleteCustomer(customerAdapter.getSelectedCustomer());
                }catch (Exception ex){
                    showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(), ex.getMessage());
                }

                break;
            case R.id.tvNew:
                // The list selection is cleared before createNewCustomer, so no row stays
                // highlighted while a new customer is entered.
                unSelectCustomer();
                getPresenter().createNewCustomer();
                break;
            case R.id.tvOk:
                getPresenter().onSaveCustomerClick();
                break;
            // The back icon and Cancel share one path.
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
        }
    }

    @Override
    public void prepScreen() {
        Keyboard.hideForce(getContext(),svCustomer);
    }

    @Override
    public void refreshCustomers(boolean isUpdate, SharedCustomerBaseModel sharedCustomerModel) {
        try{
            Keyboard.hideForce(getContext(),svCustomer);
            // When isUpdate is true, the matching entry's info is replaced; otherwise the customer
            // is added. In both cases the whole list is redrawn afterwards.
            if(isUpdate){
                customerAdapter.updateCustomerInfo(sharedCustomerModel);
            }else {
                customerAdapter.addCustomer(sharedCustomerModel);
            }
            customerAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(), ex.getMessage());
        }
    }

    @Override
    public void removeCustomer(String customerId) {
        try{
            Keyboard.hideForce(getContext(),svCustomer);
            customerAdapter.removeSelectedCustomer(customerId);

            customerAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(), ex.getMessage());
        }
    }

    /**
     * userId is read only in providePresenter, so a value set after the presenter is created does
     * not reach it.
     */
    public void setParm(String userId) {
        this.userId = userId;
    }

    @Override
    public void updateCount(int count) {
        // tvScreenName is null before binding and after unbind, so a count update at those times
        // is skipped.
        if (tvScreenName != null) {
            tvScreenName.setText(String.format("%s (%s)", getString(R.string.l345), Utilities.printThousandSeparater(count)));
        }
    }

    @Override
    public @NonNull
    CustomerPresenter providePresenter() {
        // The cast requires the host to be a DashboardActivity. The activity captured here also
        // supplies the parent presenter passed to CustomerPresenter.
        activity = (DashboardActivity) getActivity();
        return new CustomerPresenter(activity.getPresenter()
                ,getContext()
                ,userId);
    }
}
