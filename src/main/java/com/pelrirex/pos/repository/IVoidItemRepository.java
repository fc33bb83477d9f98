/*
 * Declares a company-scoped query for void items between two dates, optionally including deleted
 * records.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.VoidItemModel;

import java.util.Date;
import java.util.List;

public interface IVoidItemRepository extends IBaseRepository<VoidItemModel> {
    List<VoidItemModel> getDailyItemVoid(Date businessDate, Date endDate, String companyId, boolean includeDeleted);
}
