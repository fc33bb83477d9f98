/*
 * Mirrors the appointment lookup for attendance records. It holds an in-memory list that is filled
 * by a repository read for a date and the signed-in user's uid, or kept current through
 * yourDataHasChanged once startListener registers it. Change batches either replace the whole list
 * or are applied row by row, with ADDED and MODIFIED both going through updateItem, which replaces
 * a row with the same id or appends it. No presenters are notified.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LookUpAttendance implements IBaseLookup<AttendanceModel>, ICallBackService<List<AttendanceModel>> {

    /**
     * Interface for firebase events
     */
    private final IAttendanceRtRepository attendanceRtRepository;
    /**
     * Collection of attendance models
     */
    private List<AttendanceModel> attendanceModels;

    /**
     * Injected with the repository bound under the given name. The list starts empty, so getItem
     * returns null until data arrives.
     */
    @Inject
    public LookUpAttendance(
            @Named("attendanceRtRepository") IAttendanceRtRepository attendanceRtRepository) {
        this.attendanceRtRepository = attendanceRtRepository;
        this.attendanceModels = new ArrayList<>();
    }

    /**
     * Static bridge so the IntStream lambda in updateItem can test index i of this instance's
     * list.
     */
    public static boolean matchesItemAtForUpdate(LookUpAttendance attendance,
                                          AttendanceModel source, int i) {
        return attendance.idMatchesAt(source, i);
    }

    public static boolean hasIdForGet(String anyString, AttendanceModel c) {
        return idEquals(anyString, c);
    }

    public static boolean hasIdForRemove(String s, AttendanceModel c) {
        return idEqualsRemove(s, c);
    }

    /**
     * A null id on the row throws, while a null anyString just gives false.
     */
    private static boolean idEquals(String anyString, AttendanceModel c) {
        return (c.getId().equals(anyString));
    }

    private static boolean idEqualsRemove(String anyString, AttendanceModel c) {
        return (c.getId().equals(anyString));
    }

    /**
     * i must be a valid index into attendanceModels, or get throws.
     */
    private boolean idMatchesAt(AttendanceModel source, int i) {
        return this.attendanceModels.get(i).getId().equals(source.getId());
    }

    /**
     * Method for removing items in the attendance colletion
     *
     * @param id Id of the attendance
     */
    private void removeItem(String id) {

        // Collects the matches first and then removes them, so a duplicated id removes every copy.
        try {
            List<AttendanceModel> list = RetroStream.getStream(this.attendanceModels)
                    .filter(model -> hasIdForRemove(id, model))
                    .collect(Collectors.toList());
            if (list.size() > 0) {
                this.attendanceModels.removeAll(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateCollection(List<AttendanceModel> attendanceModels,
                                  DocumentChange.Type operation) {

        for (AttendanceModel attendanceModel : attendanceModels) {
            switch (operation) {
                // ADDED falls through to MODIFIED, so both upsert. A repeated ADDED replaces the
                // row rather than duplicating it.
                case ADDED:
                case MODIFIED:
                    this.updateItem(attendanceModel);
                    break;
                case REMOVED:
                    this.removeItem(attendanceModel.getId());
                    break;
            }
        }
    }


    @Override
    public void getAll(boolean forceServerRead) throws Exception {
        try{
            throw new Exception("This method is not implemented");
        }catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    public List<AttendanceModel> getAttendanceModels() {
        return attendanceModels;
    }

    @Override
    public void killListener() {
        this.attendanceRtRepository.removeListener();
    }

    /**
     * Replaces the list with today's attendance for the signed-in user. On failure the old list
     * stays and the error message is shown as a toast.
     */
    public void reload(Date todayDate) {
        try {
            this.attendanceModels = this.attendanceRtRepository
                    .getTodayAttendance(todayDate,
                            POSApplication.POSApp.getUid(), true);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    /**
     * Stores the caller's list itself, so later changes made here are visible to the caller too.
     */
    public void setAttendanceModels(List<AttendanceModel> models) {
        this.attendanceModels = models;
    }

    /**
     * Start data listener
     *
     * @param date date today
     * @param reload boolean reload
     */
    public void startListener(Date date, boolean reload) {
        try {
            // True registers this object as the change callback. False does a one-shot read into
            // the list.
            if (reload) {
                this.attendanceRtRepository.setListener(
                        this,
                        AttendanceModel.class, date,
                        POSApplication.POSApp.getUid());
            } else {
                this.attendanceModels =
                        this.attendanceRtRepository.getTodayAttendance(date,
                                POSApplication.POSApp.getUid(), true);
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    /**
     * Method for updating item in the collection
     *
     * @param item attendance item
     */
    public void updateItem(AttendanceModel item) {
        try {
            // filter and find item in the collection
            int index = IntStream.range(0, this.attendanceModels.size())
                    .filter(i -> matchesItemAtForUpdate(this, item, i)).findFirst()
                            .orElse(-1);
            // A matching row keeps its position; a new row is appended at the end.
            if (index != -1) {
                this.attendanceModels.set(index, item);
            } else {
                this.attendanceModels.add(item);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public AttendanceModel getItem(String ID) throws Exception {
        // Returns the first row with the given id, or null. Failures are rethrown as a plain
        // Exception carrying only the message.
        try{
            AttendanceModel item = null;
            List<AttendanceModel> list = RetroStream.getStream(this.attendanceModels)
                    .filter(model -> hasIdForGet(ID, model))
                    .collect(Collectors.toList());
            if (list.size() > 0) {
                item = list.get(0);
            }
            return (item);
        }catch (Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    @Override
    public void yourDataHasChanged(List<AttendanceModel> data, DocumentChange.Type operation,
                                   boolean collectionChanges, String exMessage) {

        // A non-empty error message stops the listener and shows this class's name in a toast.
        // Otherwise the batch is applied.
        if(!TextUtils.isEmpty(exMessage)){
            try{
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else {
            // A full-collection change adopts the callback's list object directly instead of
            // merging.
            if (collectionChanges) {
                this.attendanceModels = data;
            } else {
                this.updateCollection(data, operation);
            }
        }
    }
}
