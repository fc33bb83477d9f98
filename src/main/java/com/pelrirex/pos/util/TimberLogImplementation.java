/*
 * Plants a Timber debug tree whose tags read "C:tag:line". The map variant ignores its map and
 * delegates. Each call plants one more tree.
 */
package com.pelrirex.pos.util;

import java.util.Map;

import timber.log.Timber;

public class TimberLogImplementation implements TimberLog {

    @Override
    public void init(Map<String, String> combinedMap) {
        init();
    }

    @Override
    public void init() {
        Timber.plant(new Timber.DebugTree() {
            @Override
            public final String createStackElementTag(StackTraceElement element) {
                return String.format("C:%s:%s", super.createStackElementTag(element), element.getLineNumber());
            }
        });
    }
}
