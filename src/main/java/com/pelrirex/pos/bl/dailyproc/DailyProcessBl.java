/*
 * Runs the end-of-day reset of the point-of-sale data and lists the card terminals that still need
 * a batch run. dataReset drives four private steps in a fixed sequence: closing every cached
 * ticket, clocking out open attendances, checking out leftover appointments and clearing schedule
 * overrides. Each step appends the changed models to the caller's JobCombo add and remove lists
 * rather than saving them, so persisting them is left to whoever owns the JobCombo. All input
 * comes from the shared lookup caches on POSApplication, and several steps also change those
 * cached objects in place. getCreditCardTerminals reads the profile cache on its own and builds
 * one BatchDto per qualifying terminal profile, in station-number order.
 */
package com.pelrirex.pos.bl.dailyproc;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.ccprocessing.TerminalDto;
import com.pelrirex.pos.bl.foh.IAttendanceBl;
import com.pelrirex.pos.bl.foh.IDtoMakerBl;
import com.pelrirex.pos.bl.foh.ITicketBl;
import com.pelrirex.pos.bl.foh.ITicketPaymentBl;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.Jobs.JobCombo;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.ProfileType;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.BatchDto;
import com.pelrirex.pos.model.dto.SettingData;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.repository.ITicketDtoRepository;
import com.pelrirex.pos.util.RetroStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Holds no state beyond its five final injected collaborators; all data that changes lives in the
 * lookup caches and in the JobCombo passed to each call.
 */
public class DailyProcessBl implements IDailyProcessBl {

    private final IDtoMakerBl dtoMakerBl;
    private final IAttendanceBl attendanceBl;
    private final ITicketBl ticketBl;
    private final ITicketPaymentBl ticketPaymentBl;
    private final ITicketDtoRepository ticketDtoRepository;

    @Inject
    public DailyProcessBl(
            @Named("dtoMakerBl") IDtoMakerBl dtoMakerBl,
            @Named("attendanceBl") IAttendanceBl attendanceBl,
            @Named("ticketBl") ITicketBl ticketBl,
            @Named("ticketPaymentBl") ITicketPaymentBl ticketPaymentBl,
            @Named("ticketDtoRepository") ITicketDtoRepository ticketDtoRepository) {
        this.dtoMakerBl = dtoMakerBl;
        this.attendanceBl = attendanceBl;
        this.ticketBl = ticketBl;
        this.ticketPaymentBl = ticketPaymentBl;
        this.ticketDtoRepository = ticketDtoRepository;
    }

    /**
     * For every cached ticket, this first tries to reload the latest copy from the server by
     * ticket id and the app uid, keeping the cached one when the call returns null or throws.
     * Already closed tickets are parsed and their ticket, items and payments queued unchanged,
     * while open tickets are closed here. The two checked reflection exceptions can only come from
     * calls outside the try block, such as parseTicket, and they end the whole loop.
     */
    private void closeAllTickets(JobCombo jobCombo) throws IllegalAccessException, InstantiationException {
        for (TicketDtoBaseModel ticketDtoBaseModel : POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels()) {
            try {
                // The repository returns a general type for the requested class, hence the cast;
                // any exception here is swallowed below.
                TicketDtoBaseModel newTicketDtoBaseModel = (TicketDtoBaseModel) this.ticketDtoRepository.findByIdFromServer(ticketDtoBaseModel.getId(), POSApplication.POSApp.getUid(), TicketDtoBaseModel.class);
                if (newTicketDtoBaseModel != null) {
                    // Reassigning the loop variable only changes the local reference; the entry in
                    // the cached ticket list is not replaced.
                    ticketDtoBaseModel = newTicketDtoBaseModel;
                }
            } catch (Exception e) {
                // keep the locally cached ticket when the server copy can't be loaded
            }

            // parseTicket fills this holder with the ticket model and its item and payment lists,
            // which both branches below read.
            TicketParm ticketParm = new TicketParm();
            this.dtoMakerBl.parseTicket(ticketParm, ticketDtoBaseModel);

            // Decided on the refreshed copy when the reload worked, so a ticket closed on another
            // station is not closed a second time here.
            if (ticketDtoBaseModel.getIsClose()) {
                jobCombo.getAddObjects().add(ticketParm.getTicketBaseModel());
                for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                    jobCombo.getAddObjects().add(ticketItemBaseModel);
                }
                for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
                    jobCombo.getAddObjects().add(ticketPaymentBaseModel);
                }
            } else {
                // Tip and rounding settings come from the first company record, so the company
                // lookup must not be empty; otherwise get(0) throws and this ticket and every
                // later step of dataReset are skipped.
                SettingData settingData = new SettingData();
                settingData.setIsTipOnService(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsTipOnService());
                settingData.setIsTipOnServicePackage(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsTipOnServicePackage());
                settingData.setIsTipOnProduct(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getIsTipOnProduct());
                settingData.setRoundingDigits(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getRoundingDigits());

                ticketParm.setSettingData(settingData);
                // A fresh JobCombo per ticket collects what the helper calls below queue, so it
                // can be merged into the caller's combo once the ticket is done.
                ticketParm.setJobCombo(new JobCombo());

                // No operator performs this close, so the close user carries an empty id and empty
                // names.
                UserInfoBaseModel closeUser = new UserInfoBaseModel();
                closeUser.setId("");
                closeUser.setFirstName("");
                closeUser.setLastName("");
                closeUser.setNickName("");
                ticketParm.getTicketBaseModel().setCloseUserInfo(closeUser);
                ticketParm.getTicketBaseModel().setCloseTime(DateUtils.now());
                ticketParm.getTicketBaseModel().setIsClose(true);

                // Worked out after the close flag and the settings are set on the holder, since
                // getIsPaidFlag reads the holder as it stands.
                boolean isPaidFlag = this.ticketBl.getIsPaidFlag(ticketParm);
                ticketParm.getTicketBaseModel().setIsPaid(isPaidFlag);

                // Customer spend is only updated when the ticket names a customer and that
                // customer is found in the customer cache; otherwise the ticket still closes
                // without it.
                if (!TextUtils.isEmpty(ticketParm.getTicketBaseModel().getCustomerInfo().getId())) {
                    SharedCustomerBaseModel customerBaseModel = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerInfo(ticketParm.getTicketBaseModel().getCustomerInfo().getId());
                    if (customerBaseModel != null) {
                        ticketParm.setCustomerBaseModel(customerBaseModel);
                        this.ticketBl.addCustomerSpend(ticketParm);

                        // The customer DTO is rebuilt after the spend change, queued for saving,
                        // and handed to the customer cache through updateItem.
                        SharedCustomerDtoBaseModel customerDtoBaseModel = this.dtoMakerBl.makeCustomerString(ticketParm.getCustomerBaseModel());
                        ticketParm.getJobCombo().getAddObjects().add(customerDtoBaseModel);
                        POSApplication.lookupWrapper.getLookUpCustomerDto().updateItem(customerBaseModel, customerDtoBaseModel);
                    }
                }
                // Tax and gift card updates run before the close flags and before
                // makeTicketString, so the ticket DTO built at the end is made from the updated
                // lists.
                this.ticketPaymentBl.calculateTaxForPayments(ticketParm);
                this.ticketBl.updateSpentGiftCard(ticketParm);
                // Payments and items take the same closed, not-void state as their ticket.
                for (TicketPaymentBaseModel ticketPaymentBaseModel : ticketParm.getTicketPayments()) {
                    ticketPaymentBaseModel.setIsClose(true);
                    ticketPaymentBaseModel.setIsTicketVoid(false);
                }
                for (TicketItemBaseModel ticketItemBaseModel : ticketParm.getTicketItems()) {
                    ticketItemBaseModel.setIsClose(true);
                    ticketItemBaseModel.setIsTicketVoid(false);
                }
                // Moves this ticket's queued additions and removals into the caller's combo;
                // without this the customer and gift card changes would be lost.
                for (Object object : ticketParm.getJobCombo().getAddObjects()) {
                    jobCombo.getAddObjects().add(object);
                }
                for (Object object : ticketParm.getJobCombo().getRemoveObjects()) {
                    jobCombo.getRemoveObjects().add(object);
                }
                // For open tickets only this serialized DTO is queued, not the separate ticket,
                // item and payment models as in the closed branch.
                TicketDtoBaseModel model = this.dtoMakerBl.makeTicketString(ticketParm.getTicketBaseModel(), ticketParm.getTicketItems(), ticketParm.getTicketPayments());
                jobCombo.getAddObjects().add(model);
            }
        }
    }

    /**
     * Picks cached previous-date appointments that are still CHECK_IN or NEW, start no later than
     * clockOutTime and start before DateUtils.today(), sets them to CHECK_OUT and queues them. For
     * example, with clockOutTime at 18:00 yesterday, a CHECK_IN appointment at 10:00 yesterday is
     * checked out, while a NEW one at 20:00 yesterday is not queued.
     */
    private void forceCheckOutAppointments(JobCombo jobCombo, Date clockOutTime) {
        List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getPrevDateAppointmentServiceCache())
                .filter(appointmentService -> appointmentService.getAppointmentStatus().equals(AppointmentStatus.CHECK_IN) || appointmentService.getAppointmentStatus().equals(AppointmentStatus.NEW))
                .filter(appointmentService -> appointmentService.getAppointmentDateNum() <= clockOutTime.getTime())
                .filter(appointmentService -> appointmentService.getAppointmentDateNum() < DateUtils.today().getTime())
                .collect(Collectors.toList());
        // The status is changed on the cached objects themselves before they are queued.
        for (AppointmentServiceModel appointmentServiceModel : appointmentServiceModels) {
            appointmentServiceModel.setAppointmentStatus(AppointmentStatus.CHECK_OUT);
            jobCombo.getAddObjects().add(appointmentServiceModel);
        }
        // The cache is emptied whatever was matched, so appointments the filters left out are
        // dropped from it without being queued.
        POSApplication.lookupWrapper.getLookUpAppointmentService().setPrevDateAppointmentServiceCache(new ArrayList<>());
    }

    /**
     * An attendance counts as open when its clock-in time differs from DateUtils.getDefaultDate()
     * and its clock-out time still equals it, so the default date serves as the unset value. Each
     * open attendance whose employee is found is clocked out through attendanceBl, and the results
     * are queued.
     */
    private void forceClockOutAll(JobCombo jobCombo, Date clockOutTime) {
        // attendances that were clocked in but never clocked out
        List<AttendanceModel> attendanceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance().getAttendanceModels())
                .filter(attendance -> attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
                .filter(attendance -> attendance.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime())
                .collect(Collectors.toList());

        // With no open attendances nothing is looked up or queued.
        if (attendanceModels.size() > 0) {
            // clockOut appends the objects it produces to this list, which is copied into the
            // combo afterwards.
            ArrayList<Object> list = new ArrayList<>();
            // One current time is taken for the whole run, so every attendance closed here gets
            // the same clockOutDate, alongside the caller's clockOutTime.
            Date clockOutDate = DateUtils.now();
            for (AttendanceModel attendanceModel : attendanceModels) {
                // Matches the employee by id against the attendance's user id; when no employee
                // matches, the attendance is skipped and stays open.
                List<EmployeeBaseModel> empModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> employee.getId().equals(attendanceModel.getUserInfo().getId()))
                        .collect(Collectors.toList());
                if (empModels.size() > 0) {
                    // The first matching employee's daily surcharge amount and minimum work hours
                    // are passed into clockOut.
                    this.attendanceBl.clockOut(list, clockOutTime, clockOutDate, attendanceModel, empModels.get(0).getEmployeeSalon().getDailySurchargeAmount(), empModels.get(0).getEmployeeSalon().getDailySurchargeMinWorkHours(), false);
                }
            }
            for (Object object : list) {
                jobCombo.getAddObjects().add(object);
            }
        }
    }

    /**
     * Clears the schedule override on employees whose regular hours leave out the weekday of
     * clockOutTime, then queues them. For example, if clockOutTime is a Tuesday, an employee with
     * the Tuesday flag off and the override on has the override cleared, while one with the
     * Tuesday flag on keeps it.
     */
    private void resetEmployeeTempSchedule(JobCombo jobCombo, Date clockOutTime) {
        // Starts empty, so a day value that matches no case below clears nothing.
        List<EmployeeBaseModel> employeeBaseModels = new ArrayList<>();

        // employees not scheduled on this weekday whose schedule was overridden
        switch (DateUtils.getDayOfWeek(clockOutTime, 7)) {
            // Every case applies the same two filters with only the day flag changed, so a change
            // to the rule has to be made in all seven.
            case SUN:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsSun())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case MON:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsMon())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case TUE:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsTue())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case WED:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsWed())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case THU:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsThu())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case FRI:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsFri())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
            case SAT:
                employeeBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
                        .filter(employee -> !employee.getEmployeeSalon().getWorkHours().getIsSat())
                        .filter(employee -> employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule())
                        .collect(Collectors.toList());
                break;
        }

        // The flag is cleared on the cached employee objects, and those same objects are queued.
        for (EmployeeBaseModel employeeBaseModel : employeeBaseModels) {
            employeeBaseModel.getEmployeeSalon().getWorkHours().setIsOverrideSchedule(false);
            jobCombo.getAddObjects().add(employeeBaseModel);
        }
    }

    /**
     * Runs the four steps in this order, each adding to the same combo; nothing is caught here, so
     * an exception from closeAllTickets stops the clock-out, appointment and schedule steps.
     */
    @Override
    public void dataReset(JobCombo jobCombo, Date clockOutTime, Date autoClockInTime, Context context) throws IllegalAccessException, InstantiationException {
        closeAllTickets(jobCombo);
        forceClockOutAll(jobCombo, clockOutTime);
        forceCheckOutAppointments(jobCombo, clockOutTime);
        resetEmployeeTempSchedule(jobCombo, clockOutTime);
    }

    /**
     * Builds the batch list from the cached profiles, sorted by station number; a profile whose id
     * equals myDeviceId is left out. The flag picks between two filter sets: when it is set,
     * ProfileType.PAX profiles and AIDL_TCP terminals are also accepted.
     */
    @Override
    public List<BatchDto> getCreditCardTerminals(boolean isSunmiPosDevice, String myDeviceId) {
        // Returned as is when there are no profiles, giving an empty list rather than null.
        List<BatchDto> batchDtoList = new ArrayList<>();

        if (POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels().size() > 0) {
            if (isSunmiPosDevice) {
                // Keeps profiles of the accepted types with the matching EDC type, a comm type
                // other than AIDL and a non-empty device id.
                for (ProfileBaseModel profile : RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels())
                        .filter(profileBaseModel -> profileBaseModel.getProfileType().equals(ProfileType.POS) || profileBaseModel.getProfileType().equals(ProfileType.PAX))
                        .filter(profileBaseModel -> profileBaseModel.getCreditCardOption().getEdcType().equals(EDCType.PAX))
                        .filter(profileBaseModel -> !profileBaseModel.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL))
                        .filter(profileBaseModel -> !profileBaseModel.getDeviceId().isEmpty())
                        .filter(profileBaseModel -> !profileBaseModel.getId().equals(myDeviceId))
                        .sorted((first, second) -> first.getStationNum().compareTo(second.getStationNum()))
                        .collect(Collectors.toList())) {
                    // Every entry starts with zero count and total, empty batch number and error
                    // fields, and not done.
                    BatchDto batchDto = new BatchDto();
                    batchDto.setStationNum(profile.getStationNum());
                    batchDto.setBatchCount(0);
                    batchDto.setBatchTotal(0.0);
                    batchDto.setBatchNo("");
                    batchDto.setIsDone(false);
                    batchDto.setErrorCode("");
                    batchDto.setErrorMessage("");

                    TerminalDto terminalDto = new TerminalDto();
                    terminalDto.setTerminalNum(profile.getCreditCardOption().getTerminalPax().getTerminalNum());
                    terminalDto.setDestIp(profile.getCreditCardOption().getTerminalPax().getDestIp());
                    // Numeric terminal settings are carried as strings in the TerminalDto.
                    terminalDto.setBaudRate(String.valueOf(profile.getCreditCardOption().getTerminalPax().getBaudRate()));
                    terminalDto.setDestPort(String.valueOf(profile.getCreditCardOption().getTerminalPax().getDestPort()));
                    terminalDto.setSerialPort(profile.getCreditCardOption().getTerminalPax().getSerialPort());
                    terminalDto.setTimeOut(String.valueOf(profile.getCreditCardOption().getTerminalPax().getTimeOut()));
                    terminalDto.setSerialNo(profile.getCreditCardOption().getTerminalPax().getSerialNo());
                    terminalDto.setSerialNoOnSite(profile.getCreditCardOption().getTerminalPax().getSerialNoOnSite());
                    terminalDto.setIsSignature(false);
                    terminalDto.setGiftCardReader(profile.getCreditCardOption().getTerminalPax().getGiftCardReader());
                    terminalDto.setIsAddSurchargeToTipAdjust(profile.getCreditCardOption().getTerminalPax().getIsAddSurchargeToTipAdj());

                    // AIDL_TCP terminals are reported with the TCP comm type.
                    if (profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP)) {
                        terminalDto.setCommType(PaxCommType.TCP);
                    } else {
                        terminalDto.setCommType(profile.getCreditCardOption().getTerminalPax().getCommType());
                    }
                    batchDto.setTerminalDto(terminalDto);

                    // a terminal with the same destination IP is already in the list
                    int findIndex = IntStream.range(0, batchDtoList.size())
                            .filter(i -> batchDtoList.get(i).getTerminalDto().getDestIp().equals(profile.getCreditCardOption().getTerminalPax().getDestIp()))
                            .findFirst().orElse(-1);

                    // A repeated destination IP is still listed but marked done. For example, if
                    // stations 1 and 2 both point at the same IP, station 1 is added not done and
                    // station 2 is added done.
                    if (findIndex != -1) {
                        batchDto.setIsDone(true);
                        batchDtoList.add(batchDto);
                    } else if (profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.TCP) || profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP)) {
                        if (!TextUtils.isEmpty(profile.getCreditCardOption().getTerminalPax().getDestIp())) {
                            batchDtoList.add(batchDto);
                        }
                    } else {
                        // Any other comm type is kept only when the profile's device id equals
                        // POSApplication.MY_DEVICE_ID.
                        if (profile.getDeviceId().equals(POSApplication.MY_DEVICE_ID)) {
                            batchDtoList.add(batchDto);
                        }
                    }
                }
            } else {
                // Accepts POS profiles only and filters out both AIDL and AIDL_TCP terminals; the
                // remaining filters and the sort match the branch above.
                for (ProfileBaseModel profile : RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels())
                        .filter(profileBaseModel -> profileBaseModel.getProfileType().equals(ProfileType.POS))
                        .filter(profileBaseModel -> profileBaseModel.getCreditCardOption().getEdcType().equals(EDCType.PAX))
                        .filter(profileBaseModel -> !profileBaseModel.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL))
                        .filter(profileBaseModel -> !profileBaseModel.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP))
                        .filter(profileBaseModel -> !profileBaseModel.getDeviceId().isEmpty())
                        .filter(profileBaseModel -> !profileBaseModel.getId().equals(myDeviceId))
                        .sorted((first, second) -> first.getStationNum().compareTo(second.getStationNum()))
                        .collect(Collectors.toList())) {
                    BatchDto batchDto = new BatchDto();
                    batchDto.setStationNum(profile.getStationNum());
                    batchDto.setBatchCount(0);
                    batchDto.setBatchTotal(0.0);
                    batchDto.setBatchNo("");
                    batchDto.setIsDone(false);
                    batchDto.setErrorCode("");
                    batchDto.setErrorMessage("");

                    TerminalDto terminalDto = new TerminalDto();
                    terminalDto.setTerminalNum(profile.getCreditCardOption().getTerminalPax().getTerminalNum());
                    terminalDto.setDestIp(profile.getCreditCardOption().getTerminalPax().getDestIp());
                    terminalDto.setBaudRate(String.valueOf(profile.getCreditCardOption().getTerminalPax().getBaudRate()));
                    terminalDto.setDestPort(String.valueOf(profile.getCreditCardOption().getTerminalPax().getDestPort()));
                    terminalDto.setSerialPort(profile.getCreditCardOption().getTerminalPax().getSerialPort());
                    terminalDto.setTimeOut(String.valueOf(profile.getCreditCardOption().getTerminalPax().getTimeOut()));
                    terminalDto.setSerialNo(profile.getCreditCardOption().getTerminalPax().getSerialNo());
                    terminalDto.setSerialNoOnSite(profile.getCreditCardOption().getTerminalPax().getSerialNoOnSite());
                    terminalDto.setIsSignature(false);
                    terminalDto.setGiftCardReader(profile.getCreditCardOption().getTerminalPax().getGiftCardReader());
                    terminalDto.setIsAddSurchargeToTipAdjust(profile.getCreditCardOption().getTerminalPax().getIsAddSurchargeToTipAdj());

                    if (profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP)) {
                        terminalDto.setCommType(PaxCommType.TCP);
                    } else {
                        terminalDto.setCommType(profile.getCreditCardOption().getTerminalPax().getCommType());
                    }
                    batchDto.setTerminalDto(terminalDto);

                    // a terminal with the same destination IP is already in the list
                    int findIndex = IntStream.range(0, batchDtoList.size())
                            .filter(i -> batchDtoList.get(i).getTerminalDto().getDestIp().equals(profile.getCreditCardOption().getTerminalPax().getDestIp()))
                            .findFirst().orElse(-1);

                    // Same duplicate-IP, TCP and device-id rules as the branch above.
                    if (findIndex != -1) {
                        batchDto.setIsDone(true);
                        batchDtoList.add(batchDto);
                    } else {
                        if (profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.TCP) || profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL_TCP)) {
                            if (!TextUtils.isEmpty(profile.getCreditCardOption().getTerminalPax().getDestIp())) {
                                batchDtoList.add(batchDto);
                            }
                        } else {
                            if (profile.getDeviceId().equals(POSApplication.MY_DEVICE_ID)) {
                                batchDtoList.add(batchDto);
                            }
                        }
                    }
                }
            }
        }
        // Entries appear in station order, with duplicate-IP entries included and flagged done.
        return batchDtoList;
    }

    /*
     * The checks that the shared predicates (DailyProcessSelector, AttendancePredicate) make for
     * this class, as its own filters above make them.
     */

    public static boolean isSameUser(AttendanceModel attendanceModel, EmployeeBaseModel employee) {
        // True when the employee id equals the attendance's user id, the same match
        // forceClockOutAll makes.
        return employee.getId().equals(attendanceModel.getUserInfo().getId());
    }

    /**
     * Same test as the first filter in forceCheckOutAppointments.
     */
    public static boolean isCheckInOrNew(AppointmentServiceModel appointmentService) {
        return appointmentService.getAppointmentStatus().equals(AppointmentStatus.CHECK_IN) || appointmentService.getAppointmentStatus().equals(AppointmentStatus.NEW);
    }

    /**
     * Strict comparison against DateUtils.today(), as in the third filter of
     * forceCheckOutAppointments.
     */
    public static boolean isBeforeToday(AppointmentServiceModel appointmentService) {
        return appointmentService.getAppointmentDateNum() < DateUtils.today().getTime();
    }

    /**
     * Reads only the override flag; each hasScheduleOverride method below returns exactly this
     * value.
     */
    private static boolean isOverrideSchedule(EmployeeBaseModel employee) {
        return employee.getEmployeeSalon().getWorkHours().getIsOverrideSchedule();
    }

    /**
     * Returns the override flag alone, without any weekday check.
     */
    public static boolean hasScheduleOverride(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * Returns only the override flag; the Sunday work flag is not read here.
     */
    public static boolean hasScheduleOverrideSunday(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * Returns only the override flag; the Monday work flag is not read here.
     */
    public static boolean hasScheduleOverrideMonday(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * Returns only the override flag; the Wednesday work flag is not read here.
     */
    public static boolean hasScheduleOverrideWednesday(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * Returns only the override flag; the Thursday work flag is not read here.
     */
    public static boolean hasScheduleOverrideThursday(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * Returns only the override flag; the Friday work flag is not read here.
     */
    public static boolean hasScheduleOverrideFriday(EmployeeBaseModel employee) {
        return isOverrideSchedule(employee);
    }

    /**
     * True when regular hours leave out Tuesday; together with the override flag this gives the
     * Tuesday case of resetEmployeeTempSchedule.
     */
    public static boolean isNotTuesday(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getWorkHours().getIsTue();
    }

    /**
     * True when regular hours leave out Wednesday, the first filter of that weekday's case.
     */
    public static boolean isNotWednesday(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getWorkHours().getIsWed();
    }

    /**
     * True when regular hours leave out Thursday, the first filter of that weekday's case.
     */
    public static boolean isNotThursday(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getWorkHours().getIsThu();
    }

    /**
     * True when regular hours leave out Friday, the first filter of that weekday's case.
     */
    public static boolean isNotFriday(EmployeeBaseModel employee) {
        return !employee.getEmployeeSalon().getWorkHours().getIsFri();
    }
}
