/*
 * Adapter base that lets every row swipe unless a subclass overrides the per-position check.
 */
package com.pelrirex.pos;

import android.widget.BaseAdapter;

abstract public class BaseSwipeListAdapter extends BaseAdapter {

  public boolean getSwipeEnableByPosition(int position){
    return true;
  }

}
