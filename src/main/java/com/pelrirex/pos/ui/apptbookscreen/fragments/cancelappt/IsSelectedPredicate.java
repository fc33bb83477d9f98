/*
 * Stream filter the presenter uses to pick the selected UnAssignApptDto rows before undo, edit or
 * delete. The modes it passes, 0, 1 and 2, give the same result.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.cancelappt;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.dto.UnAssignApptDto;

public final class IsSelectedPredicate implements Predicate<UnAssignApptDto> {
    public final int mode;

    public IsSelectedPredicate(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(UnAssignApptDto obj) {
        // Every mode tests the selection flag
        switch (this.mode) {
            default:
                return obj.getIsSelected();
        }
    }
}
