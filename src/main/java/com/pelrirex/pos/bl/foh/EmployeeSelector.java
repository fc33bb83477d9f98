/*
 * Serves either as a filter or as a key extractor over EmployeeBaseModel items, with the
 * constructor's int fixing which branch of test() or apply() runs. test() returns the active flag
 * or the result of an EmployeeSchedulerBl check, and apply() returns a getApptSortOrder value or
 * the nickname. Both methods share the one selector, so an instance built for a sort key still
 * answers test() and an instance built as a filter still answers apply(). For example, selector 4
 * gives getApptSortOrder61 from apply(), but since test() has no case for 4 it gives plain
 * getIsActive there.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;

public final class EmployeeSelector implements Predicate, Function {

    // Selects which case test() and apply() handle.
    public final int switching_field;

    public EmployeeSelector(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean test(Object item) {
        // Of the listed cases, only 1, 2, 11, 21 and 22 call scheduler checks. Every other listed
        // case and the default read getIsActive, so for example 3, 25 and 99 give the same result.
        switch (this.switching_field) {
            case 0:
                return ((EmployeeBaseModel) item).getIsActive();
            case 1:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptBook58((EmployeeBaseModel) item);
            case 2:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptBook59((EmployeeBaseModel) item);
            case 3:
                return ((EmployeeBaseModel) item).getIsActive();
            case 5:
                return ((EmployeeBaseModel) item).getIsActive();
            case 11:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptBook50((EmployeeBaseModel) item);
            case 17:
                return ((EmployeeBaseModel) item).getIsActive();
            case 21:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isUnassignBook52((EmployeeBaseModel) item);
            case 22:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptBook53((EmployeeBaseModel) item);
            case 23:
                return ((EmployeeBaseModel) item).getIsActive();
            case 24:
                return ((EmployeeBaseModel) item).getIsActive();
            case 25:
                return ((EmployeeBaseModel) item).getIsActive();
            case 26:
                return ((EmployeeBaseModel) item).getIsActive();
            case 27:
                return ((EmployeeBaseModel) item).getIsActive();
            case 28:
                return ((EmployeeBaseModel) item).getIsActive();
            default:
                return ((EmployeeBaseModel) item).getIsActive();
        }
    }

    @Override
    public final Object apply(Object item) {
        // Selectors 4 to 12, except 5 and 11, map to distinct getApptSortOrder variants. Every
        // other value, 0 to 3 included, returns getNickName.
        switch (this.switching_field) {
            case 4:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder61((EmployeeBaseModel) item);
            case 6:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder63((EmployeeBaseModel) item);
            case 7:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder65((EmployeeBaseModel) item);
            case 8:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder67((EmployeeBaseModel) item);
            case 9:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder69((EmployeeBaseModel) item);
            case 10:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder71((EmployeeBaseModel) item);
            case 12:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.getApptSortOrder73((EmployeeBaseModel) item);
            // The listed nickname cases behave exactly like the default, so removing any one of
            // them would not change what that selector returns.
            case 13:
                return ((EmployeeBaseModel) item).getNickName();
            case 14:
                return ((EmployeeBaseModel) item).getNickName();
            case 15:
                return ((EmployeeBaseModel) item).getNickName();
            case 16:
                return ((EmployeeBaseModel) item).getNickName();
            case 18:
                return ((EmployeeBaseModel) item).getNickName();
            case 19:
                return ((EmployeeBaseModel) item).getNickName();
            default:
                return ((EmployeeBaseModel) item).getNickName();
        }
    }
}
