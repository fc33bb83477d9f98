/*
 * Keeps an in-memory list of appointment service rows for the signed-in user and answers queries
 * over it, such as unconfirmed online requests and their count. The list is filled by a one-shot
 * repository read (reload, p, or startListener without reload), or kept current once startListener
 * registers this object as the repository's callback. That callback, yourDataHasChanged, either
 * replaces the whole list or applies added, modified and removed rows one at a time, then asks the
 * appointment book and dashboard presenters, if set, to refresh. The public static predicates and
 * comparators delegate to private ones, and the stream pipelines below call them by method
 * reference.
 */
package com.pelrirex.pos.bl.lookup;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.NotImplementedException;

/**
 * Serves both as a lookup over the current rows and as the callback the repository invokes with
 * changes, so the working list is owned and mutated only through this class's methods, apart from
 * the live list handed out by getAppointmentServiceModels.
 */
public class LookUpAppointmentService implements IBaseLookup<AppointmentServiceModel>,
        ICallBackService<List<AppointmentServiceModel>> {
    /**
     * Interface for ejecuting and receiving events from firebase
     */
    private final IAppointmentServiceRtRepository appointmentServiceRtRepository;
    /**
     * Collection of appointment service models
     */
    private List<AppointmentServiceModel> appointmentServiceModels;
    /**
     * Cache for past appointments
     */
    private List<AppointmentServiceModel> prevDateAppointmentServiceCache;

    /**
     * Appointment Screen presenter
     */
    private ApptBookScreenPresenter apptBookScreenPresenter;

    /**
     * Dashboard screen presenter
     */
    private DashboardPresenter dashboardPresenter;

    /**
     * Built by dependency injection with the repository bound under the given name. Both lists
     * start empty, so queries made before any load return empty results or null instead of
     * failing.
     */
    @Inject
    public LookUpAppointmentService(
            @Named("appointmentServiceRtRepository")IAppointmentServiceRtRepository appointmentServiceRtRepository) {
                this.appointmentServiceRtRepository = appointmentServiceRtRepository;
                this.appointmentServiceModels = new ArrayList<>();
                this.prevDateAppointmentServiceCache = new ArrayList();
    }

    /**
     * Used only by the count pipeline; it applies the same test as isOnOrAfterDate so that the
     * list and its count select the same rows.
     */
    public static boolean isOnOrAfterDateCount(Date date, AppointmentServiceModel d) {
        return dateOnOrAfterCount(date, d);
    }

    public static int compareAppointments(AppointmentServiceModel d1, AppointmentServiceModel d2) {
        return compareAppointmentDetails(d1, d2);
    }

    /**
     * Takes the service explicitly so a static method can test index i inside the IntStream
     * lambda. i must be a valid index into the current list, or get throws.
     */
    public static boolean matchesItemAtForUpdate(LookUpAppointmentService service,
                                          AppointmentServiceModel source, int i) {
        return service.idMatchesAt(source, i);
    }

    public static boolean isNotCancelledForCount(AppointmentServiceModel x) {
        return notCancelledCount(x);
    }

    /**
     * Equal values pass: a row whose date number equals date.getTime() is kept, and one a
     * millisecond smaller is dropped.
     */
    public static boolean isOnOrAfterDate(Date date, AppointmentServiceModel x) {
        return isDateOnOrAfter(date, x);
    }

    public static boolean isNotOnlineConfirmedForCount(AppointmentServiceModel x) {
        return notOnlineConfirmedCount(x);
    }

    /**
     * Matches the service row's own id, whereas hasAppointmentId matches the id of the appointment
     * the row belongs to.
     */
    public static boolean hasIdForRemove(String itemId, AppointmentServiceModel c) {
        return idEqualsRemove(itemId, c);
    }

    public static int compareByServiceStart(AppointmentServiceModel d1, AppointmentServiceModel d2) {
        return compareServiceStart(d1, d2);
    }

    // IxlaFenPresenter's inline ordering (appointment date, then begin time), for the
    // ModelComparator kind that stands for it.
    static int compareByAppointmentDate(AppointmentServiceModel first, AppointmentServiceModel second) {
        int compareTo = first.getAppointmentDateNum().compareTo(second.getAppointmentDateNum());
        // Rows with the same date number fall through to begin time, so rows on one day come out
        // earliest begin time first.
        if (compareTo != 0) {
            return compareTo;
        }
        return first.getBeginTimeNum().compareTo(second.getBeginTimeNum());
    }

    public static boolean hasAppointmentId(String anyString, AppointmentServiceModel c) {
        return appointmentIdEquals(anyString, c);
    }

    public static boolean isNotNoShow(AppointmentServiceModel x) {
        return statusNotNoShow(x);
    }

    public static boolean isNotNoShowForCount(AppointmentServiceModel x) {
        return notNoShowCount(x);
    }

    public static boolean isNotOnlineConfirmed(AppointmentServiceModel x){
            return notOnlineConfirmedFlag(x);
    }

    /**
     * Same test as idMatchesAt; the add path reaches it through matchesItemAtForAdd.
     */
    private boolean sameIdAt(AppointmentServiceModel source, int i) {
        return this.appointmentServiceModels.get(i).getId().equals(source.getId());
    }

    /**
     * Generic method for checking if the IDs are equal
     *
     * @param anyString    id
     * @param c            value to be checked
     */
    private static boolean idEquals(String anyString, AppointmentServiceModel c) {
        // A null id on the row throws NullPointerException, while a null anyString just gives
        // false.
        return (c.getId().equals(anyString));
    }

    /**
     * Generic method to compare 2 models
     *
     * @param d1     value 1
     * @param d2     value 2
     * @return       int
     */
    private static int compareServiceStart(AppointmentServiceModel d1, AppointmentServiceModel d2) {
        // Ascending order, so the earliest service start comes first. A null start time throws.
        return d1.getServiceStartTimeNum().compareTo(d2.getServiceStartTimeNum());
    }

    /**
     * Generic method for getting data based to the date passed in
     *
     * @param date  todays date
     * @param d     current data in the stream
     * @return     true / false
     */
    private static boolean isDateOnOrAfter(Date date, AppointmentServiceModel d) {
        // check if appointment date is greater than today
        return d.getAppointmentDateNum() >= date.getTime();
    }

    /**
     * Generic method for checking if there is a field online confirmed in firebase
     *
     * @param d    data
     */
    private static boolean notOnlineConfirmedFlag(AppointmentServiceModel d) {
        // True only when the row's online-confirm flag is false.
        return !d.getIsOnlineConfirm();
    }

    /**
     * Generic method for checking if the data is cancelled
     *
     * @param d     data
     */
    private static boolean statusNotCancel(AppointmentServiceModel d) {
        // A null status throws instead of counting as not cancelled.
        return !d.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    /**
     * Generic method for checking if the appointment status is no_show
     *
     * @param d  data
     */
    private static boolean statusNotNoShow(AppointmentServiceModel d) {
        return !d.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }

    /**
     * Copy of isDateOnOrAfter for the count pipeline. Any change here must be made there as well,
     * or the list and its count will disagree.
     */
    private static boolean dateOnOrAfterCount(Date date, AppointmentServiceModel d) {
        // Get the milliseconds then check if appointment greater than equal to date
        return d.getAppointmentDateNum() >= date.getTime();
    }

    private static boolean notOnlineConfirmedCount(AppointmentServiceModel x) {
        return !x.getIsOnlineConfirm();
    }

    private static boolean notCancelledCount(AppointmentServiceModel x) {
        return !x.getAppointmentStatus().equals(AppointmentStatus.CANCEL);
    }

    private static boolean notNoShowCount(AppointmentServiceModel x) {
        return !x.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW);
    }

    /**
     * Several service rows can share one appointment id, so this predicate can match more than one
     * row.
     */
    private static boolean appointmentIdEquals(String anyString, AppointmentServiceModel c) {
        return (c.getAppointmentId().equals(anyString));
    }

    private static boolean idEqualsRemove(String anyString, AppointmentServiceModel c) {
        return (c.getId().equals(anyString));
    }

    /**
     * Multi-key ordering: formatted start day, latest day first as in the customer history, then
     * exact start time, then appointment id, then duration; each later key only breaks ties of the
     * earlier ones.
     */
    private static int compareAppointmentDetails(AppointmentServiceModel d1,
                                               AppointmentServiceModel d2) {
        // first get the date
        Date x1 = new Date(d2.getServiceStartTimeNum().longValue());
        // The yyyy/MM/dd pattern gives zero-padded fields with the most significant first, so
        // string order equals day order. The time of day is ignored at this step.
        String dxa = DateUtils.format(x1, "yyyy/MM/dd", Locale.US);

        Date x2 = new Date(d1.getServiceStartTimeNum().longValue());
        String dxb = DateUtils.format(x2, "yyyy/MM/dd", Locale.US);

        // d2's day is the left operand, which reverses the order. If d1 falls on a later day, dxa
        // is smaller and ret is negative, so d1 sorts first.
        int ret = dxa.compareTo(dxb);
        if (ret != 0) return ret;

        // second get the start time
        ret = d1.getServiceStartTimeNum().compareTo(d2.getServiceStartTimeNum());
        // Within one day the order is ascending, earliest start first.
        if (ret != 0) return ret;

        // third get Appointment Id
        ret = d1.getAppointmentId().compareTo(d2.getAppointmentId());
        // When start times tie, ordering by appointment id string keeps the services of one
        // appointment next to each other.
        if (ret != 0) return ret;

        // fourth, get duration
        return d1.getDuration().compareTo(d2.getDuration());
    }

    /**
     * Used by the update path. It compares ids with equals, so a null id on the stored row throws.
     */
    private boolean idMatchesAt(AppointmentServiceModel source, int i) {
        return this.appointmentServiceModels.get(i).getId().equals(source.getId());
    }

    /**
     * Generic method checking if the ids are equal
     *
     * @param anyString   id
     * @param c           data
     */
    public static boolean hasIdForGet(String anyString, AppointmentServiceModel c) {
        return idEquals(anyString, c);
    }

    public static boolean matchesItemAtForAdd(LookUpAppointmentService service,
                                          AppointmentServiceModel source, int i) {
        return service.sameIdAt(source, i);
    }

    public static boolean isNotCancelled(AppointmentServiceModel x) {
        return statusNotCancel(x);
    }

    /**
     * Applies one change type to every row in the batch. A change type other than the three listed
     * leaves the list unchanged.
     */
    private void updateCollection(List<AppointmentServiceModel> appointmentServices,
                                  DocumentChange.Type operation) {
        for (AppointmentServiceModel item : appointmentServices) {
            switch (operation) {
                case ADDED:
                    this.addItem(item);
                    break;
                case MODIFIED:
                    this.updateItem(item);
                    break;
                case REMOVED:
                    // Removal uses only the id of the incoming row, so its other fields do not
                    // matter.
                    this.removeItem(item.getId());
                    break;
            }
        }
    }

    private void updateItem(AppointmentServiceModel item) {
        try {
            // Linear search for the first row with the same id, giving -1 when there is none. A
            // modification for an unknown row is therefore dropped, not added.
            int index = IntStream.range(0, this.appointmentServiceModels.size())
                    .filter(i -> matchesItemAtForUpdate(this, item, i)).findFirst().orElse(-1);
            if (index != -1) {
                this.appointmentServiceModels.set(index, item);
            }
        } catch (Exception ex) {
            // Exceptions, for example from a null id, are printed and swallowed, leaving the list
            // as it was.
            ex.printStackTrace();
        }

    }

    /**
     * Upsert: a row with the same id is replaced in place and keeps its position; otherwise the
     * new row is appended. Repeated ADDED events for one id therefore never create duplicates.
     */
    public void addItem(AppointmentServiceModel item) {
        try {
            int index = IntStream.range(0, this.appointmentServiceModels.size())
                    .filter(i -> matchesItemAtForAdd(this, item, i)).findFirst().orElse(-1);

            if (index != -1) {
                this.appointmentServiceModels.set(index, item);
            } else {
                this.appointmentServiceModels.add(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAll(boolean forceServerRead) {
        throw new NotImplementedException();
    }

    /**
     * Returns the live list, not a copy. Callers see later in-place changes, but after a reload or
     * full-collection callback they still hold the old list.
     */
    public List<AppointmentServiceModel> getAppointmentServiceModels() {
        return appointmentServiceModels;
    }

    /**
     * Method for getting unconfirmed online appointment requests
     *
     * @param date date today
     */
    public List<AppointmentServiceModel> getUnConfirmOnlineAppt(Date date) {
        // A row is kept only if it is dated on or after date, unconfirmed, and neither CANCEL nor
        // NO_SHOW. The result is a new list sorted by service start, earliest first.
        List<AppointmentServiceModel> list = RetroStream.getStream(this.appointmentServiceModels)
                .filter(model -> isOnOrAfterDate(date, model))
                .filter(LookUpAppointmentService::isNotOnlineConfirmed)
                .filter(LookUpAppointmentService::isNotCancelled)
                .filter(LookUpAppointmentService::isNotNoShow)
                .sorted(LookUpAppointmentService::compareByServiceStart)
                .collect(Collectors.toList());
        return (list);
    }

    public List<AppointmentServiceModel> getPrevDateAppointmentServiceCache() {
        return prevDateAppointmentServiceCache;
    }

    /**
     * Method for getting unconfirmed online appointment request with count
     *
     * @param date date today
     */
    public int getUnConfirmOnlineApptCount(Date date) {
        int ret;
        // Counts distinct appointment ids among the surviving rows, not rows: three services under
        // two appointment ids give 2. The long count is narrowed to int.
        ret = (int) RetroStream.getStream(this.appointmentServiceModels)
                .filter(model -> isOnOrAfterDateCount(date, model))
                .filter(LookUpAppointmentService::isNotOnlineConfirmedForCount)
                .filter(LookUpAppointmentService::isNotCancelledForCount)
                .filter(LookUpAppointmentService::isNotNoShowForCount)
                .groupBy(AppointmentServiceModel::getAppointmentId).count();
        return ret;
    }

    @Override
    public void killListener() {
        this.appointmentServiceRtRepository.removeListener();
    }

    /**
     * Replaces the working list with the rows getPreviousAppointment returns for date and the
     * signed-in user's uid. On failure the old list stays and the error message is shown as a
     * toast.
     */
    public final void p(Date date) {
        try {
            this.appointmentServiceModels =
                    this.appointmentServiceRtRepository.getPreviousAppointment(date,
                            POSApplication.POSApp.getUid(), true);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    /**
     * Same read as startListener with reload false, but no presenter is asked to refresh.
     */
    public void reload(Date date) {
        try {
            this.appointmentServiceModels =
                this.appointmentServiceRtRepository.getTodayAndFuture(date,
                    POSApplication.POSApp.getUid(), true);
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    /**
     * Removes every service row of the given appointment, which may be several, without notifying
     * presenters.
     */
    public void removeAppointment(String id) {
        try {
            List<AppointmentServiceModel> list = RetroStream.getStream(this.appointmentServiceModels)
                    .filter(model -> hasAppointmentId(id, model))
                    .collect(Collectors.toList());
            if (list.size() > 0) {
                this.appointmentServiceModels.removeAll(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes rows by their own id. A missing id leaves the list unchanged, and exceptions are
     * printed and swallowed.
     */
    public void removeItem(String id) {
        try {
            List<AppointmentServiceModel> list = RetroStream.getStream(this.appointmentServiceModels)
                    .filter(model -> hasIdForRemove(id, model))
                    .collect(Collectors.toList());
            if (list.size() > 0) {
                this.appointmentServiceModels.removeAll(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * May be left null, or set to null, in which case change callbacks skip refreshing the
     * appointment book.
     */
    public void setAppointmentScreenPresenter(ApptBookScreenPresenter appointmentScreenPresenter) {
        this.apptBookScreenPresenter = appointmentScreenPresenter;
    }

    public void setDashboardPresenter(DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * Stores the caller's list reference as the cache; nothing in this class reads it except the
     * getter.
     */
    public void setPrevDateAppointmentServiceCache(List<AppointmentServiceModel> prevDateAppointmentServiceCache) {
        this.prevDateAppointmentServiceCache = prevDateAppointmentServiceCache;
    }

    /**
     * Sort method for appointments
     * @param appointmentServiceModels appointments to sort in place
     */
    public void sortAppointment(List<AppointmentServiceModel> appointmentServiceModels){
        // Sorts the caller's list in place by compareAppointmentDetails. An empty list is left as
        // is.
        if (appointmentServiceModels.size() > 0) {
            Collections.sort(appointmentServiceModels, LookUpAppointmentService::compareAppointments);
        }
    }

    /**
     * Start firebase listener
     *
     * @param date date today
     * @param reload boolean reload
     */
    public void startListener(Date date, boolean reload) {
        try {
            // True registers this object as the callback, so later data arrives through
            // yourDataHasChanged and the list is not touched here. False does a one-shot read and
            // refreshes only the appointment book.
            if (reload) {
                this.appointmentServiceRtRepository.setListener(
                        this,
                        AppointmentServiceModel.class, date,
                        POSApplication.POSApp.getUid());
            } else {
                this.appointmentServiceModels =
                        this.appointmentServiceRtRepository.getTodayAndFuture(date,
                                POSApplication.POSApp.getUid(), true);
                if (this.apptBookScreenPresenter != null) apptBookScreenPresenter.refreshAppointments();
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    @Override
    public AppointmentServiceModel getItem(String ID) throws Exception {
        // Returns the first row whose own id matches, or null when none does. Any exception is
        // rethrown as a plain Exception carrying only its message.
        try{
            AppointmentServiceModel item = null;
            List<AppointmentServiceModel> list = RetroStream.getStream(this.appointmentServiceModels)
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
    public void yourDataHasChanged(List<AppointmentServiceModel> data, DocumentChange.Type operation,
                                   boolean collectionChanges, String exMessage) {

        // A non-empty error message stops listening. The toast names this class, not the error
        // text.
        if(!TextUtils.isEmpty(exMessage)){
            try {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else {
            if (collectionChanges) {
                // Adopts the callback's list object itself as the working list.
                this.appointmentServiceModels = data;
            } else {
                this.updateCollection(data, operation);
            }

            // refresh the appointment screen
            if (this.apptBookScreenPresenter != null) this.apptBookScreenPresenter.refreshAppointments();

            //show request notification on dashboard screen
            // load dashboard screen stats for appointments
            if (this.dashboardPresenter != null) this.dashboardPresenter.showRequestConfirmOnlineAppt();

        }
    }
}
