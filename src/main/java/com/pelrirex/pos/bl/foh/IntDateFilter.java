package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;

import java.util.Date;

/**
 * The date filter that DateFilter is, under the name HelperUtils uses: the int selects which
 * check compares the date with each element (see DateFilter.test).
 */
public final class IntDateFilter implements Predicate<Object> {
    private final DateFilter filter;

    public IntDateFilter(int kind, Date date) {
        this.filter = new DateFilter(kind, date);
    }

    @Override
    public boolean test(Object value) {
        return filter.test(value);
    }
}
