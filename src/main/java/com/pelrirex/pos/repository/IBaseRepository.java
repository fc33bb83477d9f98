/*
 * Generic contract that each repository interface in this package extends, covering save, delete,
 * lookups by id, listeners, network toggles and batched saves.
 */
package com.pelrirex.pos.repository;

import com.pelrirex.pos.bl.lookup.ICallBackService;
import com.pelrirex.pos.model.Jobs.JobCombo;

import java.util.List;

/**
 * Package-private, so only types in this package can name it. Subinterfaces that extend it raw see
 * T erased to Object.
 */
interface IBaseRepository<T> {
    String save(T model, String uId, String key);
    void delete(T model, String uId);
    /**
     * The clss argument carries T's class at run time because generics are erased.
     * findByIdFromServer has the same shape.
     */
    T findById(String id, String uId, Class<T> clss);
    T findByIdFromServer(String id, String uId, Class<T> clss);
    void loadLookUps(ICallBackService<List<T>> onItemAdded, Class<T> clss, String uId) throws IllegalAccessException, InstantiationException;
    void removeListener();
    List<T> getAll( String uId, Class<T> clss) throws IllegalAccessException, InstantiationException;
    boolean turnOffNetwork();
    boolean turnOnNetwork();
    /**
     * The batch saves return the combo or the job list, while the Async forms return void.
     */
    JobCombo saveBatchCombo(JobCombo jobCombo, String key, String command,boolean isActive);
    List<Object> saveBatch(List<Object> jobs, String key, String command,boolean isActive);
    void saveBatchAsync(List<Object> jobs, String key, String command);
    void saveBatchComboAsync(JobCombo jobCombo, String key, String command);

}
