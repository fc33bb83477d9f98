/*
 * Bundles a selector, a target and an argument list into one IReturnResult whose work is deferred
 * until execute is called; execute reads the selector and forwards the target and list to one of
 * three static operations.
 */
package com.pelrirex.pos.ui.promotiontemplate.promotioncommand;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.ArrayList;
import java.util.List;

public final class PromotionDispatchTask implements IReturnResult
{
    public final int kind;
    public final Object target;
    public final List args;
    
    public PromotionDispatchTask(final int n, final Object o, final ArrayList list) {
        super();
        this.kind = n;
        this.target = o;
        this.args = list;
    }
    
    @Override
    public final Object execute() {
        final int kind = this.kind;
        final List args = this.args;
        final Object target = this.target;
        // Selector 0 runs processRequests and 1 runs submitRequests on a Promotions target; any
        // other value casts the target to Promotions$2 and runs processTemplates.
        switch (kind) {
            default: {
                return Promotions$2.processTemplates((Promotions$2)target, args);
            }
            case 1: {
                return Promotions.submitRequests((Promotions)target, args);
            }
            case 0: {
                return Promotions.processRequests((Promotions)target, args);
            }
        }
    }
}
