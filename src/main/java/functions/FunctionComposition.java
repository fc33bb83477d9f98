package functions;

import com.thanosfisherman.elvis.interfaces.Function;

/**
 * Function chaining that dispatchers such as ChangeTechFunctions forward to, and
 * the mapping they fall back to for kinds they do not map themselves, which keeps the value as it
 * is.
 */
public final class FunctionComposition {
    private FunctionComposition() {
    }

    /** function, then after on its result. */
    public static Function andThen(Function function, Function after) {
        return t -> after.apply(function.apply(t));
    }

    /** before, then function on its result. */
    public static Function compose(Function function, Function before) {
        return t -> function.apply(before.apply(t));
    }

    public static Object transform(Object value) {
        return value;
    }
}
