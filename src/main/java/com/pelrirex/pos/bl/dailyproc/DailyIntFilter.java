package com.pelrirex.pos.bl.dailyproc;

import com.annimon.stream.function.Predicate;

/**
 * The daily-process filter that DailyProcessSelector is, under the name HelperUtils uses: the int
 * selects which check runs on each element (see DailyProcessSelector.test).
 */
public final class DailyIntFilter implements Predicate<Object> {
    private final DailyProcessSelector selector;

    public DailyIntFilter(int index) {
        this.selector = new DailyProcessSelector(index);
    }

    @Override
    public boolean test(Object value) {
        return selector.test(value);
    }
}
