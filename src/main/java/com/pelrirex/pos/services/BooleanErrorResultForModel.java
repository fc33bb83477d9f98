package com.pelrirex.pos.services;

/**
 * A BooleanErrorResult that also carries the model the operation produced.
 * @param <T> - the model type.
 */
public class BooleanErrorResultForModel<T> extends BooleanErrorResult {
    private final T model;

    public BooleanErrorResultForModel(boolean result, String information, T model) {
        super(result, information);
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
