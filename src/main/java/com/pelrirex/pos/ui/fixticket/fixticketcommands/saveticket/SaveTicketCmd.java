/*
 * Command that holds the data needed to finish a ticket save and passes it to
 * SaveTicket.finalizeTicket when executed.
 */
package com.pelrirex.pos.ui.fixticket.fixticketcommands.saveticket;

import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.DailySurchargeModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class SaveTicketCmd implements ICommand {
      private final SaveTicket saveTicket;
      private final UserInfoBaseModel logUserRec;
      private final List<TicketItemBaseModel> todayTicketItems;
      private final List<AttendanceModel> todayAttendances;
      private final List<DailySurchargeModel> todayDailySurcharges;
      private CustomerInfoBaseModel oldCustomerInfoRec;
      private double oldPaymentTotal;

      public SaveTicketCmd(SaveTicket saveTicket, UserInfoBaseModel logUserRec, List<TicketItemBaseModel> todayTicketItems, List<AttendanceModel> todayAttendances, List<DailySurchargeModel> todayDailySurcharges, CustomerInfoBaseModel oldCustomerInfoRec, double oldPaymentTotal) {

         this.saveTicket = saveTicket;
         this.logUserRec = logUserRec;
         this.todayTicketItems = todayTicketItems;
         this.todayAttendances = todayAttendances;
         this.todayDailySurcharges = todayDailySurcharges;
         this.oldCustomerInfoRec = oldCustomerInfoRec;
         this.oldPaymentTotal = oldPaymentTotal;
      }

      @Override
      public void execute() {
         // Nothing runs at construction. The lists are stored as the same references the caller
         // passed, so any change the caller makes to them before execute is seen by
         // finalizeTicket.
         this.saveTicket.finalizeTicket(this.logUserRec, this.todayTicketItems, this.todayAttendances, this.todayDailySurcharges, this.oldCustomerInfoRec, this.oldPaymentTotal);
      }
   }
