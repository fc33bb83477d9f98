package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;

/**
 * The text filter that StringFilterPredicate is, under the name HelperUtils uses: the int selects
 * which check compares the text with each element (see StringFilterPredicate.test).
 */
public final class StringIntFilter implements Predicate {
    private final StringFilterPredicate filter;

    public StringIntFilter(String text, int kind) {
        this.filter = new StringFilterPredicate(text, kind);
    }

    @Override
    public boolean test(Object value) {
        return filter.test(value);
    }
}
