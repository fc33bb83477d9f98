/*
 * Surveys per cellId, listed whole or filtered to one customerId.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.model.SurveyBaseModel;

import java.util.List;

public interface ISurveyRepository extends IBaseRepository<SurveyBaseModel> {
    List<SurveyBaseModel> getByCustomerId(String customerId, String cellId);
    List<SurveyBaseModel> getAll(String cellId);
}
