/*
 * Keeps the store's customer records in memory as two parallel lists: the raw dtos, and the
 * customers that dtoMakerBl parses from them. Single changes are also mirrored into a local
 * database. A direct fetch or the listener's first callback rebuilds both lists through parseAll.
 * Later callbacks go through parseSingle, which upserts with updateItem or deletes with
 * removeItem. setListener can start listening from an earliest date instead of loading everything,
 * and the lookups search the lists by id and return null when nothing matches.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpCustomerDto
        implements IBaseLookup<SharedCustomerDtoBaseModel>, ICallBackService<List<SharedCustomerDtoBaseModel>> {
    private final ICustomerDtoRepository customerDtoRepository;
    private final IDtoMakerBl dtoMakerBl;
    private final DatabaseQuery databaseQuery;
    /**
     * Kept in step with customerBaseModels: parseAll builds both lists in the same order, and
     * updateItem and removeItem change both.
     */
    private List<SharedCustomerDtoBaseModel> customerDtoBaseModels;
    private List<SharedCustomerBaseModel> customerBaseModels;

    @Inject
    public LookUpCustomerDto(@Named("customerDtoRepository") ICustomerDtoRepository customerDtoRepository,
                             @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
                             @Named("databaseQuery") DatabaseQuery databaseQuery) {
        this.customerDtoRepository = customerDtoRepository;
        this.dtoMakerBl = dtoMakerBl;
        this.databaseQuery = databaseQuery;
        customerDtoBaseModels = new ArrayList<>();
        customerBaseModels = new ArrayList<>();
    }

    /**
     * This predicate and the three below compare with equals on the item's id, so stored items
     * need non-null ids.
     */
    static boolean matchesDtoIdForRemoval(String customerDtoUid, SharedCustomerDtoBaseModel customerDtoItem) {
        return customerDtoItem.getId().equals(customerDtoUid);
    }

    static boolean matchesCustomerIdForRemoval(String customerUid, SharedCustomerBaseModel customerItem) {
        return customerItem.getId().equals(customerUid);
    }

    static boolean matchesCustomerInfoId(String customerUid, SharedCustomerBaseModel basicCustomerItem) {
        return basicCustomerItem.getId().equals(customerUid);
    }

    static boolean matchesDtoId(String customerDtoUid, SharedCustomerDtoBaseModel customerDtoItem) {
        return customerDtoItem.getId().equals(customerDtoUid);
    }

    /**
     * Checks the dto at index against the parsed customer's id, so updateItem finds the right dto
     * only when that id equals the dto's own id.
     */
    private boolean isSameDtoAtIndex(SharedCustomerBaseModel other, int index) {
        return customerDtoBaseModels.get(index).getId().equals(other.getId());
    }

    private boolean isSameCustomerAtIndex(SharedCustomerBaseModel other, int index) {
        return customerBaseModels.get(index).getId().equals(other.getId());
    }

    /**
     * Builds fresh lists and assigns them only after the loop, so if parsing fails partway the old
     * lists stay in place. The local database is not touched here.
     */
    private void parseAll(List<SharedCustomerDtoBaseModel> dtoList) {
        List<SharedCustomerBaseModel> newCustomerBaseModels = new ArrayList<>();
        List<SharedCustomerDtoBaseModel> newCustomerDtoBaseModels = new ArrayList<>();
        for (SharedCustomerDtoBaseModel customerDtoBaseModel : dtoList) {
            SharedCustomerBaseModel sharedCustomerBaseModel = dtoMakerBl.parseCustomer(customerDtoBaseModel);
            newCustomerBaseModels.add(sharedCustomerBaseModel);
            newCustomerDtoBaseModels.add(customerDtoBaseModel);
        }
        customerBaseModels = newCustomerBaseModels;
        customerDtoBaseModels = newCustomerDtoBaseModels;
    }

    /**
     * Applies the one change type to every dto in the list. ADDED and MODIFIED parse the dto and
     * upsert it; REMOVED deletes by the dto's id without parsing.
     */
    private void parseSingle(List<SharedCustomerDtoBaseModel> dtoList, DocumentChange.Type changeType) {
        for (SharedCustomerDtoBaseModel customerDtoBaseModel : dtoList) {
            switch (changeType) {
                case ADDED:
                case MODIFIED:
                    SharedCustomerBaseModel customerBaseModel = dtoMakerBl.parseCustomer(customerDtoBaseModel);
                    updateItem(customerBaseModel, customerDtoBaseModel);
                    break;
                case REMOVED:
                    removeItem(customerDtoBaseModel.getId());
                    break;
            }
        }
    }

    /**
     * Removes every dto and every parsed customer that carries the id, duplicates included, and
     * then deletes the customer from the local database. Failures are printed and swallowed, so a
     * failed database delete leaves the memory lists already changed.
     */
    private void removeItem(String customerUid) {
        try {
            List<SharedCustomerDtoBaseModel> tmpFind = RetroStream.getStream(this.customerDtoBaseModels)
                    .filter(customerDtoItem -> matchesDtoIdForRemoval(customerUid, customerDtoItem))
                    .collect(Collectors.toList());
            if (tmpFind.size() > 0) {
                customerDtoBaseModels.removeAll(tmpFind);
            }
            List<SharedCustomerBaseModel> tmpFind2 = RetroStream.getStream(this.customerBaseModels)
                    .filter(customerItem -> matchesCustomerIdForRemoval(customerUid, customerItem))
                    .collect(Collectors.toList());
            if (tmpFind2.size() > 0) {
                customerBaseModels.removeAll(tmpFind2);
            }
            this.databaseQuery.deleteCustomer(customerUid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears only the in-memory lists. The local database and any listener are left as they are.
     */
    public void deleteAll() {
        customerDtoBaseModels = new ArrayList<>();
        customerBaseModels = new ArrayList<>();
    }

    /**
     * With isListener the repository is handed this object, and data arrives in
     * yourDataHasChanged. Otherwise the full list is fetched now and both lists are rebuilt.
     * Failures come back as a plain Exception that carries only the message.
     */
    @Override
    public void getAll(boolean isListener) throws Exception {
        try {
            if (isListener) {
                this.customerDtoRepository.loadLookUps(this,
                        SharedCustomerDtoBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                List<SharedCustomerDtoBaseModel> dtoList = this.customerDtoRepository.getAll(POSApplication.POSApp.getUid());
                parseAll(dtoList);
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    public List<SharedCustomerBaseModel> getCustomerBaseModels() {
        return customerBaseModels;
    }

    public List<SharedCustomerDtoBaseModel> getCustomerDtoBaseModels() {
        return customerDtoBaseModels;
    }

    /**
     * Searches the parsed customers, not the dtos.
     */
    public SharedCustomerBaseModel getCustomerInfo(String customerUid) {
        List<SharedCustomerBaseModel> tmpFind = RetroStream.getStream(this.customerBaseModels)
                .filter(basicCustomerItem -> matchesCustomerInfoId(customerUid, basicCustomerItem))
                .collect(Collectors.toList());
        return tmpFind.size() > 0 ? tmpFind.get(0) : null;
    }

    @Override
    public void killListener() {
        this.customerDtoRepository.removeListener();
    }

    /**
     * With a date, registers a listener from that date onward. A null date falls back to the same
     * full listener that getAll(true) starts.
     */
    public void setListener(Date earliest) throws Exception {
        try {
            if (earliest != null) {
                this.customerDtoRepository.setListener(this,
                        SharedCustomerDtoBaseModel.class, POSApplication.POSApp.getUid(), earliest);
            } else {
                this.customerDtoRepository.loadLookUps(this,
                        SharedCustomerDtoBaseModel.class, POSApplication.POSApp.getUid());
            }
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Upserts each list separately: a matching id is replaced in place, and otherwise the item is
     * appended. The dto branch also writes to the local database, with updateCustomer for a
     * replacement and add for a new item. For example, with dtos [A, B] an update for B finds
     * index 1 and calls updateCustomer, while a new C gets -1, is appended and passed to add.
     */
    public void updateItem(SharedCustomerBaseModel customerBaseModel, SharedCustomerDtoBaseModel customerDtoBaseModel) {
        try {
            int posDto = IntStream.range(0, this.customerDtoBaseModels.size())
                    .filter(i -> isSameDtoAtIndex(customerBaseModel, i))
                    .findFirst()
                    .orElse(-1);
            if (posDto != -1) {
                this.customerDtoBaseModels.set(posDto, customerDtoBaseModel);
                this.databaseQuery.updateCustomer(customerDtoBaseModel);
            } else {
                this.customerDtoBaseModels.add(customerDtoBaseModel);
                this.databaseQuery.add(customerDtoBaseModel);
            }

            int posCustomer = IntStream.range(0, this.customerBaseModels.size())
                    .filter(i -> isSameCustomerAtIndex(customerBaseModel, i))
                    .findFirst()
                    .orElse(-1);
            if (posCustomer != -1) {
                this.customerBaseModels.set(posCustomer, customerBaseModel);
            } else {
                this.customerBaseModels.add(customerBaseModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public SharedCustomerDtoBaseModel getItem(String customerUid) throws Exception {
        try {
            List<SharedCustomerDtoBaseModel> list = RetroStream.getStream(this.customerDtoBaseModels)
                    .filter(customerDtoItem -> matchesDtoId(customerUid, customerDtoItem))
                    .collect(Collectors.toList());
            return list.size() > 0 ? list.get(0) : null;
        } catch (Exception ex) {
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * An error message detaches the listener, posts a toast with the class name and returns
     * without touching the lists. isFirstTime here is the callback's parameter, since this class
     * has no field of that name.
     */
    @Override
    public void yourDataHasChanged(List<SharedCustomerDtoBaseModel> data,
                                   DocumentChange.Type docChangeType, boolean isFirstTime, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                killListener();
                ToastService.postToastMessage(getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        // A full load replaces everything, later changes are applied one by one
        if (isFirstTime) {
            parseAll(data);
        } else {
            parseSingle(data, docChangeType);
        }
    }
}
