/*
 * Shows a customer's prepaid packages in a one-column list and, outside the ticket screen, a form
 * with expiry date, usage type and remaining count. The host calls setParm first; providePresenter
 * then builds a CustomerPackagePresenter from the parent presenter and customer id, and flags the
 * ticket screen when the parent is a FastTicketPresenter, which onCreateView reads to hide the
 * form. The presenter drives the view: initialize fills the usage spinner, loadPackages installs
 * the list, showPackageInfo fills the form from a chosen package, refreshList redraws and empties
 * it, and getInputData reads it back as strings. Tapping a package reaches the presenter through
 * onOneItemSelect.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter.CustomerPackageAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;
import com.pelrirex.pos.view.SpinnerFormat;
import com.santalu.maskedittext.MaskEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class CustomerPackageFragment extends PFTiFragment<CustomerPackagePresenter, CustomerPackageView> implements CustomerPackageView, CustomerPackageAdapter.onItemSelectListener {
    public static final String TAG = "CustomerPackageFragment";

    @BindView(R.id.etRemaining)
    EditText etRemaining;
    @BindView(R.id.etExpireDt)
    MaskEditText etExpireDt;
    @BindView(R.id.container_edit_controls)
    LinearLayout containerEditControls;
    @BindView(R.id.rcCustomerPackage)
    RecyclerView rcCustomerPackage;
    @BindView(R.id.spUsageType)
    Spinner spUsageType;
    private String customerId;
    private PFTiPresenter parentPresenter;
    private CustomerPackageAdapter customerPackageAdapter;
    private boolean isTicketScreen;
    private String[] usageTypeList;
    private Unbinder unbinder;

    /**
     * Case-insensitive search of usageTypeList, e.g. a name matching entry 2 in any case gives 2;
     * no match, or null, gives 0. usageTypeList must already be filled by setupUsageTypeList.
     */
    private int getUsageTypeIndex(String usageTypeName) {
        for (int i = 0; i < usageTypeList.length; i++) {
            if (usageTypeList[i].equalsIgnoreCase(usageTypeName)) {
                return i;
            }
        }
        return 0;
    }

    public CustomerPackageFragment() {
    }

    public static CustomerPackageFragment newInstance() {
        return new CustomerPackageFragment();
    }


    private void setupUsageTypeList() {

        // The order is fixed because spinner positions equal array indices, which getInputData and
        // getUsageTypeIndex depend on.
        usageTypeList = new String[4];
        usageTypeList[0] = String.valueOf(PackageUsageType.NUM_OF_SESSION);
        usageTypeList[1] = String.valueOf(PackageUsageType.DAY);
        usageTypeList[2] = String.valueOf(PackageUsageType.WEEK);
        usageTypeList[3] = String.valueOf(PackageUsageType.MONTH);

        ArrayAdapter<String> usageTypeListAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_simple, usageTypeList);
        usageTypeListAdapter.setDropDownViewResource(R.layout.item_simple);
        spUsageType.setAdapter(usageTypeListAdapter);
        new SpinnerFormat(spUsageType);
        // Starts on the session-count type, index 0.
        spUsageType.setSelection(getUsageTypeIndex(String.valueOf(PackageUsageType.NUM_OF_SESSION)));
    }

    @Override
    public Map<String, String> getInputData() {
        Map<String, String> params = new HashMap<>();
        // The date text is sent as typed, with no parsing.
        params.put("expireDt", Objects.requireNonNull(etExpireDt.getText()).toString());
        params.put("usageType", usageTypeList[spUsageType.getSelectedItemPosition()]);
        // An empty field is sent as "0" rather than as an empty string.
        if (TextUtils.isEmpty(etRemaining.getText())) {
            params.put("remaining", "0");
        } else {
            params.put("remaining", etRemaining.getText().toString());
        }
        return params;
    }

    @Override
    public void initialize() {
        setupUsageTypeList();
    }

    @Override
    public void loadPackages(List<PrePaidPackageModel> prePaidPackageModels) {
        // Does nothing when the views are not bound, before onCreateView or after onDestroyView.
        if (rcCustomerPackage != null) {
            customerPackageAdapter = new CustomerPackageAdapter(getContext(), this, prePaidPackageModels);
            rcCustomerPackage.setNestedScrollingEnabled(false);
            // Span count 1 makes a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
            rcCustomerPackage.setLayoutManager(mLayoutManager);
            // Old decorations are removed first; each call adds one, so reloading would otherwise
            // stack the 1 dp spacing.
            while (rcCustomerPackage.getItemDecorationCount() > 0) {
                rcCustomerPackage.removeItemDecorationAt(0);
            }
            rcCustomerPackage.addItemDecoration(new GridSpacingItemDecoration(1, Utilities.dpToPx(1, requireContext()), true));

            TableHelpersKt.setDefaultItemAnimator(rcCustomerPackage);
            rcCustomerPackage.setAdapter(customerPackageAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_customer_package, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // isTicketScreen is set only in providePresenter, so the form is hidden only if the
        // presenter was provided before this point.
        if (isTicketScreen) {
            containerEditControls.setVisibility(View.GONE);

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onOneItemSelect(String packageId) {
        getPresenter().showPackageInfo(packageId);
    }

    @Override
    public void refreshList() {
        // The adapter exists only after loadPackages; the form is emptied either way.
        if (customerPackageAdapter != null) {
            customerPackageAdapter.notifyDataSetChanged();
        }
        etExpireDt.setText("");
        etRemaining.setText("");
    }


    /**
     * Must run before providePresenter, which reads both fields.
     */
    public void setParm(PFTiPresenter parentPresenter, String customerId) {
        this.parentPresenter = parentPresenter;
        this.customerId = customerId;
    }

    @Override
    public void showPackageInfo(PrePaidPackageModel prePaidPackageModel) {
        // The expiry number is formatted with the MM/dd/yyyy pattern in the US locale.
        etExpireDt.setText(DateUtils.format(prePaidPackageModel.getExpireDateNum().longValue(), "MM/dd/yyyy", Locale.US));
        // A usage type not in the list selects index 0.
        spUsageType.setSelection(getUsageTypeIndex(String.valueOf(prePaidPackageModel.getUsageType())));
        etRemaining.setText(String.valueOf(prePaidPackageModel.getRemainingCount()));
    }

    @NonNull
    @Override
    public CustomerPackagePresenter providePresenter() {
        // Side effect: marks the ticket screen so onCreateView hides the edit form.
        if (parentPresenter instanceof FastTicketPresenter) {
            isTicketScreen = true;
        }
        return new CustomerPackagePresenter(parentPresenter, getContext(), customerId);
    }


}
