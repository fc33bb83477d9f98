package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.ProfileBaseModel;

import java.util.List;

/**
 * Raw IBaseRepository, and loadLookUps takes a raw callback and Class, so callback types are
 * unchecked.
 */
public interface IProfileRepository extends IBaseRepository {

    void loadLookUps(ICallBackService callBack,Class classType, String cellId) throws IllegalAccessException, InstantiationException;

    /**
     * Parameter order is (model, references, cellId), unlike ITicketDtoRepository.save (model,
     * cellId, userId).
     */
    String save(Object model, String references,String cellId);

    List<ProfileBaseModel> getAll(String cellId);

    void removeListener();
}
