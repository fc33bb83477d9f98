/*
 * Index-based predicate bound to one LaborManagementPresenter, so a stream of list positions can
 * be filtered against presenter state. The kind picks the static presenter check: 0 for whether an
 * attendance is selected, 1 for an updated attendance at the index, and any other kind for the
 * selected attendance at the index.
 */
package com.pelrirex.pos.ui.labormanagementscreen;

import com.annimon.stream.function.IntPredicate;

public final class LaborManagementIntPredicate
        implements IntPredicate {
    public final int kind;
    public final LaborManagementPresenter presenter;

    public LaborManagementIntPredicate(LaborManagementPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final boolean test(int value) {
        int kind = this.kind;
        LaborManagementPresenter laborManagementPresenter = this.presenter;
        switch (kind) {
            case 0: {
                return LaborManagementPresenter.isAttendanceSelected(laborManagementPresenter, value);
            }
            case 1: {
                return LaborManagementPresenter.isUpdatedAttendanceAt(laborManagementPresenter, value);
            }
        }
        // Reached for every kind other than 0 and 1.
        return LaborManagementPresenter.isSelectedAttendanceAt(laborManagementPresenter, value);
    }
}
