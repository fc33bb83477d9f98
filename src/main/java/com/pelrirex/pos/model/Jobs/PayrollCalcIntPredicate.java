/*
 * Tests int values against one payroll calculation model. The repository and model are captured at
 * construction, and caseId chooses a pay-date, from-date, to-date or user match. It takes a
 * primitive int rather than an Object, so it suits int stream filters, and every id outside 0 to 2
 * falls to the user match.
 */
package com.pelrirex.pos.model.Jobs;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.PayrollCalcBaseModel;

public final class PayrollCalcIntPredicate implements IntPredicate {
    // Selects which of the merged lambda bodies this instance runs.
    public final int caseId;
    public final PayrollCalcBaseModel model;
    public final PayrollRepo repo;
    /**
     * The repository is handed to the static helpers as an explicit argument along with the model.
     * Arguments come repo, model, id, so callers must keep that order.
     */
    public PayrollCalcIntPredicate(PayrollRepo repo, PayrollCalcBaseModel model, int id) {this.caseId = id; this.repo = repo; this.model = model; }
    @Override
    public final boolean test(int value) { switch(this.caseId) { case 0: return PayrollRepo.matchesPayDate(this.repo, this.model, value); case 1: return PayrollRepo.matchesFromDate(this.repo, this.model, value); case 2: return PayrollRepo.matchesToDate(this.repo, this.model, value); } return PayrollRepo.matchesUser(this.repo, this.model, value); }
}
