/*
 * Shows the open tickets that can be combined with the current one as a three-column grid of
 * equally sized cards. The host first calls setParm, and providePresenter hands those values to a
 * new CombinePresenter. When that presenter attaches to this view, it pushes the filtered tickets
 * back through loadOpenTickets. If the card height it passes is 0, the grid is measured after
 * layout, the height is stored through the presenter, and the load runs again.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.combine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;
import com.pelrirex.pos.ui.ticketscreen.subscreens.combine.adapter.CombineAdapter;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CombineFragment extends PFTiFragment<CombinePresenter, CombineView>
	implements CombineView {

	public static final String TAG = "CombineFragment";

	@BindView(R.id.rc_in_service)
	RecyclerView rcInService;

	private CombineAdapter combineAdapter;
	private Unbinder unbinder;
	private PFTiPresenter presenter;
	private String excludeTicketId;
	private UserInfoBaseModel logUserInfo;
	private boolean isForItem;

	public CombineFragment() {
	}

	public static CombineFragment newInstance() {

		return new CombineFragment();
	}

	@Override
	public void loadOpenTickets(final boolean isForItems, final List<TicketBaseModel> openTicketModels, int cardHeight) {

		// The grid is null before onCreateView binds it and after onDestroyView unbinds it, so a
		// late call from the presenter does nothing.
		if (rcInService == null) return;

		// Spacing between cards, converted from a dp integer resource to pixels; it feeds both the
		// height formula and the grid decoration.
		final int CARD_PADDING = Utilities.dpToPx(requireContext().getResources()
				.getInteger(R.integer.card_padding), requireContext());

		if (cardHeight == 0) {
			// card height is unknown yet, wait for the layout to measure it

			ViewTreeObserver.OnGlobalLayoutListener top = new ViewTreeObserver
					.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					try {
						// The listener is removed first so it fires once; the recursive call below
						// then takes the else branch unless the computed height is exactly 0.
						rcInService.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						int defaultHeight = rcInService.getHeight();

						// Need to calculate correct height for all items
						int ticketCardHeight = (int) Math.ceil((double) (defaultHeight
								- (CARD_PADDING * 6)) / 5);

						// Five rows fit with six padding gaps: a 1003 px grid with 10 px padding
						// gives ceil((1003 - 60) / 5) = 189 px per card. Storing the height lets
						// later loads skip measuring.
						getPresenter().setCardHeight(ticketCardHeight);
						loadOpenTickets(isForItems, openTicketModels, ticketCardHeight);
					} catch (Exception e) {

						// A failure is only printed, so the grid is left without an adapter.
						e.printStackTrace();
					}
				}
			};
			rcInService.getViewTreeObserver().addOnGlobalLayoutListener(top);
		} else {

			// Preparing view
			rcInService.setNestedScrollingEnabled(false);
			rcInService.setHasFixedSize(true);
			// Each load builds a new adapter, and setAdapter below replaces the previous one.
			combineAdapter = new CombineAdapter(getContext(), isForItems, openTicketModels,
					cardHeight);
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

			rcInService.setLayoutManager(layoutManager);
			// Old decorations are cleared so that repeated loads do not stack extra spacing.
			while (rcInService.getItemDecorationCount() > 0) {
				rcInService.removeItemDecorationAt(0);
			}

			RecyclerView.ItemAnimator itemAnimator = rcInService.getItemAnimator();
			// With change animations off, cards that are rebound after a change do not cross-fade.
			if (itemAnimator instanceof SimpleItemAnimator) {
				((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
			}

			rcInService.addItemDecoration(new GridSpacingItemDecoration(3, CARD_PADDING, true));
			rcInService.setAdapter(this.combineAdapter);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_combine, container, false);
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Sets rcInService back to null, so any later loadOpenTickets call returns at once.
		unbinder.unbind();

		if (combineAdapter != null)
			combineAdapter.unSelectedItem();
	}

	@NonNull
	@Override
	public CombinePresenter providePresenter() {

		// setParm must run first, because the stored presenter is cast to FastTicketPresenter and
		// CombinePresenter registers itself with it.
		return new CombinePresenter((FastTicketPresenter) this.presenter, this.excludeTicketId,
				this.isForItem, this.logUserInfo);
	}

	public void setParm(PFTiPresenter presenter, String excludeTicketId, boolean isForItem,
	                    UserInfoBaseModel logUserInfo) {

		this.presenter = presenter;
		this.excludeTicketId = excludeTicketId;
		this.isForItem = isForItem;
		this.logUserInfo = logUserInfo;

	}
}
