/*
 * Fragment for the ticket-screen step that collects customer info. It shows a phone number, a
 * status line, a waiting list, and a skip button that asks the presenter to check whether skipping
 * is allowed. providePresenter builds the presenter from the parent presenter and user info stored
 * by setParm, so setParm has to be called before the presenter is created. Views are bound with
 * ButterKnife in onCreateView and released in onDestroyView. Between those two calls, the
 * presenter drives the screen through the GetCustomerInfoView methods.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.InputPhoneFormat;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.repository.TableHelpersKt;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.adapter.GetCustomerAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class GetCustomerInfoFragment extends PFTiFragment<GetCustomerInfoPresenter, GetCustomerInfoView> implements GetCustomerInfoView {
    public static final String TAG = "GetCustomerInfoFragment";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTabletStatus)
    TextView tvTabletStatus;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.rcWaitingList)
    RecyclerView rcWaitingList;
    /**
     * This is the parent presenter given to setParm. providePresenter casts it to
     * FastTicketPresenter, so any other PFTiPresenter subtype would throw ClassCastException.
     */
    private PFTiPresenter presenter;
    private UserInfoBaseModel ticketUserInfo;
    private Unbinder unbinder;
    /**
     * Holds the last format given to setEnterPhoneText. updateScreenStatus reuses it to restore
     * the phone prompt on ON_PHONE.
     */
    private InputPhoneFormat inputPhoneFormat;


    public static GetCustomerInfoFragment newInstance() {
        return new GetCustomerInfoFragment();
    }

    @Override
    public void loadWaitingList(List<WaitingListBaseModel> waitingListModels) {
        // Nothing happens when the views are not bound, which is before onCreateView or after
        // onDestroyView has unbound them.
        if(rcWaitingList!=null)
        {
            // The fragment's own presenter is passed to the adapter as its collaborator. A new
            // adapter replaces the old one on every call.
            final GetCustomerAdapter getCustomerAdapter = new GetCustomerAdapter(getContext(), getPresenter(), waitingListModels);
            rcWaitingList.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            rcWaitingList.setLayoutManager(layoutManager);

            // Old decorations are removed first because this method may run many times. Without
            // this, each call would add another 1dp spacing and the gaps between rows would grow.
            while (rcWaitingList.getItemDecorationCount() > 0) {
                rcWaitingList.removeItemDecorationAt(0);
            }
            rcWaitingList.addItemDecoration(new GridSpacingItemDecoration(
                    1, Utilities.dpToPx(1, requireContext()), true));
            TableHelpersKt.setDefaultItemAnimator(rcWaitingList);
            rcWaitingList.setAdapter(getCustomerAdapter);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_get_customer_info, container, false);
        // The returned Unbinder is kept so onDestroyView can release exactly the bindings made for
        // this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound view fields. loadWaitingList checks rcWaitingList for null because
        // of it, while the other view methods do not.
        unbinder.unbind();
    }

    @OnClick(R.id.tvSkip)
    public void onViewClicked() {
        getPresenter().checkSkipCustomerInfo();
    }

    @Override
    public void setEnterPhoneText(InputPhoneFormat format) {
        inputPhoneFormat = format;
        // FULL_PHONE_NUMBER selects one prompt string, and every other format selects the other.
        // If the format is null, equals throws here.
        if (inputPhoneFormat.equals(InputPhoneFormat.FULL_PHONE_NUMBER)) {
            tvTabletStatus.setText(getString(R.string.l347));
        } else
            tvTabletStatus.setText(getString(R.string.l346));

    }

    public void setParm(PFTiPresenter presenter, UserInfoBaseModel ticketUserInfo) {
        this.presenter = presenter;
        this.ticketUserInfo = ticketUserInfo;
    }


    @Override
    public void showPhoneNumber(String phoneNumber) {
        this.tvPhoneNumber.setText(phoneNumber);
    }


    @Override
    @NonNull
    public GetCustomerInfoPresenter providePresenter() {
        // presenter and ticketUserInfo are still null if setParm was never called.
        return new GetCustomerInfoPresenter((FastTicketPresenter) presenter, getContext(), ticketUserInfo);

    }

    /**
     * Animation screen
     */
    private void blink(TextView view) {
        // The view fades from transparent to opaque over 500 ms, starting after a 20 ms offset.
        // Reverse mode with infinite repeats makes it pulse until cleared. clearAnimation runs
        // first so that repeated calls restart the pulse instead of stacking animations.
        if (view != null) {
            view.clearAnimation();
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setStartOffset(20);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            view.startAnimation(anim);
        }
    }

    @Override
    public void updateScreenStatus(SignatureDto.SignatureAction signatureAction) {
        try {
            // Actions other than ON_PHONE and ON_NAME leave the status text unchanged. If
            // setEnterPhoneText has not run yet, inputPhoneFormat is null and ON_PHONE throws
            // inside setEnterPhoneText. That exception, and one from a null signatureAction, is
            // caught below and only printed.
            switch (signatureAction) {
                case ON_PHONE: {
                    setEnterPhoneText(inputPhoneFormat);
                    blink(tvTabletStatus);
                    break;
                }

                case ON_NAME: {
                    tvTabletStatus.setText(getString(R.string.l343));
                    blink(tvTabletStatus);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateConnectionStatus(boolean isConnected, boolean hasMsg, String msg) {
        try {
            // A message takes precedence over the connection flag. It is appended in parentheses
            // after a fixed label, so a msg of "timeout" gives "<label> (timeout)".
            if (hasMsg) {
                tvTabletStatus.setText(String.format("%s (%s)", getString(R.string.l320), msg));
            } else {
                if (isConnected)
                    tvTabletStatus.setText(getString(R.string.l318));
                else
                    tvTabletStatus.setText(getString(R.string.l319));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
