/*
 * On creation, registers itself with the screen presenter, and on every view attach it sends the
 * four tab titles. After that the screen can forward tab selection and day or week switches
 * through it to the fragment.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.apptbooktab;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.ArrayList;

import net.grandcentrix.thirtyinch.TiView;

public class ApptBookTabPresenter extends PFTiPresenter {
    private ApptBookTabView view;
    private final Context context;

    public ApptBookTabPresenter(ApptBookScreenPresenter presenter, Context context) {
        presenter.setApptBookTabPresenter(this);
        this.context = context;
    }

    private void getTabs() {
        // Title order must match the adapter, which maps positions 0 to 3 to the info, unassign,
        // employee and cancel pages.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Main");
        titles.add(context.getString(R.string.c12));
        titles.add("Filter");
        titles.add("Cancel");
        view.loadMakeAppointmentTabs(titles);
    }

    @Override
    public final void attachView(@NonNull TiView tiView) {
        view = (ApptBookTabView) tiView;
        super.attachView(view);
        getTabs();
    }

    /**
     * These forwarding methods need an attached view, because view is null until attachView runs.
     */
    public void selectTab(int tabIndex) {
        view.selectTab(tabIndex);
    }

    public void showDayViewUi() {
        view.showDayViewUi();
    }

    public void showWeekViewUi() {
        view.showWeekViewUi();
    }
}
