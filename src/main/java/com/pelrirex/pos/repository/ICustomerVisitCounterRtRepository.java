/*
 * Declares a read of CustomerVisitCounterModel records for a uId between a start and an end date,
 * with an isRealtime switch.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.CustomerVisitCounterModel;

import java.util.Date;
import java.util.List;

public interface ICustomerVisitCounterRtRepository extends IBaseRepository<CustomerVisitCounterModel> {
    List<CustomerVisitCounterModel> getCustomerVisitCount(Date startDate, Date endDate, String uId, boolean isRealtime);

}
