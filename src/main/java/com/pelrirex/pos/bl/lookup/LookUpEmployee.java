/*
 * Keeps an in-memory list of employee models and answers lookups against it by id, by password, by
 * price level, by unassigned-holder status and by picture. The list is filled either by one
 * synchronous repository call in getAll(false), or by registering this object as a listener so the
 * repository pushes snapshots and document changes into yourDataHasChanged. After every load or
 * change batch, four default-employee summaries (fast sale, appointment, refund, waiting list) are
 * rebuilt from the list. Lookups that find nothing return null, an empty string, 0, the default
 * bitmap, or a summary whose fields are empty strings.
 */
package com.pelrirex.pos.bl.lookup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.google.firebase.firestore.DocumentChange;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.NewApptNotify;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.EmployeePicDto;
import com.pelrirex.pos.repository.IEmployeeRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.SneakyThrows;

/**
 * Implementing ICallBackService for the employee list is what lets getAll(true) pass this object
 * to the repository as the receiver of yourDataHasChanged.
 */
public class LookUpEmployee implements IBaseLookup<EmployeeBaseModel>, ILookUpEmployee, ICallBackService<List<EmployeeBaseModel>>
{
    /**
     * Used for the one-shot load, for registering the live listener and for removing it again.
     */
    private final IEmployeeRepository employeeRepository;
    /**
     * Replaced as a whole by getAll(false) and by offline callbacks, and patched in place by
     * online callbacks; getEmployeeBaseModels returns this same list object, not a copy.
     */
    private List<EmployeeBaseModel> employeeBaseModels;
    /**
     * Holds only what setEmployeePics supplies; while it is empty, getPic always falls back to the
     * default bitmap.
     */
    private List<EmployeePicDto> employeePics;
    /**
     * This and the next three summaries stay null until getAll(false) or a successful callback
     * first runs the getDefault methods.
     */
    private UserInfoBaseModel defaultApptDto;
    private UserInfoBaseModel defaultFastSaleDto;
    private UserInfoBaseModel defaultRefundDto;
    private UserInfoBaseModel defaultWaitingListDto;
    /**
     * Decoded lazily on the first picture miss and then reused for every later miss.
     */
    private Bitmap defaultEmp;

    @Inject
    public LookUpEmployee(@Named("employeeRepository") IEmployeeRepository employeeRepository)
    {
        this.employeeRepository = employeeRepository;
        // Starting with empty lists lets lookups made before any load return their not-found
        // values instead of streaming a null list.
        employeeBaseModels = new ArrayList<>();
        employeePics = new ArrayList<>();
    }

    private static void deselectModel(EmployeeBaseModel model)
    {
        model.setIsSelected(Boolean.FALSE);
    }

    /**
     * Compares with the stored password as the receiver, so a null argument gives false while a
     * null stored password raises NullPointerException, which the public callers rewrap.
     */
    private static boolean isItemMatchPassword(String password, EmployeeBaseModel model)
    {
        return model.getPassword().equals(password);
    }

    /**
     * Despite its name, this matches on employee id only; the price level is read afterwards by
     * getPriceLevel.
     */
    private static boolean isLookUpPriceLevel(String key, EmployeeBaseModel obj)
    {
        return obj.getId().equals(key);
    }

    /**
     * Reads the flag through getEmployeeSalon, so every employee reaching this filter needs a
     * salon record.
     */
    private static boolean isNotUnAssignApptHolder(EmployeeBaseModel obj)
    {
        return !obj.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    private static boolean isPicMatchUserId(String key, EmployeePicDto obj)
    {
        return obj.getUserId().equals(key);
    }

    private static boolean isUnAssignApptHolder(EmployeeBaseModel obj)
    {
        return obj.getEmployeeSalon().getIsUnAssignApptHolder();
    }

    private static boolean isVerifyMatchPassword(String password, EmployeeBaseModel model)
    {
        return model.getPassword().equals(password);
    }

    /**
     * Checks the password only; verifyUserActive applies the active and holder filters separately.
     */
    private static boolean isVerifyUserActive(String password, EmployeeBaseModel obj)
    {
        return obj.getPassword().equals(password);
    }

    /**
     * Looks the index up in the current list, so it must only be called with indexes below its
     * size, as the IntStream range in updateItem guarantees.
     */
    private boolean isItemAtEqualToPojo(EmployeeBaseModel employeeBaseModel, int index)
    {
        final EmployeeBaseModel tmp = employeeBaseModels.get(index);
        return tmp.getId().equals(employeeBaseModel.getId());
    }

    private static boolean isDefaultAppointment(EmployeeBaseModel employee)
    {
        // True only when the flag equals Boolean.TRUE; the next three role predicates follow the
        // same rule for their own flags.
        return employee.getEmployeeSalon().getIsDefaultAppointment().equals(Boolean.TRUE);
    }

    private static boolean isDefaultFastSale(EmployeeBaseModel employee)
    {
        return employee.getEmployeeSalon().getIsDefaultFastSale().equals(Boolean.TRUE);
    }

    private static boolean isDefaultRefund(EmployeeBaseModel employee)
    {
        return employee.getEmployeeSalon().getIsDefaultRefund().equals(Boolean.TRUE);
    }

    private static boolean isDefaultWaitingList(EmployeeBaseModel employee)
    {
        return employee.getEmployeeSalon().getIsDefaultWaitingList().equals(Boolean.TRUE);
    }

    private static boolean isMatchId(String searchKey, EmployeeBaseModel obj)
    {
        return obj.getId().equals(searchKey);
    }

    private static boolean isMatchIdByUserInfo(String key, EmployeeBaseModel obj)
    {
        return obj.getId().equals(key);
    }

    /**
     * Package-private, unlike the other predicates, and used by getUserInfoByPwd.
     */
    static boolean isPasswordMatch(String password, EmployeeBaseModel model)
    {
        return model.getPassword().equals(password);
    }

    private static boolean isUnAssignId(String searchKey, EmployeeBaseModel obj)
    {
        return obj.getId().equals(searchKey);
    }

    /**
     * Takes the first employee in list order that has the appointment flag and is not the
     * unassigned holder; for example, with [A(flag, holder), B(flag), C(flag)] the summary gets
     * B's id and names. With no match, all four fields are empty strings. A new summary object is
     * built on each call, so references taken earlier through the getter keep their old values.
     */
    private void getDefaultAppointment() throws Exception
    {
        try
        {
            List<EmployeeBaseModel> defaultAppointment = RetroStream.getStream(employeeBaseModels)
                    .filter(LookUpEmployee::isDefaultAppointment).filter(LookUpEmployee::isNotUnAssignApptHolder).collect(Collectors.toList());

            defaultApptDto = new UserInfoBaseModel();
            if (defaultAppointment.size() > 0)
            {
                defaultApptDto.setId(defaultAppointment.get(0).getId());
                defaultApptDto.setFirstName(defaultAppointment.get(0).getFirstName());
                defaultApptDto.setLastName(defaultAppointment.get(0).getLastName());
                defaultApptDto.setNickName(defaultAppointment.get(0).getNickName());
            }
            else
            {
                defaultApptDto.setId("");
                defaultApptDto.setFirstName("");
                defaultApptDto.setLastName("");
                defaultApptDto.setNickName("");
            }

        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Builds the fast-sale summary with the same first-match and empty-string rules as
     * getDefaultAppointment, including the exclusion of the unassigned holder.
     */
    private void getDefaultFastSale() throws Exception
    {
        try
        {
            List<EmployeeBaseModel> defaultFastSale = RetroStream.getStream(employeeBaseModels)
                    .filter(LookUpEmployee::isDefaultFastSale).filter(LookUpEmployee::isNotUnAssignApptHolder).collect(Collectors.toList());
            defaultFastSaleDto = new UserInfoBaseModel();
            if (defaultFastSale.size() > 0)
            {
                defaultFastSaleDto.setId(defaultFastSale.get(0).getId());
                defaultFastSaleDto.setFirstName(defaultFastSale.get(0).getFirstName());
                defaultFastSaleDto.setLastName(defaultFastSale.get(0).getLastName());
                defaultFastSaleDto.setNickName(defaultFastSale.get(0).getNickName());
            }
            else
            {
                defaultFastSaleDto.setId("");
                defaultFastSaleDto.setFirstName("");
                defaultFastSaleDto.setLastName("");
                defaultFastSaleDto.setNickName("");
            }

        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Builds the refund summary with the same first-match and empty-string rules as
     * getDefaultAppointment.
     */
    private void getDefaultRefund() throws Exception
    {
        try
        {
            List<EmployeeBaseModel> defaultRefund = RetroStream.getStream(employeeBaseModels).filter(LookUpEmployee::isDefaultRefund)
                    .filter(LookUpEmployee::isNotUnAssignApptHolder).collect(Collectors.toList());
            defaultRefundDto = new UserInfoBaseModel();
            if (defaultRefund.size() > 0)
            {
                defaultRefundDto.setId(defaultRefund.get(0).getId());
                defaultRefundDto.setFirstName(defaultRefund.get(0).getFirstName());
                defaultRefundDto.setLastName(defaultRefund.get(0).getLastName());
                defaultRefundDto.setNickName(defaultRefund.get(0).getNickName());
            }
            else
            {
                defaultRefundDto.setId("");
                defaultRefundDto.setFirstName("");
                defaultRefundDto.setLastName("");
                defaultRefundDto.setNickName("");
            }

        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Builds the waiting-list summary with the same first-match and empty-string rules as
     * getDefaultAppointment.
     */
    private void getDefaultWaitingList() throws Exception
    {
        try
        {
            List<EmployeeBaseModel> defaultWaitingList = RetroStream.getStream(employeeBaseModels)
                    .filter(LookUpEmployee::isDefaultWaitingList).filter(LookUpEmployee::isNotUnAssignApptHolder).collect(Collectors.toList());
            defaultWaitingListDto = new UserInfoBaseModel();
            if (defaultWaitingList.size() > 0)
            {
                defaultWaitingListDto.setId(defaultWaitingList.get(0).getId());
                defaultWaitingListDto.setFirstName(defaultWaitingList.get(0).getFirstName());
                defaultWaitingListDto.setLastName(defaultWaitingList.get(0).getLastName());
                defaultWaitingListDto.setNickName(defaultWaitingList.get(0).getNickName());
            }
            else
            {
                defaultWaitingListDto.setId("");
                defaultWaitingListDto.setFirstName("");
                defaultWaitingListDto.setLastName("");
                defaultWaitingListDto.setNickName("");
            }
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Collects every entry carrying the id before removing, so duplicates of one id all go in a
     * single removeAll; any exception is printed and swallowed, and updateCollection carries on
     * with the next item.
     */
    private void removeItem(String Id)
    {
        try
        {
            List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isMatchId(Id, i)).collect(Collectors.toList());
            if (lst.size() > 0)
            {
                employeeBaseModels.removeAll(lst);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces a missing new-appointment notification setting with NONE; only the callback path
     * runs this, so a list loaded by getAll(false) keeps its nulls.
     */
    private void setDefault()
    {
        for (final EmployeeBaseModel model: employeeBaseModels)
        {
            if (model.getEmployeeSalon().getNewApptNotify() == null)
            {
                model.getEmployeeSalon().setNewApptNotify(NewApptNotify.NONE);
            }
        }
    }

    /**
     * Applies one change type to every item in the batch: ADDED and MODIFIED both upsert by id,
     * REMOVED deletes by id, and any other type is ignored.
     */
    private void updateCollection(final List<EmployeeBaseModel> list, final DocumentChange.Type changeType)
    {
        for (EmployeeBaseModel item: list)
        {
            switch (changeType)
            {
                case ADDED:
                case MODIFIED:
                    updateItem(item);
                    break;

                case REMOVED:
                    removeItem(item.getId());
                    break;
                default: break;
            }
        }
    }

    // Do the update one entity of Employee
    private void updateItem(EmployeeBaseModel foho)
    {
        try
        {
            // Finds the first index whose id matches, or -1; for example, [A, B] receiving a
            // modified B replaces index 1, while a new C is appended to give [A, B, C]. With
            // duplicate ids only the first is replaced.
            int idx = IntStream.range(0, employeeBaseModels.size()).filter(i -> isItemAtEqualToPojo(foho, i)).findFirst().orElse(-1);
            if (idx != -1)
            {
                employeeBaseModels.set(idx, foho);
            }
            else
            {
                employeeBaseModels.add(foho);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * With a listener, this only registers the callback and returns, and the list and summaries
     * are filled later in yourDataHasChanged. Without one, it loads synchronously and rebuilds all
     * four summaries in the same call. Each summary reads only the list, so their order does not
     * matter.
     */
    @Override
    public void getAll(boolean hasListener) throws Exception
    {
        try
        {
            if (hasListener)
            {
                employeeRepository.loadLookUps(this, EmployeeBaseModel.class, POSApplication.POSApp.getUid());
            }
            else
            {
                // Keyed by the application's current uid, the same key passed to loadLookUps
                // above.
                employeeBaseModels = employeeRepository.getAll(POSApplication.POSApp.getUid());
                getDefaultFastSale();
                getDefaultAppointment();
                getDefaultRefund();
                getDefaultWaitingList();
            }
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    public UserInfoBaseModel getDefaultApptDto()
    {
        return defaultApptDto;
    }

    public UserInfoBaseModel getDefaultFastSaleDto()
    {
        return defaultFastSaleDto;
    }

    public UserInfoBaseModel getDefaultRefundDto()
    {
        return defaultRefundDto;
    }

    public UserInfoBaseModel getDefaultWaitingListDto()
    {
        return defaultWaitingListDto;
    }

    public List<EmployeeBaseModel> getEmployeeBaseModels()
    {
        return employeeBaseModels;
    }

    public List<EmployeePicDto> getEmployeePics()
    {
        return employeePics;
    }

    /**
     * True when at least one entry has this id and carries the unassigned-holder flag; an unknown
     * id gives false.
     */
    @Override
    public boolean getIsUnAssignHolder(String id) throws Exception
    {
        try
        {
            return RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isUnAssignId(id, i)).filter(LookUpEmployee::isUnAssignApptHolder).count() > 0;
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns the first employee in list order whose password matches, or null.
     */
    @Override
    public EmployeeBaseModel getItemByPwd(String password) throws Exception
    {
        try
        {
            List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isItemMatchPassword(password, i)).collect(Collectors.toList());
            if (lst.size() > 0)
            {
                return lst.get(0);
            }
            return null;
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Matches on the picture's user id and returns the first hit's image; a miss returns the
     * shared default bitmap.
     */
    @Override
    public Bitmap getPic(String id)
    {
        List<EmployeePicDto> empPic = RetroStream.getStream(employeePics)
                .filter(i -> isPicMatchUserId(id, i)).collect(Collectors.toList());
        if (empPic.size() > 0)
        {
            return empPic.get(0).getImage();
        }
        else
        {
            if (defaultEmp == null)
            {
                defaultEmp = BitmapFactory.decodeResource(POSApplication.POSApp.getApplicationContext().getResources(),
                        R.drawable.person);
            }
            return defaultEmp;
        }
    }

    /**
     * Returns the matched employee's price level id, or 0 when the key matches no employee.
     */
    @Override
    public int getPriceLevel(String key)
    {
        List<EmployeeBaseModel> obj = RetroStream.getStream(employeeBaseModels)
                .filter(i -> isLookUpPriceLevel(key, i)).collect(Collectors.toList());
        if (obj.size() > 0)
        {
            return obj.get(0).getEmployeeSalon().getPriceLevelId();
        }
        return 0;
    }

    /**
     * Always returns a new object. An unknown key yields empty-string fields rather than null, and
     * no exception is wrapped here.
     */
    @Override
    public UserInfoBaseModel getUserInfo(String key)
    {
        UserInfoBaseModel obj = new UserInfoBaseModel();
        List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                .filter(i -> isMatchIdByUserInfo(key, i)).collect(Collectors.toList());
        if (lst.size() > 0)
        {
            obj.setId(lst.get(0).getId());
            obj.setFirstName(lst.get(0).getFirstName());
            obj.setLastName(lst.get(0).getLastName());
            obj.setNickName(lst.get(0).getNickName());
        }
        else
        {
            obj.setId("");
            obj.setFirstName("");
            obj.setLastName("");
            obj.setNickName("");
        }
        return obj;
    }

    /**
     * Gives the same result as getUserInfo for an id, but rewraps any failure in a checked
     * Exception.
     */
    @Override
    public UserInfoBaseModel getUserInfoById(String id) throws Exception
    {
        try
        {
            List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isMatchId(id, i)).collect(Collectors.toList());
            if (lst.size() > 0)
            {
                UserInfoBaseModel obj = new UserInfoBaseModel();
                obj.setId(lst.get(0).getId());
                obj.setFirstName(lst.get(0).getFirstName());
                obj.setLastName(lst.get(0).getLastName());
                obj.setNickName(lst.get(0).getNickName());
                return obj;
            }
            UserInfoBaseModel obj = new UserInfoBaseModel();
            obj.setId("");
            obj.setFirstName("");
            obj.setLastName("");
            obj.setNickName("");
            return obj;
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Looks the employee up by password instead of id; the first match in list order wins, and a
     * miss gives empty-string fields.
     */
    @Override
    public UserInfoBaseModel getUserInfoByPwd(String password) throws Exception
    {
        try
        {
            List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isPasswordMatch(password, i)).collect(Collectors.toList());
            if (lst.size() > 0)
            {
                UserInfoBaseModel obj = new UserInfoBaseModel();
                obj.setId(lst.get(0).getId());
                obj.setFirstName(lst.get(0).getFirstName());
                obj.setLastName(lst.get(0).getLastName());
                obj.setNickName(lst.get(0).getNickName());
                return obj;
            }
            UserInfoBaseModel obj = new UserInfoBaseModel();
            obj.setId("");
            obj.setFirstName("");
            obj.setLastName("");
            obj.setNickName("");
            return obj;
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public void killListener()
    {
        // Removes the repository listener; the list and summaries keep whatever they last held.
        employeeRepository.removeListener();
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in getPic.
     */
    public void setEmployeePics(List<EmployeePicDto> employeePics)
    {
        this.employeePics = employeePics;
    }

    @Override
    public void unSelectAll()
    {
        if (employeeBaseModels.size() > 0)
        {
            // Only entries currently selected are touched, and each is set to false.
            RetroStream.getStream(employeeBaseModels).filter(EmployeeBaseModel::getIsSelected).forEach(LookUpEmployee::deselectModel);
        }
    }

    /**
     * Returns the id of the first password match without checking active status or holder flag, or
     * an empty string when nothing matches.
     */
    @Override
    public String verifyUser(String pass) throws Exception
    {
        try
        {
            List<EmployeeBaseModel> emp = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isVerifyMatchPassword(pass, i)).collect(Collectors.toList());
            if (emp.size() > 0)
            {
                return emp.get(0).getId();
            }
            return "";
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Chains three filters: the password must match, the employee must be active, and it must not
     * be the unassigned holder. For example, a password shared by an inactive A and an active B
     * returns B's id. No match returns an empty string.
     */
    @Override
    public String verifyUserActive(String pass) throws Exception
    {
        try
        {
            List<EmployeeBaseModel> emp = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isVerifyUserActive(pass, i)).filter(EmployeeBaseModel::getIsActive)
                    .filter(LookUpEmployee::isNotUnAssignApptHolder).collect(Collectors.toList());

            if (emp.size() > 0)
            {
                return emp.get(0).getId();
            }
            return "";
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Lombok's SneakyThrows lets the rethrown checked Exception leave this method although its
     * signature declares none.
     */
    @Override
    @SneakyThrows
    public EmployeeBaseModel getItem(String id)
    {
        try
        {
            List<EmployeeBaseModel> lst = RetroStream.getStream(employeeBaseModels)
                    .filter(i -> isMatchId(id, i)).collect(Collectors.toList());
            if (lst.size() > 0)
            {
                return lst.get(0);
            }
            return null;
        }
        catch (Exception e)
        {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * An empty error message means data arrived. Offline delivery replaces the list, and online
     * delivery applies the change type item by item. In both cases the summaries are then rebuilt
     * and missing notification settings are defaulted. A non-empty error removes the listener and
     * posts a toast naming this class and method, leaving the list untouched.
     */
    @Override
    public void yourDataHasChanged(List<EmployeeBaseModel> t, DocumentChange.Type change, boolean isOffLine, String errorMessage)
    {
        try
        {
            if (TextUtils.isEmpty(errorMessage))
            {
                if (isOffLine)
                {
                    // Takes the delivered list object as it is, so it becomes the list later
                    // lookups and getEmployeeBaseModels use.
                    employeeBaseModels = t;
                }
                else
                {
                    updateCollection(t, change);
                }
                // Rebuilding after every batch keeps the summaries in step with additions and
                // removals of flagged employees.
                getDefaultFastSale();
                getDefaultAppointment();
                getDefaultRefund();
                getDefaultWaitingList();
                setDefault();
            }
            else
            {
                this.killListener();
                ToastService.postToastMessage(this.getClass().getName().concat(" - yourDataHasChanged"));
            }
        }
        catch (Exception ex)
        {
            // Any failure in this callback is printed and swallowed, so nothing propagates back to
            // the repository.
            ex.printStackTrace();
        }
    }

    /*
     * The checks that the shared predicates (StringLookupPredicate, StringFilterPredicate,
     * LookupModelPredicate, LookupTicketModelPredicate, TicketLookupFilter, DateFilter,
     * ModelComparator) make for this lookup, as its own filters make them.
     */

    public static boolean hasIdForItem(String key, EmployeeBaseModel obj) {
        // Id-only check; hasIdToRemove and hasMatchingId below make exactly this comparison too.
        return isMatchId(key, obj);
    }

    /**
     * Compares ids only, as getPriceLevel's filter does.
     */
    public static boolean hasIdForPriceLevel(String key, EmployeeBaseModel obj) {
        return isLookUpPriceLevel(key, obj);
    }

    /**
     * Compares ids only; getIsUnAssignHolder adds the holder-flag filter on top of this.
     */
    public static boolean hasIdForUnAssign(String key, EmployeeBaseModel obj) {
        return isUnAssignId(key, obj);
    }

    public static boolean hasIdForUserInfo(String key, EmployeeBaseModel obj) {
        return isMatchIdByUserInfo(key, obj);
    }

    public static boolean hasIdToRemove(String key, EmployeeBaseModel obj) {
        return isMatchId(key, obj);
    }

    public static boolean hasMatchingId(String key, EmployeeBaseModel obj) {
        return isMatchId(key, obj);
    }

    /**
     * Compares the picture's user id, as getPic does before choosing an image.
     */
    public static boolean hasUserIdForPic(String key, EmployeePicDto obj) {
        return isPicMatchUserId(key, obj);
    }

    /**
     * Only the password is compared; being active is not part of this check.
     */
    public static boolean isActivePasswordMatch(String password, EmployeeBaseModel obj) {
        return isVerifyUserActive(password, obj);
    }

    /**
     * Same password comparison as getItemByPwd's filter.
     */
    public static boolean isItemPasswordMatch(String password, EmployeeBaseModel model) {
        return isItemMatchPassword(password, model);
    }

    /**
     * Same password comparison as verifyUser's filter.
     */
    public static boolean isVerifyPasswordMatch(String password, EmployeeBaseModel model) {
        return isVerifyMatchPassword(password, model);
    }

    /**
     * True when the employee is not the unassigned holder, the filter used by the default
     * summaries and verifyUserActive.
     */
    public static boolean m(EmployeeBaseModel obj) {
        return isNotUnAssignApptHolder(obj);
    }
}
