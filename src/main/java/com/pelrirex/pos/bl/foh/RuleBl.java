/*
 * Business rules for a point-of-sale front desk: each public method decides whether an action on
 * tickets, ticket items, appointments, attendance, discounts, payments, surveys or customers may
 * go ahead. Most checks read shared in-memory data through the static POSApplication.lookupWrapper
 * (company settings, queue, tickets, employees, roles, discounts), always taking the first company
 * and the first business day in the lookup. A few query the injected repositories instead. Results
 * come back as a boolean, often after a message dialog shown through UiUtilities, or as a message
 * string where an empty string means allowed. Some methods also fill ParmOut holders with the
 * chosen employee, queue group, job code or date for the caller to use after a true result, while
 * role checks all go through getIsFunctionAllow and the discount getters reuse isDiscountValid.
 */
package com.pelrirex.pos.bl.foh;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.lookup.LookupWrapper;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ApplyWhenOption;
import com.pelrirex.pos.model.AppointmentConfirmStatus;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.model.AppointmentType;
import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.AutoReminder;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EDCType;
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.FunctionAccessBaseModel;
import com.pelrirex.pos.model.GameBaseModel;
import com.pelrirex.pos.model.GiftDeviceType;
import com.pelrirex.pos.model.JobCodeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaxCommType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.RoleBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.model.SharedCustomerDtoBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.model.dto.WorkingHourDto;
import com.pelrirex.pos.repository.IAttendanceRtRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.repository.IDropCashRtRepository;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.ITicketItemRepository;
import com.pelrirex.pos.repository.ITicketPaymentRepository;
import com.pelrirex.pos.repository.ITicketRepository;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

/***
 * This business layer to check for some rules
 * on tickets, appointments, attendance and discounts...
 */

public class RuleBl implements IRuleBl{


	/**
	 * Collaborators set once by the constructor: totalBl feeds isTicketPaid, employeeSchedulerBl
	 * answers working-day and working-hour questions, and the repositories serve the
	 * database-backed checks in isAllowDeleteAttendance, isAllowModifyAttendance and
	 * checkForDuplicateCustomer.
	 */
	private final ITotalBl totalBl;
	private final IEmployeeSchedulerBl employeeSchedulerBl;
	private final ITicketItemRepository ticketItemRepository;
	private final IDropCashRtRepository dropCashRtRepository;
	private final ITicketRepository ticketRepository;
	private final ITicketPaymentRepository ticketPaymentRepository;
	private final IQueueRtRepository queueRtRepository;
	private final IAttendanceRtRepository attendanceRtRepository;
	private final ICustomerDtoRepository customerDtoRepository;

	@Inject
    public RuleBl(@Named("totalBl") ITotalBl totalBl,
                  @Named("employeeScheduleBl") IEmployeeSchedulerBl employeeSchedulerBl,
                  @Named("ticketItemRepository") ITicketItemRepository ticketItemRepository,
                  @Named("dropCashRtRepository") IDropCashRtRepository dropCashRtRepository,
                  @Named("ticketRepository") ITicketRepository ticketRepository,
                  @Named("ticketPaymentRepository")ITicketPaymentRepository ticketPaymentRepository,
                  @Named("queueRtRepository")IQueueRtRepository queueRtRepository,
                  @Named("attendanceRtRepository") IAttendanceRtRepository attendanceRtRepository,
                  @Named("customerDtoRepository")ICustomerDtoRepository customerDtoRepository){
        this.totalBl = totalBl;
		this.employeeSchedulerBl = employeeSchedulerBl;
		this.ticketItemRepository = ticketItemRepository;
		this.dropCashRtRepository = dropCashRtRepository;
		this.ticketRepository = ticketRepository;
		this.ticketPaymentRepository = ticketPaymentRepository;
		this.queueRtRepository = queueRtRepository;
		this.attendanceRtRepository = attendanceRtRepository;
		this.customerDtoRepository = customerDtoRepository;
	}

	/***
	 * This function only allow signed employees to sell retail items...
	 * Example gift card, product, prepaid package
	 */
	private boolean isAddProductItem(String employeeId, List<EmployeeBaseModel> employeeBaseModels) {

	    // True when at least one employee in the passed list, not the global lookup, has this id
	    // and has the salon sell-product flag set. A null sell-product flag makes equals throw a
	    // NullPointerException instead of returning false.
	    return RetroStream.getStream(employeeBaseModels)
				.filter(employeeBaseModel -> employeeBaseModel.getId().equals(employeeId))
				.filter(employeeBaseModel -> employeeBaseModel.getEmployeeSalon().getIsSellProduct().equals(Boolean.TRUE))
				.count() > 0;
	}

	/***
	 * Check if we allow user to add retail item to ticket
	 */
	@Override
	public boolean isAllowAddRetailItem(MenuItemType kind, String employeeId, List<EmployeeBaseModel> employees) throws Exception {

		// Any failure, such as a null kind or an employee without salon data, is rethrown as a
		// plain Exception carrying only the message, so the original exception type and stack
		// trace do not reach the caller.
		try {
			switch (kind) {

				//employee who can sell only product can add retail item...
                case RETAIL:
                case GIFT_CARD:
                case PRE_PAID_PACKAGE:
				case MEMBERSHIP:
                    // Retail, gift card, pre-paid package and membership all depend on the
                    // employee's sell-product flag; pre-paid package items are always allowed, and
                    // every other kind, services included, is refused here.
                    return isAddProductItem(employeeId,employees);

                case PRE_PAID_PACKAGE_ITEM:
                    return true;
                default:
                    return false;
            }
        }catch (Exception ex){
		    throw new Exception(ex.getMessage());
        }
	}

	/***
	 * This is to check for employee who can perform this service item...
	 */
	@Override
	public boolean isAllowAddServiceItemForAppt(MenuItemType kind,
												String employeeId, String groupId, ProductBaseModel productBaseModel,
												Date serviceDate, ParmOut<UserInfoBaseModel> userInfo,ParmOut<String> groupIdValue) throws Exception {

		// Starts as the requested group and is replaced only when that group is inactive and the
		// employee has an active queue record in an active group.
		String activeGroupId = groupId;
		try {
			// Company-wide appointment setting read from the first company; when it is on, any
			// employee found in the employee lookup may take the service whatever its kind,
			// product or schedule.
			boolean isUnAssignedHolder = POSApplication.lookupWrapper.
					getLookUpCompany().getCompanyBaseModels().
					get(0).getCompanySalon().getApptSetting().getIsApptServiceAllowForAll();

			if(isUnAssignedHolder){

				//check to make sure user really exist their in employee
				EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.
						getLookUpEmployee().getItem(employeeId);

				// An id missing from the employee lookup skips the kind checks entirely and ends
				// at the final return false.
				if(employeeBaseModel != null){
					//we set employee id to allow all our service item...
					userInfo.setValue(new UserInfoBaseModel(){{
						setId(employeeBaseModel.getId());
						setNickName(employeeBaseModel.getNickName());
					}});
					//pass group to out
					groupIdValue.setValue(groupId);
					return true;
				}
            }else {

                switch (kind) {

                    case SERVICE:
                    case SERVICE_PACKAGE:

						// Picks the qualification path: by the product's allowed employee list
						// when this business-process flag is on, otherwise by the product's
						// allowed queue groups.
						boolean businessProcessUseEmployee = POSApplication.lookupWrapper.getLookUpCompany().
								getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem();

						if(businessProcessUseEmployee){
							//check employee id in product
							boolean hasEmployee = RetroStream.getStream(productBaseModel.getProductSalon().getAllowedEmployees()).filter(x -> x.contains(employeeId)).count() > 0;
							if(hasEmployee){
								// Active queue records of this employee from the whole queue
								// lookup with no business-date filter, unlike the ticket variant
								// below, which also requires a serving record on the current
								// business date.
								List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
										filter(queue -> queue.getUserInfo().getId().equals(employeeId)).filter(QueueBaseModel::getIsActive)
										.collect(Collectors.toList());

								if(queueBaseModels.size() > 0){
									//let's check if employee is working or not...
									ParmOut<EmployeeBaseModel> employeeBaseModel = new ParmOut<>();
									// The scheduler decides whether the employee works on the
									// service date; a no here ends the method with false even
									// though a queue record exists.
									if(employeeSchedulerBl.isEmployeeWorking(employeeId,serviceDate, employeeBaseModel)) {

										userInfo.setValue(new UserInfoBaseModel(){{
											setId(queueBaseModels.get(0).getUserInfo().getId());
											setNickName(queueBaseModels.get(0).getUserInfo().getNickName());
										}});
										//need to check group for it is still active yet...
										if(!POSApplication.lookupWrapper.getLookupQueueGroup().isGroupActive(groupId)){
											for (QueueBaseModel queueBaseModel : queueBaseModels) {

												for (QueueGroupModel queueGroupModel : POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()) {

													if(queueBaseModel.getGroupId().equals(queueGroupModel.getId())){
														if(queueGroupModel.getIsActive()){
															activeGroupId = queueBaseModel.getGroupId();
															break;
														}
													}
												}
											}
										}

										groupIdValue.setValue(activeGroupId);
										return true;
									}
                                }
                            }

                        }else{

                            // Queue-group path: the requested group counts as allowed when any
                            // allowed-group entry contains it as a substring.
                            boolean allowQueueGroup = RetroStream.getStream(productBaseModel.getProductSalon().
                                    getAllowedQueueGroupId()).
                                    filter(x -> x.contains(groupId)).count() > 0;

                            if(!allowQueueGroup){
								// The requested group is not allowed, so each active queue record
								// of the employee is tried; the first whose group is an exact
								// element of the allowed list (List.contains) and whose employee
								// works on the service date wins, and its group replaces the
								// requested one.
								for (QueueBaseModel queueBaseModel : RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
										filter(queueRecord -> queueRecord.getUserInfo().getId().equals(employeeId)).filter(QueueBaseModel::getIsActive).collect(Collectors.toList())) {

									//check again if group allow our employee queue group
									boolean isGroupAllow = productBaseModel.getProductSalon().getAllowedQueueGroupId().contains(queueBaseModel.getGroupId());
									if(isGroupAllow){

										ParmOut<EmployeeBaseModel> employeeBaseModel = new ParmOut<>();
										if(employeeSchedulerBl.isEmployeeWorking(employeeId,serviceDate,employeeBaseModel)){

											userInfo.setValue(new UserInfoBaseModel(){{
												setId(queueBaseModel.getUserInfo().getId());
												setNickName(queueBaseModel.getUserInfo().getNickName());
											}});
											groupIdValue.setValue(queueBaseModel.getGroupId());
											return true;
										}
										
									}
								}
                            }else{
                            //let's get available employee for this group...
                                List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
                                        filter(queue -> queue.getGroupId().equals(groupId)).
                                        filter(queue -> queue.getUserInfo().getId().equals(employeeId)).
                                        filter(QueueBaseModel::getIsActive).collect(Collectors.toList());

                                if(queueBaseModels.size() > 0){
                                    //let's check if employee is working or not...
                                    ParmOut<EmployeeBaseModel> employeeBaseModel = new ParmOut<>();
                                    if(employeeSchedulerBl.isEmployeeWorking(employeeId,serviceDate,employeeBaseModel)) {

                                        userInfo.setValue(new UserInfoBaseModel(){{
                                            setId(queueBaseModels.get(0).getUserInfo().getId());
                                            setNickName(queueBaseModels.get(0).getUserInfo().getNickName());
                                        }});
                                        groupIdValue.setValue(queueBaseModels.get(0).getGroupId());
                                        return true;
                                    }
                                }
                            }
                        }
                        // Reached when no qualification path succeeded; control falls through to
                        // return false.
                        break;
                    case SERVICE_PACKAGE_ITEM:
                        //service package item we allow
                        return true;
                    default:
                        break;
                }
            }
            return false;
        }catch (Exception ex){
		    throw new Exception(ex.getMessage());
        }
	}
	/***
	 * This is to check if we allow employee to bye qualified service item...
	 */
	@Override
	public boolean isAllowAddServiceItemForTicket(MenuItemType kind,
												  String employeeId, String groupId,
												  ProductBaseModel productBaseModel,
												  ParmOut<UserInfoBaseModel> userInfo,
												  ParmOut<AttendanceInfoBaseModel> attendanceInfo) throws Exception {

		// Ticket variant with the same three paths as the appointment check, but instead of the
		// schedule it needs a queue record that is active, serving and dated on the first business
		// day in the lookup. On success userInfo gets that record's employee and attendanceInfo
		// gets its attendance id and the chosen group.
		try {

			switch (kind) {

				case SERVICE:
				case SERVICE_PACKAGE:

					//check business process if set use employee qualified...
					boolean isUserEmployee = POSApplication.lookupWrapper.
							getLookUpCompany().getCompanyBaseModels().get(0)
							.getCompanySalon().getBusinessProcess().getIsUseEmployeeForQualifyItem();

					if(isUserEmployee){
						//check employee id in product
						boolean hasEmployee = RetroStream.getStream(productBaseModel.getProductSalon().getAllowedEmployees()).
								filter(x -> x.contains(employeeId)).count() > 0;

						if(hasEmployee){
							// Records from a different business date are dropped, so an employee
							// still marked serving from an earlier day does not qualify.
							List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
									filter(QueueBaseModel::getIsActive).filter(QueueBaseModel::getIsServing).
									filter(queueRecord -> queueRecord.getBusinessDate().equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())).
									filter(queueRecord -> queueRecord.getUserInfo().getId().equals(employeeId)).
									collect(Collectors.toList());

							if(queueBaseModels.size() > 0){

								//keep user for new to allow to add ticket
								UserInfoBaseModel setUserInfo = new UserInfoBaseModel(){{
									setId(queueBaseModels.get(0).getUserInfo().getId());
									setNickName(queueBaseModels.get(0).getUserInfo().getNickName());
								}};

								// Same fallback as in the appointment check: an inactive requested
								// group is replaced by the group of the last scanned record whose
								// group is active, else kept as is.
								String activeGroupId = groupId;
								//need to check group for it is still active yet...
								if(!POSApplication.lookupWrapper.getLookupQueueGroup().isGroupActive(groupId)){
									for (QueueBaseModel queueBaseModel : queueBaseModels) {

										for (QueueGroupModel queueGroupModel : POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()) {

											if(queueBaseModel.getGroupId().equals(queueGroupModel.getId())){
												if(queueGroupModel.getIsActive()){
													activeGroupId = queueBaseModel.getGroupId();
													break;
												}
											}
										}
									}
								}
								// Copied into a final local because the anonymous initializer
								// below can capture only effectively final variables.
								final String selectedGroupId = activeGroupId;
								// The attendance id always comes from the first matching queue
								// record, even when the group was taken from a later one.
								AttendanceInfoBaseModel setGroupInfo = new AttendanceInfoBaseModel(){{
									setId(queueBaseModels.get(0).getAttendanceId());
									setGroupId(selectedGroupId);
								}};
								userInfo.setValue(setUserInfo);
								attendanceInfo.setValue(setGroupInfo);
								return true;
							}
						}
					}else{
						//check allow queue group now in product...
						boolean isGroupAllow = RetroStream.getStream(productBaseModel.getProductSalon().getAllowedQueueGroupId()).
								filter(x -> x.contains(groupId)).count() > 0;

						// The requested group is not allowed, so the employee's serving records
						// are scanned and the first whose group is in the product's allowed list
						// decides both employee and group.
						if(!isGroupAllow){
							//let's get by employee id only...
							for (QueueBaseModel queueBaseModel : RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
									filter(QueueBaseModel::getIsActive).filter(QueueBaseModel::getIsServing).
									filter(queueRecord -> queueRecord.getBusinessDate().equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())).
									filter(queueRecord -> queueRecord.getUserInfo().getId().equals(employeeId)).
									collect(Collectors.toList())) {

								//check here if out queue group allow our group...
								if(productBaseModel.getProductSalon().getAllowedQueueGroupId().contains(queueBaseModel.getGroupId())){
									//keep user for user to allow to add ticket
									UserInfoBaseModel setUserInfo = new UserInfoBaseModel(){{
										setId(queueBaseModel.getUserInfo().getId());
										setNickName(queueBaseModel.getUserInfo().getNickName());
									}};
									AttendanceInfoBaseModel setGroupInfo = new AttendanceInfoBaseModel(){{
										setId(queueBaseModel.getAttendanceId());
										setGroupId(queueBaseModel.getGroupId());
									}};
									userInfo.setValue(setUserInfo);
									attendanceInfo.setValue(setGroupInfo);
									return true;
								}
							}
						}else{
							//lets call check user employee clock in
							List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels()).
									filter(QueueBaseModel::getIsActive).filter(QueueBaseModel::getIsServing).
									filter(queueRecord -> queueRecord.getBusinessDate().equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate())).
									filter(queueRecord -> queueRecord.getGroupId().equals(groupId)).
									filter(queueRecord -> queueRecord.getUserInfo().getId().equals(employeeId)).collect(Collectors.toList());

							if(queueBaseModels.size() > 0){

								//keep user for user to allow to add ticket
								UserInfoBaseModel setUserInfo = new UserInfoBaseModel(){{
									setId(queueBaseModels.get(0).getUserInfo().getId());
									setNickName(queueBaseModels.get(0).getUserInfo().getNickName());
								}};

								AttendanceInfoBaseModel setGroupInfo = new AttendanceInfoBaseModel(){{
									setId(queueBaseModels.get(0).getAttendanceId());
									setGroupId(queueBaseModels.get(0).getGroupId());
								}};

								userInfo.setValue(setUserInfo);
								attendanceInfo.setValue(setGroupInfo);
								return true;
							}
						}
					}
					break;
				case SERVICE_PACKAGE_ITEM:
					//package service is ok
					return true;
				default:
					break;
			}
			// Reached for kinds other than services and package items, and whenever no queue
			// record qualified.
			return false;
		}catch (Exception ex){
			throw new Exception(ex.getMessage());
		}
	}

	/***
	 * This is to check if we allow appointment prior current day
	 */
	@Override
    public boolean isAllowAppointmentPriorToday(Context context,Date dayAppt){

		// The date only matters when the company forbids appointments before today; otherwise
		// every date passes with no message.
		if(!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)
				.getCompanySalon().getApptSetting().getIsAllowApptPrior()){

			// The appointment is reduced to its day with the US month/day/year pattern and
			// compared with today; a day strictly earlier shows a message and fails, while today
			// itself passes.
			Date today = DateUtils.formatDate(dayAppt, "MM/dd/yyyy", Locale.US);
			boolean isAfter = today.before(DateUtils.today());
			if(isAfter) {
				UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t247),context);
				return false;
			}else{
				return true;
			}
		}else{
			return true;
		}
	}

	/***
	 * This is to check if we allow add auto discount to ticket or not...
	 */
	@Override
	public boolean isAllowAutoDiscount(MenuItemType kind) {

		//only from list below we can allow to add auto discount tc...
		return  kind.equals(MenuItemType.SERVICE) ||
				kind.equals(MenuItemType.RETAIL) ||
				kind.equals(MenuItemType.GIFT_CARD) ||
				kind.equals(MenuItemType.MEMBERSHIP) ||
				kind.equals(MenuItemType.SERVICE_PACKAGE) ||
				kind.equals(MenuItemType.PRE_PAID_PACKAGE);
	}

	/***
	 * This is to check if we allow cancel appointment
	 */
	@Override
	public boolean isAllowCancelNoShowAppointment(Context context, AppointmentServiceModel appointmentServiceModel) {

		// The appointment date is stored as milliseconds; past days are rejected first, before any
		// ticket lookup.
		boolean isTodayAndFuture =  Utilities.isTodayAndFuture(new Date(appointmentServiceModel.getAppointmentDateNum().longValue()));

		if(!isTodayAndFuture){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t306),context);
			return false;
		}

		// A non-void ticket already linked to this appointment blocks cancel or no-show, and the
		// message names the first such ticket's number.
		List<TicketBaseModel> ticketBaseModels = RetroStream.getStream(POSApplication.lookupWrapper
				.getLookUpTicketDto().getTicketBaseModels())
				.filter(ticket -> !ticket.getIsVoid())
				.filter(ticket -> ticket.getAppointmentId().equals(appointmentServiceModel.getAppointmentId()))
				.collect(Collectors.toList());

		if(ticketBaseModels.size() > 0){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,
					String.format("%s #%s %s",
							context.getString(R.string.t301),ticketBaseModels.get(0).getTicketNum(),
							context.getString(R.string.t304)),context);
			return false;
		}

		// Checked-out and blocked appointments are refused only after the ticket check, so a
		// checked-out appointment that still has a ticket reports the ticket message instead.
		if(appointmentServiceModel.getAppointmentStatus().equals(AppointmentStatus.CHECK_OUT)){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t307),context);
			return false;
		}
		if(appointmentServiceModel.getIsBlock()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t308),context);
			return false;
		}
		return true;
	}

	/***
	 * This is to check if we allow dis-allow user to change price this selected item...
	 * //if it's gift card we should not allow change price...
	 * //if it's service package item...
	 */
	@Override
	public boolean isAllowChangePrice(TicketParm ticketParm, List<Integer> ticketItems, Context context) {

		// Each entry of ticketItems is a position in ticketParm's item list, not an id, and an
		// out-of-range position throws. The first blocked item shows its message and stops the
		// scan, so later items are not reported.
		for (int i : ticketItems) {
			// Kinds with no case here, such as retail and pre-paid package, never block a price
			// change.
			switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

				case SERVICE:
					// A service carrying a package map id belongs to a package and keeps its
					// price; a plain service passes.
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getPackageMapId())){
						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t263),context);
						return false;
					}
					break;
				case PRE_PAID_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t266),context);
					return false;
				case SERVICE_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t265),context);
					return false;
				case GIFT_CARD:
					// A gift card is blocked only once it has a gift card log id; one without it
					// may still be repriced.
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getGiftCardLogId())){
						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t264),context);
						return false;
					}
					break;
				case MEMBERSHIP:

					// Same rule for memberships: blocked only once a membership id is set.
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getMembershipId())){
						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t385),context);
						return false;
					}

					break;
			}
		}
		return true;
	}

    /**
     * Quantity rules are stricter than the price rules: gift cards and memberships are always
     * blocked, not only once linked, while services are blocked only when package-mapped. Retail
     * and pre-paid package items fall through and pass.
     */
    @Override
    public boolean isAllowChangeQty(TicketParm ticketParm, List<Integer> ticketItems, Context context) {

        for (int i : ticketItems) {
            switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

                case SERVICE:
                    if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getPackageMapId())){
                        UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t267),context);
                        return false;
                    }
                    break;
                case PRE_PAID_PACKAGE_ITEM:
                    UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t270),context);
                    return false;
                case SERVICE_PACKAGE_ITEM:
                    UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t269),context);
                    return false;
                case GIFT_CARD:
                    UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t268),context);
                    return false;
				case MEMBERSHIP:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t384),context);
					return false;
            }
        }
        return true;
    }

	/***
	 * This is to check if we allow check-in appointment date and status is new
	 */
	@Override
	public boolean isAllowCheckInAppointment(Context context, AppointmentServiceModel appointmentServiceModel) {

		// The appointment date number must equal the first business day's millisecond value
		// exactly, so only appointments stored at that same instant can be checked in.
		if(appointmentServiceModel.getAppointmentDateNum().doubleValue() != POSApplication.lookupWrapper.getLookUpBusinessDay()
				.getBusinessDayBaseModels().get(0).getBusinessDate().getTime()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t298),context);
			return false;
		}

		// After the date, the status must be NEW and the appointment must not be a block; each
		// failure shows its own message.
		if(!appointmentServiceModel.getAppointmentStatus().equals(AppointmentStatus.NEW)){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t299),context);
			return false;
		}
		if(appointmentServiceModel.getIsBlock()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t300),context);
			return false;
		}

		//appointment must not be on an open ticket yet...
		List<TicketBaseModel> ticketBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.
				getLookUpTicketDto().getTicketBaseModels())
				.filter(ticketB -> ticketB.getAppointmentId().equals(appointmentServiceModel.getAppointmentId()))
				.filter(ticketB -> !ticketB.getIsVoid()).collect(Collectors.toList());

    	// Any non-void ticket already linked to the appointment stops check-in, and the message
    	// names that ticket's number.
    	if(ticketBaseModels.size() > 0){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,String.format("%s #%s %s",
					context.getString(R.string.t301), ticketBaseModels.get(0).getTicketNum(),
					context.getString(R.string.t302)),context);
			return false;
		}
		return true;

	}

	/***
	 * This is to allow to clock back in (when done check in...)
	 */
	@Override
	public boolean isAllowClockBackIn(Context context, AttendanceModel attendanceModel, Date businessDate) {

		// The record must belong to the given business date, compared in milliseconds.
		if(attendanceModel.getBusinessDateNum().doubleValue() != businessDate.getTime()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t257),context);
			return false;
		}
		// A clock-out equal to DateUtils.getDefaultDate() marks a shift that is still open, and an
		// open shift cannot be clocked back in.
		if(attendanceModel.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t258),context);
			return false;
		}

		// Counts every attendance record of the same user in the lookup; more than one refuses
		// clocking back in.
		List<AttendanceModel> attendanceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAttendance()
				.getAttendanceModels()).filter(attendance -> attendance.getUserInfo().getId().equals(attendanceModel.getUserInfo().getId()))
				.collect(Collectors.toList());

		if(attendanceModels.size() > 1){

			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t259),context);
			return false;
		}

		return true;
	}

	@Override
	public String isAllowClockIn(Context context,Date currentDate,String employeeId, ParmOut<JobCodeBaseModel> jobCode, ParmOut<EmployeeBaseModel> employee) {

		//check if she/he already schedule...
		if(!employeeSchedulerBl.isEmployeeWorking(employeeId,currentDate,employee)){
			// Employee not working at currentDate. The job-code lookup below reads
			// employee.getValue(), so that holder must contain the employee by the time this check
			// passes.
			return context.getString(R.string.m28);
		}

		// The job code is found by the employee's job id; no match returns a message and leaves
		// jobCode unset.
		List<JobCodeBaseModel> jobCodeModel = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpJobCode().
				getJobCodeBaseModels()).filter(jobCodeBaseRecord -> jobCodeBaseRecord.getId().equals(employee.getValue().getJobId())).collect(Collectors.toList());
		if(jobCodeModel.size() == 0){
			return context.getString(R.string.m22);
		}

		// Last check: the employee must already have at least one queue record, whatever its
		// state.
		List<QueueBaseModel> queueBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookupQueue().getQueueBaseModels())
				.filter(queue -> queue.getUserInfo().getId().equals(employeeId)).collect(Collectors.toList());

		if(queueBaseModels.size() == 0){

			return context.getString(R.string.t260);
		}

		//user job code for out to set to ticket item
		jobCode.setValue(jobCodeModel.get(0));
		//all good
		return "";
	}

    /**
     * Blocks clock-out while any open, non-void ticket item or open, non-void ticket carries this
     * id as its attendance id; the item check runs first and returns early.
     */
    @Override
    public boolean isAllowClockOut(Date businessDate,String userId) {

		//check if attendance still has ticket item is not close...
		List<TicketItemBaseModel> ticketItemBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketItemBaseModels())
				.filter(item -> !item.getIsClose())
				.filter(item -> !item.getIsTicketVoid())
				.filter(item -> !item.getIsVoid())
				.filter(item -> item.getAttendanceInfo().getId().equals(userId)).collect(Collectors.toList());

		if(ticketItemBaseModels.size() > 0){
			return false;
		}

		//check if attendance still has ticket but is not closed
		List<TicketBaseModel> ticketBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.
				getLookUpTicketDto().getTicketBaseModels())
				.filter(ticket -> ticket.getAttendanceInfo().getId().equals(userId))
				.filter(ticket -> !ticket.getIsClose())
				.filter(ticket -> !ticket.getIsVoid()).collect(Collectors.toList());

		// True when no such ticket remains; a size is never negative, so this equals an isEmpty
		// test.
		return ticketBaseModels.size() <= 0;
    }

	/***
	 * This is to check if we allow confirm appointment
	 */
	@Override
	public boolean isAllowConfirmAppointment(Context context, AppointmentServiceModel appointmentServiceModel, AppointmentConfirmStatus confirmStatus) {

		// Uses the same today-or-future test as cancel and reset, then refuses blocks.
		boolean isToday =  Utilities.isTodayAndFuture(new Date(appointmentServiceModel.getAppointmentDateNum().longValue()));

		if(!isToday){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t309),context);
			return false;
		}

		if(appointmentServiceModel.getIsBlock()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t310),context);
			return false;
		}

		// Only SMS and EMAIL need contact data; any other confirm status passes once the date and
		// block checks succeed.
		if(confirmStatus.equals(AppointmentConfirmStatus.SMS)){
			if(TextUtils.isEmpty(appointmentServiceModel.getCustomerInfo().getPhone())){
				UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t311),context);
				return false;
			}
		}else if(confirmStatus.equals(AppointmentConfirmStatus.EMAIL)){
			if(TextUtils.isEmpty(appointmentServiceModel.getCustomerInfo().getEmail())){
				UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t312),context);
				return false;
			}
		}
		return true;
	}

	/***
	 * This is to check if we allow delete attendance...
	 */
	@Override
	public String isAllowDeleteAttendance(String attendanceId) throws IllegalAccessException, InstantiationException {

		// Each repository is queried with the app uid, in a fixed order: tickets, ticket items,
		// payments, drop cash, queue. The first one still referencing the attendance returns its
		// message, so only one reason is reported; an empty string means the attendance may be
		// deleted.
		if(ticketRepository.getTicketByAttendance(attendanceId,POSApplication.POSApp.getUid()).size() > 0){
			return Utilities.getString(R.string.t240);
		}

		if(ticketItemRepository.getItemByAttendance(attendanceId, POSApplication.POSApp.getUid()).size() > 0){
			return Utilities.getString(R.string.t241);
		}

		if(ticketPaymentRepository.getPaymentByAttendance(attendanceId,POSApplication.POSApp.getUid()).size() > 0){
			return Utilities.getString(R.string.t242);
		}

		if(dropCashRtRepository.getDropCashForAttendance(attendanceId, POSApplication.POSApp.getUid()).size() > 0){
			return Utilities.getString(R.string.t243);
		}

		if(queueRtRepository.getEmployeeQueueByAttendance(attendanceId,POSApplication.POSApp.getUid()).size() > 0){
			return Utilities.getString(R.string.t244);
		}

		return "";
	}

	/**
	 * Package-linked services and package items cannot be discounted; other kinds, gift cards and
	 * memberships included, pass this check.
	 */
	@Override
	public boolean isAllowDiscountItem(TicketParm ticketParm, List<Integer> ticketItems, Context context) {

		for (int i : ticketItems) {

			switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

				case SERVICE:
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getPackageMapId())){
						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t282),context);
						return false;
					}
					break;
				case PRE_PAID_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t284),context);
					return false;
				case SERVICE_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t283),context);
					return false;
			}
		}
		return true;
	}
	/***
	 * This is to judge either user clock-in or clock-out time is overlap
	 */
	@Override
	public String isAllowModifyAttendance(Context context,String userId, Date clockInTime, Date clockOutTime, String id, Date businessDate) throws IllegalAccessException, InstantiationException {

		// Both ends are cut to their day so the repository fetches the user's attendance across
		// the whole day span, while the overlap tests below still use the full clockInTime and
		// clockOutTime.
		Date timeIn = DateUtils.formatDate(clockInTime, "MM/dd/yyyy", Locale.US);
		Date timeOut = DateUtils.formatDate(clockOutTime, "MM/dd/yyyy", Locale.US);

		//allow user now for employee...
        List<AttendanceModel> employeeAttendances = attendanceRtRepository.getAllEmployeeAttendanceForUser(timeIn,timeOut,userId,POSApplication.POSApp.getUid(),true);

        if(employeeAttendances.size() > 0){

			//USER
			List<AttendanceModel> employeeIdList = RetroStream.getStream(employeeAttendances)
					.filter(x -> x.getUserInfo().getId().equals(userId))
					.filter(x -> !x.getId().equals(id))
					.filter(x -> x.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
					.collect(Collectors.toList());

			if(employeeIdList.size() > 0){

				for (AttendanceModel employeeData : employeeIdList) {

					// A record overlaps when its clock-in or its clock-out lies strictly inside
					// the new range or equals either end, or when it encloses the whole new
					// range. For a new 09:00-13:00 range, an existing
					// 12:00-15:00 record has its clock-in inside, so the overlap message is
					// returned.
					if((employeeData.getClockInTimeNum().longValue() > clockInTime.getTime() && employeeData.getClockInTimeNum().longValue() < clockOutTime.getTime()) ||
							employeeData.getClockInTimeNum().longValue() == clockInTime.getTime() || employeeData.getClockInTimeNum().longValue() == clockOutTime.getTime()){
						return context.getString(R.string.t245);
					}else if((employeeData.getClockOutTimeNum().longValue() > clockInTime.getTime() && employeeData.getClockOutTimeNum().longValue() < clockOutTime.getTime()) ||
							employeeData.getClockOutTimeNum().longValue() == clockInTime.getTime() || employeeData.getClockOutTimeNum().longValue() == clockOutTime.getTime() ||
							(employeeData.getClockInTimeNum().longValue() < clockInTime.getTime() && employeeData.getClockOutTimeNum().longValue() > clockOutTime.getTime())){
						return context.getString(R.string.t245);
					}
				}
			}

			//BUSINESS DATE
			List<AttendanceModel> businessDateList = RetroStream.getStream(employeeAttendances)
					.filter(x -> x.getId().equals(id))
					.filter(x -> x.getBusinessDateNum().doubleValue() == businessDate.getTime())
					.filter(x -> x.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime())
					.filter(x -> x.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime())
					.collect(Collectors.toList());

			if(businessDateList.size() > 0){
				return context.getString(R.string.t246);
			}
		}

        // Empty string means the new times are accepted; it is also returned when the repository
        // finds no attendance in the day span.
        return "";
    }

	/***
	 * This is to check if we allow to process multiple tickets same item service...
	 * if true we allow
	 * if we do not match as a good service item...
	 * Example
	 * TICKET-1 => CUT HAIR....Employee A
	 * TICKET-2 => CUR HAIR....Employee A
	 * ITEM RULE ONLY CHECK IN SALON SETTING...
	 * CHECK COMPANY/SALON ALLOW MULTIPLE TICKET
	 */
	@Override
	public String isAllowMultipleTicketsGood(TicketParm ticketParm, List<Integer> ticketItems) {

		// The check runs only when the company disallows multiple tickets; otherwise an empty
		// string allows it. The result lists other tickets one per line, with the employee
		// nickname padded to 31 characters, so an empty result means no conflict.
		if(!POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)
				.getCompanySalon().getApptSetting().getIsAllowMultipleTicket()){

			List<String> notAllowTicketId = new ArrayList<>();
			StringBuilder tickets = new StringBuilder();
			// For each selected item, the ticket lookup is scanned for open, non-void items of the
			// same employee that are in service.
			for (int i : ticketItems) {

				//only active and serving ticket item is good...
				List<TicketItemBaseModel> goodItems = RetroStream.getStream(POSApplication.lookupWrapper.
								getLookUpTicketDto().getTicketItemBaseModels())
						.filter(v -> !v.getIsClose())
						.filter(v -> !v.getIsTicketVoid())
						.filter(v -> !v.getIsVoid())
						.filter(v -> v.getUserInfo().getId().equals(ticketParm.getTicketItems().get(i).getUserInfo().getId()))
						.filter(v -> v.getServiceStatus().equals(ServiceStatus.IN_SERVICE))
						.collect(Collectors.toList());

				if(goodItems.size() > 0){
					for (TicketItemBaseModel goodItem : goodItems) {
						// Items on the ticket being edited are ignored, and notAllowTicketId keeps
						// a ticket from being listed twice when several items or employees lead to
						// it.
						if(!goodItem.getTicketId().equals(ticketParm.getTicketBaseModel().getId())){
							if(!notAllowTicketId.contains(goodItem.getTicketId())){
								tickets.append(String.format("%s Ticket #%s\n",
										StringUtils.rightPad((goodItem.getUserInfo().getNickName()),31," "),
										goodItem.getTicketNum()));

								notAllowTicketId.add(goodItem.getTicketId());
							}
						}
					}
				}
			}
			//if no item found we check tickets as well...
			if(TextUtils.isEmpty(tickets.toString())){
				// Open tickets are consulted only when no in-service item was found; a ticket
				// counts when its in-service status is not DONE, it is not a return, closed or
				// void, and it belongs to the selected item's employee.
				for (int i : ticketItems) {

					//we only need to check pending ticket...we no need to check closed tickets...
					List<TicketBaseModel> ticketModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
							.filter(x -> !x.getInServiceInfo().getServiceStatus().equals(ServiceStatus.DONE))
							.filter(x -> x.getUserInfo().getId().equals(ticketParm.getTicketItems().get(i).getUserInfo().getId()))
							.filter(x -> !x.getIsReturn())
							.filter(x -> !x.getIsClose())
							.filter(x -> !x.getIsVoid())
							.collect(Collectors.toList());

					if(ticketModels.size() > 0){
						for (TicketBaseModel ticketModel : ticketModels) {
							if(!ticketModel.getId().equals(ticketParm.getTicketBaseModel().getId())){
								if(!notAllowTicketId.contains(ticketModel.getId())){
									tickets.append(String.format("%s Ticket #%s\n",
											StringUtils.rightPad((ticketModel.getUserInfo().getNickName()),31," "),
											ticketModel.getTicketNum()));

									notAllowTicketId.add(ticketModel.getId());
								}
							}
						}
					}
				}
			}
			return tickets.toString();
		}else{
			return "";
		}
	}
	/***
	 * This is to check if we allow reset appointment
	 */
	@Override
	public boolean isAllowResetAppointment(Context context, AppointmentServiceModel appointmentServiceModel) {

		// Same today-or-future test as cancel; then a linked non-void ticket and finally the block
		// flag refuse the reset.
		boolean isToday =  Utilities.isTodayAndFuture(new Date(appointmentServiceModel.getAppointmentDateNum().longValue()));

		if(!isToday){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t303),context);
			return false;
		}

		List<TicketBaseModel> ticketBaseModels = RetroStream.getStream(POSApplication.
				lookupWrapper.getLookUpTicketDto().getTicketBaseModels())
				.filter(v -> !v.getIsVoid())
				.filter(v -> v.getAppointmentId().equals(appointmentServiceModel.getAppointmentId()))
				.collect(Collectors.toList());

		if(ticketBaseModels.size() > 0){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,String.format("%s #%s %s",
					context.getString(R.string.t301), ticketBaseModels.get(0).getTicketNum(),
					context.getString(R.string.t304)),context);
			return false;
		}

		if(appointmentServiceModel.getIsBlock()){
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t305),context);
			return false;
		}
		return true;
	}

	@Override
	public String isAllowSendSurvey(SharedCustomerBaseModel customerBaseModel,boolean force) {

		String error;

		// Checks go from the scheduler setting to the customer: a scheduler record must exist,
		// survey sending must be on, and the customer must have an id; each failure returns its
		// own message before visit counts or the send method are looked at.
		if(POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().size() > 0){

			if(POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().get(0).getIsSendSurvey()){

				if(!TextUtils.isEmpty(customerBaseModel.getId())){

					boolean validSend = true;

					// force skips only the visit-count spacing rule; the send-method and contact
					// checks still apply.
					if(!force){

						int sendSurveyAfterNumberVisit = POSApplication.lookupWrapper.getLookUpScheduler().
								getSchedulerBaseModels().get(0).getSendSurveyAfterVisitCount();

						// Spacing applies only when the setting, the visit count and the last
						// survey visit count are all non-zero; if any is zero the survey is
						// allowed. Example with setting 3, visit count 5 and last survey at 4:
						// 5+1=6 is above 3, but 6-4=2 is below 3, so validSend becomes false and
						// its message is returned.
						if(sendSurveyAfterNumberVisit != 0 && customerBaseModel.getVisitCount() != 0 &&
								customerBaseModel.getLastSurveyVisitCount() != 0){

							if(customerBaseModel.getVisitCount() + 1 <= sendSurveyAfterNumberVisit)
								validSend = false;
							else if(customerBaseModel.getVisitCount() + 1 - customerBaseModel.getLastSurveyVisitCount() < sendSurveyAfterNumberVisit)
								validSend = false;
						}
					}
					if(validSend){
						// SMS needs the SMS unsubscribe flag off and a cell phone; EMAIL needs the
						// email unsubscribe flag off and an email; any other method returns a
						// message. An empty error string means the survey may be sent.
						if (POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().get(0).getSendSurveyMethod().equals(AutoReminder.SMS)) {

							if (!customerBaseModel.getIsSMSUnSubscribe()) {

								if (!TextUtils.isEmpty(customerBaseModel.getCellPhone())) {
									error = "";
								} else {
									error = Utilities.getString(R.string.t248);
								}

							} else {
								error = Utilities.getString(R.string.t249);
							}

						} else if (POSApplication.lookupWrapper.getLookUpScheduler().getSchedulerBaseModels().get(0).getSendSurveyMethod().equals(AutoReminder.EMAIL)) {

							if (!customerBaseModel.getIsEmailUnSubscribe()) {

								if (!TextUtils.isEmpty(customerBaseModel.getEmail())) {
									error = "";
								} else {
									error = Utilities.getString(R.string.t250);
								}

							} else {
								error = Utilities.getString(R.string.t249);
							}

						} else {
							error = Utilities.getString(R.string.t251);
						}
					}else{
						error = Utilities.getString(R.string.t357);
					}

				}else{
					error = Utilities.getString(R.string.t252);
				}

			}else{
				error = Utilities.getString(R.string.t253);
			}

		}else{
			error = Utilities.getString(R.string.t254);
		}

		return error;
	}

	/***
	 * This is to check if item will allow
	 * split...
	 * if the selected item allow to be split
	 * return true
	 * else return false...
	 */
	@Override
	public boolean isAllowSplitItem(TicketParm ticketParm, List<Integer> ticketItems, Context context) {

		// Split refuses package-mapped services, pre-paid package items, pre-paid packages, gift
		// cards and memberships; retail, plain services and service package items fall through and
		// pass.
		for (int i : ticketItems) {

			switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

				case SERVICE:
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getPackageMapId())){
						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t278),context);
						return false;
					}
					break;
				case PRE_PAID_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t281),context);
					return false;
				case PRE_PAID_PACKAGE:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t280),context);
					return false;
				case GIFT_CARD:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t279),context);
					return false;
				case MEMBERSHIP:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t387),context);
					return false;
			}
		}
		return true;
	}


	/***
	 * This is to check if item available...
	 * for transfer to someone else...
	 * return if our boolean
	 */
	@Override
	public boolean isAllowTransfer(TicketParm ticketParm, List<Integer> ticketItems,Context context) {

		// Transfer blocks only package-mapped services, pre-paid package items and pre-paid
		// packages; gift cards, memberships, retail and service package items pass.
		for (int i : ticketItems) {

			switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

				case SERVICE:
					if(!TextUtils.isEmpty(ticketParm.getTicketItems().get(i).getPackageMapId())){

						UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t275),context);
						return false;
					}
					break;
				case PRE_PAID_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t277),context);
					return false;
				case PRE_PAID_PACKAGE:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE, null,context.getString(R.string.t276),context);
					return false;
			}
		}
		return true;
	}

	@Override
    public boolean isAllowViewApptPriorDate(Date dateSelected,ParmOut<Date>dateOutput) {

        // A setting of -1 means no limit, so every date passes and dateOutput is left untouched.
        if(POSApplication.lookupWrapper.
                getLookUpCompany().getCompanyBaseModels().
                get(0).getCompanySalon().getApptSetting().getViewApptPriorDays() == -1)
            return true;

        //get the earliest date allowed to view (business date minus prior days)
        Date date = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
        // The earliest viewable day is the business date minus the prior-days setting; with 7 it
        // is seven days before the business date, and that day itself is allowed. An earlier
        // selection fails and hands the earliest day back through dateOutput.
        date = DateUtils.add(date, Calendar.DATE, POSApplication.lookupWrapper.
                getLookUpCompany().getCompanyBaseModels().
                get(0).getCompanySalon().getApptSetting().getViewApptPriorDays() * -1);

        if(dateSelected.equals(date) || dateSelected.after(date)){
           return true;
        }else {
            dateOutput.setValue(date);
            return false;
        }
    }

	@Override
	public boolean isAllowViewPhoneEmail(String userId){

		try {
			// Any exception, including the unknown-employee exception from
			// isFunctionAllowByUserId, becomes false.
			return isFunctionAllowByUserId(userId, FunctionAccessConst.VIEW_PHONE_EMAIL);
		}catch (Exception ex){
			return false;
		}
	}

	/**
	 * True when some product with this id allows item discounts and lists discountId among its
	 * discount ids; an id matching no product gives false.
	 */
	@Override
	public boolean isDiscountAllowForItem(String menuItemId, String discountId) {

		//check discounts allowed on the product
		return RetroStream.getStream(POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels())
				.filter(product -> product.getId().equals(menuItemId))
				.filter(product -> product.getIsAllowItemDiscount().equals(Boolean.TRUE))
				.map(ProductBaseModel::getMaDiscount).flatMap(RetroStream::getStream)
				.filter(tmp -> tmp.equals(discountId)).count() > 0;
	}

	/***
	 * This is to check if discount
	 * is active for item/ticket, on the day of week
	 * and inside its date and time range
	 * we will return true
	 * so that user can apply to ticket...
	 */
	@Override
	public boolean isDiscountValid(DiscountBaseModel discountBaseModel,Date currentDate,boolean itemMenu){

		//we set default today or now with will
		DateUtils.DayOfWeekCustom currentDayOfWeek = DateUtils.getDayOfWeek(currentDate,7);

		// ALWAYS needs only the active flag plus the item or ticket flag, with no weekday or time
		// test; any option other than ALWAYS and DATE_RANGE returns false.
		if(discountBaseModel.getApplyWhenOption().equals(ApplyWhenOption.ALWAYS)){
			//check if just is active is good for use...
            if(itemMenu){
                return discountBaseModel.getIsActive() && discountBaseModel.getIsForItem();
            }else {
                return discountBaseModel.getIsActive() && discountBaseModel.getIsForTicket();
            }
		}else if(discountBaseModel.getApplyWhenOption().equals(ApplyWhenOption.DATE_RANGE)){

            //check if day of week is good...
            switch (currentDayOfWeek){

                // currentDate serves only to pick the weekday here. Setting the local reference to
                // null marks a failed step without touching the caller's object, and each later
                // step checks for null.
                case FRI:
                    if(!discountBaseModel.getIsFriday())
                        discountBaseModel = null;
                    break;
                case MON:
                    if(!discountBaseModel.getIsMonday())
                        discountBaseModel = null;
                    break;

                case SAT:
                    if(!discountBaseModel.getIsSaturday())
                        discountBaseModel = null;
                    break;

                case SUN:
                    if(!discountBaseModel.getIsSunday())
                        discountBaseModel = null;
                    break;

                case THU:
                    if(!discountBaseModel.getIsThursday())
                        discountBaseModel = null;
                    break;

                case TUE:
                    if(!discountBaseModel.getIsTuesday())
                        discountBaseModel = null;
                    break;

                case WED:
                    if(!discountBaseModel.getIsWednesday())
                        discountBaseModel = null;
                    break;

				// A weekday value outside the seven cases also invalidates the discount.
				default:
					discountBaseModel = null;
            }

            //if any step above not valid no need to progress next code...
            if(discountBaseModel != null){

                //also check discount active...etc
                if(itemMenu){
                    if(!discountBaseModel.getIsActive() || !discountBaseModel.getIsForItem()){
                        discountBaseModel = null;
                    }
                }else {
                    if(!discountBaseModel.getIsActive() || !discountBaseModel.getIsForTicket()){
                        discountBaseModel = null;
                    }
                }

                if(discountBaseModel != null) {

                    //all good now so we check for start to end date and time
                    if (discountBaseModel.getApplyWhenOption().equals(ApplyWhenOption.DATE_RANGE)) {

                        try {

                            //get milliseconds for start to end date
                            Date startDateTime = DateUtils.concatenateDateTime(discountBaseModel.getStartDate(), discountBaseModel.getStartTime());
                            Date endDateTime = DateUtils.concatenateDateTime(discountBaseModel.getEndDate(), discountBaseModel.getEndTime());
                            long diffStartToEndTime = DateUtils.now().getTime();

                            //now let's check for hours
                            if (diffStartToEndTime >= startDateTime.getTime() && diffStartToEndTime <= endDateTime.getTime()) {

                                //let's get current...start and end time of today and compare
                                Date rightNow = DateUtils.today();
                                Date forStartTime = DateUtils.concatenateDateTime(rightNow, discountBaseModel.getStartTime());
                                Date forEndTime = DateUtils.concatenateDateTime(rightNow, discountBaseModel.getEndTime());

                                //if our code satisfy all condition we return true
                                if (diffStartToEndTime >= forStartTime.getTime() && diffStartToEndTime <= forEndTime.getTime())
                                    return true;
                                else
                                    return false;

                            } else {
                                return false;
                            }
                        } catch (Exception ex) {
                            // Any failure while building or comparing these dates is printed and
                            // treated as not valid.
                            ex.printStackTrace();
                            return false;
                        }
                    }else{
                        return false;
                    }
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
			return false;
		}
	}

	/***
	 * This is to check if all ticket item must be set to duration...
	 */
	@Override
	public String isEnforceDurationGood(List<TicketItemBaseModel> notSentItems,boolean option) {

		// With option off no duration rule is enforced. With it on, the result lists problem
		// items, and an empty string means every duration is satisfied.
		if(option){
			//sent service items with a duration which are not done yet...
			List<TicketItemBaseModel> ticketItemBaseModels = RetroStream.getStream(notSentItems)
					.filter(TicketItemBaseModel::getIsSent)
					.filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
					.filter(item -> !item.getServiceStatus().equals(ServiceStatus.DONE))
					.filter(item -> item.getDuration().intValue() > 0)
					.collect(Collectors.toList());

			// First pass lists sent service or service package items with a positive duration that
			// are not yet DONE, in name, duration and status columns.
			StringBuilder strBuffer = new StringBuilder();
			if(!ticketItemBaseModels.isEmpty()){

				for (TicketItemBaseModel ticketItem : ticketItemBaseModels) {
                    strBuffer.append(String.format("%s %s %s\n", StringUtils.rightPad(ticketItem.getItemName(),31," "),StringUtils.rightPad(ticketItem.getDuration()+"min",7," "), StringUtils.rightPad(String.valueOf(ticketItem.getServiceStatus()),10," ")));
				}
			}else{

				//sent service items with a duration...
				List<TicketItemBaseModel> tickets = RetroStream.getStream(notSentItems)
						.filter(TicketItemBaseModel::getIsSent)
						.filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
						.filter(item -> item.getDuration().intValue() > 0)
						.collect(Collectors.toList());

				// Only when every such item is done does the second pass compare actual service
				// time against duration.
				if(!tickets.isEmpty()){

					for (TicketItemBaseModel ticketBaseModel : tickets) {

						//if both date are equal will treat as total service...

						if((ticketBaseModel.getServiceStartTime().equals(ticketBaseModel.getServiceEndTime())) ||
								ticketBaseModel.getServiceEndTime().after(ticketBaseModel.getServiceStartTime())){

							// Items whose end precedes their start are skipped. Example: duration
							// 45 with a start at 10:00 and end at 10:30 gives 30 minutes, below
							// 45, so the item is listed with 45min and 30min.
							int minute = DateUtils.subtractDateToMinutes(ticketBaseModel.getServiceStartTime(),ticketBaseModel.getServiceEndTime());

							if(minute < ticketBaseModel.getDuration())
								strBuffer.append(String.format("%s %s %s\n", StringUtils.rightPad(ticketBaseModel.getItemName(),31," "),
										StringUtils.rightPad(ticketBaseModel.getDuration()+"min",7," "),
										StringUtils.rightPad(minute + "min",7," ")));
						}
					}
				}
			}
			return strBuffer.toString();
		}else{
			return "";
		}
	}

	/***
	 * This is to check if the employee with this password is allowed the function
	 */
	@Override
	public boolean isFunctionAllowByPassword(Context context, String password, int functionId) {

		// The first active employee in the lookup with this password who is not an unassigned
		// appointment holder is used, and only that employee's role is checked. No match and a
		// role without the function show different messages.
		List<EmployeeBaseModel> employeeBaseData = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
				.filter(employee -> employee.getPassword().equals(password))
				.filter(employee -> !employee.getEmployeeSalon().getIsUnAssignApptHolder())
				.filter(EmployeeBaseModel::getIsActive)
				.collect(Collectors.toList());

		if(employeeBaseData.size() > 0){

			if(getIsFunctionAllow(employeeBaseData.get(0).getRoleId(),functionId)){
				return true;
			}
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
					context.getString(R.string.t94),context);
		}else{
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
					context.getString(R.string.t286),context);
		}
		return false;
	}

	/**
	 * Same employee match as isFunctionAllowByPassword, for the force-unlock function, without
	 * messages; the caller reports a failed check.
	 */
	public boolean checkSupervisor(String password) {
		List<EmployeeBaseModel> employeeBaseData = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
				.filter(employee -> employee.getPassword().equals(password))
				.filter(employee -> !employee.getEmployeeSalon().getIsUnAssignApptHolder())
				.filter(EmployeeBaseModel::getIsActive)
				.collect(Collectors.toList());
		// False both when no employee matches and when the role lacks FORCE_UNLOCK_TICKET, so the
		// caller cannot tell the two apart.
		return employeeBaseData.size() > 0 && getIsFunctionAllow(employeeBaseData.get(0).getRoleId(), FunctionAccessConst.FORCE_UNLOCK_TICKET);
	}

	/**
	 * The decision comes from the role lookup held by POSApplication, through getIsFunctionAllow.
	 */
	@Override
	public boolean isFunctionAllowByRole(int functionId, String roleId, List<RoleBaseModel> roleBaseModels) {

		return getIsFunctionAllow(roleId,functionId);
	}

	/**
	 * Unlike the password check, an unknown, inactive or unassigned-holder id throws an Exception
	 * with a localized message instead of returning false; isAllowViewPhoneEmail turns that into
	 * false.
	 */
	@Override
	public boolean isFunctionAllowByUserId(String userId, int functionId) throws Exception{

		List<EmployeeBaseModel> employeeBaseData = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels())
				.filter(employee -> employee.getId().equals(userId))
				.filter(employee -> !employee.getEmployeeSalon().getIsUnAssignApptHolder())
				.filter(EmployeeBaseModel::getIsActive)
				.collect(Collectors.toList());

		if(employeeBaseData.size() > 0){

			//call function to check if is allowed function id
			return getIsFunctionAllow(employeeBaseData.get(0).getRoleId(),functionId);
		}else{
			throw new Exception(Utilities.getString(R.string.t285));
		}
	}

	/***
	 * This is to check if this payment was not from my station...
	 */
	@Override
	public boolean isPaymentFromMe(Context context, int stationNumber){

		// A payment counts as made elsewhere when a profile with that station number uses the AIDL
		// comm type; no such profile returns true with no message.
		List<ProfileBaseModel> profiles = RetroStream.getStream(POSApplication.lookupWrapper.
				getLookUpProfile().getProfileBaseModels())
				.filter(profile -> profile.getStationNum().equals(stationNumber))
				.filter(profile -> profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL))
				.collect(Collectors.toList());

		if(profiles.size() == 0){
			return true;
		}else{

			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
					String.format("This payment was made from STATION #%s",Integer.valueOf(stationNumber)),context);
			return false;
		}
	}

	/***
	 * This is to check if payment amount must >= 0 (non-refund)
	 * refund payment amount only negative
	 * If done we return true else return false
	 */
	@Override
	public boolean isPaymentValid(Context context, boolean isRefund, double paymentAmount) {

		//if is true is means user try to refund payment...
		if(isRefund){
			// Zero passes both ways: a refund must be zero or negative, a sale zero or positive.
			if(paymentAmount > 0 ){
				UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
						context.getString(R.string.t261),context);
				return false;
			}
		}else{
			if(paymentAmount < 0 ){
				UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
						context.getString(R.string.t262),context);
				return false;
			}
		}
		return true;
	}

	/***
	 * This is to check if the company game can be played on this date
	 */
	@Override
	public boolean isPlayGameToday(Date currentDate) {

		// The game must exist with a wheel of fortune set, and currentDate must fall inside its
		// inclusive start-to-end window; then the game's own weekday flag decides.
		if(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGame() != null){

			GameBaseModel game = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getGame();

			if(game.getWheelOfFortune() != null
					&& (currentDate.equals(game.getStartDate()) || currentDate.after(game.getStartDate()))
					&& (currentDate.equals(game.getEndDate()) || currentDate.before(game.getEndDate()))){

				DateUtils.DayOfWeekCustom dayOfWeek = DateUtils.getDayOfWeek(currentDate,7);
				switch (dayOfWeek){
					case MON:
						return game.getIsMon();
					case TUE:
						return game.getIsTues();
					case WED:
						return game.getIsWed();
					case THU:
						return game.getIsThu();
					case FRI:
						return game.getIsFri();
					case SAT:
						return game.getIsSat();
					case SUN:
						return game.getIsSun();
					default:
						break;
				}
			}
		}
		return false;
	}

	/***
	 * This is to check if the refund plus already paid amounts stay within the max refund allowed
	 */
	@Override
	public boolean isRefundAmountAllow(Context context, boolean isRefund, double refundAmount, List<TicketPaymentBaseModel> ticketPaymentBaseModels) {

		if(isRefund){
			// Sums amount plus tip of every payment passed in, then compares the absolute value of
			// refund plus that sum with the company maximum. Example: payments of 80 and 20 and a
			// refund of -150 give |-150+100| = 50, allowed when the maximum is at least 50. A
			// non-refund always passes.
			double paidAmount = RetroStream.getStream(ticketPaymentBaseModels)
					.collect(Collectors.summingDouble(payment -> payment.getAmount() + payment.getTipAmount()));
			double maxRefundAllow = POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)
					.getMaxRefundPaymentAllow();

			if(Math.abs(refundAmount + paidAmount) <= maxRefundAllow){
				return true;
			}
			String msg = String.format("%s %s", Utilities.getString(R.string.t359), Utilities.printCurrency(maxRefundAllow));
			UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,msg,context);
			return false;
		}
		return true;
	}

	@Override
	public boolean getIsFunctionAllow(String roleId,int functionId){

		// Collects the role's function-access rows whose id equals the function number as text;
		// the first row's isAllowed flag is the answer, and an unknown role or a role without that
		// function gives false.
		List<FunctionAccessBaseModel> functionAccessBaseModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpRole().getRoleBaseModels())
				.filter(roleRecord -> roleRecord.getId().equals(roleId))
				.map(RoleBaseModel::getFunctionAccessBaseModels)
				.flatMap(RetroStream::getStream)
				.filter(roleFunction -> roleFunction.getId().equals(String.valueOf(functionId)))
				.collect(Collectors.toList());

		if(functionAccessBaseModels.size() > 0){
			return functionAccessBaseModels.get(0).getIsAllowed();
		}
		return false;
	}
	/***
	 * This is to check if the selected items allow a request
	 * (retail, gift card, membership and pre-paid package items do not)...
	 */
	public boolean isRequestAllow(TicketParm ticketParm, List<Integer> ticketItems, Context context){

		// Requests are refused for retail, pre-paid packages, pre-paid package items, gift cards
		// and memberships, stopping at the first such item; other kinds pass.
		for (int i : ticketItems) {

			switch (ticketParm.getTicketItems().get(i).getMenuItemType()){

				case RETAIL:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
							context.getString(R.string.t271),context);
					return false;
				case PRE_PAID_PACKAGE:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
							context.getString(R.string.t273),context);
					return false;
				case PRE_PAID_PACKAGE_ITEM:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
							context.getString(R.string.t274),context);
					return false;
				case GIFT_CARD:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
							context.getString(R.string.t272),context);
					return false;
				case MEMBERSHIP:
					UiUtilities.showMessage(UiUtilities.DialogTitleType.MESSAGE,null,
							context.getString(R.string.t386),context);
					return false;
			}
		}
		//all good we return true...
		return true;
	}

	/***
	 * This is to check if employee
	 * is allowed to perform every service in the list...
	 * return the message for the first service not allowed...
	 * or return empty
	 */
	@Override
	public String isServiceAllowForEmployee(List<AppointmentServiceModel> appointmentServiceModels, String employeeId) {

		// The employee id must be an exact element of each product's allowed employees; the first
		// failing service returns a message with the product name in upper case. Menu items
		// missing from the main menu, and services whose check throws, are skipped and never
		// block.
		for (AppointmentServiceModel appointmentService : appointmentServiceModels) {

			try{

				ProductBaseModel productBaseModel = POSApplication.lookupWrapper.getLookUpMainMenu().
						getProductItem(appointmentService.getMenuItemId());

				if(productBaseModel != null){

					if(!productBaseModel.getProductSalon().getAllowedEmployees().contains(employeeId)){
						return String.format("Employee is not allowed to perform this service\n\n%s",productBaseModel.getMenuName().toUpperCase());
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		return "";
	}

	/***
	 * This is to check if we allow to enable getting
	 * credit card
	 * Our payment must be PAX
	 * And also our
	 * Gift Device Type set Terminal
	 */
	@Override
	public boolean isShowGetCardInfoButton() {

		// Both the EDC type and the gift device type of this station's profile must match the two
		// tested values; either one differing hides the button.
		return POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getEdcType().equals(EDCType.PAX)
				&& POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getGiftDeviceType().equals(GiftDeviceType.TERMINAL);
	}

	/***
	 * This is to check if any send
	 * item in list...
	 * return TRUE if any sent item
	 * in cart
	 */
	@Override
	public boolean isThereAnySentItems(TicketParm ticketParm){

		// Looks at every item on the ticket, not only the selected positions.
		return RetroStream.getStream(ticketParm.getTicketItems()).filter(TicketItemBaseModel::getIsSent).count() > 0;
	}
	/***
	 * This is to check if sent
	 * on list item in cart
	 */
	@Override
	public boolean isThereSentItemsOnList(TicketParm ticketParm,List<Integer> ticketItems){

		// Positions index ticketParm's items; returns on the first sent one.
		for (Integer positionItem : ticketItems) {
			if(ticketParm.getTicketItems().get(positionItem).getIsSent()){
				return true;
			}
		}
		return false;
	}

	/***
	 * Check the appointment services for time conflicts with other appointments of the same employee.
	 * When the service spans several days every day is checked, otherwise each service is checked on its day.
	 * The conflict message is set to errorMsg and true is returned when a conflict is found.
	 */
	@Override
	public boolean isThereTimeConflict(Context context,boolean newAppt,String recordId, List<AppointmentServiceModel> appointmentServiceBaseModels, boolean allDay, ParmOut<String> errorMsg) {

		// Collects the conflicting appointments found; its text decides the result in the
		// multi-day branch.
		StringBuilder detailMsg = new StringBuilder();

		// Only the first service decides whether the booking spans days: its start and end are cut
		// to days and compared.
		Date startDateMid = new Date(appointmentServiceBaseModels.get(0).getServiceStartTimeNum().longValue());
		Date startDateT = DateUtils.formatDate(startDateMid, "MM/dd/yyyy", Locale.US);
		Date endDateT = DateUtils.formatDate(new Date(appointmentServiceBaseModels.get(0).getServiceEndTimeNum().longValue()), "MM/dd/yyyy", Locale.US);

		// Multi-day branch: only the first service is checked, once per day from its start day
		// through its end day inclusive.
		if(!startDateT.equals(endDateT)){

			String employeeId = appointmentServiceBaseModels.get(0).getUserInfo().getId();
			String serviceName = appointmentServiceBaseModels.get(0).getItemName().toUpperCase();
			Date startDate = new Date(appointmentServiceBaseModels.get(0).getServiceStartTimeNum().longValue());
			int duration = appointmentServiceBaseModels.get(0).getDuration();

			while (startDateT.before(endDateT) || startDateT.equals(endDateT)){

				Date startConflict;
				Date endConflict;
				Date lastStart;
				Date lastEnd;

				// allDay uses the employee's working hours for that day as the window; a day with
				// no working hours yields null bounds and is skipped.
				if(allDay){

					WorkingHourDto workingHour = employeeSchedulerBl.getEmployeeWorkingHour(employeeId,startDateT,
							POSApplication.lookupWrapper.getLookUpEmployee().getEmployeeBaseModels());
					//get start time
					if(workingHour != null){
						startConflict = DateUtils.concatenateDateTime(startDateT,workingHour.getFromTime());
						endConflict = DateUtils.concatenateDateTime(startDateT,workingHour.getToTime());
						// Inner bounds move one second inward so an appointment that only touches
						// an edge is not a conflict. Example: for 10:00-10:30 the inner bounds are
						// 10:00:01 and 10:29:59; an existing 10:30-11:00 covers neither and does
						// not sit within 10:00-10:30, so it does not conflict.
						lastStart = DateUtils.add(startConflict,Calendar.SECOND,1);
						lastEnd = DateUtils.add(endConflict,Calendar.SECOND,-1);
					}else{
						startConflict = null;
						endConflict = null;
						lastStart = null;
						lastEnd = null;
					}

				}else{

					// Otherwise the window is built from the loop day and the service start value,
					// lasting the service duration in minutes.
					startConflict = DateUtils.concatenateDateTime(startDateT, new Date(appointmentServiceBaseModels.get(0).getServiceStartTimeNum().longValue()));
					endConflict = DateUtils.add(startConflict,Calendar.MINUTE, appointmentServiceBaseModels.get(0).getDuration().intValue());
					lastStart = DateUtils.add(startConflict,Calendar.SECOND,1);
					lastEnd = DateUtils.add(DateUtils.add(startConflict,Calendar.MINUTE, appointmentServiceBaseModels.get(0).getDuration().intValue()),Calendar.SECOND,-1);
				}

				if(startConflict != null){

					// Conflicts are sought only among NEW appointments on the window's day,
					// leaving out service packages, held-on-list entries, this record and other
					// employees. An existing appointment conflicts when it covers the inner start,
					// covers the inner end, or lies within the outer window.
					Date conflictDay = DateUtils.formatDate(lastStart,"MM/dd/yyyy", Locale.US);

					//employee time conflict...
					List<AppointmentServiceModel> appointmentServiceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
							.filter(servAppt -> servAppt.getAppointmentStatus().equals(AppointmentStatus.NEW))
							.filter(servAppt -> servAppt.getAppointmentDateNum().doubleValue() == conflictDay.getTime())
							.filter(servAppt -> !servAppt.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
							.filter(servAppt -> !servAppt.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
							.filter(servAppt -> servAppt.getServiceStartTimeNum() <= lastStart.getTime() && servAppt.getServiceEndTimeNum() >= lastStart.getTime()
									|| servAppt.getServiceStartTimeNum() <= lastEnd.getTime() && servAppt.getServiceEndTimeNum() >= lastEnd.getTime()
									|| servAppt.getServiceStartTimeNum() >= startConflict.getTime() && servAppt.getServiceEndTimeNum() <= endConflict.getTime())
							.filter(servAppt -> !servAppt.getAppointmentId().equals(recordId))
							.filter(servAppt -> servAppt.getUserInfo().getId().equals(employeeId))
							.collect(Collectors.toList());

					if(appointmentServiceModels.size() > 0){

						for (AppointmentServiceModel appointmentServiceBaseModel : appointmentServiceModels) {

							detailMsg.append(
									String.format("          => %s (%s - %s)\n",appointmentServiceBaseModel.getItemName().toUpperCase(),
											DateUtils.format(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()),"MM/dd/yyyy h:mm a", Locale.US),
											DateUtils.format(new Date(appointmentServiceBaseModel.getServiceEndTimeNum().longValue()),"MM/dd/yyyy h:mm a", Locale.US)));
						}
					}
				}
				// Advances one day; the loop ends once the day passes the end day.
				startDateT = DateUtils.add(startDateT, Calendar.DATE,1);
			}

			if(!TextUtils.isEmpty(detailMsg.toString())){

				String shortMsg;

				// The summary line shows ALL DAY, or the first service's start time and its start
				// plus duration, and sits between resource strings with the collected details.
				if(allDay){

					shortMsg = String.format("          => %s (ALL DAY)\n",serviceName);

				}else {

					shortMsg = String.format("          => %s (%s - %s)\n",serviceName,
						                    DateUtils.format(startDate,"h:mm a", Locale.US),
					                        DateUtils.format(DateUtils.add(startDate,Calendar.MINUTE,duration),"h:mm a", Locale.US));
				}

				String msg = String.format("%s\n%s.\n%s\n%s\n%s",context.getString(R.string.t291),
						shortMsg,context.getString(R.string.t292),
						detailMsg.toString(),context.getString(R.string.t293));

				errorMsg.setValue(msg);
				return true;
			}
			return false;
		}else{
			// Single-day branch: each non-package service is checked on its own, and the first
			// with a conflict fills errorMsg and returns true.
			Date appointmentDay = startDateT;
			//get date same day...
			for (AppointmentServiceModel appointmentServiceBaseModel : appointmentServiceBaseModels) {

				//only service, pre-pay here...
				if(!appointmentServiceBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE)){

					// Writes recordId into each passed service so the filter below excludes the
					// record's own appointments; the caller's models are changed.
					appointmentServiceBaseModel.setAppointmentId(recordId);

					Date startDate = new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue());
					// Outer bounds are start plus duration and inner bounds are shifted one second
					// inward as in the multi-day branch, so back-to-back bookings do not conflict.
					Date endDate = DateUtils.add(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()),Calendar.MINUTE, appointmentServiceBaseModel.getDuration().intValue());
					Date startConflict = DateUtils.add(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()), Calendar.SECOND,1);
					Date endConflict = DateUtils.add(DateUtils.add(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()),Calendar.MINUTE,appointmentServiceBaseModel.getDuration().intValue()),Calendar.SECOND,-1);

					List<AppointmentServiceModel> appointmentServiceModels = new ArrayList<>();

					// For a new appointment no lookup is done, so this branch never reports a
					// conflict.
					if(!newAppt){

						appointmentServiceModels = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpAppointmentService().getAppointmentServiceModels())
							.filter(servAppt -> servAppt.getAppointmentStatus().equals(AppointmentStatus.NEW))
							.filter(servAppt -> servAppt.getAppointmentDateNum().doubleValue() == appointmentDay.getTime())
							.filter(servAppt -> !servAppt.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE))
							.filter(servAppt -> !servAppt.getAppointmentType().equals(AppointmentType.HELD_ON_LIST))
							.filter(servAppt -> servAppt.getServiceStartTimeNum() <= startConflict.getTime() && servAppt.getServiceEndTimeNum() >= startConflict.getTime()
									|| servAppt.getServiceStartTimeNum() <= endConflict.getTime() && servAppt.getServiceEndTimeNum() >= endConflict.getTime()
									|| servAppt.getServiceStartTimeNum() >= startDate.getTime() && servAppt.getServiceEndTimeNum() <= endDate.getTime())
							.filter(appointmentServiceModel -> !appointmentServiceModel.getAppointmentId().equals(appointmentServiceBaseModel.getAppointmentId()))
							.filter(appointmentServiceModel -> appointmentServiceModel.getUserInfo().getId().equals(appointmentServiceBaseModel.getUserInfo().getId()))
							.collect(Collectors.toList());
					}

					if(appointmentServiceModels.size() > 0){

						String shortMsg = String.format("          => %s (%s - %s)\n",appointmentServiceBaseModel.getItemName().toUpperCase(),
								DateUtils.format(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()),"h:mm a", Locale.US),
								DateUtils.format(DateUtils.add(new Date(appointmentServiceBaseModel.getServiceStartTimeNum().longValue()),Calendar.MINUTE,appointmentServiceBaseModel.getDuration().intValue()),"h:mm a", Locale.US));

						for (AppointmentServiceModel serviceModel : appointmentServiceModels) {

							detailMsg.append(
									String.format("          => %s (%s - %s)\n",serviceModel.getItemName().toUpperCase(),
											DateUtils.format(new Date(serviceModel.getServiceStartTimeNum().longValue()),"h:mm a", Locale.US),
											DateUtils.format(new Date(serviceModel.getServiceEndTimeNum().longValue()),"h:mm a", Locale.US)));
						}

						// Because the method returns at the first failing service, detailMsg holds
						// only that service's conflicts.
						String msg = String.format("%s\n%s.\n%s\n%s\n%s",context.getString(R.string.t291),shortMsg,context.getString(R.string.t292),detailMsg.toString(),context.getString(R.string.t293));
						errorMsg.setValue(msg);
						return true;
					}
				}
			}
			return false;
		}
	}

	@Override
	public boolean isTicketPaid(TicketParm ticketParm) {

		// The paid total comes from totalBl; the due total is tax plus tip plus subtotal plus the
		// roll-up discount tax, rounded to the setting's digits.
		double paidValue = totalBl.getTotalPayment(ticketParm);

		//ticket total plus tip, tax and roll up discount tax
		double itemTotal = ticketParm.getTicketBaseModel().getTicketTotals().getSubTotal();
		double valueToCheck = ticketParm.getTicketBaseModel().getTicketTotals().getTax()
				+ (ticketParm.getTicketBaseModel().getTicketTotals().getTipAmt() + itemTotal);
		// Both sides are finally compared at two decimals, so only an exact match counts as paid.
		// Example: subtotal 50, tax 4, tip 10 and roll-up tax 0 give 64; a paid total of 64 is
		// paid, while 63.99 or 64.01 is not.
		valueToCheck = Utilities.roundNumber(ticketParm.getTicketBaseModel().getTicketTotals().getRollUpTicketDiscountTax().doubleValue() + valueToCheck,
				ticketParm.getSettingData().getRoundingDigits());

		//we check to let know if ticket has pay?
		return (Utilities.roundNumber(paidValue,2) == Utilities.roundNumber(valueToCheck,2));
	}

	/**
	 * Logon kinds that may have a default employee; getDefaultLogonUserType maps each kind to an
	 * id.
	 */
	public enum DefaultLogonUserType{
		FAST_SALE,
		REFUND,
		WAITING_LIST,
		APPOINTMENT,
		ADJUST_QUEUE
	}

	/***
	 * This is to return the id of the default employee
	 * for the given logon type, or empty if none
	 */
	@Override
    public String getDefaultLogonUserType(Context context,LookupWrapper lookupWrapper,DefaultLogonUserType logonUserType) {

		// Reads the passed lookupWrapper rather than the static one. ADJUST_QUEUE has no case, and
		// a kind with no default employee set falls through to the empty string.
		switch (logonUserType){

			case FAST_SALE:
				if(lookupWrapper.getLookUpEmployee().getDefaultFastSaleDto() != null){
					return lookupWrapper.getLookUpEmployee().getDefaultFastSaleDto().getId();
				}
				break;
			case REFUND:
				if(lookupWrapper.getLookUpEmployee().getDefaultRefundDto() != null){
					return lookupWrapper.getLookUpEmployee().getDefaultRefundDto().getId();
				}
				break;
			case WAITING_LIST:
				if(lookupWrapper.getLookUpEmployee().getDefaultWaitingListDto() != null){
					return lookupWrapper.getLookUpEmployee().getDefaultWaitingListDto().getId();
				}
				break;
			case APPOINTMENT:
				if(lookupWrapper.getLookUpEmployee().getDefaultApptDto() != null){
					return lookupWrapper.getLookUpEmployee().getDefaultApptDto().getId();
				}
				break;
		}
	  return "";
    }

	@Override
	public List<TicketItemBaseModel> filterPayrollItems(String empName, List<TicketItemBaseModel> ticketItemBaseModels) {

		//check if employee name is exist...
		if(!TextUtils.isEmpty(empName)){

			// In the || chain && binds tighter, so the non-cash tip test applies only to gift
			// cards: a gift card is kept only when its non-cash tip is not 0.0, while the other
			// listed kinds are kept unconditionally. With a name, retail, pre-paid package and
			// membership items are included; without one, only services, service package items and
			// tipped gift cards.
			return RetroStream.getStream(ticketItemBaseModels)
					.filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE)
							|| item.getMenuItemType().equals(MenuItemType.RETAIL)
							|| item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)
							|| item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
							|| item.getMenuItemType().equals(MenuItemType.MEMBERSHIP)
							|| item.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !item.getItemNumbers().getNonCashTip().equals(0.0))
					.collect(Collectors.toList());

		}else{

			//in this case we only include service items and gift cards with tip...
			return RetroStream.getStream(ticketItemBaseModels)
					.filter(item -> item.getMenuItemType().equals(MenuItemType.SERVICE)
							|| item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
							|| item.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !item.getItemNumbers().getNonCashTip().equals(0.0))
					.collect(Collectors.toList());
		}
	}
	/***
	 * This is to get current allow view appointment prior day
	 */
	@Override
	public Date getAllowViewApptPriorDate() {

		//check if infinity (-1) is not...we respond date...
		if(POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
				getCompanySalon().getApptSetting().getViewApptPriorDays() == -1)
			return null;

		//get date of view prior day...
		Date date = POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate();
		// Same arithmetic as isAllowViewApptPriorDate: business date minus the prior-days setting.
		// A setting of -1 returns null before this point, so callers must handle null.
		date = DateUtils.add(date, Calendar.DATE, POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).
				getCompanySalon().getApptSetting().getViewApptPriorDays() * -1);

		return date;
	}

	/***
	 *  This is to return discount that is allowed by item...
	 *  Only discounts set on the selected items (allowing item discount)
	 *  that are valid now are returned...
	 */
	@Override
	public List<DiscountBaseModel> getAllowedItemDiscounts(List<String> menuItemIds, Date cutDiscountByDate, List<ProductBaseModel> productBaseModels, List<DiscountBaseModel> currentDiscounts) {

		// Union of discount ids from every selected product that allows item discounts, each kept
		// once in first-seen order.
		List<String> discountAllowed = new ArrayList<>();

		for (String menuItemId : menuItemIds) {

			List<String> discountIds = RetroStream.getStream(productBaseModels)
					.filter(product -> product.getId().equals(menuItemId))
					.filter(product -> product.getIsAllowItemDiscount().equals(Boolean.TRUE))
					.map(ProductBaseModel::getMaDiscount).flatMap(RetroStream::getStream)
					.distinct().collect(Collectors.toList());

			for (String discountId : discountIds) {

				if(!discountAllowed.contains(discountId)){
					discountAllowed.add(discountId);
				}
			}
		}

		//Okay now get discount that allowed is active, on the day and time...
		List<DiscountBaseModel> filterAllowDiscount = new ArrayList<>();

		// currentDiscounts are filtered only when some id was found; each kept discount must pass
		// isDiscountValid for items at cutDiscountByDate and be in the union, and the output
		// follows currentDiscounts' order.
		if(discountAllowed.size() > 0){

			for (DiscountBaseModel discountBaseModel : currentDiscounts) {

				//check if active..and match..first
				if(isDiscountValid(discountBaseModel,cutDiscountByDate,true) && discountAllowed.contains(discountBaseModel.getId()))
					filterAllowDiscount.add(discountBaseModel);
			}
		}
		return filterAllowDiscount;
	}

	/***
	 * This is to get the coupons matching the discounts on the ticket
	 */
	@Override
	public List<EPromotionBaseModel> getCurrentCouponsForTicket(List<DiscountInfoBaseModel> discountInfoBaseModels, List<EPromotionBaseModel> currentAllowableCoupons) {

		// A coupon matches when it is active and its id equals a discount id on the ticket;
		// List.contains keeps each coupon once by the model's equals.
		List<EPromotionBaseModel> couponList = new ArrayList<>();

		for (DiscountInfoBaseModel discountInfoBaseModel : discountInfoBaseModels) {

			List<EPromotionBaseModel> eCoupons = RetroStream.getStream(currentAllowableCoupons)
					.filter(EPromotionBaseModel::getIsActive)
					.filter(f -> f.getId().equals(discountInfoBaseModel.getDiscountId())).collect(Collectors.toList());

			for (EPromotionBaseModel eCoupon : eCoupons) {

				if(!couponList.contains(eCoupon))
					couponList.add(eCoupon);
			}
		}
		return couponList;
	}
	/***
	 * This is to get current discount for item
	 * available on the master.
	 */
	@Override
	public List<DiscountBaseModel> getCurrentDiscountsForItem(List<TicketItemBaseModel> ticketItemBaseModels, List<Integer> ticketItems) {

		// Each discount on the selected items is looked up in the global discount lookup, and only
		// active item discounts are kept, once each.
		List<DiscountBaseModel> discountList = new ArrayList<>();

		for (int i : ticketItems) {

			if(ticketItemBaseModels.get(i).getItemDiscounts().size() > 0){

				for (DiscountInfoBaseModel discountInfoBaseModel : ticketItemBaseModels.get(i).getItemDiscounts()) {

					List<DiscountBaseModel> masterDiscounts = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpDiscount().
									getDiscountBaseModels())
							.filter(DiscountBaseModel::getIsActive)
							.filter(DiscountBaseModel::getIsForItem)
							.filter(vm -> vm.getId().equals(discountInfoBaseModel.getDiscountId())).collect(Collectors.toList());

					for (DiscountBaseModel masterTicketDiscount : masterDiscounts) {
						if(!discountList.contains(masterTicketDiscount))
							discountList.add(masterTicketDiscount);
					}
				}
			}
		}
		return discountList;
	}

    @Override
    public List<DiscountBaseModel> getCurrentDiscountsForTicket(List<DiscountInfoBaseModel> discountInfoBaseModels, List<DiscountBaseModel> ticketFilterAllow) {

        // Same matching as the item version, but against the passed ticketFilterAllow list and the
        // ticket flag.
        List<DiscountBaseModel> discountList = new ArrayList<>();

        for (DiscountInfoBaseModel discountInfoBaseModel : discountInfoBaseModels) {

            List<DiscountBaseModel> masterDiscounts = RetroStream.getStream(ticketFilterAllow)
                    .filter(DiscountBaseModel::getIsActive)
                    .filter(DiscountBaseModel::getIsForTicket)
                    .filter(vm -> vm.getId().equals(discountInfoBaseModel.getDiscountId())).collect(Collectors.toList());

            for (DiscountBaseModel masterTicketDiscount : masterDiscounts) {
                if(!discountList.contains(masterTicketDiscount))
                    discountList.add(masterTicketDiscount);
            }
        }
        return discountList;
    }

	/***
	 * This is to get discount to apply for ticket
	 */
	@Override
	public List<DiscountBaseModel> getDiscountsForTicket(List<DiscountBaseModel> allDiscounts,Date currentDateTime) {

		// Active ticket discounts that pass isDiscountValid for the ticket; currentDateTime picks
		// the weekday while the date and time windows use the current clock.
		List<DiscountBaseModel> filterAllowDiscount = new ArrayList<>();

		List<DiscountBaseModel> autoDiscount = RetroStream.getStream(allDiscounts)
				.filter(DiscountBaseModel::getIsActive)
				.filter(DiscountBaseModel::getIsForTicket)
				.collect(Collectors.toList());

		for (DiscountBaseModel discountBaseModel : autoDiscount) {
			//check if active...and match..
			if(isDiscountValid(discountBaseModel,currentDateTime,false)){
				if(!filterAllowDiscount.contains(discountBaseModel))
					filterAllowDiscount.add(discountBaseModel);
			}
		}
		return filterAllowDiscount;
	}

	/***
	 * This is to get the requests of the selected items, without duplicates of same name and amount
	 */
	@Override
	public List<RequestInfoBaseModel> getRequestsForItems(List<TicketItemBaseModel> ticketItemBaseModels, List<Integer> ticketItems) {

		// Two requests are duplicates when both name and amount are equal; the first one seen is
		// kept.
		List<RequestInfoBaseModel> requestList = new ArrayList<>();

		for (int i : ticketItems) {

			if(ticketItemBaseModels.get(i).getRequests().size() > 0){

				for (RequestInfoBaseModel requestInfoBaseModel : ticketItemBaseModels.get(i).getRequests()) {

					if(RetroStream.getStream(requestList)
							.filter(request -> request.getName().equals(requestInfoBaseModel.getName()))
							.filter(request -> request.getAmount().equals(requestInfoBaseModel.getAmount()))
							.count() == 0){
						requestList.add(requestInfoBaseModel);
					}
				}
			}
		}
		return requestList;
	}

	@Override
	public boolean isRegisterZomo(Boolean isRegisterZomo, String cellPhone) {
		// True only when the flag is set and the cell phone, after formatPhoneNumberToSave, does
		// not have exactly 10 characters; a false flag returns false without reading the phone,
		// and a null flag throws on unboxing.
		boolean ok = false;
		if(isRegisterZomo){
			String convertPhone = Utilities.formatPhoneNumberToSave(cellPhone);
			if(convertPhone.length() != 10){
				ok = true;
			}
		}
		return ok;
	}

	@Override
	public String checkForDuplicateCustomer(Context context, String cellPhone, String name,String idNotNeed) {

    	// An empty phone skips every check and returns an empty string, meaning no duplicate.
    	String dataFound = "";

	    if(!TextUtils.isEmpty(cellPhone)){

	        List<SharedCustomerDtoBaseModel> customerDtoBaseModels;

            // With no id to exclude the repository is queried; when editing, the in-memory
            // customer lookup is filtered by exact phone and the customer's own id is excluded.
            if(TextUtils.isEmpty(idNotNeed)){
                //this for add new...
                customerDtoBaseModels = customerDtoRepository.getCustomerByPhone(cellPhone,POSApplication.POSApp.getUid());
            }else {

                List<SharedCustomerDtoBaseModel> currentList = POSApplication.lookupWrapper.getLookUpCustomerDto().getCustomerDtoBaseModels();

                //phone must match and id must differ from the id not to check
                customerDtoBaseModels = RetroStream.getStream(currentList)
                        .filter(customer -> customer.getCellPhone() != null && customer.getCellPhone().equals(cellPhone))
                        .filter(customer -> !customer.getId().equals(idNotNeed))
                        .collect(Collectors.toList());
            }

            // Each match adds a line with upper-case first and last name and the display-formatted
            // phone, and the list is then wrapped between two resource strings.
            if(customerDtoBaseModels.size() > 0) {
                for (SharedCustomerDtoBaseModel customerDtoBaseModel : customerDtoBaseModels) {
                    dataFound += String.format("NAME: %s %s     PHONE: %s\n", customerDtoBaseModel.getFirstName().toUpperCase(), customerDtoBaseModel.getLastName().toUpperCase(), Utilities.formatPhoneNumberToDisplay(customerDtoBaseModel.getCellPhone()));
                }

                dataFound = String.format("%s\n\n%s\n%s",context.getString(R.string.t294), dataFound,context.getString(R.string.t295));
            }

        }

	    return dataFound;
	}

	/*
	 * The checks that the shared predicates (RuleCheckFunctions, RuleModelPredicate,
	 * StringRulePredicate, QueueFilter, DateFilter, AttendancePredicate) run for this class, the
	 * same checks its own filters above make.
	 */

	private static boolean isCurrentBusinessDate(QueueBaseModel queue) {
		// Compares with the first business day in the lookup; the three public queue wrappers
		// below all return this.
		return queue.getBusinessDate().equals(POSApplication.lookupWrapper.getLookUpBusinessDay().getBusinessDayBaseModels().get(0).getBusinessDate());
	}

	/**
	 * Service or service package item, the same test isEnforceDurationGood makes inline.
	 */
	private static boolean isServiceItem(TicketItemBaseModel item) {
		return item.getMenuItemType().equals(MenuItemType.SERVICE) || item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM);
	}

	public static boolean queueBusinessDateMatchesForAppt(QueueBaseModel queue) {
		return isCurrentBusinessDate(queue);
	}

	public static boolean queueBusinessDateMatchesForTicket(QueueBaseModel queue) {
		return isCurrentBusinessDate(queue);
	}

	public static boolean queueBusinessDateMatchesForTicketAdd(QueueBaseModel queue) {
		return isCurrentBusinessDate(queue);
	}

	/**
	 * This and the next two methods, H included, are the same test: the employee is not an
	 * unassigned appointment holder.
	 */
	public static boolean employeeNotUnassignedHolder(EmployeeBaseModel employee) {
		return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
	}

	public static boolean isEmployeeNotUnassignedHolderForUser(EmployeeBaseModel employee) {
		return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
	}

	public static boolean H(EmployeeBaseModel employee) {
		return !employee.getEmployeeSalon().getIsUnAssignApptHolder();
	}

	/**
	 * Same comm-type test as isPaymentFromMe.
	 */
	public static boolean profileUsesAidlComm(ProfileBaseModel profile) {
		return profile.getCreditCardOption().getTerminalPax().getCommType().equals(PaxCommType.AIDL);
	}

	/**
	 * The default date stands for an unset time: equal here means no clock-out yet, and the two
	 * tests below use not-equal to mean the clock-in or clock-out was recorded.
	 */
	public static boolean clockOutUnset(AttendanceModel attendance) {
		return attendance.getClockOutTimeNum().doubleValue() == DateUtils.getDefaultDate().getTime();
	}

	public static boolean clockInRecorded(AttendanceModel attendance) {
		return attendance.getClockInTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
	}

	public static boolean clockOutRecorded(AttendanceModel attendance) {
		return attendance.getClockOutTimeNum().doubleValue() != DateUtils.getDefaultDate().getTime();
	}

	public static boolean serviceOrPackageItem(TicketItemBaseModel item) {
		return isServiceItem(item);
	}

	public static boolean serviceOrPackageItemForDuration(TicketItemBaseModel item) {
		return isServiceItem(item);
	}

	/**
	 * The duration filter's not-DONE test for items.
	 */
	public static boolean serviceNotDone(TicketItemBaseModel item) {
		return !item.getServiceStatus().equals(ServiceStatus.DONE);
	}

	/**
	 * This and positiveDurationAlt are the same positive-duration test.
	 */
	public static boolean hasPositiveDuration(TicketItemBaseModel item) {
		return item.getDuration().intValue() > 0;
	}

	public static boolean positiveDurationAlt(TicketItemBaseModel item) {
		return item.getDuration().intValue() > 0;
	}

	/**
	 * Amount plus tip, the per-payment value isRefundAmountAllow sums.
	 */
	public static double paymentRefundAmount(TicketPaymentBaseModel payment) {
		return payment.getAmount() + payment.getTipAmount();
	}

	/**
	 * Pairs of identical tests follow for status NEW, not held on list and not a service package,
	 * matching the conflict filters in isThereTimeConflict.
	 */
	public static boolean appointmentStatusNew(AppointmentServiceModel appointment) {
		return appointment.getAppointmentStatus().equals(AppointmentStatus.NEW);
	}

	public static boolean appointmentNew(AppointmentServiceModel appointment) {
		return appointment.getAppointmentStatus().equals(AppointmentStatus.NEW);
	}

	public static boolean notHeldOnListForConflict(AppointmentServiceModel appointment) {
		return !appointment.getAppointmentType().equals(AppointmentType.HELD_ON_LIST);
	}

	public static boolean notHeldOnList(AppointmentServiceModel appointment) {
		return !appointment.getAppointmentType().equals(AppointmentType.HELD_ON_LIST);
	}

	public static boolean notServicePackageForConflict(AppointmentServiceModel appointment) {
		return !appointment.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
	}

	public static boolean notServicePackageForAppt(AppointmentServiceModel appointment) {
		return !appointment.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
	}

	/**
	 * a and r compare an appointment date number with a Date in milliseconds, as the conflict
	 * filters do; n0 does the same for an attendance business date.
	 */
	public static boolean a(Date date, AppointmentServiceModel appointment) {
		return appointment.getAppointmentDateNum().doubleValue() == date.getTime();
	}

	public static boolean r(Date date, AppointmentServiceModel appointment) {
		return appointment.getAppointmentDateNum().doubleValue() == date.getTime();
	}

	public static boolean n0(Date date, AttendanceModel attendance) {
		return attendance.getBusinessDateNum().doubleValue() == date.getTime();
	}

	/**
	 * Same expressions as filterPayrollItems, including the tip rule that applies only to gift
	 * cards.
	 */
	public static boolean payrollItem(TicketItemBaseModel item) {
		return item.getMenuItemType().equals(MenuItemType.SERVICE)
				|| item.getMenuItemType().equals(MenuItemType.RETAIL)
				|| item.getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE)
				|| item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
				|| item.getMenuItemType().equals(MenuItemType.MEMBERSHIP)
				|| item.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !item.getItemNumbers().getNonCashTip().equals(0.0);
	}

	public static boolean payrollServiceItem(TicketItemBaseModel item) {
		return item.getMenuItemType().equals(MenuItemType.SERVICE)
				|| item.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)
				|| item.getMenuItemType().equals(MenuItemType.GIFT_CARD) && !item.getItemNumbers().getNonCashTip().equals(0.0);
	}

	/**
	 * allowsItemDiscountFlag and h are the same product test.
	 */
	public static boolean allowsItemDiscountFlag(ProductBaseModel product) {
		return product.getIsAllowItemDiscount().equals(Boolean.TRUE);
	}

	public static boolean h(ProductBaseModel product) {
		return product.getIsAllowItemDiscount().equals(Boolean.TRUE);
	}

	/**
	 * Item state tests used by the clock-out and multiple-ticket filters; each negates one flag.
	 */
	public static boolean itemNotClosedForClockOut(TicketItemBaseModel item) {
		return !item.getIsClose();
	}

	public static boolean ticketNotVoidForClockOut(TicketItemBaseModel item) {
		return !item.getIsTicketVoid();
	}

	public static boolean itemNotVoidForClockOut(TicketItemBaseModel item) {
		return !item.getIsVoid();
	}

	public static boolean itemNotClosedForMulti(TicketItemBaseModel item) {
		return !item.getIsClose();
	}

	public static boolean itemTicketNotVoidForMulti(TicketItemBaseModel item) {
		return !item.getIsTicketVoid();
	}

	public static boolean itemNotVoidForMulti(TicketItemBaseModel item) {
		return !item.getIsVoid();
	}

	public static boolean itemInService(TicketItemBaseModel item) {
		return item.getServiceStatus().equals(ServiceStatus.IN_SERVICE);
	}

	/**
	 * F and the other ticket tests here each negate the void, closed or return flag of a ticket.
	 */
	public static boolean ticketNotVoidForReset(TicketBaseModel ticket) {
		return !ticket.getIsVoid();
	}

	public static boolean ticketNotClosedForClockOut(TicketBaseModel ticket) {
		return !ticket.getIsClose();
	}

	public static boolean ticketNotVoidForCancel(TicketBaseModel ticket) {
		return !ticket.getIsVoid();
	}

	public static boolean ticketNotVoidForCancelNoShow(TicketBaseModel ticket) {
		return !ticket.getIsVoid();
	}

	public static boolean F(TicketBaseModel ticket) {
		return !ticket.getIsVoid();
	}

	/**
	 * Ticket-level not-DONE test used when scanning pending tickets for the multiple-ticket rule.
	 */
	public static boolean serviceNotDoneForTicket(TicketBaseModel ticket) {
		return !ticket.getInServiceInfo().getServiceStatus().equals(ServiceStatus.DONE);
	}

	public static boolean ticketNotReturn(TicketBaseModel ticket) {
		return !ticket.getIsReturn();
	}

	public static boolean ticketNotClosedForMulti(TicketBaseModel ticket) {
		return !ticket.getIsClose();
	}

	public static boolean ticketNotVoidForMulti(TicketBaseModel ticket) {
		return !ticket.getIsVoid();
	}

	/**
	 * Group and user matchers for the queue filters; several are identical under different names.
	 */
	public static boolean queueGroupIdMatchesForAppt(String groupId, QueueBaseModel queue) {
		return queue.getGroupId().equals(groupId);
	}

	public static boolean queueGroupMatchesForTicket(String groupId, QueueBaseModel queue) {
		return queue.getGroupId().equals(groupId);
	}

	public static boolean queueUserMatchesForApptGroup(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	public static boolean queueUserMatchesForApptService(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	public static boolean queueUserIdMatchesForClockIn(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	public static boolean queueUserMatchesForTicket(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	public static boolean queueUserIdMatchesForServiceTicket(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	public static boolean queueUserIdMatchesForTicketService(String userId, QueueBaseModel queue) {
		return queue.getUserInfo().getId().equals(userId);
	}

	/**
	 * Appointment id and user matchers, matching the exclusions in the conflict filters.
	 */
	public static boolean appointmentIdDiffers(String appointmentId, AppointmentServiceModel appointment) {
		return !appointment.getAppointmentId().equals(appointmentId);
	}

	public static boolean appointmentUserIdMatches(String userId, AppointmentServiceModel appointment) {
		return appointment.getUserInfo().getId().equals(userId);
	}

	public static boolean productIdMatches(ProductBaseModel product, String productId) {
		return product.getId().equals(productId);
	}

	/**
	 * The second parameter is the receiver, so stringContainsForTicket(id, entry) asks whether
	 * entry contains id as a substring, as the allowed-list filters do.
	 */
	public static boolean stringEquals(String value, String text) {
		return text.equals(value);
	}

	public static boolean stringContainsForTicket(String value, String text) {
		return text.contains(value);
	}

	public static boolean stringContainsForTicketAlt(String value, String text) {
		return text.contains(value);
	}

	/**
	 * Attendance-id matchers for the clock-out filters on items and tickets.
	 */
	public static boolean itemAttendanceMatches(String attendanceId, TicketItemBaseModel item) {
		return item.getAttendanceInfo().getId().equals(attendanceId);
	}

	public static boolean ticketAttendanceMatches(String attendanceId, TicketBaseModel ticket) {
		return ticket.getAttendanceInfo().getId().equals(attendanceId);
	}

	/**
	 * Employee matchers by id and by password, as in the function-access lookups.
	 */
	public static boolean employeeIdMatches(String employeeId, EmployeeBaseModel employee) {
		return employee.getId().equals(employeeId);
	}

	public static boolean employeePasswordMatches(String password, EmployeeBaseModel employee) {
		return employee.getPassword().equals(password);
	}

	/**
	 * Attendance matchers by user, by differing id and by equal id, as in the modify-attendance
	 * filters.
	 */
	public static boolean attendanceUserIdMatches(String userId, AttendanceModel attendance) {
		return attendance.getUserInfo().getId().equals(userId);
	}

	public static boolean attendanceIdDiffers(String attendanceId, AttendanceModel attendance) {
		return !attendance.getId().equals(attendanceId);
	}

	public static boolean attendanceIdMatches(String attendanceId, AttendanceModel attendance) {
		return attendance.getId().equals(attendanceId);
	}

	public static boolean roleIdMatches(String roleId, RoleBaseModel role) {
		return role.getId().equals(roleId);
	}

	/**
	 * The second argument's user is compared with the first argument's user.
	 */
	public static boolean sameUserAttendance(AttendanceModel attendance, AttendanceModel other) {
		return other.getUserInfo().getId().equals(attendance.getUserInfo().getId());
	}

	/**
	 * The ticket matches when it carries the appointment's id; the reset and cancel variants below
	 * make the same test.
	 */
	public static boolean ticketForAppointmentCheckIn(AppointmentServiceModel appointmentServiceModel, TicketBaseModel ticketB) {
		return ticketB.getAppointmentId().equals(appointmentServiceModel.getAppointmentId());
	}

	/**
	 * Appointment pair matchers for the single-day conflict filter: different appointment id, same
	 * employee.
	 */
	public static boolean differentAppointment(AppointmentServiceModel appointmentServiceBaseModel, AppointmentServiceModel appointmentServiceModel) {
		return !appointmentServiceModel.getAppointmentId().equals(appointmentServiceBaseModel.getAppointmentId());
	}

	public static boolean sameUserAppointment(AppointmentServiceModel appointmentServiceBaseModel, AppointmentServiceModel appointmentServiceModel) {
		return appointmentServiceModel.getUserInfo().getId().equals(appointmentServiceBaseModel.getUserInfo().getId());
	}

	public static boolean ticketForAppointmentReset(AppointmentServiceModel appointmentServiceModel, TicketBaseModel v) {
		return v.getAppointmentId().equals(appointmentServiceModel.getAppointmentId());
	}

	public static boolean ticketForAppointmentCancel(AppointmentServiceModel appointmentServiceModel, TicketBaseModel ticket) {
		return ticket.getAppointmentId().equals(appointmentServiceModel.getAppointmentId());
	}
}
