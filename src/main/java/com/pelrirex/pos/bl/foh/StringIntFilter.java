package com.pelrirex.pos.bl.foh;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;

/**
 * The text filter that HelperUtils.filterById builds. Its kinds follow StringEmployeePredicate's
 * numbering (21: the queue's id, 22: the queue's user id), the two kinds its callers (QueueBl) use.
 * StringEmployeePredicate itself stays out of the build: nothing creates it and its other cases call
 * methods that exist nowhere.
 */
public final class StringIntFilter implements Predicate<Object> {
    private final String text;
    private final int kind;

    public StringIntFilter(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 21:
                return QueueBl.hasId(text, (QueueBaseModel) value);
            case 22:
                return QueueBl.hasUserId(text, (QueueBaseModel) value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
