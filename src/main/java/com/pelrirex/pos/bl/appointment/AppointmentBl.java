/*
 * Business logic for salon appointments: it builds and edits an AppointmentWrapper (a header dto,
 * its ordered service items, a snapshot of the original items and the ids queued for removal) and
 * turns finished changes into JobCombo add and remove lists, with an appointment log entry for
 * most changes. Cached data comes from POSApplication.lookupWrapper: stored appointment items, the
 * first company's settings, products, customers and employee queue groups. An edit usually starts
 * with newAppointment or prepCurrentAppt, passes through the add, change and remove methods, which
 * re-time the items, and ends in saveAppointment. Several methods change cached lookup items in
 * place before queuing them.
 */
package com.pelrirex.pos.bl.appointment;

import android.graphics.Color;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ILogBl;
import com.pelrirex.pos.bl.foh.ITicketItemBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.AmountForOneTurnOption;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.ApptLogType;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.EmployeeQueueGroupBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PriceOption;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.model.SharedCompanyBaseModel;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentInfoDto;
import com.pelrirex.pos.model.dto.AppointmentSearchDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ApptServiceSearchDto;
import com.pelrirex.pos.repository.IAppointmentServiceRtRepository;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

public class AppointmentBl implements IAppointmentBl {
    /**
     * Collaborators: appointmentServiceBl builds new item models, logBl builds ApptLogModel
     * entries, ticketItemBl supplies price-level prices, dtoMakerBl builds the customer dto queued
     * by deleteAppointment, and the repository loads the items of past appointments in
     * prepCurrentAppt.
     */
    private final IAppointmentServiceBl appointmentServiceBl;
    private final ILogBl logBl;
    private final ITicketItemBl ticketItemBl;
    private final IDtoMakerBl dtoMakerBl;
    private final IAppointmentServiceRtRepository appointmentServiceRtRepository;

    @Inject
    public AppointmentBl(@Named("appointmentServiceBl") IAppointmentServiceBl appointmentServiceBl,
                         @Named("logBl") ILogBl logBl,
                         @Named("ticketItemBl") ITicketItemBl ticketItemBl,
                         @Named("dtoMakerBl")IDtoMakerBl dtoMakerBl,
                         @Named("appointmentServiceRtRepository") IAppointmentServiceRtRepository appointmentServiceRtRepository){
        this.appointmentServiceBl = appointmentServiceBl;
        this.logBl = logBl;
        this.ticketItemBl = ticketItemBl;
        this.dtoMakerBl = dtoMakerBl;
        this.appointmentServiceRtRepository = appointmentServiceRtRepository;
    }

    //add appointment item to an appointment wrapper
    @Override
    public void addAppointmentItem(AppointmentWrapper wrapper,
                                   UserInfoBaseModel currentUserInfo,
                                   String menuItemId,
                                   String itemName,
                                   String itemDescr,
                                   String queueGroupId,
                                   String kitName,
                                   String note,
                                   MenuItemType itemType,
                                   double price,
                                   String servicePackageItemGroupId,
                                   String servicePackageName,
                                   int duration) {
        //Create date temp for calc
        Date currentDateTemp = wrapper.getAppointmentInfoDto().getIsGroupAppt() ?
                //group appointment calculation begin here
                itemType.equals(MenuItemType.SERVICE_PACKAGE_ITEM) ?
                        //add package items
                        wrapper.getAppointmentServiceModels().size() > 0 ?
                                //append to end of group service package
                                DateUtils.add(new Date(wrapper.getAppointmentServiceModels()
                                                .get(wrapper.getAppointmentServiceModels().size() - 1)
                                                .getServiceStartTimeNum().longValue()),
                                        Calendar.MINUTE, wrapper.getAppointmentServiceModels().get(wrapper.getAppointmentServiceModels().size() - 1).getDuration())
                                :
                                DateUtils.add(wrapper.getAppointmentInfoDto().getBeginTime(), Calendar.MINUTE, 0)
                        :
                        //add regular item and event
                        wrapper.getAppointmentInfoDto().getBeginTime()
                :
                //single appointment calculation begin here
                wrapper.getAppointmentServiceModels().size() > 0 ?
                        DateUtils.add(new Date(wrapper.getAppointmentServiceModels()
                                        .get(wrapper.getAppointmentServiceModels().size() - 1)
                                        .getServiceStartTimeNum().longValue()),
                                Calendar.MINUTE, wrapper.getAppointmentServiceModels().get(wrapper.getAppointmentServiceModels().size() - 1).getDuration())
                        :
                        wrapper.getAppointmentInfoDto().getBeginTime();
        // currentDateTemp above picks the new item's start. In a group appointment, regular items
        // and events start at the header begin time, while service package items chain after the
        // last item in the list (its start plus its duration), or start at the begin time when the
        // list is empty. Single appointments chain after the last item, or start at the begin time
        // when empty. Example: the last item starts at 10:00 with duration 30, so the new item
        // starts at 10:30.
        AppointmentServiceModel appointmentServiceModel = appointmentServiceBl.createAppointmentItem(currentUserInfo,
                menuItemId,
                itemName,
                itemDescr,
                queueGroupId,
                currentDateTemp,
                kitName,
                note,
                itemType,
                price,
                servicePackageItemGroupId,
                servicePackageName,
                duration);
        // The item is appended at the end, and resetApptTimeForEachItem and resetGroupApptTime
        // later walk the list in this order.
        wrapper.getAppointmentServiceModels().add(appointmentServiceModel);
    }

    /**
     * Sets one kit name on every item at the given positions; each index must be a valid position
     * or get throws IndexOutOfBoundsException. Nothing is re-timed or logged.
     */
    @Override
    public void addRemoveKit(List<AppointmentServiceModel> appointmentServiceModels, List<Integer> indexes, String kitName) {
        for(int index : indexes){
            appointmentServiceModels.get(index).setKitName(kitName);
        }
    }

    /**
     * Same as addRemoveKit but for the notes field: each listed position gets the given note,
     * replacing any earlier note.
     */
    @Override
    public void addRemoveNotes(List<AppointmentServiceModel> appointmentServiceModels, List<Integer> indexes, String note) {
        for(int index : indexes){
            appointmentServiceModels.get(index).setNotes(note);
        }
    }

    /**
     * Assigns a tech to every cached item of an appointment. The retention type of the first item
     * sets the rule for all of them: for ONLINE an item keeps its tech unless it has none or that
     * tech is not in activeEmployees, and only then also gets the employee's default queue group;
     * for other retention types every item gets the new tech and keeps its queue group. Items are
     * changed in place in the cache, then logs and items are queued.
     */
    @Override
    public void assignAppointment(JobCombo jobCombo,
                                  String appointmentId,
                                  EmployeeBaseModel employeeBaseModel,
                                  List<EmployeeBaseModel> activeEmployees,
                                  UserInfoBaseModel currentUserInfo) throws Exception {

        List<AppointmentServiceModel> appointments = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                .filter(model -> model.getAppointmentId().equals(appointmentId))
                .collect(Collectors.toList());

        // With no matching items nothing is queued and no exception is raised.
        if(appointments.size() > 0){
            RetentionType retentionType = appointments.get(0).getRetentionType();

            for (AppointmentServiceModel item : appointments){
                if(retentionType.equals(RetentionType.ONLINE)){
                    if(TextUtils.isEmpty(item.getUserInfo().getId())){
                        // A new UserInfoBaseModel is built rather than editing the current one, so
                        // the item's old user object is not changed.
                        UserInfoBaseModel _tempUserInfo = new UserInfoBaseModel();
                        _tempUserInfo.setId(employeeBaseModel.getId());
                        _tempUserInfo.setFirstName(employeeBaseModel.getFirstName());
                        _tempUserInfo.setLastName(employeeBaseModel.getLastName());
                        _tempUserInfo.setNickName(employeeBaseModel.getNickName());
                        item.setUserInfo(_tempUserInfo);
                        item.setQueueGroupId(employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId());
                    }else{
                        //reassign when the current tech is not an active employee
                        List<EmployeeBaseModel> matchedEmployees = RetroStream.getStream(activeEmployees)
                                .filter(employee -> employee.getId().equals(item.getUserInfo().getId()))
                                .collect(Collectors.toList());
                        // An empty match means the current tech is not active, so the item is
                        // handed over exactly like an unassigned one.
                        if(matchedEmployees.size() == 0){
                            UserInfoBaseModel _tempUserInfo = new UserInfoBaseModel();
                            _tempUserInfo.setId(employeeBaseModel.getId());
                            _tempUserInfo.setFirstName(employeeBaseModel.getFirstName());
                            _tempUserInfo.setLastName(employeeBaseModel.getLastName());
                            _tempUserInfo.setNickName(employeeBaseModel.getNickName());
                            item.setUserInfo(_tempUserInfo);
                            item.setQueueGroupId(employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId());
                        }
                    }
                }else{
                    UserInfoBaseModel _tempUserInfo = new UserInfoBaseModel();
                    _tempUserInfo.setId(employeeBaseModel.getId());
                    _tempUserInfo.setFirstName(employeeBaseModel.getFirstName());
                    _tempUserInfo.setLastName(employeeBaseModel.getLastName());
                    _tempUserInfo.setNickName(employeeBaseModel.getNickName());
                    item.setUserInfo(_tempUserInfo);
                }
                // Every processed item becomes REGULAR whatever its earlier type, so, for example,
                // a HELD_ON_LIST item turns into a normal booking.
                item.setAppointmentType(AppointmentType.REGULAR);

                //update price for each item base on tech price option
                boolean isUsePriceLevelChangeTech = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getCompanySalon()
                        .getIsUsePriceLevelChangeTech();
                // The setting comes from the first company model in the lookup. When on, each item
                // whose menu item id matches a cached product is repriced at the new employee's
                // price level through changePriceForTechAppt; items with no matching product keep
                // their price.
                if(isUsePriceLevelChangeTech){
                    List<ProductBaseModel> tempProducts = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels())
                            .filter(product -> product.getId().equals(item.getMenuItemId()))
                            .collect(Collectors.toList());
                    if(tempProducts.size() > 0)
                        changePriceForTechAppt(tempProducts.get(0), item, employeeBaseModel.getEmployeeSalon().getPriceLevelId());
                }

                //add to log
                ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.ASSIGN, item, currentUserInfo);
                // One ASSIGN log per item is queued before the items themselves, which are all
                // added together after the loop.
                jobCombo.getAddObjects().add(apptLogInfo);
            }

            jobCombo.getAddObjects().addAll(appointments);
        }
    }

    /**
     * Gives every listed item the same duration in minutes, then re-dates the items through
     * resetApptTime, which keeps each item's stored start and end times of day.
     */
    @Override
    public void changeDuration(AppointmentWrapper wrapper, List<Integer> indexes, int duration) {
        for(int index : indexes){
            wrapper.getAppointmentServiceModels().get(index).setDuration(duration);
        }
        resetApptTime(wrapper);
    }

    /**
     * Reassigns the items at the given positions and returns the items that could not be
     * reassigned, one per line as "=> NAME" plus a newline with the name upper-cased; an empty
     * string means every item was reassigned. With isByEmployee the product's allowed employee ids
     * are checked and the queue group stays as it is; otherwise the product's allowed queue group
     * ids are checked against queueGroupId, which is then stored on the item.
     */
    @Override
    public String changeEmployee(AppointmentWrapper wrapper,List<Integer> indexes, EmployeeBaseModel employeeBaseModel,
                                 String queueGroupId, boolean isByEmployee,
                                 boolean askChangePriceTech, List<ProductBaseModel> products) throws Exception {
        StringBuilder result = new StringBuilder();
        List<ProductBaseModel> tempProducts;
        if(isByEmployee){
            for(int index : indexes){
                // Items without a menu item id are not tied to a product, so they are reassigned
                // with no permission check and no repricing.
                if(TextUtils.isEmpty(wrapper.getAppointmentServiceModels().get(index).getMenuItemId())){
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                }else{
                    // The product is looked up in the products list passed in by the caller, not
                    // in the lookup cache.
                    tempProducts = RetroStream.getStream(products)
                            .filter(product -> product.getId().equals(wrapper.getAppointmentServiceModels().get(index).getMenuItemId()))
                            .collect(Collectors.toList());
                    if(tempProducts.size() > 0){
                        //check for product option allowed employee for all checked or not
                        boolean isApptServiceAllowForAll = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels()
                                .get(0)).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll();
                        // With the company-wide allow-for-all setting on, the product's allowed
                        // employee list is ignored.
                        if(isApptServiceAllowForAll){
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                            // Repricing is opt-in: the price is replaced by the employee's
                            // price-level price only when askChangePriceTech is true.
                            if(askChangePriceTech){
                                changePriceForTechAppt(tempProducts.get(0), wrapper.getAppointmentServiceModels().get(index), employeeBaseModel.getEmployeeSalon().getPriceLevelId());
                            }
                        }else{//allow for all is off
                            if(tempProducts.get(0).getProductSalon().getAllowedEmployees().contains(employeeBaseModel.getId())){
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                                if(askChangePriceTech){
                                    changePriceForTechAppt(tempProducts.get(0), wrapper.getAppointmentServiceModels().get(index), employeeBaseModel.getEmployeeSalon().getPriceLevelId());
                                }
                            }else{//collect not allowed items
                                // Example: a refused item named Gel Polish adds "=> GEL POLISH"
                                // and a newline to the result; the item keeps its old tech.
                                result.append(String.format("=> %s\n", wrapper.getAppointmentServiceModels().get(index).getItemName().toUpperCase()));
                            }
                        }
                    }else{
                        // A product missing from the list is reported the same way as a refused
                        // one, and the item is left unchanged.
                        result.append(String.format("=> %s\n", wrapper.getAppointmentServiceModels().get(index).getItemName().toUpperCase()));
                    }
                }
            }
        }else{
            // By queue group: queueGroupId replaces the item's queue group whenever its tech is
            // changed, including items with no menu item id.
            for(int index : indexes){
                if(TextUtils.isEmpty(wrapper.getAppointmentServiceModels().get(index).getMenuItemId())){
                    wrapper.getAppointmentServiceModels().get(index).setQueueGroupId(queueGroupId);
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                    wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                }else{
                    tempProducts = RetroStream.getStream(products)
                            .filter(product -> product.getId().equals(wrapper.getAppointmentServiceModels().get(index).getMenuItemId()))
                            .collect(Collectors.toList());
                    if (tempProducts.size() > 0) {
                        //check for allow for all option is checked or not
                        boolean isApptServiceAllowForAll = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels()
                                .get(0)).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll();
                        if(isApptServiceAllowForAll){
                            wrapper.getAppointmentServiceModels().get(index).setQueueGroupId(queueGroupId);
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                            wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                            if(askChangePriceTech){
                                changePriceForTechAppt(tempProducts.get(0), wrapper.getAppointmentServiceModels().get(index), employeeBaseModel.getEmployeeSalon().getPriceLevelId());
                            }
                        }else{//allow for all is off
                            // Permission here depends only on the target queue group: the item is
                            // reassigned when the product allows queueGroupId, whichever employee
                            // is chosen.
                            if(tempProducts.get(0).getProductSalon().getAllowedQueueGroupId().contains(queueGroupId)){
                                wrapper.getAppointmentServiceModels().get(index).setQueueGroupId(queueGroupId);
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setId(employeeBaseModel.getId());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
                                wrapper.getAppointmentServiceModels().get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
                                if(askChangePriceTech){
                                    changePriceForTechAppt(tempProducts.get(0), wrapper.getAppointmentServiceModels().get(index), employeeBaseModel.getEmployeeSalon().getPriceLevelId());
                                }
                            }else{//collect not allowed items
                                result.append(String.format("=> %s\n", wrapper.getAppointmentServiceModels().get(index).getItemName().toUpperCase()));
                            }
                        }
                    }else{//not found in company product
                        // Same report as a refusal, so the caller cannot tell a missing product
                        // from a disallowed one.
                        result.append(String.format("=> %s\n", wrapper.getAppointmentServiceModels().get(index).getItemName().toUpperCase()));
                    }
                }

            }
        }
        return result.toString();
    }

    /**
     * Builds a new wrapper holding a single block item for an employee. It gets a new id from
     * ModelHelper.formatIdFs with an empty id and the lookup channel, is non-group, NEW and
     * REGULAR with no customer, and the item itself comes from
     * appointmentServiceBl.createBlockAppointmentItem. Nothing is queued; saveBlockAppointment
     * does that.
     */
    @Override
    public AppointmentWrapper createBlockAppointment(EmployeeBaseModel employeeBaseModel, UserInfoBaseModel currentUserInfo, Date startTime, int duration, String note) {
        AppointmentWrapper wrapper = new AppointmentWrapper();

        // appointmentDate is derived from startTime with the day-only pattern MM/dd/yyyy, while
        // beginTime below keeps startTime itself.
        Date appointmentDate = DateUtils.formatDate(startTime, "MM/dd/yyyy", Locale.US);
        String apptId = ModelHelper.formatIdFs("", POSApplication.lookupWrapper.getChannel());
        wrapper.getAppointmentInfoDto().setAppointmentId(apptId);
        wrapper.getAppointmentInfoDto().setAppointmentDate(appointmentDate);
        wrapper.getAppointmentInfoDto().setBeginTime(startTime);
        wrapper.getAppointmentInfoDto().setIsPreBooking(false);
        wrapper.getAppointmentInfoDto().setIsOnlineConfirm(false);
        wrapper.getAppointmentInfoDto().setIsGroupAppt(false);
        wrapper.getAppointmentInfoDto().setRetentionType(RetentionType.NEW_CUSTOMER);
        wrapper.getAppointmentInfoDto().setAppointmentType(AppointmentType.REGULAR);
        wrapper.getAppointmentInfoDto().setAppointmentStatus(AppointmentStatus.NEW);
        wrapper.getAppointmentInfoDto().setSelectedCustomer(null);

        AppointmentServiceModel appointmentServiceModel = appointmentServiceBl.createBlockAppointmentItem(
                employeeBaseModel,
                currentUserInfo,
                note,
                startTime,
                duration);
        // The item list is replaced by a fresh list, so only the block item is in it.
        wrapper.setAppointmentServiceModels(new ArrayList<>());
        wrapper.getAppointmentServiceModels().add(appointmentServiceModel);

        return wrapper;
    }

    /**
     * Queues every matched cached item for removal with a DELETE log each. Because items also
     * match on their own id, the call can remove a whole appointment or a single item whose id is
     * passed. When the first matched item is CANCEL or NO_SHOW, the customer's matching counter is
     * decremented and the rebuilt customer dto is queued.
     */
    @Override
    public void deleteAppointment(JobCombo jobCombo, String appointmentId, UserInfoBaseModel currentUserInfo) {
        // A block has no appointment id, so it is found by its own id.
        List<AppointmentServiceModel> appointments = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                .filter(model -> model.getAppointmentId().equals(appointmentId) || appointmentId.equals(model.getId()))
                .collect(Collectors.toList());

        if(appointments.size() > 0){
            for (AppointmentServiceModel item : appointments){
                jobCombo.getRemoveObjects().add(item);
                ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.DELETE, item, currentUserInfo);
                jobCombo.getAddObjects().add(apptLogInfo);
            }
            // Only the first item's status is read. Example: a NO_SHOW appointment whose customer
            // has a no-show count of 3 queues the customer with 2, while a count of 0 stays 0.
            if(appointments.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL) ||
                    appointments.get(0).getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)) {
                //Get customer
                SharedCustomerBaseModel customer = POSApplication.lookupWrapper
                        .getLookUpCustomerDto()
                        .getCustomerInfo(appointments.get(0).getCustomerInfo().getId());
                // A customer missing from the lookup (null) skips the counter update, but the
                // removals and logs above stay queued.
                if(customer != null){
                    //Update customer info for cancel and no show count
                    if(appointments.get(0).getAppointmentStatus().equals(AppointmentStatus.CANCEL)){
                        if(customer.getApptCancelCount() > 0){
                            customer.setApptCancelCount(customer.getApptCancelCount() - 1);
                        }
                    }
                    if(appointments.get(0).getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)){
                        if(customer.getApptNoShowCount() > 0){
                            customer.setApptNoShowCount(customer.getApptNoShowCount() - 1);
                        }
                    }
                    // The customer object returned by the lookup is changed directly before
                    // dtoMakerBl turns it into the dto that is queued.
                    SharedCustomerDtoBaseModel customerDtoInfo = dtoMakerBl.makeCustomerString(customer);

                    jobCombo.getAddObjects().add(customerDtoInfo);
                }
            }
        }
    }

    /**
     * Returns the earliest service start among the items as epoch milliseconds; every item type,
     * package headers included, takes part in the minimum. saveAppointment stamps this value on
     * every item as the appointment begin time.
     */
    @Override
    public long getAppointmentBeginTime(List<AppointmentServiceModel> appointmentServiceModels) {
        Optional<Long> beginTime = RetroStream.getStream(appointmentServiceModels)
                .map(AppointmentServiceModel::getServiceStartTimeNum)
                .min(Long::compareTo);

        return beginTime.get() != null ? beginTime.get().longValue() : 0;
    }

    /**
     * Counts how many other appointments of tech userId overlap a time range on the given date; 0
     * means the slot is free for that tech. Only NEW items that are neither package headers nor
     * HELD_ON_LIST are considered, and items with the same appointmentId are skipped so an
     * appointment never clashes with itself. Any exception is printed and reported as 0.
     */
    @Override
    public int getAppointmentForTimeRange(String appointmentId,
                                          String userId,
                                          Date date,
                                          Date scheduledStartTime,
                                          Date scheduledEndTime) {
        try {
            // The range is shrunk by one second at each end so touching neighbours do not count.
            // Example: checking 10:00-10:30 tests 10:00:01 and 10:29:59; an item at 09:30-10:00
            // covers neither, while an item at 10:15-10:45 covers 10:29:59 and counts.
            Date startTime = DateUtils.add(scheduledStartTime, Calendar.SECOND, 1);
            // An item overlaps when it covers the shrunk start, covers the shrunk end, or lies
            // fully inside the unshrunk range; the last case catches an item such as 10:05-10:20
            // that covers neither end point. The date filter compares the stored date number with
            // date.getTime() exactly, so date must carry the same value stored as the items'
            // appointment date.
            Date endTime = DateUtils.add(scheduledEndTime, Calendar.SECOND, -1);

            //count other appointments of the tech overlapping the time range
            long apptCount = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(model -> model.getAppointmentStatus().equals(AppointmentStatus.NEW))
                    .filter(model -> model.getAppointmentDateNum().doubleValue() == date.getTime())
                    .filter(model -> !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                    .filter(model -> !model.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
                    .filter(model -> model.getServiceStartTimeNum() <= startTime.getTime() && model.getServiceEndTimeNum() >= startTime.getTime()
                            || model.getServiceStartTimeNum() <= endTime.getTime() && model.getServiceEndTimeNum() >= endTime.getTime()
                            || model.getServiceStartTimeNum() >= scheduledStartTime.getTime() && model.getServiceEndTimeNum() <= scheduledEndTime.getTime())
                    .filter(model -> !model.getAppointmentId().equals(appointmentId))
                    .filter(model -> model.getUserInfo().getId().equals(userId))
                    .groupBy(AppointmentServiceModel::getAppointmentId)
                    .count();

            // groupBy on appointment id makes the count one per overlapping appointment rather
            // than one per item: two overlapping items of the same other appointment count once.
            return (int) apptCount;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds rows for the appointment search list, one AppointmentSearchDto per appointment id,
     * from cached items that are not blocks. isSearch true keeps only CANCEL and NO_SHOW
     * appointments; false keeps all the others. The returned rows are ordered by appointment date,
     * then begin time.
     */
    @Override
    public List<AppointmentSearchDto> getAppointmentSearch(boolean isSearch) {
        List<Map.Entry<String, List<AppointmentServiceModel>>> groupItems;
        if(isSearch){
            groupItems = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(model -> model.getAppointmentStatus().equals(AppointmentStatus.CANCEL)
                            || model.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
                    .filter(model -> model.getIsBlock().equals(Boolean.FALSE))
                    .groupBy(AppointmentServiceModel::getAppointmentId)
                    .collect(Collectors.toList());
        }else{
            groupItems = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(model -> model.getIsBlock().equals(Boolean.FALSE))
                    .filter(model -> !model.getAppointmentStatus().equals(AppointmentStatus.CANCEL))
                    .filter(model -> !model.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW))
                    .groupBy(AppointmentServiceModel::getAppointmentId)
                    .collect(Collectors.toList());
        }

        List<AppointmentSearchDto> results = new ArrayList<>();
        if(groupItems.size() > 0){
            for(Map.Entry<String, List<AppointmentServiceModel>> entry : groupItems){
                List<AppointmentServiceModel> resultItems = entry.getValue();
                if(resultItems.size() > 0){
                    //sort by service order
                    Collections.sort(resultItems, (x, y) -> {
                        // Items are ordered by start time with ties broken by shorter duration
                        // first, so the first item supplies the row's date, begin time, customer,
                        // statuses and color.
                        int compare = x.getServiceStartTimeNum().compareTo(y.getServiceStartTimeNum());
                        return compare != 0 ? compare : x.getDuration().compareTo(y.getDuration());
                    });
                    Date apptDate = new Date(resultItems.get(0).getAppointmentDateNum().longValue());
                    Date apptTime = new Date(resultItems.get(0).getBeginTimeNum().longValue());
                    AppointmentSearchDto dto = new AppointmentSearchDto();
                    dto.setApptServiceSearchDtos(new ArrayList<>());
                    dto.setAppointmentId(resultItems.get(0).getAppointmentId());
                    dto.setAppointmentDate(apptDate);
                    dto.setBeginTime(apptTime);
                    dto.setAppointmentDateString(DateUtils.format(apptDate, "MM/dd/yyyy", Locale.US));
                    dto.setBeginTimeString(DateUtils.format(apptTime, "hh:mm a", Locale.US));
                    dto.setCustomerName(String.format("%s %s",
                            resultItems.get(0).getCustomerInfo().getFirstName(),
                            resultItems.get(0).getCustomerInfo().getLastName()));
                    dto.setPhone(resultItems.get(0).getCustomerInfo().getPhone());
                    dto.setAppointmentStatus(resultItems.get(0).getAppointmentStatus());
                    dto.setAppointmentConfirmStatus(resultItems.get(0).getAppointmentConfirmStatus());
                    dto.setCustomerResponseStatus(resultItems.get(0).getCustomerResponseStatus());

                    // The row color comes from Utilities.formatAppointmentBackColor using the
                    // first item's retention type, status, block flag and whether its type is
                    // HELD_ON_BOOK.
                    boolean isAppointmentHeldOnBook = resultItems.get(0).getAppointmentType().equals(AppointmentType.HELD_ON_BOOK);
                    dto.setRetentionTypeColor(Utilities.formatAppointmentBackColor(resultItems.get(0).getRetentionType(),
                            resultItems.get(0).getAppointmentStatus(),
                            resultItems.get(0).getIsBlock(),
                            isAppointmentHeldOnBook));
                    dto.setIsSelected(false);
                    // Item names and tech nicknames are also joined into newline-separated
                    // strings; example: items Cut and Color give "Cut\nColor" once the trailing
                    // newline is cut below.
                    StringBuilder itemNameSearch = new StringBuilder();
                    StringBuilder techSearch = new StringBuilder();
                    for (AppointmentServiceModel item : resultItems){
                        ApptServiceSearchDto searchInfo = new ApptServiceSearchDto();
                        searchInfo.setItemName(item.getItemName());
                        searchInfo.setTech(item.getUserInfo().getNickName());
                        dto.getApptServiceSearchDtos().add(searchInfo);

                        itemNameSearch.append(String.format("%s\n", item.getItemName()));
                        techSearch.append(String.format("%s\n", item.getUserInfo().getNickName()));
                    }
                    // The final newline is dropped by keeping all but the last character; the
                    // group is never empty here because of the size check above.
                    dto.setItemNameSearch(itemNameSearch.substring(0, itemNameSearch.toString().length() - 1));
                    dto.setTechSearch(techSearch.substring(0, techSearch.toString().length() - 1));
                    results.add(dto);
                }
                //sort group by date and begin time
                Collections.sort(results, (x, y) -> {
                    // Sorting runs inside the entry loop after each addition; the final order is
                    // the same as one sort at the end.
                    int compare = x.getAppointmentDate().compareTo(y.getAppointmentDate());
                    return compare != 0 ? compare : x.getBeginTime().compareTo(y.getBeginTime());
                });
            }
        }
        return results;
    }

    /**
     * Returns the positions of selected items in ascending order, the order removeAppItem needs
     * for its index shifting.
     */
    @Override
    public List<Integer> getSelectedApptItemIndexes2(List<AppointmentServiceModel> appointmentServiceModels) {
        return IntStream.range(0, appointmentServiceModels.size())
                .filter(i -> appointmentServiceModels.get(i).getIsSelected())
                .boxed()
                .collect(Collectors.toList());
    }

    /**
     * Counts items that are neither pre-paid package items nor package headers, returned as a
     * double. Unlike the apptCount stamped by saveAppointment, which counts only SERVICE and
     * SERVICE_PACKAGE_ITEM, this count also includes item types other than those two.
     */
    @Override
    public double getTotalAppointmentCount(List<AppointmentServiceModel> appointmentServiceModels) {
        return RetroStream.getStream(appointmentServiceModels)
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM))
                .filter(model -> !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                .count();
    }

    /**
     * Moves one item, found by matching its own id against appointmentId, to beginTime and to
     * another employee; its end becomes start plus duration. If the item belongs to a service
     * package, the package header in the same list is re-anchored. The moved item and a MOVE log
     * are queued.
     */
    @Override
    public void moveAppointment(JobCombo jobCombo, String appointmentId, Date beginTime, EmployeeBaseModel employeeBaseModel, List<AppointmentServiceModel> appointmentServiceModels, UserInfoBaseModel currentUserInfo) {
        int index = IntStream.range(0, appointmentServiceModels.size())
                .filter(i -> appointmentServiceModels.get(i).getId().equals(appointmentId))
                .findFirst().orElse(-1);
        if(index != -1){
            String queueGroupId;
            //get queue group base on default queue group
            queueGroupId = employeeBaseModel.getEmployeeSalon().getDefaultQueueGroupId();
            //get queue group base on tech queue group
            boolean amountForOneTurnOptionIsTechQueueGroup =
                    ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0))
                            .getCompanySalon().getBusinessProcess().getAmountForOneTurnOption().equals(AmountForOneTurnOption.QUEUE_GROUP);
            // When the company's amount-for-one-turn option is QUEUE_GROUP and the employee
            // belongs to the item's current queue group, the item keeps that queue group; in every
            // other case it takes the employee's default queue group.
            if(amountForOneTurnOptionIsTechQueueGroup){
                List<EmployeeQueueGroupBaseModel> collection = RetroStream
                        .getStream(POSApplication.lookupWrapper.getLookUpEmployeeQueueGroup().getEmployeeQueueGroupBaseModels())
                        .filter(queueGroup -> queueGroup.getUserId().equals(employeeBaseModel.getId()))
                        .filter(queueGroup -> queueGroup.getQueueGroupId().equals(appointmentServiceModels.get(index).getQueueGroupId()))
                        .collect(Collectors.toList());
                if(collection.size() > 0){
                    queueGroupId = collection.get(0).getQueueGroupId();
                }
            }


            appointmentServiceModels.get(index).setQueueGroupId(queueGroupId);
            // Both the yyyy-MM-dd HH:mm:ss strings and the numeric epoch fields are written; most
            // methods in this class read the numeric fields, so the two must stay in step.
            appointmentServiceModels.get(index).setServiceStartTime(DateUtils.format(beginTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            Date endTime = DateUtils.add(beginTime, Calendar.MINUTE, appointmentServiceModels.get(index).getDuration());
            appointmentServiceModels.get(index).setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            appointmentServiceModels.get(index).setServiceStartTimeNum((double) beginTime.getTime());
            appointmentServiceModels.get(index).setServiceEndTimeNum((double) endTime.getTime());
            appointmentServiceModels.get(index).getUserInfo().setId(employeeBaseModel.getId());
            appointmentServiceModels.get(index).getUserInfo().setNickName(employeeBaseModel.getNickName());
            appointmentServiceModels.get(index).getUserInfo().setFirstName(employeeBaseModel.getFirstName());
            appointmentServiceModels.get(index).getUserInfo().setLastName(employeeBaseModel.getLastName());
            String packageGroupId = appointmentServiceModels.get(index).getServicePackageItemGroupId();

            // Moving a package item can change which item starts first. Example: package items at
            // 10:00 and 10:30, moving the first to 11:00 puts the header at 10:30.
            if(!TextUtils.isEmpty(packageGroupId)){
                //move the package header to the earliest start of its items
                Optional<Long> min = RetroStream.getStream(appointmentServiceModels)
                        .filter(model -> model.getServicePackageItemGroupId().equals(packageGroupId))
                        .filter(model -> !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                        .map(AppointmentServiceModel::getServiceStartTimeNum)
                        .min(Long::compareTo);
                // The minimum covers only non-header items of the group, so the header's own old
                // start cannot hold it early.
                if(min.get() != null){
                    int packageItemIndex = IntStream.range(0, appointmentServiceModels.size())
                            .filter(i -> appointmentServiceModels.get(i).getServicePackageItemGroupId().equals(packageGroupId))
                            .filter(i -> appointmentServiceModels.get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                            .findFirst().orElse(-1);
                    if(packageItemIndex != -1){
                        appointmentServiceModels.get(packageItemIndex)
                                .setServiceStartTime(DateUtils.format(new Date(min.get().longValue()), "yyyy-MM-dd HH:mm:ss", Locale.US));
                        appointmentServiceModels.get(packageItemIndex).setServiceStartTimeNum(min.get());
                    }
                }
            }

            // The item is queued first, then a MOVE log built from the item after its change.
            jobCombo.getAddObjects().add(appointmentServiceModels.get(index));

            ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.MOVE, appointmentServiceModels.get(index), currentUserInfo);
            jobCombo.getAddObjects().add(apptLogInfo);
        }
    }

    /**
     * Resets the wrapper for a fresh appointment: empty item, original and removed lists, a copy
     * of the current user, and a new header dto with an empty id, the given date and begin time,
     * non-group, REGULAR and NEW. Retention defaults to the first company's appointment setting.
     */
    @Override
    public void newAppointment(AppointmentWrapper wrapper, Date appointmentDate, Date beginTime, UserInfoBaseModel currentUserInfo) {
        wrapper.setAppointmentServiceModels(new ArrayList<>());
        wrapper.setOrigAppointmentServiceModels(new ArrayList<>());
        wrapper.setRemoveAppointmentServices(new ArrayList<>());
        // The current user is copied field by field, so later changes to the wrapper's user do not
        // touch currentUserInfo.
        UserInfoBaseModel userTemp = new UserInfoBaseModel();
        userTemp.setId(currentUserInfo.getId());
        userTemp.setFirstName(currentUserInfo.getFirstName());
        userTemp.setLastName(currentUserInfo.getLastName());
        userTemp.setNickName(currentUserInfo.getNickName());
        wrapper.setCurrentUserInfo(userTemp);
        AppointmentInfoDto appointmentInfo = new AppointmentInfoDto();
        appointmentInfo.setAppointmentId("");
        appointmentInfo.setAppointmentDate(appointmentDate);
        appointmentInfo.setBeginTime(beginTime);
        appointmentInfo.setIsPreBooking(false);
        appointmentInfo.setIsOnlineConfirm(false);

        RetentionType defaultRetentionType = ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels()
                .get(0)).getCompanySalon().getApptSetting().getDefaultRetentionType();
        appointmentInfo.setRetentionType(defaultRetentionType);
        appointmentInfo.setIsGroupAppt(false);
        appointmentInfo.setAppointmentType(AppointmentType.REGULAR);
        appointmentInfo.setAppointmentStatus(AppointmentStatus.NEW);
        appointmentInfo.setSelectedCustomer(null);
        wrapper.setAppointmentInfoDto(appointmentInfo);
    }

    /**
     * Loads an existing appointment into the wrapper for editing. The lists are reset first; with
     * an empty appointmentId the wrapper keeps those empty lists and its header is not touched.
     * For today or later the items come from the lookup cache as copies, for earlier dates from
     * the repository with the app uid. The header is filled from the first item, and a snapshot of
     * every item goes into the original list for saveAppointment's change logs.
     */
    @Override
    public void prepCurrentAppt(AppointmentWrapper wrapper, Date currentDate, String appointmentId, UserInfoBaseModel currentUserInfo)
            throws IllegalAccessException, InstantiationException {
        UserInfoBaseModel userTemp = new UserInfoBaseModel();
        userTemp.setId(currentUserInfo.getId());
        userTemp.setFirstName(currentUserInfo.getFirstName());
        userTemp.setLastName(currentUserInfo.getLastName());
        userTemp.setNickName(currentUserInfo.getNickName());
        wrapper.setCurrentUserInfo(userTemp);
        wrapper.setAppointmentServiceModels(new ArrayList<>());
        wrapper.setOrigAppointmentServiceModels(new ArrayList<>());
        wrapper.setRemoveAppointmentServices(new ArrayList<>());
        if(!TextUtils.isEmpty(appointmentId)){
            List<AppointmentServiceModel> appointments;
            // The source is chosen by currentDate through Utilities.isTodayAndFuture, not by the
            // appointment's stored date.
            if(Utilities.isTodayAndFuture(currentDate)){
                List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                        .filter(model -> model.getAppointmentId().equals(appointmentId))
                        .sorted((x, y) -> {
                            // Sorted by start time, then duration, the same order
                            // getAppointmentSearch uses.
                            int compare = x.getServiceStartTimeNum().compareTo(y.getServiceStartTimeNum());
                            return compare != 0 ? compare : x.getDuration().compareTo(y.getDuration());
                        })
                        .collect(Collectors.toList());

                appointments = new ArrayList<>();
                // Each cached item is copied into a new model with new customer, user and
                // booked-by objects, so editing the wrapper does not change the cached items
                // before save.
                for (AppointmentServiceModel item : appointmentServiceModels){
                    AppointmentServiceModel serviceModel = new AppointmentServiceModel();
                    serviceModel.setId(item.getId());
                    serviceModel.setAppointmentDate(item.getAppointmentDate());
                    serviceModel.setServiceStartTime(item.getServiceStartTime());
                    serviceModel.setServiceEndTime(item.getServiceEndTime());
                    serviceModel.setAppointmentDateNum(item.getAppointmentDateNum());
                    serviceModel.setServiceStartTimeNum(item.getServiceStartTimeNum());
                    serviceModel.setServiceEndTimeNum(item.getServiceEndTimeNum());
                    serviceModel.setAppointmentId(item.getAppointmentId());
                    serviceModel.setMenuItemId(item.getMenuItemId());

                    serviceModel.setServicePackageItemGroupId(item.getServicePackageItemGroupId());
                    serviceModel.setServicePackageName(item.getServicePackageName());
                    serviceModel.setItemName(item.getItemName());
                    serviceModel.setItemDescr(item.getItemDescr());
                    serviceModel.setQueueGroupId(item.getQueueGroupId());
                    serviceModel.setIsBlock(item.getIsBlock());
                    serviceModel.setIsBookOnline(item.getIsBookOnline());
                    serviceModel.setPrice(item.getPrice());
                    serviceModel.setDuration(item.getDuration());

                    serviceModel.setKitName(item.getKitName());
                    serviceModel.setNotes(item.getNotes());
                    serviceModel.setGroupApptColor(item.getGroupApptColor());
                    serviceModel.setAppointmentType(item.getAppointmentType());
                    serviceModel.setAppointmentStatus(item.getAppointmentStatus());
                    serviceModel.setAppointmentConfirmStatus(item.getAppointmentConfirmStatus());
                    serviceModel.setCustomerResponseStatus(item.getCustomerResponseStatus());
                    serviceModel.setRetentionType(item.getRetentionType());

                    CustomerInfoBaseModel customerTemp = new CustomerInfoBaseModel();
                    customerTemp.setId(item.getCustomerInfo().getId());
                    customerTemp.setFirstName(item.getCustomerInfo().getFirstName());
                    customerTemp.setLastName(item.getCustomerInfo().getLastName());
                    customerTemp.setEmail(item.getCustomerInfo().getEmail());
                    customerTemp.setPhone(item.getCustomerInfo().getPhone());
                    serviceModel.setCustomerInfo(customerTemp);

                    UserInfoBaseModel userInfoTemp = new UserInfoBaseModel();
                    userInfoTemp.setId(item.getUserInfo().getId());
                    userInfoTemp.setFirstName(item.getUserInfo().getFirstName());
                    userInfoTemp.setLastName(item.getUserInfo().getLastName());
                    userInfoTemp.setNickName(item.getUserInfo().getNickName());
                    serviceModel.setUserInfo(userInfoTemp);

                    UserInfoBaseModel bookByUserInfoTemp = new UserInfoBaseModel();
                    bookByUserInfoTemp.setId(item.getBookByUserInfo().getId());
                    bookByUserInfoTemp.setFirstName(item.getBookByUserInfo().getFirstName());
                    bookByUserInfoTemp.setLastName(item.getBookByUserInfo().getLastName());
                    bookByUserInfoTemp.setNickName(item.getBookByUserInfo().getNickName());
                    serviceModel.setBookByUserInfo(bookByUserInfoTemp);

                    serviceModel.setMenuItemType(item.getMenuItemType());
                    serviceModel.setApptCount(item.getApptCount());
                    // Selection is cleared in the copy, so a reopened appointment starts with no
                    // item selected.
                    serviceModel.setIsSelected(false);
                    serviceModel.setIsPreBooking(item.getIsPreBooking());
                    serviceModel.setIsOnlineConfirm(item.getIsOnlineConfirm());
                    serviceModel.setIsGroupAppt(item.getIsGroupAppt());
                    serviceModel.setRefererOption(item.getRefererOption());
                    appointments.add(serviceModel);
                }
            }else{
                // Past appointments are read through appointmentServiceRtRepository, and those
                // items are used as returned, with no copying or sorting here.
                appointments = appointmentServiceRtRepository
                        .getAppointmentServices(appointmentId, POSApplication.POSApp.getUid());
            }

            if(appointments.size() > 0){
                wrapper.getAppointmentInfoDto().setAppointmentId(appointments.get(0).getAppointmentId());
                wrapper.getAppointmentInfoDto().setAppointmentDate(new Date(appointments.get(0).getAppointmentDateNum().longValue()));
                // The header begin time is the first item's start, which on the sorted cache path
                // is the earliest start.
                wrapper.getAppointmentInfoDto().setBeginTime(new Date(appointments.get(0).getServiceStartTimeNum().longValue()));
                wrapper.getAppointmentInfoDto().setIsPreBooking(appointments.get(0).getIsPreBooking());
                wrapper.getAppointmentInfoDto().setIsOnlineConfirm(appointments.get(0).getIsOnlineConfirm());
                wrapper.getAppointmentInfoDto().setRetentionType(appointments.get(0).getRetentionType());
                wrapper.getAppointmentInfoDto().setIsGroupAppt(appointments.get(0).getIsGroupAppt());
                wrapper.getAppointmentInfoDto().setAppointmentType(appointments.get(0).getAppointmentType());
                wrapper.getAppointmentInfoDto().setAppointmentStatus(appointments.get(0).getAppointmentStatus());

                // The selected customer is found by the first item's customer id; if it is not
                // cached the header gets null, and since saveAppointment reads the selected
                // customer, one must be chosen before saving.
                List<SharedCustomerBaseModel> results = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerBaseModels())
                        .filter(customer -> customer.getId().equals(appointments.get(0).getCustomerInfo().getId()))
                        .collect(Collectors.toList());
                if(results.size() > 0){
                    wrapper.getAppointmentInfoDto().setSelectedCustomer(results.get(0));
                }else{
                    wrapper.getAppointmentInfoDto().setSelectedCustomer(null);
                }
                wrapper.setAppointmentServiceModels(appointments);

                // The snapshot keeps exactly the fields makeApptLog compares (id, menu item id,
                // start and end numbers, customer id, tech id) plus names and contact data, in
                // separate objects so later edits leave it unchanged.
                for (AppointmentServiceModel serviceModel : appointments){
                    AppointmentServiceModel origAppointment = new AppointmentServiceModel();
                    origAppointment.setId(serviceModel.getId());
                    origAppointment.setMenuItemId(serviceModel.getMenuItemId());
                    origAppointment.setServiceStartTime(serviceModel.getServiceStartTime());
                    origAppointment.setServiceEndTime(serviceModel.getServiceEndTime());
                    origAppointment.setServiceStartTimeNum(serviceModel.getServiceStartTimeNum());
                    origAppointment.setServiceEndTimeNum(serviceModel.getServiceEndTimeNum());

                    origAppointment.setCustomerInfo(new CustomerInfoBaseModel());
                    origAppointment.getCustomerInfo().setId(serviceModel.getCustomerInfo().getId());
                    origAppointment.getCustomerInfo().setFirstName(serviceModel.getCustomerInfo().getFirstName());
                    origAppointment.getCustomerInfo().setLastName(serviceModel.getCustomerInfo().getLastName());
                    origAppointment.getCustomerInfo().setPhone(serviceModel.getCustomerInfo().getPhone());
                    origAppointment.getCustomerInfo().setEmail(serviceModel.getCustomerInfo().getEmail());
                    origAppointment.setUserInfo(new UserInfoBaseModel());
                    origAppointment.getUserInfo().setId(serviceModel.getUserInfo().getId());
                    origAppointment.getUserInfo().setFirstName(serviceModel.getUserInfo().getFirstName());
                    origAppointment.getUserInfo().setLastName(serviceModel.getUserInfo().getLastName());
                    origAppointment.getUserInfo().setNickName(serviceModel.getUserInfo().getNickName());

                    wrapper.getOrigAppointmentServiceModels().add(origAppointment);
                }
            }
        }
    }

    /**
     * Queues every cached item of the appointment for removal with a REJECT log each; unlike
     * deleteAppointment it matches only on appointment id and leaves customer counters alone.
     */
    @Override
    public void rejectAppointment(JobCombo jobCombo, String appointmentId, UserInfoBaseModel currentUserInfo) {
        List<AppointmentServiceModel> appointments = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                .filter(model -> model.getAppointmentId().equals(appointmentId))
                .collect(Collectors.toList());

        if(appointments.size() > 0){
            for (AppointmentServiceModel item : appointments){
                jobCombo.getRemoveObjects().add(item);
                ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.REJECT, item, currentUserInfo);
                jobCombo.getAddObjects().add(apptLogInfo);
            }
        }
    }

    /**
     * Removes the items at the given positions, records their non-empty ids once each in the
     * wrapper's removed list, and then removes all remaining items of every package group touched,
     * so removing one package item or its header drops the whole package. Items with empty ids
     * were never saved, so they are simply dropped. indexes must be ascending and distinct, as
     * getSelectedApptItemIndexes2 returns them.
     */
    @Override
    public void removeAppItem(AppointmentWrapper wrapper, List<Integer> indexes) {
        List<String> groupIds = new ArrayList<>();
        for(int index : indexes){
            String groupId = wrapper.getAppointmentServiceModels().get(index).getServicePackageItemGroupId();
            if(!TextUtils.isEmpty(groupId) && !groupIds.contains(groupId)){
                groupIds.add(groupId);
            }
        }
        // i counts removals so far, since each removal shifts later items left by one. Example:
        // indexes 1 and 3 remove position 1, then position 3-1=2, which holds the item first at 3.
        int i = 0;
        for(int index : indexes){
            String id = wrapper.getAppointmentServiceModels().get(index - i).getId();
            if(!TextUtils.isEmpty(id) && !wrapper.getRemoveAppointmentServices().contains(id)){
                wrapper.getRemoveAppointmentServices().add(id);
            }
            wrapper.getAppointmentServiceModels().remove(index - i);
            i++;
        }
        //remove the remaining items of the affected service packages
        for(String groupId : groupIds){
            int itemIndex = 0;
            // A fresh first-match search is repeated until no item of the group is left, because
            // each removal changes the positions.
            while (itemIndex != -1){
                itemIndex = IntStream.range(0, wrapper.getAppointmentServiceModels().size())
                        .filter(position -> wrapper.getAppointmentServiceModels().get(position).getServicePackageItemGroupId().equals(groupId))
                        .findFirst().orElse(-1);
                if(itemIndex != -1){
                    String id = wrapper.getAppointmentServiceModels().get(itemIndex).getId();
                    if(!TextUtils.isEmpty(id) && !wrapper.getRemoveAppointmentServices().contains(id)){
                        wrapper.getRemoveAppointmentServices().add(id);
                    }
                    wrapper.getAppointmentServiceModels().remove(itemIndex);
                }
            }
        }
        // The remaining items are then re-dated through resetApptTime; their times of day are not
        // re-chained.
        resetApptTime(wrapper);
    }

    /**
     * Only re-dates the items: it delegates to resetApptDate and does nothing else.
     */
    @Override
    public void resetApptTime(AppointmentWrapper wrapper) {
        resetApptDate(wrapper);
    }

    /**
     * Re-dates the items, then lays them out back to back from the header begin time in list
     * order, writing both string and numeric start and end. Example: begin 10:00 with durations 30
     * and 45 gives 10:00-10:30 and 10:30-11:15.
     */
    @Override
    public void resetApptTimeForEachItem(AppointmentWrapper wrapper) {
        resetApptDate(wrapper);
        // duration is the running total of minutes of all earlier items.
        int duration = 0;
        for(AppointmentServiceModel item : wrapper.getAppointmentServiceModels()){
            Date serviceStartTime = DateUtils.add(wrapper.getAppointmentInfoDto().getBeginTime(), Calendar.MINUTE, duration);
            Date serviceEndTime = DateUtils.add(serviceStartTime,
                    Calendar.MINUTE, item.getDuration());

            item.setServiceStartTime(DateUtils.format(serviceStartTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setServiceEndTime(DateUtils.format(serviceEndTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setServiceStartTimeNum((double) serviceStartTime.getTime());
            item.setServiceEndTimeNum((double) serviceEndTime.getTime());
            duration += item.getDuration();
        }
    }

    /**
     * Re-dates the items, then sets start times for a group appointment: package items start where
     * the previous list item ends (its start plus duration), every other item starts at the header
     * begin time. End times are not written here; saveAppointment recomputes them from start plus
     * duration. The first item must not be a SERVICE_PACKAGE_ITEM, because position i-1 is read.
     */
    @Override
    public void resetGroupApptTime(AppointmentWrapper wrapper) {
        resetApptDate(wrapper);

        for(int i = 0; i < wrapper.getAppointmentServiceModels().size(); i++){
            if(wrapper.getAppointmentServiceModels().get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)){
                // Earlier positions are updated first, so package items chain: a header at 10:00
                // with duration 0 followed by items of 30 and 20 minutes gives 10:00, 10:00 and
                // 10:30.
                Date currentTime = DateUtils.add(
                        new Date(wrapper.getAppointmentServiceModels().get(i - 1).getServiceStartTimeNum().longValue()),
                        Calendar.MINUTE, wrapper.getAppointmentServiceModels().get(i - 1).getDuration());
                wrapper.getAppointmentServiceModels().get(i).setServiceStartTime(DateUtils.format(currentTime, "yyyy-MM-dd HH:mm:ss",Locale.US));
                wrapper.getAppointmentServiceModels().get(i).setServiceStartTimeNum((double) currentTime.getTime());
            }else{
                wrapper.getAppointmentServiceModels().get(i).setServiceStartTime(
                        DateUtils.format(wrapper.getAppointmentInfoDto().getBeginTime(), "yyyy-MM-dd HH:mm:ss", Locale.US));
                wrapper.getAppointmentServiceModels().get(i).setServiceStartTimeNum((double) wrapper.getAppointmentInfoDto().getBeginTime().getTime());
            }
        }
    }

    /**
     * Finalizes an edited appointment into the JobCombo. Every item gets the appointment id, date,
     * begin time (earliest start), end time from start plus duration, customer, flags and the
     * count of SERVICE and SERVICE_PACKAGE_ITEM items; a log is queued when makeApptLog finds a
     * change, then the item. Ids in removeAppointmentServices are looked up in the cache and
     * queued for removal with DELETE logs. appointmentServiceModels must not be empty and the
     * header must have a selected customer.
     */
    @Override
    public void saveAppointment(JobCombo jobCombo,
                                AppointmentInfoDto appointmentInfoDto,
                                List<AppointmentServiceModel> appointmentServiceModels,
                                List<AppointmentServiceModel> origAppointmentServiceModels,
                                List<String> removeAppointmentServices,
                                UserInfoBaseModel currentUserInfo) {

        // 0 means no color; non-group appointments keep 0 on every item.
        int groupApptColor = 0;
        // The id is built from the first item's stored appointment id and the lookup channel, and
        // written to the header before any item reads it.
        appointmentInfoDto.setAppointmentId(ModelHelper.formatIdFs(appointmentServiceModels.get(0).getAppointmentId(),
                POSApplication.lookupWrapper.getChannel()));
        // Group appointments share one color across all items: an existing nonzero color on the
        // first item is reused, otherwise a random opaque color is drawn.
        if(appointmentInfoDto.getIsGroupAppt()){
            int index = IntStream.range(0, appointmentServiceModels.size())
                    .filter(i -> !appointmentServiceModels.get(i).getGroupApptColor().equals(0))
                    .findFirst().orElse(-1);

            if(appointmentServiceModels.get(0).getGroupApptColor() == 0){
                //random color
                Random random = new Random();
                groupApptColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                // Up to five checks against other cached appointments; each clash draws a new
                // color, and after five clashes the last drawn color is used with no further
                // check.
                for(int count = 0; count < 5; count++){
                    //Check color duplicate
                    final int color = groupApptColor;
                    long numOfAppt = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                            .filter(model -> !model.getAppointmentId().equals(appointmentInfoDto.getAppointmentId()))
                            .filter(model -> model.getGroupApptColor().equals(color))
                            .count();
                    if(numOfAppt != 0){
                        groupApptColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
                    }else{
                        break;
                    }
                }
            }else{
                // The first item has a color here, so index is 0 and the first item's color is
                // reused.
                groupApptColor = appointmentServiceModels.get(index).getGroupApptColor();
            }
        }
        //customer
        CustomerInfoBaseModel customerInfo = new CustomerInfoBaseModel();
        // One CustomerInfoBaseModel instance is shared by all items, and its phone is the
        // customer's cell phone.
        customerInfo.setId(appointmentInfoDto.getSelectedCustomer().getId());
        customerInfo.setFirstName(appointmentInfoDto.getSelectedCustomer().getFirstName());
        customerInfo.setLastName(appointmentInfoDto.getSelectedCustomer().getLastName());
        customerInfo.setPhone(appointmentInfoDto.getSelectedCustomer().getCellPhone());
        customerInfo.setEmail(appointmentInfoDto.getSelectedCustomer().getEmail());
        //get total appt
        long appointmentCount = RetroStream.getStream(appointmentServiceModels)
                .filter(model -> model.getMenuItemType().equals(MenuItemType.SERVICE)
                        || model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                .count();

        // isBookOnline is true only for ONLINE retention.
        boolean isBookOnline = appointmentInfoDto.getRetentionType().equals(RetentionType.ONLINE);
        //get begin time
        long apptBeginTime = getAppointmentBeginTime(appointmentServiceModels);
        for(AppointmentServiceModel item : appointmentServiceModels){
            item.setAppointmentDate(DateUtils.format(appointmentInfoDto.getAppointmentDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            Date serviceTime = new Date(item.getServiceStartTimeNum().longValue());
            Date endTime = DateUtils.add(serviceTime, Calendar.MINUTE, item.getDuration());
            item.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setAppointmentDateNum((double) appointmentInfoDto.getAppointmentDate().getTime());
            item.setServiceEndTimeNum((double) endTime.getTime());

            // All items get the same begin time from getAppointmentBeginTime, so the header fields
            // agree across items.
            item.setBeginTime(DateUtils.format(new Date(apptBeginTime), "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setBeginTimeNum((double) apptBeginTime);

            item.setAppointmentId(appointmentInfoDto.getAppointmentId());
            item.setRetentionType(appointmentInfoDto.getRetentionType());
            item.setAppointmentType(appointmentInfoDto.getAppointmentType());
            item.setApptCount((int) appointmentCount);
            item.setCustomerInfo(customerInfo);
            item.setIsPreBooking(appointmentInfoDto.getIsPreBooking());
            item.setIsOnlineConfirm(appointmentInfoDto.getIsOnlineConfirm());
            item.setIsGroupAppt(appointmentInfoDto.getIsGroupAppt());
            item.setIsBookOnline(isBookOnline);
            // HELD_ON_LIST appointments carry no tech, so the user fields are blanked to empty
            // strings.
            if(appointmentInfoDto.getAppointmentType().equals(AppointmentType.HELD_ON_LIST)){
                item.getUserInfo().setId("");
                item.getUserInfo().setFirstName("");
                item.getUserInfo().setLastName("");
                item.getUserInfo().setNickName("");
            }
            // The booked-by user is set only when missing, so re-saving keeps the user who first
            // booked the item.
            if(item.getBookByUserInfo() == null){
                item.setBookByUserInfo(new UserInfoBaseModel());
                item.getBookByUserInfo().setId(currentUserInfo.getId());
                item.getBookByUserInfo().setFirstName(currentUserInfo.getFirstName());
                item.getBookByUserInfo().setLastName(currentUserInfo.getLastName());
                item.getBookByUserInfo().setNickName(currentUserInfo.getNickName());
            }

            // makeApptLog runs before the item is queued and gives a new id to items with an empty
            // id, so every queued item has an id; it returns null for unchanged items, which then
            // get no log.
            ApptLogModel apptLog = makeApptLog(item, origAppointmentServiceModels, currentUserInfo);
            if(apptLog != null)
                jobCombo.getAddObjects().add(apptLog);

            item.setGroupApptColor(groupApptColor);
            jobCombo.getAddObjects().add(item);
        }
        // Removed ids come from removeAppItem; ids not found in the cache are skipped.
        for(String appId : removeAppointmentServices){
            List<AppointmentServiceModel> appointments = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                    .filter(model -> model.getId().equals(appId))
                    .collect(Collectors.toList());
            if(appointments.size() > 0){
                for (AppointmentServiceModel item : appointments){
                    jobCombo.getRemoveObjects().add(item);
                    ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.DELETE, item, currentUserInfo);
                    jobCombo.getAddObjects().add(apptLogInfo);
                }
            }
        }
    }

    /**
     * Queues the block items of a wrapper built by createBlockAppointment. The id is rebuilt
     * through formatIdFs from the wrapper's id, and each item gets date, retention and type from
     * the header, an end of start plus duration, its own start as begin time and the list size as
     * count. No log is written for blocks.
     */
    @Override
    public void saveBlockAppointment(JobCombo jobCombo, AppointmentWrapper wrapper) {
        String apptId = ModelHelper.formatIdFs(wrapper.getAppointmentInfoDto().getAppointmentId(),
                POSApplication.lookupWrapper.getChannel());
        int totalAppt = wrapper.getAppointmentServiceModels().size();
        for(AppointmentServiceModel item : wrapper.getAppointmentServiceModels()){
            item.setAppointmentId(apptId);
            item.setAppointmentDate(DateUtils.format(wrapper.getAppointmentInfoDto().getAppointmentDate(), "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setAppointmentDateNum((double) wrapper.getAppointmentInfoDto().getAppointmentDate().getTime());
            item.setRetentionType(wrapper.getAppointmentInfoDto().getRetentionType());
            item.setAppointmentType(wrapper.getAppointmentInfoDto().getAppointmentType());
            Date endTime = DateUtils.add(new Date(item.getServiceStartTimeNum().longValue()), Calendar.MINUTE, item.getDuration());
            item.setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setServiceEndTimeNum((double) endTime.getTime());
            item.setBeginTime(DateUtils.format(
                    new Date(item.getServiceStartTimeNum().longValue()),
                    "yyyy-MM-dd HH:mm:ss", Locale.US));
            item.setBeginTimeNum(item.getServiceStartTimeNum());
            item.setApptCount(totalAppt);

            jobCombo.getAddObjects().add(item);
        }
    }

    /**
     * Sets one confirm status on every cached item of the appointment and queues each; sortBy
     * orders them by start time, which affects only the queue order.
     */
    @Override
    public void updateAppointmentConfirmStatus(JobCombo jobCombo, String appointmentId, AppointmentConfirmStatus appointmentConfirmStatus) {
        //get appointment by id
        List<AppointmentServiceModel> items = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                .filter(model -> model.getAppointmentId().equals(appointmentId))
                .sortBy(AppointmentServiceModel::getServiceStartTimeNum)
                .collect(Collectors.toList());

        for(AppointmentServiceModel item : items){
            item.setAppointmentConfirmStatus(appointmentConfirmStatus);
            jobCombo.getAddObjects().add(item);
        }
    }

    /**
     * Sets a status on every cached item of the appointment and queues each, with no log. NEW also
     * resets customer response and confirm status to NONE, CANCEL resets only the customer
     * response, and any other status, such as NO_SHOW, changes the status alone. deleteAppointment
     * later reads CANCEL and NO_SHOW to adjust the customer's counters.
     */
    @Override
    public void updateAppointmentStatus(JobCombo jobCombo, String appointmentId, AppointmentStatus appointmentStatus) {
        List<AppointmentServiceModel> items = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
                .filter(model -> model.getAppointmentId().equals(appointmentId))
                .collect(Collectors.toList());

        if(appointmentStatus.equals(AppointmentStatus.NEW)){
            for(AppointmentServiceModel item : items){
                item.setAppointmentStatus(appointmentStatus);
                item.setCustomerResponseStatus(CustomerResponseStatus.NONE);
                item.setAppointmentConfirmStatus(AppointmentConfirmStatus.NONE);
                jobCombo.getAddObjects().add(item);
            }
        }else if(appointmentStatus.equals(AppointmentStatus.CANCEL)){
            for(AppointmentServiceModel item : items){
                item.setAppointmentStatus(appointmentStatus);
                item.setCustomerResponseStatus(CustomerResponseStatus.NONE);
                jobCombo.getAddObjects().add(item);
            }
        }else{
            for(AppointmentServiceModel item : items){
                item.setAppointmentStatus(appointmentStatus);
                jobCombo.getAddObjects().add(item);
            }
        }
    }

    /**
     * Changes one item's start, keeping its duration and tech; the item is found by its own id.
     * The item and a CHANGE_TIME log are queued, its package header is re-anchored as in
     * moveAppointment, and every item in the list gets the new earliest start as its begin time.
     */
    @Override
    public void updateAppointmentTime(JobCombo jobCombo, String appointmentId, List<AppointmentServiceModel> appointmentServiceModels,
                                      Date startTime, UserInfoBaseModel currentUserInfo) {
        int index = IntStream.range(0, appointmentServiceModels.size())
                .filter(i -> appointmentServiceModels.get(i).getId().equals(appointmentId))
                .findFirst().orElse(-1);
        if(index != -1){
            appointmentServiceModels.get(index).setServiceStartTime(
                    DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            Date endTime = DateUtils.add(startTime, Calendar.MINUTE, appointmentServiceModels.get(index).getDuration());
            appointmentServiceModels.get(index).setServiceEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
            appointmentServiceModels.get(index).setServiceStartTimeNum((double) startTime.getTime());
            appointmentServiceModels.get(index).setServiceEndTimeNum((double) endTime.getTime());

            jobCombo.getAddObjects().add(appointmentServiceModels.get(index));

            ApptLogModel apptLogInfo = logBl.createApptLog(ApptLogType.CHANGE_TIME, appointmentServiceModels.get(index), currentUserInfo);
            jobCombo.getAddObjects().add(apptLogInfo);

            String packageGroupId = appointmentServiceModels.get(index).getServicePackageItemGroupId();
            // Example: package items at 09:00 and 09:45, changing the first to 10:00 puts the
            // header at 09:45.
            if(!TextUtils.isEmpty(packageGroupId)){
                //move the package header to the earliest start of its items
                Optional<Long> min = RetroStream.getStream(appointmentServiceModels)
                        .filter(model -> model.getServicePackageItemGroupId().equals(packageGroupId))
                        .filter(model -> !model.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                        .map(AppointmentServiceModel::getServiceStartTimeNum)
                        .min(Long::compareTo);
                if(min.get() != null){
                    int packageItemIndex = IntStream.range(0, appointmentServiceModels.size())
                            .filter(i -> appointmentServiceModels.get(i).getServicePackageItemGroupId().equals(packageGroupId))
                            .filter(i -> appointmentServiceModels.get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
                            .findFirst().orElse(-1);
                    if(packageItemIndex != -1){
                        appointmentServiceModels.get(packageItemIndex)
                                .setServiceStartTime(DateUtils.format(new Date(min.get().longValue()), "yyyy-MM-dd HH:mm:ss", Locale.US));
                        appointmentServiceModels.get(packageItemIndex).setServiceStartTimeNum(min.get());
                    }
                }
            }
            // This minimum spans all items, headers included, so the begin time follows the
            // earliest item after the change; it is written to every item in the list.
            Optional<Long> min = RetroStream.getStream(appointmentServiceModels)
                    .map(AppointmentServiceModel::getServiceStartTimeNum)
                    .min(Long::compareTo);
            if(min.get() != null){
                for (AppointmentServiceModel item : appointmentServiceModels){
                    item.setBeginTime(DateUtils.format(new Date(min.get().longValue()), "yyyy-MM-dd HH:mm:ss", Locale.US));
                    item.setBeginTimeNum(min.get());
                }
            }
        }
    }

    //Private methods
    private void changePriceForTechAppt(ProductBaseModel productBaseModel,
                                        AppointmentServiceModel appointmentServiceModel,
                                        int priceLevelId) throws Exception {
        // Reprices an item at a price level only for UNIQUE_PRICE products and only for SERVICE or
        // SERVICE_PACKAGE items; every other case leaves the price as it is. The price comes from
        // ticketItemBl.getItemPrice, and the throws Exception declared here is passed on by
        // assignAppointment and changeEmployee.
        if(productBaseModel.getPriceOption().equals(PriceOption.UNIQUE_PRICE)){
            if(appointmentServiceModel.getMenuItemType().equals(MenuItemType.SERVICE)
                    || appointmentServiceModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)){
                appointmentServiceModel.setPrice(ticketItemBl.getItemPrice(productBaseModel, priceLevelId));
            }
        }
    }

    /**
     * Moves every item onto the header's appointment date by combining that date with each item's
     * stored start and end through DateUtils.concatenateDateTime, writing both string and numeric
     * fields. Any exception is printed and swallowed, and the remaining items are left as they
     * were.
     */
    private void resetApptDate(AppointmentWrapper wrapper){
        try{
            for (AppointmentServiceModel model : wrapper.getAppointmentServiceModels()){
                Date serviceStartTime = new Date(model.getServiceStartTimeNum().longValue());
                Date serviceEndTime = new Date(model.getServiceEndTimeNum().longValue());

                Date newStartTime = DateUtils.concatenateDateTime(
                        wrapper.getAppointmentInfoDto().getAppointmentDate(),
                        serviceStartTime);
                Date newEndTime = DateUtils.concatenateDateTime(
                        wrapper.getAppointmentInfoDto().getAppointmentDate(),
                        serviceEndTime);
                model.setServiceStartTime(DateUtils.format(newStartTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                model.setServiceEndTime(DateUtils.format(newEndTime, "yyyy-MM-dd HH:mm:ss", Locale.US));
                model.setServiceStartTimeNum((double) newStartTime.getTime());
                model.setServiceEndTimeNum((double) newEndTime.getTime());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decides which log, if any, an item being saved needs. An item with an empty id is new: it
     * gets a fresh id from formatIdFs and a NEW_APPT log. An item with an id is compared with its
     * snapshot on customer id, menu item id, start and end numbers and tech id: all equal returns
     * null, any difference gives EDIT, and no snapshot gives NEW_APPT.
     */
    private ApptLogModel makeApptLog(AppointmentServiceModel appointmentServiceModel,
                                     List<AppointmentServiceModel> origAppointmentServiceModels,
                                     UserInfoBaseModel currentUserInfo) {
        ApptLogType apptLogType = null;
        //find log type
        if(TextUtils.isEmpty(appointmentServiceModel.getId())){
            String channel = POSApplication.lookupWrapper.getChannel();
            // The id is set on the live item, so saveAppointment queues the item with this id.
            appointmentServiceModel.setId(ModelHelper.formatIdFs("", channel));
            apptLogType = ApptLogType.NEW_APPT;
        }else{
            List<AppointmentServiceModel> origList = RetroStream.getStream(origAppointmentServiceModels)
                    .filter(origModel -> origModel.getId().equals(appointmentServiceModel.getId()))
                    .collect(Collectors.toList());

            if(origList.size() > 0){
                // Price, notes and kit name are not among the compared fields, so changing only
                // those gives no log; a duration change does, since saveAppointment recomputes the
                // end time before this check.
                if(appointmentServiceModel.getCustomerInfo().getId().equals(origList.get(0).getCustomerInfo().getId())
                        && appointmentServiceModel.getMenuItemId().equals(origList.get(0).getMenuItemId())
                        && appointmentServiceModel.getServiceStartTimeNum().equals(origList.get(0).getServiceStartTimeNum())
                        && appointmentServiceModel.getServiceEndTimeNum().equals(origList.get(0).getServiceEndTimeNum())
                        && appointmentServiceModel.getUserInfo().getId().equals(origList.get(0).getUserInfo().getId())){
                    return null;
                }else{
                    apptLogType = ApptLogType.EDIT;
                }
            }else{
                apptLogType = ApptLogType.NEW_APPT;
            }
        }

        return logBl.createApptLog(apptLogType,
                appointmentServiceModel,
                currentUserInfo);
    }

    /**
     * True when the item at position i is a package header (SERVICE_PACKAGE); the same test as
     * isServicePackageAtForMove.
     */
    public static boolean isServicePackageAtForTime(int i, List<AppointmentServiceModel> appointmentServiceModels) {
        return appointmentServiceModels.get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * Identical test to isServicePackageAtForTime.
     */
    public static boolean isServicePackageAtForMove(int i, List<AppointmentServiceModel> appointmentServiceModels) {
        return appointmentServiceModels.get(i).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
    }

    /**
     * Selection flag of the item at i, the same test getSelectedApptItemIndexes2 applies.
     */
    public static boolean isSelectedAt(int i, List<AppointmentServiceModel> appointmentServiceModels) {
        return appointmentServiceModels.get(i).getIsSelected();
    }

    /**
     * True when the item at i has a group color, 0 meaning none; the same test saveAppointment
     * uses to find a colored item.
     */
    public static boolean hasGroupApptColorAt(int i, List<AppointmentServiceModel> appointmentServiceModels) {
        return !appointmentServiceModels.get(i).getGroupApptColor().equals(0);
    }

    /**
     * Compares a customer's id with the first item's customer id, as prepCurrentAppt's customer
     * lookup does; appointments must not be empty.
     */
    public static boolean matchesFirstItemCustomer(List<AppointmentServiceModel> appointments, SharedCustomerBaseModel customer) {
        return customer.getId().equals(appointments.get(0).getCustomerInfo().getId());
    }

    /**
     * True when the employee id equals the item's tech id, the test assignAppointment applies to
     * activeEmployees.
     */
    public static boolean matchesUserEmployee(AppointmentServiceModel item, EmployeeBaseModel employee) {
        return employee.getId().equals(item.getUserInfo().getId());
    }

    /**
     * True when the product id equals the item's menu item id, the match used before repricing.
     */
    public static boolean matchesProductId(AppointmentServiceModel item, ProductBaseModel product) {
        return product.getId().equals(item.getMenuItemId());
    }

    /**
     * The same id test makeApptLog uses to find an item's snapshot.
     */
    public static boolean matchesSameId(AppointmentServiceModel appointmentServiceModel, AppointmentServiceModel origModel) {
        return origModel.getId().equals(appointmentServiceModel.getId());
    }

    /**
     * True when the item at i has the given item id, despite the parameter name; same test as
     * matchesListItemId.
     */
    public static boolean matchesListItemIdForTime(List<AppointmentServiceModel> appointmentServiceModels, String appointmentId, int i) {
        return appointmentServiceModels.get(i).getId().equals(appointmentId);
    }

    /**
     * True when the item at i belongs to the given package group; same test as
     * matchesPackageGroupAtForMove.
     */
    public static boolean matchesPackageGroupAtForTime(List<AppointmentServiceModel> appointmentServiceModels, String packageGroupId, int i) {
        return appointmentServiceModels.get(i).getServicePackageItemGroupId().equals(packageGroupId);
    }

    /**
     * Same item id test as matchesListItemIdForTime.
     */
    public static boolean matchesListItemId(List<AppointmentServiceModel> appointmentServiceModels, String appointmentId, int i) {
        return appointmentServiceModels.get(i).getId().equals(appointmentId);
    }

    /**
     * Same package group test as matchesPackageGroupAtForTime.
     */
    public static boolean matchesPackageGroupAtForMove(List<AppointmentServiceModel> appointmentServiceModels, String packageGroupId, int i) {
        return appointmentServiceModels.get(i).getServicePackageItemGroupId().equals(packageGroupId);
    }
}
