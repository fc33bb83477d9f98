/*
 * Shows a receipt, comment or report as text in one TextView, with font size and alignment set by
 * the presenter through loadReceipt. The view field is bound when the layout is inflated and
 * released when the view is destroyed, so presenter calls only take effect between those two
 * points. The presenter is built from the presenter of the hosting DashboardActivity.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.receipt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

@SuppressLint("NonConstantResourceId")
public class ReceiptFragment extends PFTiFragment<ReceiptPresenter, ReceiptView> implements ReceiptView {
    public static String TAG = "ReceiptFragment";
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    private Unbinder unbinder;

    public static ReceiptFragment newInstance() {
        return new ReceiptFragment();
    }

    /**
     * Called by the presenter each time a view is attached; nothing needs setting up here.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void loadReceipt(String data, int fontSize, boolean isCenter) {
        // The field is null before onCreateView binds it and after onDestroyView unbinds it, so
        // calls made then are dropped.
        if (tvReceiptContent != null) {
            tvReceiptContent.setText(data);
            // The int is widened to float, and TextView treats it as scaled pixels.
            tvReceiptContent.setTextSize(fontSize);
            if (isCenter) {
                tvReceiptContent.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tvReceiptContent.setGravity(Gravity.START);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_dashboard_receipt, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field, which makes later loadReceipt calls fall into the null guard.
        unbinder.unbind();
    }

    @NonNull
    @Override
    public ReceiptPresenter providePresenter() {
        // Needs the fragment to be attached to a DashboardActivity; otherwise requireActivity or
        // the cast throws.
        return new ReceiptPresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext());
    }

    @Override
    public String getReceiptText() {
        // There is no null guard here, so this must only be called while the view is bound.
        return tvReceiptContent.getText().toString();
    }

}
