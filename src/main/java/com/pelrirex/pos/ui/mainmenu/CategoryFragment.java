/*
 * Shows product categories as tabs over a ViewPager and reports which tab the user picks to its
 * CategoryPresenter. setParm must be called before the presenter is created, because
 * providePresenter passes the stored parent presenter and default category id into the
 * CategoryPresenter constructor. After that the presenter drives the view: initialize attaches the
 * tab listener, loadCategories installs a CategoryAdapter and builds the tabs from it, and
 * selectTab moves the selection. Views are bound in onCreateView and released in onDestroyView, so
 * any call that reaches this fragment after that finds the bound fields null.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProductForCategoryBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.adapters.CategoryAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CategoryFragment extends PFTiFragment<CategoryPresenter, CategoryView> implements CategoryView {
    public final static String TAG = "CategoryFragment";
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.menu_viewPager)
    ViewPager menuViewPager;

    private Unbinder unbinder;
    private PFTiPresenter parentPresenter;
    private String defaultCategoryId;


    /**
     * Treats the TabLayout's first child as the LinearLayout that holds the tab views and puts a
     * 1x1 gray drawable between neighbouring tabs, inset 10 pixels at each end. It runs after
     * setupWithViewPager, so the strip already holds the new tabs.
     */
    private void drawDivider() {
        LinearLayout linearLayout = (LinearLayout) ((ViewGroup) tabs.getChildAt(0));

        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setSize(1, 1);

        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }


    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        return fragment;
    }

    /**
     * Only selection is forwarded. The stored position is what CategoryPresenter.getCategory uses
     * as an index into its filtered list, and unselect and reselect events are ignored.
     */
    private void setTabListener() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter().setSelectedCategoryIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void initialize() {
        setTabListener();
    }

    @Override
    public void loadCategories(List<ProductForCategoryBaseModel> categories, PFTiPresenter tiPresenter, boolean visibleFastItems) {


        // The child fragment manager ties whatever the adapter adds to this fragment's lifecycle.
        // The visibleFastItems flag is passed through unchanged.
        CategoryAdapter categoryAdapter = new CategoryAdapter(getChildFragmentManager(), categories, tiPresenter, visibleFastItems);

        menuViewPager.setAdapter(categoryAdapter);
        // Rebuilds the tabs from the adapter, so tab positions match indices in the list the
        // presenter passed in. Both setSelectedCategoryIndex and setDefaultCategory rely on this
        // match.
        tabs.setupWithViewPager(menuViewPager);
        drawDivider();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result of super.onCreateView is ignored; the layout inflated on the next line is the
        // view this fragment returns.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ticket_main_category, container, false);
        // The Unbinder is kept so onDestroyView can clear tabs and menuViewPager again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, tabs and menuViewPager are null, which selectTab checks for.
        unbinder.unbind();

    }

    @Override
    public void selectTab(int tabIndex) {
        // An index with no tab makes getTabAt return null and nothing happens, and a call after
        // the view is destroyed finds tabs null and also does nothing. Any other exception is
        // printed and not passed on.
        try {
            if (tabs != null) {
                TabLayout.Tab tab = tabs.getTabAt(tabIndex);
                if (tab != null) {
                    tab.select();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These values are read only by providePresenter. The presenter copies them into final fields,
     * so calling this again afterwards does not change an existing presenter.
     */
    public void setParm(PFTiPresenter tiPresenter, String defaultCategoryId) {
        this.parentPresenter = tiPresenter;
        this.defaultCategoryId = defaultCategoryId;
    }

    @NonNull
    @Override
    public CategoryPresenter providePresenter() {
        // If setParm was never called, the presenter receives null for both values.
        return new CategoryPresenter(parentPresenter, defaultCategoryId);
    }
}
