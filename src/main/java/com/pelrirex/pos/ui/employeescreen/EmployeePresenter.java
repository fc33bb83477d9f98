/*
 * Presenter for the employee screen. It keeps the context and the typed view, and its constructor
 * injects its own fields through the application's ServicesComponent. On attach it tells the view
 * to initialize.
 */
package com.pelrirex.pos.ui.employeescreen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import net.grandcentrix.thirtyinch.TiView;

public class EmployeePresenter extends PFTiPresenter {

	public Context context;
	public EmployeeView view;

	public EmployeePresenter(Context context) {
		this.context = context;
		POSApplication.ServicesComponent.inject(this);
	}

	@Override
	public void attachView(@NonNull TiView view) {
		this.view = (EmployeeView) view;
		// The view is cast and stored before super.attachView, and initialize runs after it, so
		// each attach re-runs the activity's toolbar setup.
		super.attachView(this.view);

		this.view.initialize();
	}
}
