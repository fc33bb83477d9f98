package functions;

import java.util.function.Consumer;

/**
 * Consumer chaining that dispatchers such as CallbackDispatcher forward to: first, then after,
 * with the same value.
 */
public final class ConsumerSupport {
    private ConsumerSupport() {
    }

    public static Consumer andThen(Consumer first, Consumer after) {
        return t -> {
            first.accept(t);
            after.accept(t);
        };
    }
}
