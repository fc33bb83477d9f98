/*
 * Declares access to CommandBaseModel records read by key and recId, listed per uId, or delivered
 * through callbacks.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.CommandBaseModel;

import java.util.List;

public interface ICommandRepository extends IBaseRepository<CommandBaseModel> {

    /**
     * Takes recId first and a key in place of uId, which matches the key and recId pair of
     * getCommand.
     */
    void setListener(final String recId, final ICallBackService<List<CommandBaseModel>> onItemAdded, Class<CommandBaseModel> clss, String key) throws IllegalAccessException, InstantiationException;
    void loadLookUps(ICallBackService<List<CommandBaseModel>> onItemAdded, Class<CommandBaseModel> clss,  String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<CommandBaseModel> getCommand(String key, String recId);
    List<CommandBaseModel> getAll(String uId);
}
