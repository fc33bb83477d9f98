/*
 * Routes a tap on one of a row's swipe buttons to the adapter's matching handler. It uses the
 * adapter, position and holder captured when the row was bound, and passes the tapped view along.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointment.adapter;

import android.view.View;

public final class RowActionClickListener implements View.OnClickListener {
  /**
   * A new instance is made for each button on every bind, and its final fields never change after
   * construction.
   */
  public  RowActionClickListener(MakeApptListItemAdapter adapter, int i, MakeApptListItemAdapter.ViewHolderMenuItem item,
      int actionType) {
    this.actionType = actionType;
    this.adapter = adapter;
    this.i = i;
    this.item = item;
  }

  // 0 = delete, 1 = change duration, anything else = change time
  public final int actionType;
  public final MakeApptListItemAdapter adapter;
  public final int i;
  public final MakeApptListItemAdapter.ViewHolderMenuItem item;


  @Override
  public final void onClick(View v) {
    // An actionType of 0 calls handleDelete and 1 calls handleChangeDuration. A value of 2, or any
    // other value, falls through to handleChangeTime.
    switch(actionType) {
      case 0: {
        MakeApptListItemAdapter target = adapter;
        int position = i;
        MakeApptListItemAdapter.ViewHolderMenuItem holder = item;
        MakeApptListItemAdapter.handleDelete(target, position, holder, v);
        return;
      }
      case 1: {
        MakeApptListItemAdapter target = adapter;
        int position = i;
        MakeApptListItemAdapter.ViewHolderMenuItem holder = item;
        MakeApptListItemAdapter.handleChangeDuration(target, position, holder, v);
        return;
      }
      default: {
        MakeApptListItemAdapter target = adapter;
        int position = i;
        MakeApptListItemAdapter.ViewHolderMenuItem holder = item;
        MakeApptListItemAdapter.handleChangeTime(target, position, holder, v);
      }
    }
  }
}
