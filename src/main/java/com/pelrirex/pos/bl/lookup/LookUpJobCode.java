/*
 * Caches job code models in memory and looks them up by id, scoped to the uid of the application's
 * current POSApplication instance. getAll either loads the uid's job codes at once or passes this
 * object and the uid to the repository as a callback. The repository answers through
 * yourDataHasChanged, which either replaces the list or merges single changes via
 * updateCollection.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.OptionalInt;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.repository.IJobCodeRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpJobCode implements IBaseLookup<JobCodeBaseModel>, ICallBackService<List<JobCodeBaseModel>> {

    /**
     * Replaced outright by getAll and by full-list callbacks, so callers should not keep an old
     * reference to it.
     */
    private List<JobCodeBaseModel> jobCodeBaseModels;
    private final IJobCodeRepository jobCodeRepository;

    @Inject
    public LookUpJobCode(@Named("jobCodeRepository") IJobCodeRepository jobCodeRepository){
        this.jobCodeRepository = jobCodeRepository;
        jobCodeBaseModels = new ArrayList<>();
    }

    /**
     * Drops all entries with that id in one pass, and a null stored id throws inside the filter,
     * leaving the list unchanged.
     */
    private void removeItem(String id) {
        try{
            List<JobCodeBaseModel> baseModels =  RetroStream.getStream(jobCodeBaseModels).filter(s -> matchesId(id, s)).collect(Collectors.toList());
            if(baseModels.size() > 0){
                jobCodeBaseModels.removeAll(baseModels);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * ADDED and MODIFIED both upsert, so repeated adds of one id never create duplicates.
     */
    private void updateCollection(List<JobCodeBaseModel> items, DocumentChange.Type changeType){
        for (JobCodeBaseModel item : items){
            switch (changeType){
                case ADDED:
                case MODIFIED:
                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    /**
     * With ids [j1, j2], an item j2 overwrites index 1, while an item j3 gets -1 from orElse and
     * is appended.
     */
    private void updateItem(JobCodeBaseModel item) {
        try{
            OptionalInt indexOpt = IntStream.range(0, jobCodeBaseModels.size()).filter(i -> matchesItemAt(this, item, i)).findFirst();
            int index = indexOpt.orElse(-1);
            if (index != -1) {
                jobCodeBaseModels.set(index, item);
            } else {
                jobCodeBaseModels.add(item);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    static boolean matchesId(String id, JobCodeBaseModel s) {
        return s.getId().equals(id);
    }

    private static boolean matchesItemAt(LookUpJobCode lookUp, JobCodeBaseModel item, int i) {
        return lookUp.jobCodeBaseModels.get(i).getId().equals(item.getId());
    }

    /**
     * Both branches pass the current uid, so the loaded job codes depend on the uid at call time.
     * A failure is rethrown as a new Exception keeping only the message.
     */
    @Override
    public void getAll(boolean listener) throws Exception {
       try{

           if(listener){
               jobCodeRepository.loadLookUps(this, JobCodeBaseModel.class, POSApplication.POSApp.getUid());
           }else{
               jobCodeBaseModels = jobCodeRepository.getAll(POSApplication.POSApp.getUid());
           }

       }catch (Exception ex){
           throw new Exception(ex.getMessage());
       }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<JobCodeBaseModel> getJobCodeBaseModels() {
        return jobCodeBaseModels;
    }

    @Override
    public void killListener() {
        jobCodeRepository.removeListener();
    }

    /**
     * Returns the first match by id, or null when none matches.
     */
    @Override
    public JobCodeBaseModel getItem(String id) throws Exception {
        try{
            List<JobCodeBaseModel> baseModels =  RetroStream.getStream(jobCodeBaseModels).filter(f -> matchesIdForGet(id, f)).collect(Collectors.toList());
            return baseModels.size() > 0 ? baseModels.get(0) : null;
        }catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    static boolean matchesIdForGet(String id, JobCodeBaseModel cr) {
        return cr.getId().equals(id);
    }

    /**
     * A non-empty exception string removes the listener and posts a toast naming this class;
     * otherwise the listener flag chooses between full replacement and a merge.
     */
    @Override
    public void yourDataHasChanged(List<JobCodeBaseModel> items, DocumentChange.Type changeType, boolean listener, String exception) {

        if(!android.text.TextUtils.isEmpty(exception)){
            try{
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            if(listener){
                jobCodeBaseModels = items;
            }else{
                updateCollection(items,changeType);
            }
        }
    }
}
