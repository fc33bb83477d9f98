package com.pelrirex.pos.ui.apptheme;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a quick second tap is dropped. Clicks go to onViewClicked.
 */
class AppThemeFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final AppThemeFragment target;

  public AppThemeFragment_ViewBinding$2(AppThemeFragment t){
    super();
    this.target = t;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
