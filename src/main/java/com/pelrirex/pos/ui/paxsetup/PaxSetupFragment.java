/*
 * Runs a terminal setup screen that turns button taps into presenter calls and shows what the
 * presenter reports back. Each terminal button passes one TerminalFunctions.TerminalProc value and
 * the fragment manager to the presenter's runTerminalTest. The presenter writes results through
 * printToUi, showPaxSetting, showProfileSettings and clear. printToUi adds lines to a status log
 * and keeps it scrolled to the end. The presenter is built from the host DashboardActivity's
 * presenter. The bound views can only be used between onCreateView and onDestroyView.
 */
package com.pelrirex.pos.ui.paxsetup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.paxsetup.paxsetucommmand.TerminalFunctions;

/**
 * Silences lint's warning about using R.id values as switch case labels, which onViewClicked does.
 */
@SuppressLint("NonConstantResourceId")
public class PaxSetupFragment extends PFTiFragment<PaxSetupPresenter, PaxSetupView>
        implements PaxSetupView {


    public static final String TAG = PaxSetupFragment.class.getSimpleName();

    /**
     * Scroll container for tvStatus; scrollToBottom moves it so the newest status line is visible.
     */
    @BindView(R.id.scrollStatus)
    ScrollView scrollStatus;
    @BindView(R.id.tvTerminalInfo)
    TextView tvTerminalInfo;
    @BindView(R.id.tvTestTerminal)
    TextView tvTestTerminal;
    @BindView(R.id.tvInitialize)
    TextView tvInitialize;
    @BindView(R.id.tvReadCard)
    TextView tvReadCard;
    @BindView(R.id.tvSetDateTime)
    TextView tvSetDateTime;
    @BindView(R.id.tvSetBatchNumber)
    TextView tvSetBatchNumber;
    @BindView(R.id.tvReboot)
    TextView tvReboot;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDhcpOff)
    TextView tvDhcpOff;
    @BindView(R.id.tvDhcpOn)
    TextView tvDhcpOn;
    @BindView(R.id.tvDemoOff)
    TextView tvDemoOff;
    @BindView(R.id.tvDemoOn)
    TextView tvDemoOn;
    @BindView(R.id.tvSetTerminalIp)
    TextView tvSetTerminalIp;
    @BindView(R.id.tvPaxSetting)
    TextView tvPaxSetting;
    @BindView(R.id.tvReceiptContent)
    TextView tvReceiptContent;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;


    public PaxSetupFragment() {
    }

    /**
     * FOCUS_DOWN jumps to the bottom of the content, so scrollStatus must already be bound.
     */
    public static void scrollToBottom(PaxSetupFragment paxSetupFragment) {
        paxSetupFragment.scrollStatus.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Reached from both tvCancel and imgBack; leaving the screen is left to the presenter.
     */
    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    public static PaxSetupFragment newInstance() {
        return new PaxSetupFragment();
    }

    /**
     * Empties all three output panes: the status log, the setting text and the receipt content.
     */
    @Override
    public void clear() {
        tvStatus.setText("");
        tvPaxSetting.setText("");
        tvReceiptContent.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_pax_setup, container, false);

        // Fills the @BindView fields and wires the @OnClick handler; before this call those fields
        // are null.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view references after the base class tears down the view.
        unbinder.unbind();
    }

    /**
     * One handler serves all fifteen ids; twelve map to a TerminalProc, for example tvTestTerminal
     * sends INIT and tvInitialize sends CONNECT_DEVICE.
     */
    @OnClick({R.id.tvTestTerminal, R.id.tvInitialize, R.id.tvReadCard, R.id.tvSetDateTime, R.id.tvSetBatchNumber, R.id.tvReboot, R.id.tvDhcpOff, R.id.tvDhcpOn, R.id.tvDemoOff, R.id.tvDemoOn, R.id.tvSetTerminalIp, R.id.tvTerminalInfo, R.id.tvCancel, R.id.tvClear, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTestTerminal:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.INIT, getFragmentManager());
                break;
            case R.id.tvInitialize:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.CONNECT_DEVICE, getFragmentManager());
                break;
            case R.id.tvReadCard:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.GET_CARD_INFO, getFragmentManager());
                break;
            case R.id.tvSetDateTime:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.SET_DATE_TIME, getFragmentManager());
                break;
            case R.id.tvSetBatchNumber:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.SET_BATCH_NO, getFragmentManager());
                break;
            case R.id.tvReboot:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.REBOOT, getFragmentManager());
                break;
            case R.id.tvDhcpOff:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TURN_OFF_DHCP, getFragmentManager());
                break;
            case R.id.tvDhcpOn:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TURN_ON_DHCP, getFragmentManager());
                break;
            case R.id.tvDemoOff:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TURN_OFF_DEMO, getFragmentManager());
                break;
            case R.id.tvDemoOn:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TURN_ON_DEMO, getFragmentManager());
                break;
            case R.id.tvSetTerminalIp:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TERMINAL_IP, getFragmentManager());
                break;
            case R.id.tvTerminalInfo:
                getPresenter().runTerminalTest(TerminalFunctions.TerminalProc.TERMINAL_INFO, getFragmentManager());
                break;
            // Clear goes through the presenter's resetUi rather than calling clear directly.
            case  R.id.tvClear:
                getPresenter().resetUi();
                break;
            // Falls through, so the Cancel text and the back image behave the same.
            case R.id.tvCancel:
            case R.id.imgBack:
                cancelClick();
                break;
        }
    }



    @Override
    public void printToUi(String tvStatusText) {

        // Reads the log already shown, which becomes the prefix of the new text.
        String elapsedTimeString = tvStatus.getText().toString();

        // An empty log gets no leading newline: starting from "", printing "A" shows "A", then
        // printing "B" shows "A\nB".
        if (TextUtils.isEmpty(elapsedTimeString)) {
            tvStatus.setText(tvStatusText);
        } else {
            tvStatus.setText(String.format("%s\n%s", elapsedTimeString, tvStatusText));

        }

        // Posting waits until the new text has been laid out, so the scroll reaches the true new
        // bottom and not the old height.
        scrollStatus.post(() -> scrollToBottom(this));
    }

    @Override
    public void showPaxSetting(String paxProfile) {
        // Replaces, rather than appends to, the setting pane's text.
        tvPaxSetting.setText(paxProfile);
    }

    @Override
    public void showProfileSettings(String receiptContent) {
        // Despite the method name, the text goes into tvReceiptContent.
        tvReceiptContent.setText(receiptContent);
    }

    @NonNull
    @Override
    public PaxSetupPresenter providePresenter() {
        // The cast assumes the host is a DashboardActivity; any other host throws
        // ClassCastException here.
        DashboardActivity activity=(DashboardActivity) getActivity();

        DashboardPresenter dashboardPresenter = activity.getPresenter();

        // The new presenter shares the dashboard's presenter and gets this fragment's context.
        return new PaxSetupPresenter(dashboardPresenter,  getContext());
    }
}
