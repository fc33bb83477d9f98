package com.pelrirex.pos.bl.ccprocessing.pax;

/**
 * A named setting entry shown in the terminal settings list; T is the type of its value.
 */
public class NameValueEntity<T> {
    private String name;
    private T value;

    public NameValueEntity(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
