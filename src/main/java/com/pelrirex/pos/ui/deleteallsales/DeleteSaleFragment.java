/*
 * Shows the screen where the user picks which customer, appointment and gift card data to delete
 * or reset, and previews how many records each step affects. onCreateView inflates the layout and
 * binds the annotated view fields through ButterKnife, and onDestroyView releases them, so those
 * fields are usable only between the two calls. Clicks go to the DeleteSalePresenter built in
 * providePresenter. initialize and updateStatus are the DeleteSaleView callbacks that fill in the
 * store details and the preview text.
 */
package com.pelrirex.pos.ui.deleteallsales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

@SuppressLint("NonConstantResourceId")
public class DeleteSaleFragment extends PFTiFragment<DeleteSalePresenter, DeleteSaleView> implements DeleteSaleView {

    public static final String TAG = "DeleteSaleFragment";

    public static DeleteSaleFragment newInstance() {

        return new DeleteSaleFragment();
    }

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvBusinessName)
    TextView tvBusinessName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCorpStoreNumber)
    TextView tvCorpStoreNumber;
    @BindView(R.id.cbDeleteCustomer)
    CheckBox cbDeleteCustomer;
    @BindView(R.id.cbDeleteGiftCards)
    CheckBox cbDeleteGiftCards;
    @BindView(R.id.etStatus)
    EditText etStatus;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.cbDeleteAppointments)
    CheckBox cbDeleteAppointments;
    @BindView(R.id.cbResetPoints)
    CheckBox cbResetPoints;
    @BindView(R.id.cbResetSpend)
    CheckBox cbResetSpend;
    /**
     * Handle returned by ButterKnife.bind; unbinding it nulls every bound view field and removes
     * the click listeners.
     */
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; this fragment's own inflated layout is
        // what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_delete_sales, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called once per onCreateView; unbinding a second time throws
        // IllegalStateException("Bindings already cleared.").
        unbinder.unbind();
    }

    @NonNull
    @Override
    public DeleteSalePresenter providePresenter() {
        // Requires the host to be DashboardActivity, because the presenter is built from that
        // activity's presenter together with the fragment's context.
        DashboardActivity mDashboardActivity = (DashboardActivity) getActivity();
        return new DeleteSalePresenter(mDashboardActivity.getPresenter(), getContext());
    }

    @Override
    public void initialize(String name, String address, String corpStoreNumber) {

        // Every option is reset to unchecked, so the preview starts with no optional actions
        // selected.
        cbDeleteCustomer.setChecked(false);
        cbResetPoints.setChecked(false);
        cbResetSpend.setChecked(false);
        cbDeleteAppointments.setChecked(false);
        cbDeleteGiftCards.setChecked(false);

        tvBusinessName.setText(name);
        tvAddress.setText(address);
        tvCorpStoreNumber.setText(corpStoreNumber);
    }

    /**
     * One handler serves all eight clickable views and branches on the id of the clicked view.
     */
    @OnClick({R.id.tvCancel, R.id.tvDelete, R.id.cbResetPoints, R.id.cbDeleteCustomer, R.id.cbResetSpend, R.id.imgBack, R.id.cbDeleteAppointments, R.id.cbDeleteGiftCards})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                getPresenter().backToDashboard();
                break;
            case R.id.tvDelete:
                // The five checkbox states are passed in the order customers, points, spend,
                // appointments, gift cards, and that order must match the presenter's parameters.
                getPresenter().confirmDelete(cbDeleteCustomer.isChecked(), cbResetPoints.isChecked(), cbResetSpend.isChecked(), cbDeleteAppointments.isChecked(), cbDeleteGiftCards.isChecked());
                break;
            case R.id.cbDeleteCustomer:
            case R.id.cbResetPoints:
            case R.id.cbResetSpend:
            case R.id.cbDeleteAppointments:
            case R.id.cbDeleteGiftCards:
                // A checkbox click deletes nothing; it only asks for a recount. CheckBox toggles
                // itself before the listener runs, so any later read of isChecked sees the new
                // state.
                getPresenter().refreshStatus();
                break;
        }
    }

    /**
     * Rebuilds the preview from scratch from the four counts. Gift-card lines use rowCcardholders,
     * and customer, points and spend lines all use rowCustomers.
     */
    @Override
    public void updateStatus(int rowCustomers, int rowCcardholders, int rowAppointments, int rowTickets) {
        StringBuilder stringBuilder = new StringBuilder();
        // Deleting customers overrides the reset options: the points and spend lines are skipped,
        // and the appointments deletion is listed even when its own box is unchecked.
        if (cbDeleteCustomer.isChecked()) {
            HelperUtils.appendFormattedWithSuffix("DELETE customers  => %s records", new Object[]{rowCustomers}, stringBuilder, "\n");
            HelperUtils.appendFormattedWithSuffix("DELETE appointments  => %s records", new Object[]{rowAppointments}, stringBuilder, "\n");
        } else {
            if (cbResetPoints.isChecked()) {
                HelperUtils.appendFormattedWithSuffix("RESET customer points  => %s records", new Object[]{rowCustomers}, stringBuilder, "\n");
            }
            if (cbResetSpend.isChecked()) {
                HelperUtils.appendFormattedWithSuffix("RESET customer total spend  => %s records", new Object[]{rowCustomers}, stringBuilder, "\n");
                HelperUtils.appendFormattedWithSuffix("RESET customer visit count  => %s records", new Object[]{rowCustomers}, stringBuilder, "\n");
            }
            if (cbDeleteAppointments.isChecked()) {
                HelperUtils.appendFormattedWithSuffix("DELETE appointments  => %s records", new Object[]{rowAppointments}, stringBuilder, "\n");
            }
        }
        // Gift cards sit outside the customer branch, so their line appears whenever their box is
        // checked.
        if (cbDeleteGiftCards.isChecked()) {
            HelperUtils.appendFormattedWithSuffix("DELETE gift cards  => %s records", new Object[]{rowCcardholders}, stringBuilder, "\n");
        }
        // A blank-line separator is added only if some option produced text. With nothing checked
        // and rowTickets = 40, the builder is still empty, so the text is just "DELETE all tickets
        // => 40 records".
        if (!TextUtils.isEmpty(stringBuilder)) {
            stringBuilder.append("\n");
        }
        // The tickets line is always present, whatever the checkboxes say.
        stringBuilder.append(String.format("DELETE all tickets  => %s records", rowTickets));
        etStatus.setText(stringBuilder.toString());
    }
}
