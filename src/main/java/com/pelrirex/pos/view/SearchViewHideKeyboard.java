package com.pelrirex.pos.view;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;

import com.pelrirex.pos.util.Keyboard;

/**
 * Hides the soft keyboard when the search field of a SearchView loses focus. The query listener
 * stays free for the screen to set.
 */
public class SearchViewHideKeyboard {

    public SearchViewHideKeyboard(Activity activity, SearchView searchView) {
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                Keyboard.hideForce(activity, view);
            }
        });
    }
}
