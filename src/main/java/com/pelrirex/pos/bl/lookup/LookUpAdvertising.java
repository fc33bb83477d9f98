/*
 * Holds the advertising videos for the current app uid in memory and derives myVideos, the subset
 * to play today. getAll either fetches the list at once or registers this object as the
 * repository's change callback. yourDataHasChanged then applies full snapshots or per-document
 * upserts and removals and rebuilds myVideos after each. On incremental changes it also asks the
 * dashboard presenter, when one is set, to download marketing video. getItem searches the full
 * list, not just myVideos, and an error reported to the callback detaches the listener.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.StringFilterPredicate;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EAdvertisingBaseModel;
import com.pelrirex.pos.repository.IAdvertisingRepository;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpAdvertising implements IBaseLookup<EAdvertisingBaseModel>, ICallBackService<List<EAdvertisingBaseModel>> {
    private final IAdvertisingRepository advertisingRepository;
    /**
     * Every video known to this lookup: replaced wholesale by full loads and edited in place by
     * per-document changes.
     */
    private List<EAdvertisingBaseModel> advertisingBaseModels;
    /**
     * Derived by setMyVideos and rebuilt as a new list each time, so an earlier getMyVideos result
     * is not updated.
     */
    private List<EAdvertisingBaseModel> myVideos;
    /**
     * Optional; while null, incremental changes skip the video download.
     */
    private DashboardPresenter dashboardPresenter;

    @Inject
    public LookUpAdvertising(@Named("advertisingRepository") IAdvertisingRepository advertisingRepository) {
        this.advertisingRepository = advertisingRepository;
        advertisingBaseModels = new ArrayList<>();
        myVideos = new ArrayList<>();

    }

    public static boolean hasId(String id, EAdvertisingBaseModel item) {
        return matchesIdForGet(id, item);
    }

    public static boolean isSameItemAt(LookUpAdvertising items, EAdvertisingBaseModel item, int position) {
        return items.matchesItemAt(item, position);
    }

    public static boolean isSameId(String id, EAdvertisingBaseModel item) {
        return matchesIdForRemoval(id, item);
    }

    private static boolean matchesIdForGet(String id, EAdvertisingBaseModel item) {
        return item.getId().equals(id);
    }

    private static boolean matchesIdForRemoval(String id, EAdvertisingBaseModel item) {
        return item.getId().equals(id);
    }

    /**
     * Compares ids against the stored entry at position, which must be a valid index.
     */
    private boolean matchesItemAt(EAdvertisingBaseModel item, int position) {
        return advertisingBaseModels.get(position).getId().equals(item.getId());
    }

    private void removeItem(String id) {
        try {
            // Collects all matches before removing, so duplicates of the id all go; errors are
            // printed and swallowed. myVideos is not changed here, so callers rebuild it
            // afterwards.
            List<EAdvertisingBaseModel> itemList = RetroStream.getStream(advertisingBaseModels).filter(new StringFilterPredicate(id,29)).collect(Collectors.toList());
            if (itemList.size() > 0) {
                advertisingBaseModels.removeAll(itemList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Keeps videos without a date range, or whose date range includes today.
    private void setMyVideos() {
        // Bounds are inclusive: Date.equals needs the exact same millisecond, otherwise before and
        // after decide. For example, a video running from yesterday to tomorrow is kept, while one
        // that ended yesterday is dropped.
        Date cursorDate = DateUtils.today();

        myVideos = new ArrayList<>();

        for (EAdvertisingBaseModel item : advertisingBaseModels) {
            // Entries using a date range need non-null start and end dates.
            if (item.getUseDateRange()) {
                if ((item.getStartDate().equals(cursorDate) || item.getStartDate().before(cursorDate))
                        && (item.getEndDate().equals(cursorDate) || item.getEndDate().after(cursorDate))
                ) {
                    myVideos.add(item);
                }

                // Skips the unconditional add below, so a ranged video outside today is left out.
                continue;
            }

            myVideos.add(item);
        }
    }

    public List<EAdvertisingBaseModel> getMyVideos() {
        return myVideos;
    }

    /**
     * The parameter shadows the field: the loop walks the incoming changes, while the helpers edit
     * the stored list. ADDED and MODIFIED both upsert.
     */
    private void updateCollection(List<EAdvertisingBaseModel> advertisingBaseModels, DocumentChange.Type type) {
        for (EAdvertisingBaseModel item : advertisingBaseModels) {

            switch (type) {
                case ADDED:
                    updateItem(item);
                    break;
                case MODIFIED:
                    updateItem(item);
                    break;
                case REMOVED:
                    removeItem(item.getId());
                    break;
            }
        }
    }

    private void updateItem(EAdvertisingBaseModel item) {
        try {

            // Upserts by id. For example, with stored ids [a, b], incoming a replaces index 0 and
            // incoming c is appended at index 2.
            int index =
                    IntStream.range(0, advertisingBaseModels.size())
                            .filter(i -> isSameItemAt(this, item, i))
                            .findFirst()
                            .orElse(-1);
            if (index != -1) {
                advertisingBaseModels.set(index, item);
            } else {
                advertisingBaseModels.add(item);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean useListener) throws Exception {
        try {
            // With a listener, data arrives later through yourDataHasChanged, which also builds
            // myVideos. Without one, the fetch replaces the list and myVideos is rebuilt at once.
            if (useListener) {
                advertisingRepository.loadLookUps((ICallBackService) this, EAdvertisingBaseModel.class, POSApplication.POSApp.getUid());
            } else {
                advertisingBaseModels = advertisingRepository.getAll(POSApplication.POSApp.getUid());
                setMyVideos();
            }
        } catch (Exception e) {
            // Rewraps failures as a plain Exception carrying only the message.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void killListener() {
        advertisingRepository.removeListener();
    }

    /**
     * Must be set before incremental changes arrive for them to request a download; passing null
     * turns that off.
     */
    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    @Override
    public EAdvertisingBaseModel getItem(String id) throws Exception {
        EAdvertisingBaseModel activitiesModel = null;
        try {
            // Searches all videos, including ones outside today's range, and returns the first
            // match or null.
            List<EAdvertisingBaseModel> itemList = RetroStream.getStream(advertisingBaseModels).filter(new StringFilterPredicate(id, 28)).collect(Collectors.toList());
            if (itemList.size() > 0) {
                activitiesModel = itemList.get(0);
            }
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

        return activitiesModel;
    }

    @Override
    public void yourDataHasChanged(List<EAdvertisingBaseModel> item, DocumentChange.Type type, boolean fullLoaded, String exception) {
        // Non-empty error text detaches the listener and posts a toast naming this class; both
        // stored lists stay as they were.
        if (!TextUtils.isEmpty(exception)) {
            try {
                killListener();

                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            if (fullLoaded) {
                // A full snapshot becomes the stored list itself and myVideos is rebuilt; this
                // path never requests a download.
                advertisingBaseModels = item;
                setMyVideos();
            } else {
                updateCollection(item, type);
                setMyVideos();

                // Only incremental changes request a download, and only when a presenter is set
                // and the wrapper's profile lookup returns a profile.
                if(dashboardPresenter != null){
                    if( POSApplication.lookupWrapper.getLookUpProfile().getMyProfile() != null){
                        dashboardPresenter.downloadMarketingVideo(false);
                    }
                }
            }
        }
    }
}
