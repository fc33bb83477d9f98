/*
 * Shows one category's products as a grid and sizes each card so a fixed number of rows fills the
 * container's height. When that height is not known yet, loadMenuItems waits for layout, passes
 * the measured height to the presenter and calls itself again with it. A down-arrow image stays
 * visible while products lie below the visible rows. Taps on items go from the adapter through
 * onSelectMenuItem to a MenuItemPresenter built from the values given to setParm.
 */
package com.pelrirex.pos.ui.mainmenu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MenuItemStyleOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.mainmenu.adapters.MenuItemAdapter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;
import com.pelrirex.pos.view.GridSpacingItemDecoration;

import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class MenuItemFragment extends PFTiFragment<MenuItemPresenter, MenuItemView> implements MenuItemView, MenuItemAdapter.onItemSelectListener
{
    public final static String TAG = "MenuItemFragment";

    @BindView(R.id.imgDown)
    ImageView imgDown;

    @BindView(R.id.container_menu_items)
    RelativeLayout containerMenuItems;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String categoryId;
    private PFTiPresenter parentPresenter;

    private Unbinder unbinder;

    @Override
    public void loadMenuItems(List<ProductBaseModel> products, boolean numbersVisible, boolean pricesVisible,
                              int span, int rows, int nameFontSize, int otherFontSize, MenuItemStyleOption menuItemStyleOption, double moonRotation, int cardHeight)
    {
        try
        {
            // The field is null before binding and after onDestroyView, so a late call returns
            // without drawing anything.
            if (containerMenuItems == null)
            {
                return;
            }

            // A card height of 0 means the container has not been measured yet.
            if (cardHeight == 0)
            {
                containerMenuItems.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        try
                        {
                            // gets called after layout has been done but before display
                            // we can get height here for sure
                            containerMenuItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int height = containerMenuItems.getHeight(); // height is ready

                            getPresenter().setCardHeight(height);

                            // The call is repeated with the measured height, so the sizing branch
                            // runs this time, as long as the height is not 0.
                            loadMenuItems(products, numbersVisible, pricesVisible, span, rows, nameFontSize, otherFontSize, menuItemStyleOption, moonRotation, height);

                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            else
            {

                // The card_padding resource is read as dp and converted to pixels. The same margin
                // feeds both the row-height calculation and the spacing decoration, so the two
                // agree.
                int margin = Utilities.dpToPx(requireContext().getResources().getInteger(R.integer.card_padding), requireContext());

                int numberOfSpans = span;
                int numberOfRows = rows;
                // The STANDARD style ignores the span and rows arguments and always uses a grid of
                // 2 columns by 9 rows.
                if (menuItemStyleOption.equals(MenuItemStyleOption.STANDARD))
                {
                    numberOfSpans = 2;
                    numberOfRows = 9;
                }
                // Subtracts the rows + 1 margins above, between and below the rows, then splits
                // the rest evenly and rounds up; dividing as doubles avoids integer truncation.
                // For example, a height of 1005, a margin of 10 and 9 rows give (1005 - 100) / 9 =
                // 100.56, so each card is 101.
                int calculatedHeight = (int) Math.ceil(Double.valueOf((cardHeight - (numberOfRows + 1) * margin)) / Double.valueOf(numberOfRows));

                recyclerView.setHasFixedSize(true);
                MenuItemAdapter menuItemAdapter = new MenuItemAdapter(this, requireContext(), numbersVisible, pricesVisible, products,
                        nameFontSize, otherFontSize, calculatedHeight, menuItemStyleOption, moonRotation);

                GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), numberOfSpans);

                recyclerView.setLayoutManager(linearLayoutManager);
                // Old decorations are removed so spacing does not pile up each time this method
                // runs on the same RecyclerView.
                while (recyclerView.getItemDecorationCount() > 0)
                {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(numberOfSpans, margin, true));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(menuItemAdapter);


                // Clears listeners from earlier loads so only one scroll listener updates the
                // arrow.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
                {

                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                        // When scrolling stops, the arrow is hidden only if the last item is
                        // visible. With 20 items, a last visible position of 19 hides it and a
                        // position of 17 shows it.
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
                        if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        {
                            if (lastVisibleItem >= (totalItemCount - 1))
                            {
                                imgDown.setVisibility(View.GONE);
                            }
                            else
                            {
                                imgDown.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                recyclerView.scrollToPosition(0);
                // The arrow's starting state comes from the product count. More products than rows
                // times spans (18 in STANDARD) means some start off screen, so 19 products show
                // the arrow.
                if (products.size() > (numberOfRows * numberOfSpans))
                {
                    imgDown.setVisibility(View.VISIBLE);
                }
                else
                {
                    imgDown.setVisibility(View.GONE);
                }
            }

        }
        catch (Exception ex)
        {
            // Any failure, including a missing context from requireContext, is shown as an error
            // dialog instead of being thrown.
            showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_ticket_menu_item, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSelectMenuItem(ProductBaseModel menuItem)
    {
        // Forwards the tapped product to the presenter.
        getPresenter().onMenuItemClick(menuItem);
    }

    public void setParm(PFTiPresenter tiPresenter, String categoryId)
    {
        this.parentPresenter = tiPresenter;
        this.categoryId = categoryId;
    }

    @NonNull
    @Override
    public MenuItemPresenter providePresenter()
    {
        return new MenuItemPresenter(parentPresenter, categoryId);
    }
}
