package functions;

import com.thanosfisherman.elvis.interfaces.Predicate;

import java.util.Objects;

/**
 * Predicate combinators that dispatchers such as CallbackDispatcher forward to:
 * and, or and negate of elvis predicates, testing through a predicate, and plain equality with a
 * target.
 */
public final class PredicateSupport {
    private PredicateSupport() {
    }

    public static Predicate and(Predicate first, Predicate second) {
        return t -> first.test(t) && second.test(t);
    }

    public static Predicate or(Predicate first, Predicate second) {
        return t -> first.test(t) || second.test(t);
    }

    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }

    public static boolean testPredicate(Predicate predicate, Object value) {
        return predicate.test(value);
    }

    /** True when value equals target (both null counts as equal). */
    public static boolean matchesTarget(Object target, Object value) {
        return Objects.equals(target, value);
    }
}
