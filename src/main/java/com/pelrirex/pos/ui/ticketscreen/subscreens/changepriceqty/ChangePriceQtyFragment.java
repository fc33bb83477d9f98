/*
 * Keypad screen for entering a price, quantity, weight or a string such as a check number,
 * configured by a ChangePriceQtyParm. setParm stores the parameters and seeds the entry.
 * initialize runs when the presenter attaches the view; it picks the title and shows or hides the
 * left keypad button based on the parameters. Each key press updates the entry string through
 * KeyPadHelper with the parameter's keypad type, and then showAmount redraws it. The presenter
 * reads the raw entry and the use type back through getEnterValue and getUseType.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.changepriceqty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.ChangePriceQtyParm;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.Utilities;

@SuppressLint("NonConstantResourceId")
public class ChangePriceQtyFragment extends PFTiFragment<ChangePriceQtyPresenter, ChangePriceQtyView>
                            implements ChangePriceQtyView, NumberKeyboardListener {

    public static final String TAG = "ChangePriceQtyFragment";
    private Unbinder unbinder;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvAmount) TextView tvAmount;
    @BindView(R.id.numberKeyboard) NumberKeyboard numberKeyboard;

    private String tenderShow = "0";
    /**
     * Set to -1 for returns and 1 otherwise; it only flips the displayed number, not the entry
     * that getEnterValue returns.
     */
    private double multiplier = 1.0;
    private PFTiPresenter parentPresenter;

    private ChangePriceQtyParm changePriceQtyParm;

    private KeyPadType keyPadType;
    private UserInfoBaseModel logUserInfo;


    public static ChangePriceQtyFragment newInstance() {
        return new ChangePriceQtyFragment();
    }

    private void showAmount(String showValue) {
        // Numeric types parse the entry and apply the sign, e.g. an entry of 12 on a return is
        // printed as -12, as currency for CHANGE_PRICE and with two decimals otherwise. GET_STRING
        // shows the text unparsed, so it may be empty or non-numeric.
        switch (changePriceQtyParm.getUseType()) {
            case CHANGE_PRICE:
                tvAmount.setText(Utilities.printCurrency(Double.parseDouble(showValue) * multiplier));
                break;
            case CHANGE_QTY:
            case REQUEST_PRICE:
            case GET_WEIGHT:
                tvAmount.setText(Utilities.print2Decimal(Double.parseDouble(showValue) * multiplier));
                break;
            case GET_STRING:
                tvAmount.setText(showValue);
                break;
        }
    }

    @Override
    public String getEnterValue() {
        // Returns the raw text, not the signed value on screen, and leaves parsing to the caller.
        return tenderShow;
    }

    @Override
    public ChangePriceQtyParm.UseType getUseType() { return changePriceQtyParm.getUseType(); }

    @Override
    public void initialize() {
        // keyPadType must be set here before any key press, because the keyboard handlers pass it
        // to KeyPadHelper.
        keyPadType = changePriceQtyParm.getKeyPadType();
        switch (changePriceQtyParm.getUseType()) {
            case CHANGE_PRICE:
                tvTitle.setText(R.string.enter_price);
                showAmount(tenderShow);
                break;
            case CHANGE_QTY:
                tvTitle.setText(R.string.enter_qty);
                showAmount(tenderShow);
                break;
            case REQUEST_PRICE:
                tvTitle.setText(R.string.request_price);
                showAmount(tenderShow);
                break;
            case GET_WEIGHT:
                tvTitle.setText(R.string.enter_weight);
                showAmount(tenderShow);
                break;
            case GET_STRING:
                // Drops the default seeded by setParm, so string entry starts empty.
                tenderShow = "";
                tvTitle.setText(getResources().getString(R.string.enter_check_number));
                showAmount(tenderShow);
                break;
        }

        // Only the DECIMAL keypad keeps the left auxiliary button visible.
        switch (keyPadType) {
            case DECIMAL:
                numberKeyboard.showLeftAuxButton();
                break;
            case INTEGER:
            case STRING:
                numberKeyboard.hideLeftAuxButton();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_change_price_qty, container, false);
        unbinder = ButterKnife.bind(this, view);
        numberKeyboard.setListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow = KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showAmount(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow = KeyPadHelper.onNumberClicked(keyPadType, tenderShow, number);
        showAmount(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // Replaces the whole entry with what the helper returns for this keypad type.
        tenderShow = KeyPadHelper.onRightAuxButtonClicked(keyPadType);
        showAmount(tenderShow);
    }

    /**
     * Must run before the presenter is created and before initialize, since both read the stored
     * parameters.
     */
    public void setParm(PFTiPresenter parentPresenter, ChangePriceQtyParm changePriceQtyParm, UserInfoBaseModel logUserInfo) {
        this.changePriceQtyParm = changePriceQtyParm;
        this.parentPresenter = parentPresenter;
        multiplier = changePriceQtyParm.getIsReturn() ? -1 : 1;
        // Seeds the entry with the default value formatted by print2Decimal, so the screen opens
        // showing it.
        tenderShow = Utilities.print2Decimal(changePriceQtyParm.getDefaultValue());
        this.logUserInfo = logUserInfo;
    }

    @NonNull
    @Override
    public ChangePriceQtyPresenter providePresenter() {
        // Passes the parent presenter through so that the new presenter can register itself with
        // it.
        return new ChangePriceQtyPresenter(parentPresenter, logUserInfo);
    }

}
