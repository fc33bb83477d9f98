package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;

/**
 * The model filter that QueueFilter is, under the name HelperUtils uses: the int selects which
 * check runs on each element (see QueueFilter.test).
 */
public final class IntFilter implements Predicate<Object> {
    private final QueueFilter filter;

    public IntFilter(int kind) {
        this.filter = new QueueFilter(kind);
    }

    @Override
    public boolean test(Object value) {
        return filter.test(value);
    }
}
