// Stand-in for the elvis library's Predicate (com.thanosfisherman.elvis, not served by Maven
// Central): a test on one value, with and, or and negate to combine tests.
package com.thanosfisherman.elvis.interfaces;

public interface Predicate<T> {
    boolean test(T t);

    default Predicate<T> and(Predicate<? super T> other) {
        return t -> test(t) && other.test(t);
    }

    default Predicate<T> or(Predicate<? super T> other) {
        return t -> test(t) || other.test(t);
    }

    default Predicate<T> negate() {
        return t -> !test(t);
    }
}
