/*
 * Packs one deferred call to one of three targets, MoveApptCombine, AddItemsNew or TransferItem,
 * into a single object that can serve as an IReturnResult or as a list-selection callback. Each
 * constructor fixes mode and stores its arguments in the shared untyped fields, and execute and
 * onItemSelected cast them back to the types that constructor took. The fields therefore mean
 * different things per mode, and a call works only on an object built by the constructor that
 * matches that call's casts.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.moveappt;

import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew.AddItemsNew;
import com.pelrirex.pos.ui.dialog.DialogSelectList;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.ticketscreen.ticketcommands.transfer.TransferItem;

import java.util.Date;
import java.util.List;

/**
 * Shared callback for several call sites; {@code mode} selects which target is invoked.
 */
public final class MoveApptDeferredCall implements IReturnResult,
	DialogSelectList.IDialogSelectListCallback {
  public final int mode;
  public final Object target;
  public final List items;
  /**
   * model holds an EmployeeBaseModel in modes 0 and 1 and a TicketParm in mode 2. extra holds a
   * Date, an AppointmentItemInfoDto or a TicketDtoBaseModel, and extraArg holds a List, an
   * AppointmentWrapper or a List, in the same mode order.
   */
  public final Object model;
  public final UserInfoBaseModel userInfo;
  public final Object extra;
  public final Object extraArg;

  public MoveApptDeferredCall(final MoveApptCombine target,
      final List items,
      final EmployeeBaseModel model,
      final UserInfoBaseModel userInfo,
      final Date extra, List extraArg) {
    mode = 0;
    this.target = target;
    this.items = items;
    this.model = model;
    this.userInfo = userInfo;
    this.extra = extra;
    this.extraArg = extraArg;
  }

  @Override
  public final Object execute() throws Exception {
    final int mode = this.mode;
    final List items = this.items;
    final UserInfoBaseModel userInfo = this.userInfo;
    final Object model = this.model;
    final Object extra = this.extra;

    final Object extraArg = this.extraArg;

    final Object target = this.target;
    // Mode 0 runs buildMoveCombo and returns its result. An object from the TransferItem
    // constructor (mode 2) reaches the default branch and runs transferAndSave, with model and
    // extra cast back to TicketParm and TicketDtoBaseModel.
    return switch (mode) {
      case 0 -> ((MoveApptCombine) target).buildMoveCombo(items, (EmployeeBaseModel) model, userInfo, (Date) extra, (List) extraArg);
      default -> ((TransferItem) target).transferAndSave(items, userInfo, (TicketParm) model, (TicketDtoBaseModel) extra, (List) extraArg);
    };
  }

  /**
   * Works only on objects from the AddItemsNew constructor, since target is cast to AddItemsNew.
   * It hands the stored values plus the chosen item to handleNoServiceSelection and returns
   * nothing.
   */
  @Override
  public final void onItemSelected(final SelectItem item) {
	((AddItemsNew) target).handleNoServiceSelection(items, (AppointmentWrapper) extraArg, userInfo, (EmployeeBaseModel) model, (AppointmentItemInfoDto) extra, item);
  }

	public MoveApptDeferredCall(final AddItemsNew target,
      final List items, final AppointmentWrapper extraArg,
      final UserInfoBaseModel userInfo,
		  final EmployeeBaseModel model,
      final AppointmentItemInfoDto extra) {
    mode = 1;
    this.target = target;
    this.items = items;
    this.extraArg = extraArg;
    this.userInfo = userInfo;
    this.model = model;
    this.extra = extra;
  }

	public MoveApptDeferredCall(final TransferItem target,
      final List items, final UserInfoBaseModel userInfo,
	final TicketParm model, final TicketDtoBaseModel extra, final List extraArg) {
    mode = 2;
    this.target = target;
    this.items = items;
    this.userInfo = userInfo;
    this.model = model;
    this.extra = extra;
    this.extraArg = extraArg;
  }
}
