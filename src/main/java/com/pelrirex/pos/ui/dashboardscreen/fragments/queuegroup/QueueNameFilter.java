/*
 * Matches queue entries against a text value by one of six checks, chosen by the integer kind set
 * at construction and spread over QueuePresenter$8$1, QueuePresenter$9 and QueuePresenter.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup;

import com.annimon.stream.function.Predicate;
import com.pelrirex.pos.model.QueueBaseModel;

public final class QueueNameFilter implements Predicate {

    public final int kind;
    public final String text;

    public QueueNameFilter(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final boolean test(Object o) {//NOSONAR
        // Kinds 0 and 2 pair up as id matches and kinds 1 and 3 as group matches, differing only
        // in which class answers.
        switch (this.kind) {
            case 0:
                return QueuePresenter$8$1.isIdMatch(this.text,
                        (QueueBaseModel) o);

            case 1:
                return QueuePresenter$8$1.isGroupMatch(this.text,
                        (QueueBaseModel) o);

            case 2:
                return QueuePresenter$9.isIdMatch(this.text,
                        (QueueBaseModel) o);

            case 3:
                return QueuePresenter$9.isGroupMatch(this.text,
                        (QueueBaseModel) o);

            case 4:
                return QueuePresenter.isInGroup(this.text,
                        (QueueBaseModel) o);

            // Kind 5 and any other unlisted value fall here to QueuePresenter.isGroupMatch.
            default:
                return QueuePresenter.isGroupMatch(this.text,
                        (QueueBaseModel) o);
        }
    }
}
