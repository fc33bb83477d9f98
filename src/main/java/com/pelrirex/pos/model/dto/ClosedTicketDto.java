/*
 * Pairs one ticket with its list of item models; the only constructor takes both, so each instance
 * starts with them set.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;

import java.util.List;

public class ClosedTicketDto {

    /**
     * Stores both references as given without copying or null checks, so a caller that later edits
     * the list changes this object's items too.
     */
    public ClosedTicketDto(TicketBaseModel ticketBaseModel, List<TicketItemBaseModel> ticketItemBaseModels) {
        this.ticketBaseModel = ticketBaseModel;
        this.ticketItemBaseModels = ticketItemBaseModels;
    }

    public TicketBaseModel getTicketBaseModel() { return this.ticketBaseModel; }
    public List<TicketItemBaseModel> getTicketItemBaseModels() { return this.ticketItemBaseModels; }
    public void setTicketBaseModel(TicketBaseModel value) { this.ticketBaseModel = value; }
    public void setTicketItemBaseModels(List<TicketItemBaseModel> value) { this.ticketItemBaseModels = value; }

    private TicketBaseModel ticketBaseModel;
    private List<TicketItemBaseModel> ticketItemBaseModels;
}
