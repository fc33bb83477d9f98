/*
 * Reads loyalty log entries by ticket and customer, by customer within a cell, by ticket on a
 * given date, or per business date and uId, and writes entries with save. Because the interface
 * extends the raw IBaseRepository, save accepts an untyped Object, and getAll takes a raw Class
 * and returns a raw List that callers must cast. setListener registers a callback for a date and
 * customerId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.LoyaltyLogModel;

import java.util.Date;
import java.util.List;

public interface ILoyaltyLogRtRepository extends IBaseRepository{
    List<LoyaltyLogModel> getLoyaltyLogByTicket(String ticketId, String customerId, String cellId, boolean getFromCache) throws IllegalAccessException, InstantiationException ;
    List<LoyaltyLogModel> getLoyaltyLogByCell(String customerId, String cellId, boolean getFromCache) throws IllegalAccessException, InstantiationException ;
    List<LoyaltyLogModel> getTodayLoyaltyLogByTicketCell(Date date, String ticketId, String customerId, String cellId, boolean getFromCache) throws IllegalAccessException, InstantiationException ;

    List<LoyaltyLogModel> getDailyLoyaltyLog(Date businessDate, String uId);

    String save(Object model, String modelRefPath,String lookupValue);
    void setListener(final ICallBackService<List<LoyaltyLogModel>> callBack, Class<LoyaltyLogModel> classType, Date date, String customerId) throws IllegalAccessException, InstantiationException;
    List getAll(String lookupValue, Class classType);
}
