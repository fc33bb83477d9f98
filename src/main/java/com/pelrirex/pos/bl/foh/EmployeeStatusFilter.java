/*
 * Filters EmployeeBaseModel items, or maps them to their nickname, according to a selector fixed
 * at construction. test() either reads the active flag or calls an isAddToApptWorking or
 * isPerformServiceAppt check in EmployeeSchedulerBl, with most such checks placed as adjacent
 * pairs of selector values. apply() ignores the selector and returns getNickName for every value,
 * so any instance can also act as a name mapper.
 */
package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.EmployeeBaseModel;

public final class EmployeeStatusFilter implements Predicate, Function {

    // Selects which case test() and apply() handle.
    public final int switching_field;

    public EmployeeStatusFilter(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean test(Object item) {
        // Scheduler cases mostly come in adjacent pairs, an isAddToApptWorking check then an
        // isPerformServiceAppt check: 3 and 4, 7 and 8, 12 and 13, 16 and 17, 20 and 21, 26 and
        // 27. Selector 2 (isAddToApptWorking28) and selector 11 (isPerformServiceAppt29) stand
        // alone.
        switch (this.switching_field) {
            case 0:
                // Selectors 0, 1, 5, 9, 14, 18, 22 and 24 all read the active flag, exactly as the
                // default does.
                return ((EmployeeBaseModel) item).getIsActive();
            case 1:
                return ((EmployeeBaseModel) item).getIsActive();
            case 2:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking28((EmployeeBaseModel) item);
            case 3:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking34((EmployeeBaseModel) item);
            case 4:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt35((EmployeeBaseModel) item);
            case 5:
                return ((EmployeeBaseModel) item).getIsActive();
            case 7:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking37((EmployeeBaseModel) item);
            case 8:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt38((EmployeeBaseModel) item);
            case 9:
                return ((EmployeeBaseModel) item).getIsActive();
            case 11:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt29((EmployeeBaseModel) item);
            case 12:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking40((EmployeeBaseModel) item);
            case 13:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt41((EmployeeBaseModel) item);
            case 14:
                return ((EmployeeBaseModel) item).getIsActive();
            case 16:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking43((EmployeeBaseModel) item);
            case 17:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt44((EmployeeBaseModel) item);
            case 18:
                return ((EmployeeBaseModel) item).getIsActive();
            case 20:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking46((EmployeeBaseModel) item);
            case 21:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt47((EmployeeBaseModel) item);
            case 22:
                return ((EmployeeBaseModel) item).getIsActive();
            case 24:
                return ((EmployeeBaseModel) item).getIsActive();
            case 26:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isAddToApptWorking31((EmployeeBaseModel) item);
            case 27:
                return com.pelrirex.pos.bl.foh.EmployeeSchedulerBl.isPerformServiceAppt32((EmployeeBaseModel) item);
            // Unlisted selectors such as 6, 10, 15, 19 or 28 fall here and behave just like the
            // listed getIsActive cases.
            default:
                return ((EmployeeBaseModel) item).getIsActive();
        }
    }

    @Override
    public final Object apply(Object item) {
        // The switch has only a default, so every selector yields the nickname whatever branch
        // test() takes for it.
        switch (this.switching_field) {
            default:
                return ((EmployeeBaseModel) item).getNickName();
        }
    }
}
