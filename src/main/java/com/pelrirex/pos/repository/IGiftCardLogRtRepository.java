/*
 * Declares GiftCardLogModel reads by date range, by key and recId, by ticket and by serial number,
 * plus a date-scoped listener and save.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.GiftCardLogModel;

import java.util.Date;
import java.util.List;

/**
 * The raw extension types the inherited members by Object, so findById returns Object and getAll
 * returns a raw List that callers must cast.
 */
public interface IGiftCardLogRtRepository extends IBaseRepository {
    List<GiftCardLogModel> getDailyGiftCardActivation(Date startDate, Date endDate, String uId, boolean isRealtime);
    void setListener(final ICallBackService<List<GiftCardLogModel>> onItemAdded, Class<GiftCardLogModel> clss, Date startDate, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    String save(Object model, String uId, String key);
    List<GiftCardLogModel> getGiftCardLog(String key, String recId, boolean isRealtime);
    List<GiftCardLogModel> getGiftCardLogByTicket(String key, String recId) throws IllegalAccessException, InstantiationException;
    List<GiftCardLogModel> getGiftCardRedemption(String key, String recId, String serialNumber) throws IllegalAccessException, InstantiationException;
    List<GiftCardLogModel> getRedemptionOrRefundByTicket(String key, String recId) throws IllegalAccessException, InstantiationException;
    /**
     * findById and getAll restate the erased inherited signatures; getAll names its first
     * parameter parentKey.
     */
    Object findById(String recId, String uId, Class clss);
    List getAll( String parentKey, Class clss);
}
