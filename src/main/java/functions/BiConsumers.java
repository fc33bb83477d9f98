package functions;

import com.thanosfisherman.elvis.interfaces.BiConsumer;

/**
 * Two-argument consumer helpers that dispatchers such as ReceiptDispatch forward to.
 */
public final class BiConsumers {
    private BiConsumers() {
    }

    /** Hands the same two values to first, then to second. */
    public static void acceptBoth(BiConsumer first, BiConsumer second, Object left, Object right) {
        first.accept(left, right);
        second.accept(left, right);
    }

    public static BiConsumer andThen(BiConsumer first, BiConsumer after) {
        return (left, right) -> {
            first.accept(left, right);
            after.accept(left, right);
        };
    }
}
