/*
 * Station profile screen that shows station details, receipt printer and signature tablet
 * addresses, and a connection-status log, and forwards button taps to ProfilePresenter. The
 * presenter fills the screen through showData, showReceiptPrinter and showSignatureTabletInfo, and
 * adds log lines through printToUi. These callbacks touch views that are bound in onCreateView and
 * released in onDestroyView, so they only work between those two calls. The presenter is built
 * from the hosting DashboardActivity's presenter, so the fragment must be attached to that
 * activity.
 */
package com.pelrirex.pos.ui.profilescreen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;

/**
 * The lint suppression covers onViewClicked, which switches on R.id values that lint does not
 * treat as constants.
 */
@SuppressLint("NonConstantResourceId")
public class ProfileFragment extends PFTiFragment<ProfilePresenter, ProfileView> implements ProfileView {
    public static final String TAG = "ProfileFragment";

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.etComputerName)
    EditText etComputerName;

    @BindView(R.id.etDeviceId)
    EditText etDeviceId;

    @BindView(R.id.etActivationCode)
    EditText etActivationCode;

    @BindView(R.id.etStoreChannel)
    EditText etStoreChannel;

    @BindView(R.id.etTimeZone)
    EditText etTimeZone;

    @BindView(R.id.etReceiptPrinter)
    EditText etReceiptPrinter;

    @BindView(R.id.etIpAddress)
    EditText etIpAddress;

    @BindView(R.id.etConnectionStatus)
    EditText etConnectionStatus;

    @BindView(R.id.tvClear)
    TextView tvClear;

    @BindView(R.id.imgConnectReceiptPrinter)
    ImageView imgConnectReceiptPrinter;

    @BindView(R.id.tvScreenName)
    TextView tvScreenName;

    @BindView(R.id.etMyIp)
    EditText etMyIp;

    @BindView(R.id.etTabletIp)
    EditText etTabletIp;

    @BindView(R.id.imgConnectSignatureTablet)
    ImageView imgConnectSignatureTablet;

    @BindView(R.id.imgTestSignatureTablet)
    ImageView imgTestSignatureTablet;

    @BindView(R.id.imgTestReceiptPrinter)
    ImageView imgTestReceiptPrinter;

    private Unbinder unbinder;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void initialize(boolean isRetail) {
        // The connect-printer button is shown only in retail mode. INVISIBLE rather than GONE
        // keeps its space, so the row layout does not shift.
        if (isRetail) {
            imgConnectReceiptPrinter.setVisibility(View.VISIBLE);
        } else {
            imgConnectReceiptPrinter.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        final View view = inflater.inflate(R.layout.activity_profile, container, false);
        // Kept so onDestroyView can release these bindings. Every @BindView field stays null until
        // this line runs.
        unbinder = ButterKnife.bind(this, view);

        Keyboard.hideForce(getActivity(), etMyIp);

        disableKeyboardForControls();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so a presenter callback arriving after this
        // point would hit null views.
        unbinder.unbind();
    }

    /**
     * Makes presenter-filled fields read-only: no soft keyboard opens on focus, and a null key
     * listener blocks typed input. setText from the presenter still works.
     */
    private void disableKeyboardForControls() {
        etReceiptPrinter.setShowSoftInputOnFocus(false);
        etReceiptPrinter.setKeyListener(null);
        etIpAddress.setShowSoftInputOnFocus(false);
        etIpAddress.setKeyListener(null);
        etConnectionStatus.setShowSoftInputOnFocus(false);
        etConnectionStatus.setKeyListener(null);
        etMyIp.setShowSoftInputOnFocus(false);
        etMyIp.setKeyListener(null);
        etTabletIp.setShowSoftInputOnFocus(false);
        etTabletIp.setKeyListener(null);
    }

    @OnClick({R.id.imgBack, R.id.tvCancel, R.id.imgTestSignatureTablet, R.id.imgTestReceiptPrinter, R.id.imgConnectReceiptPrinter, R.id.imgConnectSignatureTablet, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvClear:
                etConnectionStatus.setText("");
                break;
            case R.id.imgConnectReceiptPrinter:
                getPresenter().connectPrinter();
                break;
            case R.id.imgTestReceiptPrinter:
                getPresenter().testPrint();
                break;
            case R.id.imgTestSignatureTablet:
                getPresenter().pingTablet();
                break;
            case R.id.imgConnectSignatureTablet:
                // A non-empty check only; an address made only of spaces still passes and is
                // handed to connectSocket as is.
                if (etTabletIp.getText() != null && !TextUtils.isEmpty(etTabletIp.getText())) {
                    getPresenter().connectSocket(etTabletIp.getText().toString());
                } else {
                    // Without an address no connection is tried; the user only sees this message.
                    showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Signature tablet IP is not set");
                }
                break;
            default:
                break;
        }
    }

    private void cancelClick() {
        // Clears the socket wrapper's callback before leaving, so socket events no longer have a
        // callback to reach after this screen closes.
        POSApplication.POSApp.getSocketWrapper().setSocketCallback(null);
        getPresenter().backToDashboard();
    }

    @Override
    public void printToUi(String message) {
        // Appends rather than replaces, so lines pile up until tvClear or showData empties the
        // field. Each message gets its own trailing newline.
        etConnectionStatus.getText().append(message).append("\n");
        // Collapses any selection to its start position.
        etConnectionStatus.setSelection(etConnectionStatus.getSelectionStart());
    }

    @Override
    public void showData(StationInfo stationInfo) {
        // A new station load starts with an empty status log.
        etConnectionStatus.setText("");
        etComputerName.setText(stationInfo.getStationName());
        etTimeZone.setText(stationInfo.getTimeZone());
        etDeviceId.setText(stationInfo.getDeviceId());
        etActivationCode.setText(stationInfo.getActivationCode());
        etStoreChannel.setText(stationInfo.getStoreChannel());
    }

    @Override
    public void showReceiptPrinter(String printerName, String ipAddress) {
        etReceiptPrinter.setText(printerName);
        etIpAddress.setText(ipAddress);
    }

    @Override
    public void showSignatureTabletInfo(String myIp, String tabletIp) {
        etMyIp.setText(myIp);
        etTabletIp.setText(tabletIp);
    }

    @NonNull
    @Override
    public ProfilePresenter providePresenter() {
        // Casting throws ClassCastException if the host is not a DashboardActivity. A detached
        // fragment, where getActivity returns null, fails on the next call with
        // NullPointerException.
        final DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
        return new ProfilePresenter(dashboardActivity.getPresenter(), getContext());
    }
}
