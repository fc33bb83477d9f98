/*
 * Shows the turn table for the turn history screen. onCreateView inflates the layout, binds the
 * table with ButterKnife, and gives it an adapter and a listener. providePresenter builds a
 * TurnPresenter from the fixed tab index and the host activity's presenter. The Unbinder stored
 * during view creation is released in onDestroyView, so the table reference lasts only as long as
 * the view.
 */
package com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrencoskun.tableview.TableView;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.turnhistoryscreen.TurnHistoryActivity;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewAdapter;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.adapter.TableViewListener;

import net.grandcentrix.thirtyinch.TiFragment;

/**
 * The turn table of the turn history screen. It must be hosted by TurnHistoryActivity, whose
 * presenter the turn presenter registers with.
 */
public class TurnFragment extends TiFragment<TurnPresenter, TurnView> implements TurnView {
    public static final String TAG = "TurnFragment";

    @BindView(R.id.table_view1)
    TableView mTableView;

    /**
     * The table shows every row on one page, so the activity keeps its page controls hidden.
     */
    private final boolean mPaginationEnabled = false;
    /**
     * Always 0, and handed to each TurnPresenter this fragment creates.
     */
    private final int tabIndex = 0;
    private Unbinder unbinder;

    public boolean isPaginationEnabled() {
        return mPaginationEnabled;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_turn, container, false);
        // This must run before the next two lines, because mTableView stays null until ButterKnife
        // fills it. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mTableView.setAdapter(new TableViewAdapter(getContext()));
        mTableView.setTableViewListener(new TableViewListener(mTableView));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mTableView. The binding clears its own target here, so a second unbind would
        // throw.
        unbinder.unbind();
    }

    @NonNull
    @Override
    public TurnPresenter providePresenter() {
        // A host other than TurnHistoryActivity makes this cast throw. A null activity makes the
        // getPresenter call throw.
        TurnHistoryActivity activity = (TurnHistoryActivity) getActivity();
        return new TurnPresenter(tabIndex, activity.getPresenter());
    }
}
