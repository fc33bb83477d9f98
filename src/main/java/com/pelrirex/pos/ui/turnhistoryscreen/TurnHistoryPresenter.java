/*
 * Presenter for the turn history screen. It keeps the Context it was built with and passes itself
 * to the application's injection component. It stores the attached view and a TurnPresenter that
 * the caller may set later.
 */
package com.pelrirex.pos.ui.turnhistoryscreen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.TurnPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class TurnHistoryPresenter extends PFTiPresenter implements TurnPresenter.CallBackListener {
	private TurnPresenter turnPresenter;
	private Context context;
	private TurnHistoryView view;

	public TurnHistoryPresenter(Context context) {
		this.context = context;
		POSApplication.ServicesComponent.inject(this);
    }

	@Override
    public final void attachView(@NonNull TiView view) {
        // Casts before the base class attaches the view, so a view that is not a TurnHistoryView
        // fails here with ClassCastException.
        this.view = (TurnHistoryView) view;
        super.attachView(this.view);
    }

	public void setTurnPresenter(TurnPresenter turnPresenter) {
		this.turnPresenter = turnPresenter;
	}


}
