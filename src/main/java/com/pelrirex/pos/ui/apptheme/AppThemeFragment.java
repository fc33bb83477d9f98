/*
 * Shows the theme choices as a three-column grid, sends back and cancel to the dashboard, and asks
 * the presenter to apply the chosen theme on OK. The presenter is built from the hosting
 * DashboardActivity's presenter. Once attached, it calls loadThemeTemplates with the theme list
 * and a stored card height. When that height is zero, the fragment waits for the first layout pass
 * and derives a height from the list's measured size. It then stores that height through the
 * presenter and reloads. View fields are bound in onCreateView and released in onDestroyView.
 */
package com.pelrirex.pos.ui.apptheme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.AppThemeDto;
import com.pelrirex.pos.ui.apptheme.adapter.AppThemeTemplateAdapter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.util.Keyboard;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

public class AppThemeFragment extends PFTiFragment<AppThemePresenter, AppThemeView>
        implements AppThemeView {
    /**
     * Set in onCreateView and used once in onDestroyView; a second unbind on the same binding
     * throws IllegalStateException.
     */
    private Unbinder unbinder;
    /**
     * Assigned in providePresenter, which must run before loadThemeTemplates because the adapter
     * and layout manager take their context from it; a host that is not a DashboardActivity fails
     * the cast.
     */
    private DashboardActivity activity;

    public static final String TAG = "AppThemeFragment";


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvScreenName)
    TextView tvScreenName;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rcThemeTemplate)
    RecyclerView rcThemeTemplate;

    public static AppThemeFragment newInstance() {
        return new AppThemeFragment();
    }

    /**
     * Hides the soft keyboard against tvCancel's window before leaving, so it does not stay open
     * over the dashboard.
     */
    public void cancelClick() {
        Keyboard.hideForce(getContext(), tvCancel);
        getPresenter().backToDashboard();
    }


    @NonNull
    @Override
    public AppThemePresenter providePresenter() {
        activity = (DashboardActivity) getActivity();
        return new AppThemePresenter(activity.getPresenter(), getContext());
    }

    @Override
    public void loadThemeTemplates(List<AppThemeDto> thems, int cardHeight) {
        try {
            // The field is null after unbind, so a call that arrives after the view is destroyed
            // does nothing.
            if (rcThemeTemplate != null) {
                final int spanCount = 3;
                // The 10dp gap is converted to pixels for the current screen density; it is used
                // both for item decoration and for the height calculation below.
                final int spacing = Utilities.dpToPx(10, requireContext());
                if (cardHeight == 0) {
                    // Height unknown yet: measure once the list is laid out, then reload
                    rcThemeTemplate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // The listener is removed first so it runs once; otherwise every
                                // later layout pass would recompute the height and rebuild the
                                // adapter.
                                rcThemeTemplate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Worked example: a 600px tall list with 30px spacing gives
                                // rcHeight 600 - 90 = 510 and cardHeight ceil(510 / 2) = 255.
                                // Math.max keeps rcHeight at zero or above when the list is
                                // shorter than the three gaps.
                                int rcHeight = Math.max(0, rcThemeTemplate.getHeight() - (spacing * spanCount));
                                int cardHeight = (int) Math.ceil((double) rcHeight / (spanCount - 1));
                                getPresenter().setCardHeight(cardHeight);
                                // Reloads with the measured height; a height above zero takes the
                                // adapter branch below.
                                loadThemeTemplates(thems, cardHeight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    rcThemeTemplate.setNestedScrollingEnabled(false);
                    rcThemeTemplate.setHasFixedSize(true);
                    // The card height is handed to the adapter together with the theme list.
                    RecyclerView.Adapter adapter = new AppThemeTemplateAdapter(activity.getBaseContext(), thems, cardHeight);
                    adapter.setHasStableIds(true);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity.getBaseContext(), spanCount);
                    rcThemeTemplate.setLayoutManager(mLayoutManager);
                    // Existing decorations are cleared first, so reloading does not stack another
                    // spacing decoration on each call.
                    while (rcThemeTemplate.getItemDecorationCount() > 0) {
                        rcThemeTemplate.removeItemDecorationAt(0);
                    }
                    rcThemeTemplate.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
                    rcThemeTemplate.setItemAnimator(new DefaultItemAnimator());
                    rcThemeTemplate.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            // Any failure while building the grid is shown to the user as an error dialog rather
            // than thrown.
            showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_app_theme, container, false);
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack, R.id.tvOk, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Back and cancel share one path; OK alone applies the theme.
        switch (view.getId()) {
            case R.id.imgBack:
            case R.id.tvCancel:
                cancelClick();
                break;
            case R.id.tvOk:
                getPresenter().applySelectedTheme();
                break;
        }
    }
}
