/*
 * Drives a three-step screen for registering a phone number: a yes/no question, keypad-driven
 * phone entry and a done summary. The fragment keeps the typed digits in tenderShow, shows them
 * formatted in tvCellPhone and hands the displayed text to RegisterZomoPresenter when Next is
 * tapped. The presenter picks the starting step through initialize and the final step through
 * showDone, while showScreen switches which container is visible. setParm must run before the
 * presenter is created, because providePresenter passes those three values to it.
 */
package com.pelrirex.pos.ui.registerzomo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class RegisterZomoFragment extends PFTiFragment<RegisterZomoPresenter, RegisterZomoView> implements RegisterZomoView, NumberKeyboardListener {

    public static final String TAG = "RegisterZomoFragment";
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.container_ask)
    LinearLayout containerAsk;
    @BindView(R.id.tvCellPhone)
    TextView tvCellPhone;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.container_phone)
    LinearLayout containerPhone;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvDone)
    TextView tvDone;
    @BindView(R.id.container_done)
    LinearLayout containerDone;

    private Unbinder unbinder;
    private String userId;
    private String userName;
    private String password;

    /**
     * Raw keypad buffer. The label shows a formatted copy, while this field keeps the unformatted
     * value that KeyPadHelper edits.
     */
    private String tenderShow = "0";

    private void cancelClick(){
        getPresenter().backToDashboard();
    }

    public static RegisterZomoFragment newInstance() {

        RegisterZomoFragment fragment = new RegisterZomoFragment();
        return fragment;
    }

    /**
     * The parameter shadows the field, so the formatted text only reaches the label and never
     * overwrites the raw buffer. If formatting throws NumberFormatException, the label keeps its
     * previous text.
     */
    private void showTender(String tenderShow) {
        try {
            if (tvCellPhone != null) {
                tenderShow = Utilities.formatPhoneNumber(tenderShow);
                tvCellPhone.setText(tenderShow);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void clearTender() {
        tenderShow = "";
        showTender("");
    }

    @Override
    public void initialize(String cellPhoneNumber) {

        numberKeyboard.hideLeftAuxButton();

        // The presenter passes its stored user name here. An empty or null value starts on the
        // question step with an empty buffer; anything else is taken as a known number and opens
        // the phone entry step directly.
        if (TextUtils.isEmpty(cellPhoneNumber)) {
            clearTender();
            showScreen(RegisterZomoPresenter.RegisterScreen.QUESTION);
        } else {
            tenderShow = cellPhoneNumber;
            showTender(cellPhoneNumber);
            showScreen(RegisterZomoPresenter.RegisterScreen.ENTER_PHONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.activity_register_zomo, container, false);

        unbinder = ButterKnife.bind(this, view);

        numberKeyboard.setListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onLeftAuxButtonClicked() {

        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, tenderShow, number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {

        // Unlike the other keys, this replaces the whole buffer with what KeyPadHelper returns
        // rather than editing the current value.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick({R.id.tvNo, R.id.tvYes, R.id.tvCancel, R.id.tvNext, R.id.tvDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNo:
            case R.id.tvCancel:
            case R.id.tvDone:
                cancelClick();
                break;
            case R.id.tvNext:
                // Sends the formatted label text, not the raw buffer, so the presenter's
                // 12-character length check applies to the formatted output.
                if (tvCellPhone.getText() != null) {

                    getPresenter().registerUser(tvCellPhone.getText().toString());

                }
                break;
            case R.id.tvYes:
                showScreen(RegisterZomoPresenter.RegisterScreen.ENTER_PHONE);
                break;
        }
    }


    /**
     * These values are only read when providePresenter runs, so later calls do not reach a
     * presenter that already exists.
     */
    public void setParm(String userId, String userName, String password) {
        this.userId = userId;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void showDone(String username, String password) {

        // Only the user name is taken from the arguments; the password line is fixed text.
        tvUserName.setText(String.format("username: %s", username));
        tvPassword.setText("password: your POS password");
        showScreen(RegisterZomoPresenter.RegisterScreen.DONE);
    }

    @Override
    public void showScreen(RegisterZomoPresenter.RegisterScreen screen) {

        switch (screen) {
            case QUESTION:
                containerAsk.setVisibility(View.VISIBLE);
                containerPhone.setVisibility(View.GONE);
                containerDone.setVisibility(View.GONE);
                break;
            case ENTER_PHONE:
                containerAsk.setVisibility(View.GONE);
                containerPhone.setVisibility(View.VISIBLE);
                containerDone.setVisibility(View.GONE);
                break;
            case DONE:
                containerAsk.setVisibility(View.GONE);
                containerPhone.setVisibility(View.GONE);
                containerDone.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public RegisterZomoPresenter providePresenter() {
        // Assumes the host activity is a DashboardActivity whose presenter is a
        // DashboardPresenter; any other host fails with ClassCastException.
        DashboardActivity dashboardActivity = (DashboardActivity) this.getActivity();
        DashboardPresenter dashboardPresenter = (DashboardPresenter) dashboardActivity.getPresenter();

        return new RegisterZomoPresenter(dashboardPresenter, this.getContext(), this.userId, this.userName, this.password);
    }

}
