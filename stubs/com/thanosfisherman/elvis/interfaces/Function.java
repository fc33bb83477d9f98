// Stand-in for the elvis library's Function (com.thanosfisherman.elvis, not served by Maven
// Central): maps one value to another; andThen and compose chain functions.
package com.thanosfisherman.elvis.interfaces;

public interface Function<T, R> {
    R apply(T t);

    default <V> Function<V, R> compose(Function<? super V, ? extends T> before) {
        return v -> apply(before.apply(v));
    }

    default <V> Function<T, V> andThen(Function<? super R, ? extends V> after) {
        return t -> after.apply(apply(t));
    }
}
