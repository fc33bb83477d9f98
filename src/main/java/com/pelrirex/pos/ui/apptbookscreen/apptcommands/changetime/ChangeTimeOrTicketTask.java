/*
 * Packs the arguments of one of two background operations so that an IReturnResult runner can call
 * them later through execute. Each constructor fixes mode and stores its arguments in the shared
 * Object fields. execute then casts those fields back to the types that constructor took, so each
 * constructor and its mode must stay in step.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.changetime;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.Jobs.FixTicketRepo;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.fixticket.fixticketcommands.newticket.NewTicket;

import java.util.Date;
import java.util.List;

public final class ChangeTimeOrTicketTask implements IReturnResult {
   public final int mode;
   public final Object target;
   public final Object params;
   public final int value;
   public final Date date;
   public final Object dependency;

   /**
    * This is the ticket-creation form, and mode 1 sends execute to NewTicket.createNewTicket.
    */
   public ChangeTimeOrTicketTask(NewTicket newTicket, TicketParm ticketParm, FixTicketRepo repo, int value, Date date) {
      this.mode = 1;
      this.target = newTicket;
      this.params = ticketParm;
      this.dependency = repo;
      this.value = value;
      this.date = date;
   }

   /**
    * This is the appointment-time form, and mode 0 keeps the user info in dependency and the list
    * in params.
    */
   public ChangeTimeOrTicketTask(int value, UserInfoBaseModel userInfo, ChangeTime changeTime, Date date, List list) {
      this.mode = 0;
      this.target = changeTime;
      this.params = list;
      this.value = value;
      this.date = date;
      this.dependency = userInfo;
   }

   @Override
   public final Object execute() throws Exception {
      // mode 0 changes an appointment time, any other mode creates a new ticket
      switch (this.mode) {
         case 0:
            // These casts succeed only because the second constructor stored exactly these types,
            // so a new mode also needs a new constructor and matching casts here.
            return ChangeTime.changeAppointmentTime(this.value, (UserInfoBaseModel)this.dependency, (ChangeTime)this.target, this.date, (List)this.params);
         default:
            return NewTicket.createNewTicket((NewTicket)this.target, (TicketParm)this.params, (FixTicketRepo)this.dependency, this.value, this.date);
      }
   }
}
