package com.pelrirex.pos.bl.lookup;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.model.QueueBaseModel;

/**
 * IntPredicate over a captured {@link LookupQueue} and {@link QueueBaseModel}; {@code kind}
 * selects which queue check is applied to the tested value.
 */
public final class LookupQueueIntPredicate implements IntPredicate {
    public final int kind;
    /**
     * The queue and model are held by reference, so each test call sees their state at call time
     * rather than at construction.
     */
    public final LookupQueue queue;
    public final QueueBaseModel model;

    public LookupQueueIntPredicate(LookupQueue queue, QueueBaseModel model, int kind) {
        this.kind = kind;
        this.queue = queue;
        this.model = model;
    }

    @Override
    public boolean test(int value) {
        // Only kind 0 is distinguished; every other value selects matchesQueueBaseAt.
        switch (kind) {
            case 0: return LookupQueue.matchesQueueAt(queue, model, value);
            default: return LookupQueue.matchesQueueBaseAt(queue, model, value);
        }
    }
}
