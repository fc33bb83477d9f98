/*
 * Packs an owner object, a service id and an int selector into one object that can act either as
 * an async result producer through execute() or as an int predicate through test(). Both methods
 * cast owner, so the same instance only works for the role whose owner type it was built with.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.regularappt;

import com.annimon.stream.function.IntPredicate;
import com.pelrirex.pos.asyncwrapper.IReturnResult;

import java.util.List;

public final class RegularApptTask
implements IReturnResult,
IntPredicate {
    // Chooses which task execute() runs; test() uses owner as the appointment list.
    public final int selector;
    public final Object owner;
    public final String serviceId;

    public RegularApptTask(Object object, String string,  int n) {
        this.selector = n;
        this.owner = object;
        this.serviceId = string;
    }

    
    @Override
    public final Object execute() {
      int n = this.selector;
      String string = this.serviceId;
      Object object = this.owner;
      switch (n) {
        // Any selector other than 0, such as 1 or -1, reaches this default branch and locks; owner
        // must then be a RegularAppt or the cast throws ClassCastException.
        default: {
          return RegularAppt.lockAppointment((RegularAppt)object, string);
        }
        // Selector 0 unlocks instead, and owner must be an UnlockApptCallback.
        case 0: {
          return UnlockApptCallback.unlockAppointment((UnlockApptCallback)object, string);
        }
      }
    }

    @Override
    public final boolean test(int n) {
        // Checks index n against the list held in owner, matching on serviceId; owner must be a
        // List here.
        return RegularAppt.hasIdAt((List)this.owner, this.serviceId, n);
    }
}
