package com.pelrirex.pos.ui.customerdetail;

import com.pelrirex.pos.asyncwrapper.IReturnResult;

// Runs one of the presenter's loads, chosen by type: 0 for reviews, anything else for appointments
public final class PresenterResultTask implements IReturnResult {
   public final int type;
   public final CustomerDetailPresenter presenter;

   public PresenterResultTask(CustomerDetailPresenter presenter, int type) {
      super();
      this.type = type;
      this.presenter = presenter;
   }

   @Override
   public final Object execute() {
      Object result;
      // Any type other than 0 falls through to appointments, so a new kind of load needs its own
      // case before default.
      switch(this.type) {
      case 0:
         result = CustomerDetailPresenter.getReviews(this.presenter);
         break;
      default:
         result = CustomerDetailPresenter.getCustomerAppointments(this.presenter);
      }

      return result;
   }
}
