/*
 * Activity that hosts a TurnFragment in the container_turn frame beneath a toolbar, whose exit
 * menu item closes the screen. onCreate inflates the layout and binds the views with ButterKnife.
 * It reuses a fragment already registered under TurnFragment.TAG or creates a new one, then runs
 * initialize. initialize sets up the toolbar, shows or hides the table controls from the
 * fragment's pagination setting, and adds the fragment when the manager does not hold one yet. The
 * activity also finishes whenever the user leaves it.
 */
package com.pelrirex.pos.ui.turnhistoryscreen;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.helpers.PFTiActivity;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.CallbackDispatcher;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.TurnFragment;
import com.pelrirex.pos.util.ActivityUtils;

public class TurnHistoryActivity extends PFTiActivity<TurnHistoryPresenter, TurnHistoryView>
	implements TurnHistoryView {
    @BindView(R.id.container_turn)
    FrameLayout containerTurn;
    @BindView(R.id.toolbar)
	Toolbar toolbar;
    @BindView(R.id.query_string)
    EditText queryString;
    @BindView(R.id.mood_spinner)
    Spinner moodSpinner;
    @BindView(R.id.gender_spinner)
    Spinner genderSpinner;
    @BindView(R.id.search_field)
    LinearLayout searchField;
    @BindView(R.id.page_number_text)
    EditText pageNumberText;
    @BindView(R.id.items_per_page_spinner)
    Spinner itemsPerPageSpinner;
    @BindView(R.id.table_controls)
    LinearLayout tableControls;
    @BindView(R.id.next_button)
    public
    ImageButton nextButton;
    @BindView(R.id.previous_button)
    public
    ImageButton previousButton;
    @BindView(R.id.table_details)
    public
    TextView tablePaginationDetails;

	private TurnFragment turnFragment;

    @NonNull
	@Override
	public TurnHistoryPresenter providePresenter() {
		// The presenter receives this activity as its Context.
		return new TurnHistoryPresenter(this);
	}

	@Override
	public void initialize() {
		setUpToolbar();
		setupGridListeners();
		loadTurnFragment();
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_turn_history);
		// Binding must precede initialize, which uses toolbar and tableControls.
		ButterKnife.bind(this);
		// After a recreation, the fragment manager can still hold the earlier fragment, so it is
		// reused instead of a second copy being made.
		turnFragment = (TurnFragment) getSupportFragmentManager().findFragmentByTag(TurnFragment.TAG);
		if (turnFragment == null) {
			turnFragment = new TurnFragment();
		}
		initialize();
	}

    @Override
    public final void onDestroy()
    {
        turnFragment.onDestroy();
        super.onDestroy();
    }

	private void loadTurnFragment() {
		// Adds the fragment only when none carries the tag, so a reused fragment is not added
		// twice.
		if (getSupportFragmentManager().findFragmentByTag(TurnFragment.TAG) == null) {
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), turnFragment, R.id.container_turn, TurnFragment.TAG);
		}
	}

	private void setUpToolbar() {
		toolbar.setTitle("Demo Beauty Studio");
		toolbar.setSubtitle("Version 1.0");
		toolbar.inflateMenu(R.menu.menu_turn_history);
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 10));
	}

    /**
     * Static bridge that lets other classes route a toolbar menu click to the private handler and
     * returns that handler's result.
     */
    public static boolean handleMenuItemClick(TurnHistoryActivity activity, MenuItem item) {
        return activity.exitOnMenuItem(item);
    }

    /**
     * Finishes only on the exit item, yet returns true for every item, so each click is reported
     * as handled.
     */
    private boolean exitOnMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.exit) {
            finish();
        }
        return true;
    }

	private void setupGridListeners() {
		// GONE, unlike INVISIBLE, also frees the controls' layout space when pagination is off.
		if (turnFragment.isPaginationEnabled()) {
			tableControls.setVisibility(View.VISIBLE);
		}
		else {
			tableControls.setVisibility(View.GONE);
		}
	}

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user moves away from the screen, for example with Home, the activity closes
        // instead of staying in the back stack.
        finish();
    }
}
