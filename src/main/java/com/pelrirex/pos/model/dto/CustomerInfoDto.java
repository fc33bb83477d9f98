/*
 * Bundles one customer's point balance with a list of ticket models, as plain fields that are set
 * and read through accessors with no checks.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.TicketDtoBaseModel;

import java.util.List;

public class CustomerInfoDto {
    public CustomerPointDto getCustomerPointDto() {
        return customerPointDto;
    }

    public List<TicketDtoBaseModel> getTicketDtoBaseModels() {
        return ticketDtoBaseModels;
    }

    public void setCustomerPointDto(CustomerPointDto customerPointDto) {
        this.customerPointDto = customerPointDto;
    }

    public void setTicketDtoBaseModels(List<TicketDtoBaseModel> ticketDtoBaseModels) {
        this.ticketDtoBaseModels = ticketDtoBaseModels;
    }

    /**
     * Package-private, so classes in this package can read or replace it without the setter. It is
     * null until set.
     */
    CustomerPointDto customerPointDto;
    List<TicketDtoBaseModel> ticketDtoBaseModels;
}
