/*
 * Shows the list of reserved gift cards next to a numeric keypad, where the user can type a card
 * number, reserve it, remove selected cards or fetch card info. The fragment is the view side of
 * ReserveListPresenter. Button and keypad actions go to the presenter, and the presenter answers
 * through ReserveListView methods such as loadReserveGiftCard, showCardInfo and clearInput. Typed
 * input is kept in tenderShow and copied into etCardNumber. setParm must supply the parent
 * presenter before providePresenter reads it. The list loads only once the view exists and the
 * fragment is visible.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davidmiguel.numberkeyboard.NumberKeyboard;
import com.davidmiguel.numberkeyboard.NumberKeyboardListener;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.KeyPadHelper;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.performance.SwitchDispatcher;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.OnlineGiftCardOrderPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.adapter.ReserveGiftCardAdapter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.List;
import java.util.Objects;

/**
 * Implements NumberKeyboardListener so the on-screen keypad edits the card number. The lint
 * suppression covers the switch on R.id values in onViewClicked.
 */
@SuppressLint({"NonConstantResourceId"})
public class ReserveListFragment extends PFTiFragment<ReserveListPresenter,ReserveListView> implements ReserveListView, NumberKeyboardListener {
    @BindView(R.id.tvRemoveCard)
    TextView tvRemoveCard;
    @BindView(R.id.tvAddCard)
    TextView tvAddCard;
    @BindView(R.id.container_keypad)
    LinearLayout containerKeypad;
    @BindView(R.id.rcReserveList)
    RecyclerView rcReserveList;
    @BindView(R.id.numberKeyboard)
    NumberKeyboard numberKeyboard;
    @BindView(R.id.container_reserve_list)
    LinearLayout containerReserveList;
    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.img_get_card_info)
    ImageView imgGetCardInfo;
    @BindView(R.id.container_sw_reserve_list)
    SwipeRefreshLayout containerSwReserveList;
    private ReserveGiftCardAdapter reserveGiftCardAdapter;
    // Current keypad input. It starts empty and every change goes to etCardNumber through
    // showTender. reserveCard reads the EditText rather than this field, so the two must stay in
    // step.
    private String tenderShow="";
    // Filled only by setParm and read only by providePresenter.
    private PFTiPresenter parentPresenter;
    // Kept from onCreateView so onDestroyView can clear the bound view fields.
    private Unbinder unbinder;



    @Override
    @NonNull
    public ReserveListPresenter providePresenter() {
        // A parent presenter of another type fails this cast with ClassCastException. A null one
        // passes through as null.
        return new ReserveListPresenter((OnlineGiftCardOrderPresenter) parentPresenter,getContext());
    }

    private void refreshReserveList(){
        getPresenter().loadReserveList();
        // The spinner is turned off as soon as the load request returns. This is not tied to when
        // loadReserveGiftCard later delivers the list.
        containerSwReserveList.setRefreshing(false);
    }

    public static ReserveListFragment newInstance(){
        ReserveListFragment reserveListFragment=new ReserveListFragment();
        return reserveListFragment;
    }

    @Override
    public void clearInput() {
        tenderShow="";
        showTender("");
    }

    @Override
    public void showCardInfo(String cardInfo) {
        tenderShow=cardInfo;
        showTender(cardInfo);
    }

    @Override
    public void initialize() {
        // Every step here touches bound views, so this must run after ButterKnife.bind in
        // onCreateView.
        clearInput();
        setupSwipeListener();
        setGridWidth();
        disableKeyboard();
    }

    // Splits the usable screen width: two thirds for the list, the rest for the keypad
    private void setGridWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);


        // Three screen_margin widths are reserved before the split.
        int screenMargin = getResources().getDimensionPixelSize(R.dimen.screen_margin) * 3;
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels - screenMargin;
        // Example: a 1920 px display with a 16 px margin leaves 1920 - 48 = 1872 px, so the list
        // gets 1248 px. The cast truncates, and the keypad width is computed by subtraction, so
        // the two widths always add up to widthPixels.
        int gridW = (int) (0.6666666666666666D * (double) widthPixels);
        android.view.ViewGroup.LayoutParams lp = containerReserveList.getLayoutParams();
        lp.width = gridW;
        containerReserveList.setLayoutParams(lp);
        android.view.ViewGroup.LayoutParams lp2 = containerKeypad.getLayoutParams();
        lp2.width = widthPixels - gridW;
        containerKeypad.setLayoutParams(lp2);

    }

    private void disableKeyboard() {
        // Focusing the field no longer opens the system soft keyboard, so digits arrive only
        // through numberKeyboard.
        etCardNumber.setShowSoftInputOnFocus(false);

    }

    private void setupSwipeListener() {
        // The dispatcher is built with this fragment and a fixed selector value. It reaches
        // refreshReserveList only through the static onSwipeRefresh.
        containerSwReserveList.setOnRefreshListener(new SwitchDispatcher(this,19));
    }


    // Static entry point for callers that hold only the fragment reference.
    public static void onSwipeRefresh(ReserveListFragment reserveListFragment) {
        reserveListFragment.refreshReserveList();
    }
    private void showTender(String tenderShow) {
        // The guard covers calls that arrive before binding or after unbind has nulled the field.
        if(etCardNumber!=null)
            etCardNumber.setText(tenderShow);
    }

    @Override
    public void loadReserveGiftCard(List<ReservedGiftCardAccountBaseModel> reserveGiftCardAccountBaseModels) {
        try {
            // A new adapter is built on every call, so any filter applied by search is dropped
            // when the list reloads.
            reserveGiftCardAdapter = new ReserveGiftCardAdapter(getPresenter(),getContext(),reserveGiftCardAccountBaseModels);
            // A span count of 1 gives a single-column list.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),1);
            rcReserveList.setLayoutManager(gridLayoutManager);
            rcReserveList.setAdapter(reserveGiftCardAdapter);
        }catch (Exception ex){
            // Any failure while building the list is shown to the user as an error dialog instead
            // of being thrown.
            showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_reserve_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind, because numberKeyboard is null until then.
        numberKeyboard.setListener(this);
        // Covers a fragment that is already visible when its view is created. setUserVisibleHint
        // covers one that becomes visible later.
        if(getUserVisibleHint())
            getPresenter().loadReserveList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Reads the application-wide reserved card list, so the effect outlives this view. Nothing
        // is streamed when the list is empty.
        if (POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels().size() > 0){
            RetroStream.getStream(POSApplication.lookupWrapper.getLookUpReserveGiftCard().getReservedGiftCardAccountBaseModels())
                    .filter(new StreamOperation(2))
                    .forEach(new StreamOperation(3))
            ;
        }
        super.onDestroyView();
        // unbind runs after super and nulls every bound view field.
        unbinder.unbind();
    }

    @Override
    public void onLeftAuxButtonClicked() {
        tenderShow=KeyPadHelper.onLeftAuxButtonClicked(tenderShow);
        showTender(tenderShow);
    }

    @Override
    public void onNumberClicked(int number) {
        tenderShow=KeyPadHelper.onNumberClicked(KeyPadType.STRING,tenderShow,number);
        showTender(tenderShow);
    }

    @Override
    public void onRightAuxButtonClicked() {
        // KeyPadHelper gets only the keypad type here, not tenderShow, so the previous input is
        // replaced rather than edited.
        tenderShow= KeyPadHelper.onRightAuxButtonClicked(KeyPadType.STRING);
        showTender(tenderShow);
    }

    @OnClick({R.id.tvRemoveCard, R.id.tvAddCard, R.id.img_get_card_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRemoveCard:
                getPresenter().removeSelectedCards();
                break;
            case R.id.tvAddCard:
                // Sends whatever text the field holds, including an empty string.
                getPresenter().reserveCard(etCardNumber.getText().toString());
                break;
            case R.id.img_get_card_info:
                getPresenter().getCardInfo();
                break;
        }
    }

    @Override
    public void search(String string) {
        // Before the first list load there is no adapter, so the search is ignored.
        if(reserveGiftCardAdapter!=null)
            reserveGiftCardAdapter.getFilter().filter(string);
    }

    public void setParm(PFTiPresenter parm) {
        parentPresenter=parm;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check stops a load before onCreateView, which does its own load when the
        // fragment is visible.
        if (isVisibleToUser && isResumed()) {
            getPresenter().loadReserveList();
        }
    }

}
