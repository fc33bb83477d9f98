/*
 * Forwards each touch event to one of four static pass-through handlers, chosen by the integer
 * given at construction: 0 and 1 go to MakeAppointmentFragment, and 2 and every other value go to
 * MakeAppointmentNewFragment.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment;

import android.view.MotionEvent;
import android.view.View;

import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.MakeAppointmentNewFragment;

// Shared touch listener; the selector picks which static touch handler runs.
public final class TouchDispatcher implements View.OnTouchListener {public final int selector;public TouchDispatcher(int selector) {this.selector=selector;}@Override public final boolean onTouch(View view,MotionEvent event){switch(selector){case 0:return MakeAppointmentFragment.passThroughTouch(view, event) ;case 1:return MakeAppointmentFragment.passThroughContainerTouch(view, event) ;case 2:return MakeAppointmentNewFragment.passThroughTouch(view, event) ;
// Any selector other than 0, 1 or 2 lands here, not only 3, and the handler's boolean is returned
// as the consumed result.
default:return MakeAppointmentNewFragment.passThroughContainerTouch(view, event) ;}}}
