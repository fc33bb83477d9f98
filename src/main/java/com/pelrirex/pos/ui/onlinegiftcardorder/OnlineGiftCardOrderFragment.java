/*
 * Hosts the online gift card order screen: a tab bar over a ViewPager of child pages, a search
 * box, and back and cancel controls, with decisions left to OnlineGiftCardOrderPresenter.
 * providePresenter builds that presenter from the dashboard activity's presenter and the
 * isOnlineOrder flag. On attach the presenter calls initialize and loadOnlineGiftCardTabs. The
 * fragment then forwards each query change and each tab selection back to it, so searches reach
 * the page on the active tab. Views are bound in onCreateView and released in onDestroyView.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.onlinegiftcardorder.adapter.OnlineGiftCardOrderTabAdapter;
import com.pelrirex.pos.view.SearchViewHideKeyboard;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class OnlineGiftCardOrderFragment
        extends PFTiFragment<OnlineGiftCardOrderPresenter, OnlineGiftCardOrderView> implements OnlineGiftCardOrderView {

    public static final String TAG = "OnlineGiftCardOrderFragment";

    @BindView(R.id.tabOnlineGiftCard)
    TabLayout tabOnlineGiftCard;
    @BindView(R.id.viewPagerOnlineGiftCard)
    ViewPager viewPagerOnlineGiftCard;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.svOnlineGiftCard)
    SearchView svOnlineGiftCard;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private DashboardActivity activity;
    private Unbinder unbinder;
    private boolean isOnlineOrder;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public static OnlineGiftCardOrderFragment newInstance() {
        return new OnlineGiftCardOrderFragment();
    }

    /**
     * Styles the SearchView's inner text field, found by its appcompat id, with white italic text
     * and hint. It reads the activity field, so providePresenter must have run first.
     */
    private void setSearchListener() {
        EditText txtSearch = ((EditText) svOnlineGiftCard.findViewById(androidx.appcompat.R.id.search_src_text));
        txtSearch.setHintTextColor(getResources().getColor(R.color.white));
        txtSearch.setTextColor(getResources().getColor(R.color.white));
        txtSearch.setTypeface(txtSearch.getTypeface(), Typeface.ITALIC);
        txtSearch.setHint(R.string.c179);

        new SearchViewHideKeyboard(activity, svOnlineGiftCard);

        svOnlineGiftCard.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }


            @Override
            public boolean onQueryTextChange(String s) {
                getPresenter().search(s);
                return true;
            }
        });
    }

    /**
     * The previous listener is removed before a new one is added, so a repeated
     * loadOnlineGiftCardTabs call does not leave several listeners reporting the same tab change.
     */
    private void setTabListener() {
        if (tabSelectedListener != null) {
            tabOnlineGiftCard.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order of titles passed to loadOnlineGiftCardTabs. The
                // presenter uses the position to pick which page receives searches.
                getPresenter().setmSelectedTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabOnlineGiftCard.addOnTabSelectedListener(tabSelectedListener);

    }

    @Override
    public void initialize() {
        setSearchListener();
    }

    @Override
    public void loadOnlineGiftCardTabs(List<String> tabs) {
        // A new pager adapter is built on each call. It uses the child fragment manager because
        // the pages are nested inside this fragment, and setupWithViewPager then rebuilds the tabs
        // from the pager.
        OnlineGiftCardOrderTabAdapter onlineGiftCardOrderTabAdapter = new OnlineGiftCardOrderTabAdapter((PFTiPresenter) getPresenter(), getChildFragmentManager(), tabs);
        viewPagerOnlineGiftCard.setAdapter(onlineGiftCardOrderTabAdapter);
        tabOnlineGiftCard.setupWithViewPager(viewPagerOnlineGiftCard);
        setTabListener();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_online_gift_card_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so callbacks that arrive later must check them,
        // as setDefaultTab does.
        unbinder.unbind();

    }

    @OnClick({R.id.imgBack, R.id.tvCancel})
    public void onViewClicked(View view) {
        cancelClick();
    }

    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    @Override
    public void setDefaultTab(int position) {
        if (tabOnlineGiftCard != null) {
            TabLayout.Tab tab = tabOnlineGiftCard.getTabAt(position);
            if (tab != null)
                tab.select();

        }
    }

    /**
     * Must be called before providePresenter. The flag reaches the presenter only when the
     * presenter is built, and later changes here are not forwarded.
     */
    public void setParm(boolean isOnlineOrder) {
        this.isOnlineOrder = isOnlineOrder;
    }


    @NonNull
    @Override
    public OnlineGiftCardOrderPresenter providePresenter() {
        // The host activity must be a DashboardActivity, or the cast throws. The reference is kept
        // for setSearchListener.
        this.activity = (DashboardActivity) getActivity();

        return new OnlineGiftCardOrderPresenter(
                activity.getPresenter(),
                getContext(),
                isOnlineOrder
        );
    }

}
