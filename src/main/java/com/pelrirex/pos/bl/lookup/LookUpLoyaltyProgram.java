/*
 * Keeps an in-memory list of loyalty programs for the current user and tracks which one is flagged
 * as the default. After each load the list starts with a "None" row that has an empty id. getAll
 * either reads the list straight from the repository, or hands this object to the repository as
 * the callback for a live load. In the live case yourDataHasChanged replaces the list on the first
 * load, or applies added, modified and removed items one at a time. After every successful load or
 * change, insertNone and then setDefaultProgram run, so lookups by id, name and active state all
 * see the None row.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.LoyaltyProgramBaseModel;
import com.pelrirex.pos.repository.ILoyaltyProgramRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.val;

public class LookUpLoyaltyProgram implements IBaseLookup<LoyaltyProgramBaseModel>,
        ICallBackService<List<LoyaltyProgramBaseModel>> {

    //#region Variables

    private LoyaltyProgramBaseModel defaultLoyaltyProgram;
    /**
     * Starts empty, so lookups made before any load find nothing. On getAll(false) and on the
     * first callback load the whole list is replaced by reference.
     */
    private List<LoyaltyProgramBaseModel> loyaltyProgramBaseModels;
    private final ILoyaltyProgramRepository loyaltyProgramRepository;
    //#endregion

    //#region contructors
    @Inject
    public LookUpLoyaltyProgram(@Named("loyaltyProgramRepository") ILoyaltyProgramRepository loyaltyProgramRepository) {
        this.loyaltyProgramRepository = loyaltyProgramRepository;
        this.loyaltyProgramBaseModels = new ArrayList<>();
    }
    //#endregion

    //#region private
    private void insertNone(){
        // The "None" entry is already at the top of the list
        if (this.loyaltyProgramBaseModels.size() > 0 && "".equals(this.loyaltyProgramBaseModels.get(0).getId()))
            return;

        val none = new LoyaltyProgramBaseModel();
        none.setId("");
        none.setIsDefault(false);
        none.setProgramName("None");
        // Only index 0 is checked for an existing None row, which works because the row is only
        // ever put at index 0; repeated calls therefore never add a second one. Its empty id is
        // what getItem("") and getLoyaltyProgramName("") match, and the latter returns "None".
        this.loyaltyProgramBaseModels.add(0, none);
    }

    /**
     * Removes every entry with the given id, not just the first. Any exception, such as one from
     * an entry with a null id, is printed and swallowed, so one bad row does not stop the rest of
     * the batch in updateCollection.
     */
    private void removeItem(String id){
        try {
            val items = RetroStream.getStream(this.loyaltyProgramBaseModels)
                    .filter(item -> item.getId().equals(id))
                    .collect(Collectors.toList());

            if (items.size() > 0)
                this.loyaltyProgramBaseModels.removeAll(items);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the first program in list order whose default flag is set, or null if there is none.
     * The None row is created with the flag off, so it is never picked.
     */
    private void setDefaultProgram(){
        val defaultProgram = RetroStream.getStream(this.loyaltyProgramBaseModels)
                .filter(LoyaltyProgramBaseModel::getIsDefault)
                .collect(Collectors.toList());
        this.defaultLoyaltyProgram = defaultProgram.size() > 0 ? defaultProgram.get(0) : null;
    }

    /**
     * One change type applies to the whole batch. ADDED and MODIFIED both go through updateItem as
     * an insert-or-replace, REMOVED deletes by id, and any other type leaves the list unchanged.
     */
    private void updateCollection(List<LoyaltyProgramBaseModel> changedItems, DocumentChange.Type actionType){

        for (val item : changedItems) {

            switch (actionType) {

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

    private void updateItem(LoyaltyProgramBaseModel loyaltyProgramBaseModel){

        try {

            // Finds the first index whose id equals the incoming id. For example, with [None, A,
            // B], an update of B finds index 2 and replaces it in place, while a new C finds -1
            // and is appended after B.
            val indexValue = IntStream.range(0, loyaltyProgramBaseModels.size())
                    .filter(i -> loyaltyProgramBaseModels.get(i).getId().equals(loyaltyProgramBaseModel.getId()))
                    .findFirst()
                    .orElse(-1);

            if (indexValue != -1)
                loyaltyProgramBaseModels.set(indexValue,loyaltyProgramBaseModel);
            else
                loyaltyProgramBaseModels.add(loyaltyProgramBaseModel);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //#endregion

    //#region public override
    @Override
    public void getAll(boolean fromServer) throws Exception {
        // With fromServer the list is not filled here; this object is passed in as the callback,
        // so the data comes back through yourDataHasChanged. Otherwise the repository result
        // replaces the list and gets its None row and default at once. Any failure is rethrown as
        // a plain Exception that carries only the message.
        try {

            if (fromServer)
                this.loyaltyProgramRepository.loadLookUps(this, LoyaltyProgramBaseModel.class, POSApplication.POSApp.getUid());
            else {
                this.loyaltyProgramBaseModels = this.loyaltyProgramRepository.getAll(POSApplication.POSApp.getUid());
                insertNone();
                setDefaultProgram();
            }

        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Null until a load finds a program with the default flag set.
     */
    public LoyaltyProgramBaseModel getDefaultLoyaltyProgram() {
        return this.defaultLoyaltyProgram;
    }

    /**
     * Returns the live list, None row included, so changes made through it affect every later
     * lookup.
     */
    public List<LoyaltyProgramBaseModel> getLoyaltyProgramBaseModels() {
        return this.loyaltyProgramBaseModels;
    }

    /**
     * Returns the name of the first program with this id, or an empty string when nothing matches.
     * An empty id matches the None row and gives "None".
     */
    public String getLoyaltyProgramName(String loyaltyProgramId) throws Exception {

       try{
           val loyaltyPrograms = RetroStream.getStream(this.loyaltyProgramBaseModels)
                   .filter(item -> item.getId().equals(loyaltyProgramId))
                   .collect(Collectors.toList());

           return loyaltyPrograms.size() > 0 ? loyaltyPrograms.get(0).getProgramName() : "";
       }
       catch (Exception ex){
           throw new Exception(ex.getMessage());
       }
    }

    /**
     * True only when a program with this id exists and its active flag is set; an unknown id gives
     * false.
     */
    public boolean isProgramActive(String loyaltyProgramId) {

        return RetroStream.getStream(this.loyaltyProgramBaseModels)
                .filter(item -> item.getId().equals(loyaltyProgramId))
                .filter(LoyaltyProgramBaseModel::getIsActive)
                .count() > 0;

    }

    @Override
    public void killListener() {
        // Called from yourDataHasChanged when the repository reports an error.
        this.loyaltyProgramRepository.removeListener();
    }

    @Override
    public LoyaltyProgramBaseModel getItem(String id) throws Exception {

        try{

                val item = RetroStream.getStream(this.loyaltyProgramBaseModels)
                        .filter(loyaltyProgramBaseModel -> loyaltyProgramBaseModel.getId().equals(id))
                        .collect(Collectors.toList());

                // Returns the first program with a matching id, or null. Failures are rethrown as
                // a plain Exception with only the message.
                return item.size() > 0 ? item.get(0) : null;

        }
        catch (Exception ex){
            throw new Exception(ex.getMessage());
        }

    }

    @Override
    public void yourDataHasChanged(List<LoyaltyProgramBaseModel> incomingData, DocumentChange.Type actionType, boolean firstLoad, String error) {

        // A null or empty error means the data is usable. On the first load the incoming list is
        // kept by reference, so the None row inserted next goes into the caller's list too.
        if (TextUtils.isEmpty(error)) {

            if (firstLoad)
                this.loyaltyProgramBaseModels = incomingData;
            else
                updateCollection(incomingData, actionType);

            // Runs after both kinds of update. It puts None back if a removal took it out, and
            // recomputes the default, which a modified item may have gained or lost.
            insertNone();
            setDefaultProgram();

        }
        else {

            // On an error the list keeps its last state. The listener is stopped and a toast
            // naming this class and method is posted; any failure while doing so is only printed.
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    //#endregion

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean matchesId(String key, LoyaltyProgramBaseModel model) {
        // All four helpers compare the model's id with the key exactly as the stream filters above
        // do. A model with a null id throws NullPointerException, while a null key simply gives
        // false.
        return model.getId().equals(key);
    }

    public static boolean matchesItemId(String key, LoyaltyProgramBaseModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesProgramNameId(String key, LoyaltyProgramBaseModel model) {
        return model.getId().equals(key);
    }

    public static boolean matchesRemovalId(String key, LoyaltyProgramBaseModel model) {
        return model.getId().equals(key);
    }
}
