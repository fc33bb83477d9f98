/*
 * Carries the values for one signature exchange. These are the ticket subtotal, tax, tip, discount
 * and total; the ticket items; the customer's name, phone and email; a signature64 string; earned
 * points; two display flags; and the current SignatureAction and ReceiptOption. The constructor
 * gives every field except isShowTipAmount and ticketDiscountName an explicit start value, so a
 * fresh object can be read without null checks on those. Setters replace values as given,
 * including null.
 */
package com.pelrirex.pos.model.dto;

import java.util.ArrayList;
import java.util.List;

public class SignatureDto {
    private int earnPoints;
    private String email;
    /**
     * Not set in the constructor, so it starts false, while isShowTipGuide starts true.
     */
    private boolean isShowTipAmount;
    private boolean isShowTipGuide;
    private String name;
    private double paymentAmount;
    private String phone;
    private ReceiptOption receiptOption;
    private String signature64;
    private SignatureAction signatureAction;
    private double ticketDiscount;
    /**
     * The one reference field the constructor skips. It is null until setTicketDiscountName runs,
     * unlike the other strings, which start empty.
     */
    private String ticketDiscountName;
    private List<TicketItemDto> ticketItemDtos;
    private double ticketSubTotal;
    private double ticketTax;
    /**
     * ticketTip and tip are separate fields. Setting one leaves the other unchanged, and both
     * start at 0.0.
     */
    private double ticketTip;
    private double ticketTotal;
    private double tip;

    /**
     * NONE for both enums, empty strings for text, zero for amounts and an empty item list make
     * the new object readable at once.
     */
    public SignatureDto() {
        signatureAction = SignatureAction.NONE;
        receiptOption = ReceiptOption.NONE;
        tip = 0.0;
        paymentAmount = 0.0;
        ticketTotal = 0.0;
        this.signature64 = "";
        this.email = "";
        // Only the tip guide flag starts true. The tip amount flag keeps Java's false default.
        isShowTipGuide = true;
        this.earnPoints = 0;
        this.phone = "";
        this.name = "";
        ticketSubTotal = 0.0;
        ticketTax = 0.0;
        ticketTip = 0.0;
        ticketDiscount = 0.0;
        ticketItemDtos = new ArrayList<>();
    }

    public int getEarnPoints() {
        return earnPoints;
    }

    public String getEmail() {
        return email;
    }

    public boolean getIsShowTipAmount() {
        return isShowTipAmount;
    }

    public boolean getIsShowTipGuide() {
        return isShowTipGuide;
    }

    public String getName() {
        return name;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getPhone() {
        return phone;
    }

    public ReceiptOption getReceiptOption() {
        return receiptOption;
    }

    public String getSignature64() {
        return signature64;
    }

    public SignatureAction getSignatureAction() {
        return signatureAction;
    }

    public double getTicketDiscount() {
        return ticketDiscount;
    }

    public String getTicketDiscountName() {
        return ticketDiscountName;
    }

    /**
     * Returns the live list, not a copy, so callers that add items change this object's list.
     */
    public List<TicketItemDto> getTicketItemDtos() {
        return ticketItemDtos;
    }

    public double getTicketSubTotal() {
        return ticketSubTotal;
    }

    public double getTicketTax() {
        return ticketTax;
    }

    public double getTicketTip() {
        return ticketTip;
    }

    public double getTicketTotal() {
        return ticketTotal;
    }

    public double getTip() {
        return tip;
    }

    public void setEarnPoints(int earnPoints) {
        this.earnPoints = earnPoints;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsShowTipAmount(boolean showTipAmount) {
        isShowTipAmount = showTipAmount;
    }

    public void setIsShowTipGuide(boolean showTipGuide) {
        isShowTipGuide = showTipGuide;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiptOption(ReceiptOption receiptOption) {
        this.receiptOption = receiptOption;
    }

    public void setSignature64(String signature64) {
        this.signature64 = signature64;
    }

    public void setSignatureAction(SignatureAction signatureAction) {
        this.signatureAction = signatureAction;
    }

    public void setTicketDiscount(double ticketDiscount) {
        this.ticketDiscount = ticketDiscount;
    }

    public void setTicketDiscountName(String ticketDiscountName) {
        this.ticketDiscountName = ticketDiscountName;
    }

    /**
     * Stores the given reference. Passing null replaces the empty list the constructor made.
     */
    public void setTicketItemDtos(List<TicketItemDto> ticketItemDtos) {
        this.ticketItemDtos = ticketItemDtos;
    }

    public void setTicketSubTotal(double ticketSubTotal) {
        this.ticketSubTotal = ticketSubTotal;
    }

    public void setTicketTax(double ticketTax) {
        this.ticketTax = ticketTax;
    }

    public void setTicketTip(double ticketTip) {
        this.ticketTip = ticketTip;
    }

    public void setTicketTotal(double ticketTotal) {
        this.ticketTotal = ticketTotal;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    /**
     * Four choices, with NONE as the constructor default. Renaming or reordering them changes
     * name() and ordinal().
     */
    public enum ReceiptOption {
        EMAIL,
        SMS,
        PRINT,
        NONE
    }

    /**
     * Twenty constants, with NONE first at ordinal 0 as the constructor default. The trailing
     * comma after UPDATE_DISPLAY is legal Java, and a constant added at the end keeps existing
     * ordinals.
     */
    public enum SignatureAction {
        NONE,
        TIPS,
        TIPS_ONLY,
        SIGNATURE,
        RECEIPT,
        PHONE,
        NAME,
        CLOSE,
        ON_TIP,
        ON_SIGNATURE,
        ON_RECEIPT,
        ON_EMAIL,
        ON_SMS,
        DONE,
        TEST,
        EARN_POINTS,
        ON_PHONE,
        ON_NAME,
        SCREEN_OFF,
        UPDATE_DISPLAY,
    }
}
