/*
 * Presenter for one turn-history tab that registers itself with the history presenter, keeps its
 * tab index and receives injected services.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryPresenter;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.TiView;

public class TurnPresenter extends TiPresenter {

    private TurnView view;
    private int tabIndex;

    public TurnPresenter(int tabIndex, TurnHistoryPresenter historyPresenter) {
        historyPresenter.setTurnPresenter(this);
        this.tabIndex = tabIndex;
        POSApplication.ServicesComponent.inject(this);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // The cast throws unless the view implements TurnView, and the field is set before the
        // base class runs its attach handling.
        this.view = (TurnView) view;
        super.attachView(view);
    }

    public interface CallBackListener {

    }
}
