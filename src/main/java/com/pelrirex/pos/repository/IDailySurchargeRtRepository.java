/*
 * Declares DailySurchargeModel reads over a date range for a uId, a listener from a start date,
 * and listing under a parentKey.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.DailySurchargeModel;

import java.util.Date;
import java.util.List;

public interface IDailySurchargeRtRepository extends IBaseRepository<DailySurchargeModel> {
    void setListener(final ICallBackService<List<DailySurchargeModel>> onItemAdded, Class<DailySurchargeModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    /**
     * Adds a parentKey and has no realtime flag. getEmployeeSurcharge has the flag and declares
     * the reflection exceptions.
     */
    List<DailySurchargeModel> getEmployeeSurchargeForUser(Date startDate, Date endDate, String uId, String parentKey);
    List<DailySurchargeModel> getEmployeeSurcharge(Date startDate, Date endDate, String uId, boolean isReatime) throws IllegalAccessException, InstantiationException;
    /**
     * Takes parentKey.
     */
    List<DailySurchargeModel> getAll( String parentKey, Class<DailySurchargeModel> model);
}
