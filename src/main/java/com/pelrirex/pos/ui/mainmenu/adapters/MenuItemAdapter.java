/*
 * Shows products as cards in a RecyclerView. Each card holds the product name and, depending on
 * the display flags, its price, menu number and image, coloured with the product's back and fore
 * colours. The style option given at construction yields a single view type for every row. That
 * type picks both the layout inflated in onCreateViewHolder and which of the holder's two set
 * methods onBindViewHolder calls. Font sizes and card height are also fixed at construction and
 * reapplied on each bind. Tapping a card whose product has a non-empty id passes that product to
 * the onItemSelectListener.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.MenuItemStyleOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MyViewHolder> {

    private final Context context;

    private final List<ProductBaseModel> productBaseModels;

    /**
     * Screen density from the context's display metrics. Font sizes are divided by it before
     * setTextSize, which reads its argument as sp.
     */
    private final float scaleRatio;

    private final int fontSize;

    /**
     * Size for the price and menu number labels; 0 means they reuse the name size.
     */
    private final int otherFontSize;

    /**
     * Card height in pixels, set as both the layout height and the minimum height.
     */
    private final int cardHeight;

    private final onItemSelectListener onItemSelectListener;

    private final MenuItemStyleOption menuItemStyleOption;

    /**
     * Multiplier applied to every font size after the density division.
     */
    private final double scaleFontSize;

    private final boolean isShowPrice;

    private final boolean isShowMenuNumber;


    public MenuItemAdapter(MenuItemAdapter.onItemSelectListener listener, Context context,boolean isShowPrice,
                           boolean isShowMenuNumber,
                           List<ProductBaseModel> productBaseModels,
                           int fontSize,int otherFontSize,int cardHeight,
                           MenuItemStyleOption menuItemStyleOption,
                           double scaleFontSize) {
        this.onItemSelectListener = listener;
        this.isShowPrice = isShowPrice;
        this.isShowMenuNumber = isShowMenuNumber;
        this.context = context;
        this.productBaseModels = productBaseModels;
        this.fontSize = fontSize;
        this.otherFontSize = otherFontSize;
        this.cardHeight = cardHeight;
        this.menuItemStyleOption = menuItemStyleOption;
        this.scaleFontSize = scaleFontSize;
        scaleRatio = context.getResources().getDisplayMetrics().density;
    }

    public interface onItemSelectListener {
        void onSelectMenuItem(ProductBaseModel itemName);
    }

    @Override
    public int getItemCount() {
        return productBaseModels.size();
    }

    /**
     * Returns 1 for STANDARD and 0 for any other style, whatever the position, so all rows share
     * one type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(menuItemStyleOption.equals(MenuItemStyleOption.STANDARD)){
            return 1;
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 1 inflates the standard card and any other type the custom card. Passing
        // attachToRoot false leaves adding the view to the RecyclerView.
        View itemView = viewType == 1 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_menu_item_standard, viewGroup, false)
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_menu_item_custom, viewGroup, false);

        return new MenuItemAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemAdapter.MyViewHolder myViewHolder, int position) {
        ProductBaseModel productBaseModel = productBaseModels.get(position);
        // Errors from the set methods are shown in an error dialog instead of ending the bind. One
        // example is an empty parent group or revenue item list, which makes get(0) throw. The row
        // may then keep part of what an earlier bind put on it.
        try {
            if (getItemViewType(position) == 1) {
                myViewHolder.setDataNewStyle(productBaseModel);
            } else {
                myViewHolder.setDataOldStyle(productBaseModel);
            }
        } catch (Exception e) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(),e.getMessage(), context);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgProduct)
        ImageView imgProduct;

        @BindView(R.id.tvNameTop)
        TextView tvNameTop;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvMenuNumber)
        TextView tvMenuNumber;

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.container_menu)
        LinearLayout containerMenu;

        @BindView(R.id.container_price)
        RelativeLayout containerPrice;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the seven @BindView fields. This must run before either set method touches
            // them.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Used for the STANDARD style. The image is hidden for every product. A product with a
         * non-empty id gets its name, price and colours, and its card becomes visible and
         * clickable. Font sizes and card height are applied whether or not the id is empty. Any
         * exception leaves as a plain Exception that carries only the message.
         */
        public final void setDataNewStyle(ProductBaseModel productBaseModel) throws Exception {

            try {
                imgProduct.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(productBaseModel.getId())) {

                    tvNameTop.setText(productBaseModel.getMenuName());

                    if(isShowPrice){

                        containerPrice.setVisibility(View.VISIBLE);
                        // The price comes from the first revenue item of the first parent group. A
                        // price of 0 shows a blank label instead of a zero amount.
                        if(productBaseModel.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice()==0){
                            tvPrice.setText("");
                        }else{
                            tvPrice.setText(Utilities.printCurrency(productBaseModel.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice()));
                        }

                    }else{
                        containerPrice.setVisibility(View.GONE);
                        tvPrice.setText("");
                    }

                    containerMenu.setBackgroundColor(Utilities.getColor(productBaseModel.getBackColor()));
                    tvPrice.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));
                    tvMenuNumber.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));
                    tvNameTop.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));

                    cardView.setVisibility(View.VISIBLE);
                    cardView.setOnClickListener(view -> onNewStyleItemSelected(productBaseModel, view));

                } else {
                    // INVISIBLE keeps the card's space in the layout, so an empty slot does not
                    // shift the cards around it.
                    cardView.setVisibility(View.INVISIBLE);
                }

                float nRevisedFontSize;
                // Example: fontSize 30, density 1.5 and scaleFontSize 1.2 give 30 / 1.5 * 1.2 = 24
                // sp.
                nRevisedFontSize = (((float) fontSize / scaleRatio) * (float) scaleFontSize);
                tvNameTop.setTextSize(nRevisedFontSize);

                // A value of 0 means no separate size, so the price and number follow the name
                // size.
                if(otherFontSize==0){
                    tvPrice.setTextSize(nRevisedFontSize);
                    tvMenuNumber.setTextSize(nRevisedFontSize);
                }else{
                    nRevisedFontSize = (((float)otherFontSize / scaleRatio) * (float) scaleFontSize);
                    tvPrice.setTextSize(nRevisedFontSize);
                    tvMenuNumber.setTextSize(nRevisedFontSize);
                }

                // The card's layout params are replaced on each bind with full width and a height
                // of cardHeight pixels.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        cardHeight);
                cardView.setLayoutParams(itemParams);
                cardView.setMinimumHeight(cardHeight);

            } catch (Exception e) {
                throw new Exception(e.getMessage());
            }
        }

        /**
         * Called by the click listener set in setDataNewStyle; only the product reaches the
         * adapter's listener.
         */
        void onNewStyleItemSelected(ProductBaseModel productBaseModel, View view) {
            onItemSelectListener.onSelectMenuItem(productBaseModel);
        }

        /**
         * Used for every style other than STANDARD. It works like setDataNewStyle but also loads
         * the product image and the menu number. It also shows or hides the price row from both
         * display flags.
         */
        public final void setDataOldStyle(ProductBaseModel productBaseModel) throws Exception {

            try {
                if (!TextUtils.isEmpty(productBaseModel.getId())) {

                    // The price row shows only if at least one flag is on and the product has a
                    // non-zero price or a menu number. With isShowPrice on, price 0 and no menu
                    // number, the row is hidden. With only isShowMenuNumber on, price 5 and no
                    // number, the row shows, but both of its labels are blank.
                    if((isShowMenuNumber || isShowPrice)
                            && (productBaseModel.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice() != 0
                            || !TextUtils.isEmpty(productBaseModel.getMenuNumber()))) {
                        containerPrice.setVisibility(View.VISIBLE);
                    }else{
                        containerPrice.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(productBaseModel.getImage())) {

                        // Tying the signature to getUpdatedAt lets Glide reuse the disk-cached
                        // image until that value changes, and then load the image again.
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .signature(new ObjectKey(productBaseModel.getUpdatedAt()));

                        Glide.with(context)
                                .load(productBaseModel.getImage())
                                .apply(options)
                                .into(imgProduct);
                        imgProduct.setVisibility(View.VISIBLE);

                    }else {
                        imgProduct.setVisibility(View.GONE);
                    }

                    tvNameTop.setText(productBaseModel.getMenuName());

                    if(isShowPrice){
                        if(productBaseModel.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice()==0){
                            tvPrice.setText("");
                        }else{
                            tvPrice.setText(Utilities.printCurrency(productBaseModel.getParentGroups().get(0).getSectionRevenueItems().get(0).getPrice()));
                        }
                    }else{
                        tvPrice.setText("");
                    }

                    // With a number, the number sits at the start and the price at the end.
                    // Without one, the number is cleared and the price is centred alone.
                    if(isShowMenuNumber && !TextUtils.isEmpty(productBaseModel.getMenuNumber())){

                        tvMenuNumber.setText(productBaseModel.getMenuNumber());
                        tvMenuNumber.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        tvPrice.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    } else {
                        tvMenuNumber.setText("");
                        tvPrice.setGravity(Gravity.CENTER);
                    }

                    containerMenu.setBackgroundColor(Utilities.getColor(productBaseModel.getBackColor()));
                    tvPrice.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));
                    tvMenuNumber.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));
                    tvNameTop.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));

                    cardView.setVisibility(View.VISIBLE);
                    cardView.setOnClickListener(view -> onOldStyleItemSelected(productBaseModel, view));

                } else {
                    cardView.setVisibility(View.INVISIBLE);
                }

                float nRevisedFontSize;
                nRevisedFontSize = (((float) fontSize / scaleRatio) * (float) scaleFontSize);
                tvNameTop.setTextSize(nRevisedFontSize);

                if(otherFontSize==0){
                    tvPrice.setTextSize(nRevisedFontSize);
                    tvMenuNumber.setTextSize(nRevisedFontSize);
                }else{
                    nRevisedFontSize = (((float)otherFontSize / scaleRatio) * (float) scaleFontSize);
                    tvPrice.setTextSize(nRevisedFontSize);
                    tvMenuNumber.setTextSize(nRevisedFontSize);
                }

                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        cardHeight);
                cardView.setLayoutParams(itemParams);
                cardView.setMinimumHeight(cardHeight);

            } catch (Exception e) {
                throw new Exception(e.getMessage());
            }
        }

        /**
         * Called by the click listener set in setDataOldStyle; it forwards only the product.
         */
        void onOldStyleItemSelected(ProductBaseModel productBaseModel, View view) {
            onItemSelectListener.onSelectMenuItem(productBaseModel);
        }

    }
}
