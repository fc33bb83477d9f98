/*
 * Presenter for the recurring-appointment screen. It keeps the attached view, tells it to set
 * itself up once attached, and hands close requests to the appointment book screen presenter,
 * which acts as its callback listener.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.recurringappt;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

public class RecurringApptPresenter extends PFTiPresenter<RecurringApptView> {
    // Variable
    private final CallBackListener callBackListener;
    private RecurringApptView view;
    private Context context;

    // Constructor
    public RecurringApptPresenter(ApptBookScreenPresenter apptBookScreenPresenter, Context context) {
        this.context = context;
        callBackListener = apptBookScreenPresenter;
    }

    @Override
    public final void attachView(@NonNull RecurringApptView view) {
        this.view = view;
        super.attachView(view);
        // Runs after the base class has the view, so the view can set itself up with the presenter
        // already attached.
        view.initialize();
    }

    /**
     * Passes the save flag unchanged to the appointment book screen presenter.
     */
    public final void closeRecurringAppt2(final boolean shouldSaveEntries) {
        callBackListener.closeRecurringAppt(shouldSaveEntries);
    }

    public interface CallBackListener {
        void closeRecurringAppt(final boolean shouldSaveEntries);
    }
}
