/*
 * Wraps one deferred call that adds a saved product to an appointment at a given price. The
 * constructor captures the target AddItemsNew, the saved product info, the price, the item options
 * and the appointment wrapper, and execute hands them unchanged to addSavedProductItem, so nothing
 * is added until the command runs.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.ICommand;

public class AddItemWithPriceNewCmd implements ICommand {

	private final AddItemsNew addItemsNew;
	private final SaveProductInfoDto saveProductInfoDto;
	private final AppointmentItemInfoDto appointmentItemInfoDto;
	private final AppointmentWrapper appointmentWrapper;
	/**
	 * Passed through as is; the command neither checks nor rounds it.
	 */
	private final double enterPrice;

	public AddItemWithPriceNewCmd(AddItemsNew addItemsNew,
			SaveProductInfoDto saveProductInfoDto, double enterPrice,
			AppointmentItemInfoDto appointmentItemInfoDto,
			AppointmentWrapper appointmentWrapper) {
		super();
		this.addItemsNew = addItemsNew;
		this.saveProductInfoDto = saveProductInfoDto;
		this.appointmentItemInfoDto = appointmentItemInfoDto;
		this.appointmentWrapper = appointmentWrapper;
		this.enterPrice = enterPrice;
	}

	@Override
	public void execute() {

		// Runs the add now, using the objects captured at construction rather than copies of their
		// current state.
		this.addItemsNew.addSavedProductItem(this.saveProductInfoDto,
				this.enterPrice, this.appointmentItemInfoDto,
				this.appointmentWrapper);
	}

}
