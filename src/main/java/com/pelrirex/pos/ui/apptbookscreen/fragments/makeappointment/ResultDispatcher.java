package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

// Background task body; the selector picks which presenter task runs.
public final class ResultDispatcher implements IReturnResult {public final MakeAppointmentPresenter presenter;public final int selector;public ResultDispatcher(MakeAppointmentPresenter presenter,int selector) {this.presenter=presenter;this.selector=selector;}@Override public final Object execute()throws IllegalAccessException, InstantiationException{switch(selector){case 0:return presenter.prepCurrentAppt();default:return presenter.unlockAppointment() ;}}}
