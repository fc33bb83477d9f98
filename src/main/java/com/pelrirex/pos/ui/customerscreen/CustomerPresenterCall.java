package com.pelrirex.pos.ui.customerscreen;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.SharedCustomerBaseModel;

import java.io.Serializable;

/**
 * Shared implementation of {@link IReturnResult} and {@link IntPredicate} lambdas;
 * the body run by {@code execute} is selected by {@code kind}.
 */
public final class CustomerPresenterCall implements IReturnResult, IntPredicate {
    /**
     * This selects the execute body only; test ignores it.
     */
    public final int kind;

    public final Object target;
    public final Serializable argument;

    public CustomerPresenterCall(Object target, Serializable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                return ((CustomerPresenter) target).deleteIfAllowed((String) argument);
            // Any kind other than 0 builds the save job, so the target must be a CustomerPresenter
            // and the argument a SharedCustomerBaseModel.
            default:
                return ((CustomerPresenter) target).buildSaveJob((SharedCustomerBaseModel) argument);
        }
    }

    @Override
    public boolean test(int value) {
        // This casts to CustomerPresenter and String whatever kind holds.
        return ((CustomerPresenter) target).isCustomerAt((String) argument, value);
    }
}
