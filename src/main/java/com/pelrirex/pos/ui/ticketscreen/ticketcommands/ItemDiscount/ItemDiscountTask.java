package com.pelrirex.pos.ui.ticketscreen.ticketcommands.ItemDiscount;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Background job that runs one of two ItemDiscount save routines and returns that routine's
 * result to the async wrapper.
 */
public final class ItemDiscountTask implements IReturnResult {
    public final int taskId;
    public final ItemDiscount itemDiscount;
    public final List items;

    public ItemDiscountTask(final ItemDiscount itemDiscount, final ArrayList items, final int taskId) {
        this.taskId = taskId;
        this.itemDiscount = itemDiscount;
        this.items = items;
    }

    @Override
    public final Object execute() {
        // Only task id 0 saves the list. Any other id, including negatives, takes the batch path.
        switch (this.taskId) {
            case 0: {
                return this.itemDiscount.saveDiscountListAsync(this.items);
            }
            default: {
                return this.itemDiscount.saveDiscountBatchAsync(this.items);
            }
        }
    }
}
