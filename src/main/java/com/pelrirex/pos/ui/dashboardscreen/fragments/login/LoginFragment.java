/*
 * Runs a code-entry screen in which a digit string is built either by typing into etInput or by
 * tapping the on-screen NumberKeyboard. Keypad taps pass through KeyPadHelper into amountShow,
 * which is then written to the field. initialize() resets the screen and wires the listeners, and
 * getCodeToActivate opens the keypad with a title picked by its flag. OK or the editor action
 * hides the keypad and hands non-empty text to the presenter's reactivateStation, while cancel
 * calls exitApp. View fields are bound in onCreateView and released in onDestroy.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.pelrirex.pos.font.MaterialDesignIconsTextView;
import com.pelrirex.pos.font.RobotoTextView;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

@SuppressLint("NonConstantResourceId")
public class LoginFragment extends PFTiFragment<LoginPresenter, LoginView> implements LoginView, NumberKeyboardListener {
    public static final String TAG = "LoginFragment";

    @BindView(R.id.dialog_title)
    MaterialDesignIconsTextView dialogTitle;

    @BindView(R.id.etInput)
    EditText etInput;

    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;

    @BindView(R.id.dialog_keypad_cancel)
    RobotoTextView dialogKeypadCancel;

    @BindView(R.id.dialog_keypad_ok)
    RobotoTextView dialogKeypadOk;

    @BindView(R.id.container_keypad)
    LinearLayout containerKeypad;

    /**
     * Keypad buffer. It is reset to "" by initialize and getCodeToActivate, and each keypad
     * callback replaces it with KeyPadHelper's result and mirrors it into etInput.
     */
    private String amountShow;
    /**
     * Set in onCreateView and used once in onDestroy, because a second unbind throws
     * IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * Besides wiring the keyboard and editor listeners, it adds a watcher that moves the caret to
     * the end after every change, so a setText from the keypad leaves the cursor after the last
     * digit.
     */
    private void initDialogButtonsNoKeypad() {
        this.numberKeyboard.setListener(this);
        this.etInput.setOnEditorActionListener(this::handleEditorAction);
        this.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                LoginFragment.this.etInput.setSelection(LoginFragment.this.etInput.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Returns false in every case, so the editor action is never reported as consumed.
     */
    private boolean handleEditorAction(TextView view, int actionId, KeyEvent event) {
        // Submits only when the key code or action id matches and the field is not empty. Empty
        // input falls through, leaving the keypad as it is.
        if (((event != null && event.getKeyCode() == 66) || actionId == 6) && !TextUtils.isEmpty(etInput.getText())) {
            showKeypad(false);
            getPresenter().reactivateStation(etInput.getText().toString());
        }
        return false;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    public LoginFragment() {
    }

    private void showAmount(String amount) {
        etInput.setText(amount);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden keypad also takes no layout space.
     */
    private void showKeypad(boolean flag) {
        if (flag)
            containerKeypad.setVisibility(View.VISIBLE);
        else
            containerKeypad.setVisibility(View.GONE);
    }

    /**
     * The title resource depends on fromSettings, and both branches then clear the buffer and
     * field before showing the keypad.
     */
    @Override
    public void getCodeToActivate(boolean fromSettings) {
        if (fromSettings)
            dialogTitle.setText(getString(R.string.t398));

        else
            dialogTitle.setText(getString(R.string.t2));
        amountShow = "";
        showAmount(amountShow);
        showKeypad(true);
    }

    @Override
    public void initialize() {
        showKeypad(false);
        amountShow = "";
        showAmount(amountShow);
        etInput.setInputType(2);
        // Allows the system keyboard to open on focus alongside the on-screen keypad.
        etInput.setShowSoftInputOnFocus(true);
        // With the left auxiliary button hidden, onLeftAuxButtonClicked has no visible trigger on
        // this keyboard.
        numberKeyboard.hideLeftAuxButton();
        initDialogButtonsNoKeypad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Fills the @BindView fields from the inflated view, and every view access in this class
        // needs this to have run first.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches the click listeners, so no view may be touched
        // after this.
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        amountShow = KeyPadHelper.onLeftAuxButtonClicked(amountShow);
        showAmount(amountShow);
    }

    @Override
    public void onNumberClicked(int number) {
        amountShow = KeyPadHelper.onNumberClicked(KeyPadType.STRING, amountShow, number);
        showAmount(amountShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // The helper receives only the keypad type, not the current buffer, so the new value does
        // not depend on earlier digits.
        amountShow = KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showAmount(amountShow);
    }

    @NonNull
    @Override
    public LoginPresenter providePresenter() {
        // Builds the presenter on the hosting DashboardActivity's presenter; hosted by any other
        // activity, the cast throws ClassCastException.
        return new LoginPresenter(((DashboardActivity) requireActivity()).getPresenter(), getContext());
    }

    @OnClick({R.id.dialog_keypad_cancel, R.id.dialog_keypad_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_keypad_cancel:
                getPresenter().exitApp();
                break;

            // Same submit path as the editor action: empty text is ignored and the keypad stays
            // open.
            case R.id.dialog_keypad_ok:
                if (!TextUtils.isEmpty(etInput.getText())) {
                    showKeypad(false);
                    getPresenter().reactivateStation(etInput.getText().toString());
                }
                break;
        }
    }
}
