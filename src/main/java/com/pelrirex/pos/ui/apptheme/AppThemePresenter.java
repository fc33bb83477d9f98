/*
 * Builds a fixed list of nine theme entries and sends it to the view with a card height kept
 * app-wide. On OK it confirms a restart and saves the selected theme's code to local storage. The
 * constructor registers this presenter with the dashboard presenter. That callback is then used to
 * return to the dashboard and to report the screen as ready. attachView must store the view before
 * reloadUi, because building the list immediately calls the view.
 */
package com.pelrirex.pos.ui.apptheme;

import android.content.Context;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.AppThemeDto;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.LocalStorage;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public class AppThemePresenter extends PFTiPresenter {
    /**
     * Held as the callback interface even though the constructor receives a DashboardPresenter;
     * only showDashboard and showScreenReady are used through it.
     */
    private final CallBackListener dashboardPresenter;
    private final Context context;
    private AppThemeView view;
    /**
     * Rebuilt by getAppThemes and read back by applySelectedTheme, which checks the selected flags
     * on these same objects.
     */
    private List<AppThemeDto> appThemeDtos;

    public interface CallBackListener {
        public void showDashboard();

        public void showScreenReady(String tag);
    }

    public AppThemePresenter(DashboardPresenter dashboardPresenter, Context context) {
        this.context = context;
        dashboardPresenter.setAppThemePresenter(this);
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * Static accessor used from the anonymous dialog callback to reach this presenter's context.
     */
    public static Context getContext(AppThemePresenter presenter) {
        return presenter.context;
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The view is stored before super.attachView and reloadUi because getAppThemes calls
        // view.loadThemeTemplates.
        this.view = (AppThemeView) view;
        super.attachView(view);

        reloadUi();
    }

    public void backToDashboard() {
        dashboardPresenter.showDashboard();
    }

    private void getAppThemes() {
        // Each call creates fresh entries with every selected flag false, so any earlier selection
        // is discarded on reload.
        appThemeDtos = new ArrayList<>();
        AppThemeDto dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.background);
        dto.setIsSelected(false);
        dto.setThemeCode("DEFAULT");
        dto.setThemeName("DEFAULT");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg01);
        dto.setIsSelected(false);
        dto.setThemeCode("01");
        dto.setThemeName("THEME 01");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg02);
        dto.setIsSelected(false);
        dto.setThemeCode("02");
        dto.setThemeName("THEME 02");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg03);
        dto.setIsSelected(false);
        dto.setThemeCode("03");
        dto.setThemeName("THEME 03");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg04);
        dto.setIsSelected(false);
        dto.setThemeCode("04");
        dto.setThemeName("THEME 04");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg05);
        dto.setIsSelected(false);
        dto.setThemeCode("05");
        dto.setThemeName("THEME 05");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg06);
        dto.setIsSelected(false);
        dto.setThemeCode("06");
        dto.setThemeName("THEME 06");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg07);
        dto.setIsSelected(false);
        dto.setThemeCode("07");
        dto.setThemeName("THEME 07");
        appThemeDtos.add(dto);
        dto = new AppThemeDto();
        dto.setImageUrl("");
        dto.setDrawableId(R.drawable.bg08);
        dto.setIsSelected(false);
        dto.setThemeCode("08");
        dto.setThemeName("THEME 08");
        appThemeDtos.add(dto);
        // The height is zero until the fragment has measured its list and stored a value through
        // setCardHeight.
        view.loadThemeTemplates(appThemeDtos, POSApplication.POSApp.getScreenSize().getAppThemeContainerHeight());
    }

    public final void applySelectedTheme() {
        List<AppThemeDto> selectedTheme = RetroStream
                .getStream(appThemeDtos)
                .filter(dto -> dto.getIsSelected())
                .collect(Collectors.toList());
        // With no entry selected, OK does nothing and shows no message.
        if (selectedTheme.size() > 0) {
            view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, "Please restart app for this theme to take affect", true, true, new BsMessage.IBsMessageCallback() {
                @Override
                public void onCancelClicked() {

                }

                @Override
                public void onOkClicked() {
                    // Only the first selected entry is used. DEFAULT is saved as an empty string;
                    // any other entry saves its code, for example "03".
                    if (selectedTheme.get(0).getThemeCode().equals("DEFAULT")) {
                        LocalStorage.saveTheme(getContext(AppThemePresenter.this), "");
                    } else {
                        LocalStorage.saveTheme(getContext(AppThemePresenter.this), selectedTheme.get(0).getThemeCode());
                    }
                    backToDashboard();
                }
            });
        }
    }

    public void reloadUi() {
        getAppThemes();
        // Reports readiness with the fragment's tag once the list has been sent to the view.
        dashboardPresenter.showScreenReady(AppThemeFragment.TAG);
    }

    public void setCardHeight(int cardHeight) {

        // Stored on the application-wide screen size object, so later loads get a non-zero height
        // and skip the layout measurement.
        POSApplication.POSApp.getScreenSize().setAppThemeContainerHeight(cardHeight);
    }
}
