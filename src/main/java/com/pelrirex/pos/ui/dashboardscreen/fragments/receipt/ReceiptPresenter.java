/*
 * Builds receipt text for the receipt screen and pushes it into the attached ReceiptView. The
 * constructor registers the presenter with the dashboard presenter and fills its injected
 * services, and attachView must run before any show method, because each one uses the stored view.
 * A receipt is made by finding the ticket with the given id in the lookup data, parsing it into a
 * TicketParm and formatting it with ThermalPrintBl. showReceiptAndTurn adds a turn audit after it.
 * Failures are reported through the view's showMessage.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.receipt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.DtoMakerBl;
import com.pelrirex.pos.bl.foh.ThermalPrintBl;
import com.pelrirex.pos.bl.foh.ThermalShowBl;
import com.pelrirex.pos.bl.foh.TurnBl;
import com.pelrirex.pos.model.CustomerInfoBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.dto.TicketParm;
import com.pelrirex.pos.ui.dashboardscreen.DashboardPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import javax.inject.Inject;

import net.grandcentrix.thirtyinch.TiView;

public class ReceiptPresenter extends PFTiPresenter {
    private final Context context;
    @Inject
    public ThermalPrintBl thermalPrintBl;
    @Inject
    public ThermalShowBl thermalShowBl;
    @Inject
    public TurnBl turnBl;
    @Inject
    public DtoMakerBl dtoMakerBl;
    private ReceiptView view;

    public ReceiptPresenter(DashboardPresenter pres, Context context) {
        // If registration fails, the stack trace is printed and construction still goes on.
        try {
            pres.setReceiptPresenter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.context = context;
        // Fills the four @Inject fields; every show method needs them set.
        POSApplication.ServicesComponent.inject(this);
    }

    public static boolean isTicketWithId(String s, TicketDtoBaseModel ticketDtoItem) {
        return matchesTicketId(s, ticketDtoItem);
    }

    /**
     * Returns an empty string when the id is empty, when no ticket matches, or when something
     * throws; in that last case the error is also shown.
     */
    private String getReceiptText(String ticketId, boolean checkTech, boolean checkPreview, boolean chkDes, boolean isPayment) {
        String receipt = "";
        try {
            if (!TextUtils.isEmpty(ticketId)) {
                List<TicketDtoBaseModel> ticketList = RetroStream.getStream(POSApplication.lookupWrapper.getLookUpTicketDto().getTicketDtoBaseModels())
                        .filter(ticketDtoItem -> isTicketWithId(ticketId, ticketDtoItem))
                        .collect(Collectors.toList());
                if (ticketList.size() > 0) {
                    TicketParm tm = new TicketParm();
                    // If several tickets share the id, only the first one in the lookup order is
                    // used.
                    dtoMakerBl.parseTicket(tm, ticketList.get(0));

                    receipt = thermalPrintBl.getReceipt(tm, checkTech, checkPreview, chkDes, isPayment);
                }
            }
        } catch (Exception ex) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
        }
        return receipt;
    }

    private static boolean matchesTicketId(String s, TicketDtoBaseModel ticketDtoItem) {
        // A ticket with a null id throws here, and getReceiptText's catch turns that into an error
        // message.
        return ticketDtoItem.getId().equals(s);
    }

    @Override
    public final void attachView(@NonNull TiView view) {
        // Throws ClassCastException if the view is not a ReceiptView. The view is stored before
        // the call to super, and initialize runs after it.
        this.view = (ReceiptView) view;
        super.attachView(view);
        this.view.initialize();
    }

    public String getReceipt() {
        return view.getReceiptText();
    }

    public void showComment(CustomerInfoBaseModel custInfo, double rating, String comments
    ) {
        StringBuilder sb = thermalShowBl.getRatingComment(custInfo, rating, comments);
        view.loadReceipt(sb.toString(), Utilities.getReportFontSize(context), true);
    }

    public void showReceipt(String ticketId) {
        try {
            // Clears the display first, so an earlier receipt is not left showing when the id is
            // empty or the lookup fails.
            view.loadReceipt("", Utilities.getReportFontSize(context), true);
            if (!TextUtils.isEmpty(ticketId)) {
                // The tech-name flag comes from the salon profile settings; the preview,
                // description and payment flags are all false.
                boolean showTechName = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getProfileSettingSalon().getIsPrintTechName();
                String receipt = getReceiptText(ticketId, showTechName, false, false, false);
                view.loadReceipt(receipt, Utilities.getReportFontSize(context), true);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    public void showReceiptAndTurn(String ticketId, String queueInfo, boolean isApptChk, boolean chk, boolean isPayment) {
        try {
            view.loadReceipt("", Utilities.getReportFontSize(context), true);
            if (!TextUtils.isEmpty(ticketId)) {
                // Always asks for tech names and the preview form; chk and isPayment are passed
                // through.
                String receipt = getReceiptText(ticketId, true, true, chk, isPayment);
                // queueInfo is read as a user id when isApptChk is true, and as a queue id
                // otherwise.
                String audit = isApptChk ? turnBl.getAuditByUserId(queueInfo) : turnBl.getAuditByQueueId(queueInfo);
                // For example, receipt "A" and audit "B" give "A\n\nB". If the receipt is empty,
                // the text starts with two line breaks.
                receipt = String.format("%s\n\n%s", receipt, audit);
                view.loadReceipt(receipt, Utilities.getReportFontSize(context), true);
            }
        } catch (Exception e) {
            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * The text is shown exactly as given, centered, at the report font size.
     */
    public void showReportPreview(String report) {
        view.loadReceipt(report, Utilities.getReportFontSize(context), true);
    }

}
