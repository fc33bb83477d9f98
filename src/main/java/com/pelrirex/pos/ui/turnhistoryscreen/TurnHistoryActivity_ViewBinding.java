/*
 * ButterKnife binder for TurnHistoryActivity. Its constructor looks up each of the twelve bound
 * views by id in a source view and stores it in the matching activity field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the source, so
 * it needs the layout already set. Each lookup throws an exception naming the field when the id is
 * missing or the view has another type.
 */
package com.pelrirex.pos.ui.turnhistoryscreen;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class TurnHistoryActivity_ViewBinding implements Unbinder {
	private TurnHistoryActivity target;

	@UiThread
	public TurnHistoryActivity_ViewBinding(TurnHistoryActivity target) {
		// Uses the whole window's view tree, so any id in the content layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TurnHistoryActivity_ViewBinding(TurnHistoryActivity target, View source) {
		this.target = target;

		// The quoted field description appears only in the error raised when the view is absent or
		// of the wrong type.
		target.containerTurn = Utils.findRequiredViewAsType(source, R.id.container_turn, "field 'containerTurn'", FrameLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.queryString = Utils.findRequiredViewAsType(source, R.id.query_string, "field 'queryString'", EditText.class);
		target.moodSpinner = Utils.findRequiredViewAsType(source, R.id.mood_spinner, "field 'moodSpinner'", Spinner.class);
		target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
		target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", LinearLayout.class);
		target.pageNumberText = Utils.findRequiredViewAsType(source, R.id.page_number_text, "field 'pageNumberText'", EditText.class);
		target.itemsPerPageSpinner = Utils.findRequiredViewAsType(source, R.id.items_per_page_spinner, "field 'itemsPerPageSpinner'", Spinner.class);
		target.tableControls = Utils.findRequiredViewAsType(source, R.id.table_controls, "field 'tableControls'", LinearLayout.class);
		target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
		target.previousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", ImageButton.class);
		target.tablePaginationDetails = Utils.findRequiredViewAsType(source, R.id.table_details, "field 'tablePaginationDetails'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		TurnHistoryActivity target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields marks this binder as used.
		this.target = null;

		// Dropping these references lets the old view hierarchy be garbage-collected while the
		// activity object lives on.
		target.containerTurn = null;
		target.toolbar = null;
		target.queryString = null;
		target.moodSpinner = null;
		target.genderSpinner = null;
		target.searchField = null;
		target.pageNumberText = null;
		target.itemsPerPageSpinner = null;
		target.tableControls = null;
		target.nextButton = null;
		target.previousButton = null;
		target.tablePaginationDetails = null;
	}
}
