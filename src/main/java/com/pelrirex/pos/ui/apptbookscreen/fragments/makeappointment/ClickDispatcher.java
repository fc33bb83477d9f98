package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import android.view.View;

import com.pelrirex.pos.ui.dialog.DialogSelectList;

// Shared click listener; the selector picks which owner's handler receives the click.
public final class ClickDispatcher implements View.OnClickListener {public final Object target;public final int selector;public ClickDispatcher(Object o,int selector) {target=o;this.selector=selector;}@Override public final void onClick(View view){switch(selector){case 0:MakeAppointmentFragment.toggleKitDropDown((MakeAppointmentFragment)target, view);break;default:((DialogSelectList)target).dismissFromCancel(view);break;}}}
