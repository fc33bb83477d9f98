package com.pelrirex.pos.repository;

import com.pelrirex.pos.ui.closeoutscreen.fragments.batchout.BatchOutComparator;
import com.pelrirex.pos.ui.requesthistory.fragments.giftcardrequest.ModelSortComparator;

import java.util.Collections;
import java.util.List;

/**
 * The two sort helpers of TableHelpersKt that nothing calls, moved here unchanged: the comparators
 * they create call methods that exist nowhere in this version, so this file stays out of the build
 * (README, "Left out of the build") while TableHelpersKt, which most screens use, comes in.
 */
public final class TableHelpersKtSorts {

    public static void sortBatchOutList(int sortType, List clone) {
        Collections.sort(clone, new BatchOutComparator(sortType));
    }

    public static void sortGiftCardRequests(int ascending, List clone) {
        Collections.sort(clone, new ModelSortComparator(ascending));
    }
}
