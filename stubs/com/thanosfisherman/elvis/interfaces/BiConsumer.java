// Stand-in for the elvis library's BiConsumer (com.thanosfisherman.elvis, not served by Maven
// Central): a two-argument action; andThen runs this one, then the other.
package com.thanosfisherman.elvis.interfaces;

public interface BiConsumer<T, U> {
    void accept(T t, U u);

    default BiConsumer<T, U> andThen(BiConsumer<? super T, ? super U> after) {
        return (t, u) -> {
            accept(t, u);
            after.accept(t, u);
        };
    }
}
