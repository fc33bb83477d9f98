/*
 * Routes a click on an adapter row to one holder action chosen by the integer type. 0 and 1 cast
 * the holder to MenuItemAdapter.MyViewHolder and the model to ProductBaseModel, and any other
 * value casts them to WaitQueueAdapter.MyViewHolder and QueueBaseModel. The casts are unchecked,
 * so a holder, model and type that do not match throw ClassCastException only when the click
 * happens.
 */
package com.pelrirex.pos.ui.mainmenu.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.model.NoSqlBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;

/**
 * Click listener shared by the adapters; {@code type} selects the holder action to run.
 */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it decides both the casts and the method called in onClick.
     */
    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final NoSqlBaseModel model;

    public AdapterClickListener(RecyclerView.ViewHolder holder, NoSqlBaseModel model, int i) {
        this.type = i;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.type) {
            case 0: {
                ((MenuItemAdapter.MyViewHolder) this.holder).onNewStyleItemSelected(
                        (ProductBaseModel) this.model,
                        v);
                return;
            }

            // Same casts as case 0, but it calls the old-style handler.
            case 1: {
                ((MenuItemAdapter.MyViewHolder) this.holder).onOldStyleItemSelected(
                        (ProductBaseModel) this.model,
                        v);
                return;
            }

            // Catches every value other than 0 and 1; WaitQueueAdapter passes 2 to reach this
            // branch.
            default: {
                ((WaitQueueAdapter.MyViewHolder) this.holder).handleSelect(
                        (QueueBaseModel) this.model,
                        v);
                return;
            }
        }
    }
}
