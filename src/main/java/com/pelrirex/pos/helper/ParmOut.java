package com.pelrirex.pos.helper;

/**
 * Output parameter: a method stores a second result in it for its caller to read.
 * @param <T> - the type of the value.
 */
public class ParmOut<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
