/*
 * Holds a set of int layout dimensions, most of them container heights plus two queue-group
 * widths, each behind a plain getter and setter. Nothing here computes, scales or validates a
 * value. Callers fill the object through its setters and read it back through its getters, so
 * whatever units and rules the numbers follow come from the code that sets them.
 */
package com.pelrirex.pos.util;

public class ScreenSize {
    /**
     * Each field is an int that starts at 0. A getter called before its setter returns 0 rather
     * than failing, so a layout read too early gets a zero size.
     */
    private int dashBoardQueueContainerHeight;
    private int dashBoardInServiceContainerHeight;
    private int apptMenuItemContainerHeight;
    private int apptFilterContainerHeight;
    private int apptSelectEmployeeContainerHeight;
    private int waitListMenuItemContainerHeight;
    private int ticketQueueContainerHeight;
    private int ticketMenuItemContainerHeight;
    private int ticketCombineContainerHeight;
    private int ticketSplitTicketContainerHeight;
    private int paymentTypeContainerHeight;
    private int fixTicketMenuItemContainerHeight;
    private int fixTicketPaymentTypeContainerHeight;
    private int fixTicketSplitTicketContainerHeight;
    /**
     * The field name keeps its spelling, and the matching getter and setter use it too, so a
     * rename must change all three together.
     */
    private int fixTicketEmpployeeContainerHeight;
    private int batchSplitTicketContainerHeight;
    private int appThemeContainerHeight;
    private int promotionTemplateContainerHeight;
    private int giftcardTemplateContainerHeight;
    /**
     * These two fields hold widths, unlike the heights around them. A big and a small value let
     * callers pick one of two sizes for the same queue-group container.
     */
    private int queueGroupContainerWidthBig;
    private int queueGroupContainerWidthSmall;
    private int promotionCategoryContainerHeight;
    private int orderSmsContainerHeight;
    private int wallPaperContainerHeight;

    /**
     * The getters return the stored value unchanged, with no caching or derivation. Two reads with
     * no setter call between them give the same number.
     */
    public int getAppThemeContainerHeight() {
        return appThemeContainerHeight;
    }

    public int getApptFilterContainerHeight() {
        return apptFilterContainerHeight;
    }

    public int getApptMenuItemContainerHeight() {
        return apptMenuItemContainerHeight;
    }

    public int getApptSelectEmployeeContainerHeight() {
        return apptSelectEmployeeContainerHeight;
    }

    public int getBatchSplitTicketContainerHeight() {
        return batchSplitTicketContainerHeight;
    }

    public int getDashBoardInServiceContainerHeight() {
        return dashBoardInServiceContainerHeight;
    }

    public int getDashBoardQueueContainerHeight() {
        return dashBoardQueueContainerHeight;
    }

    public int getFixTicketEmpployeeContainerHeight() {
        return fixTicketEmpployeeContainerHeight;
    }

    public int getFixTicketMenuItemContainerHeight() {
        return fixTicketMenuItemContainerHeight;
    }

    public int getFixTicketPaymentTypeContainerHeight() {
        return fixTicketPaymentTypeContainerHeight;
    }

    public int getFixTicketSplitTicketContainerHeight() {
        return fixTicketSplitTicketContainerHeight;
    }

    public int getGiftcardTemplateContainerHeight() {
        return giftcardTemplateContainerHeight;
    }

    public int getOrderSmsContainerHeight() {
        return orderSmsContainerHeight;
    }

    public int getPaymentTypeContainerHeight() {
        return paymentTypeContainerHeight;
    }

    public int getPromotionCategoryContainerHeight() {
        return promotionCategoryContainerHeight;
    }

    public int getPromotionTemplateContainerHeight() {
        return promotionTemplateContainerHeight;
    }

    public int getQueueGroupContainerWidthBig() {
        return queueGroupContainerWidthBig;
    }

    public int getQueueGroupContainerWidthSmall() {
        return queueGroupContainerWidthSmall;
    }

    public int getTicketCombineContainerHeight() {
        return ticketCombineContainerHeight;
    }

    public int getTicketMenuItemContainerHeight() {
        return ticketMenuItemContainerHeight;
    }

    public int getTicketQueueContainerHeight() {
        return ticketQueueContainerHeight;
    }

    public int getTicketSplitTicketContainerHeight() {
        return ticketSplitTicketContainerHeight;
    }

    public int getWaitListMenuItemContainerHeight() {
        return waitListMenuItemContainerHeight;
    }

    public int getWallPaperContainerHeight() {
        return wallPaperContainerHeight;
    }

    /**
     * The setters accept any int, including zero or negative values, and overwrite the old value.
     * The last call wins, and no other field changes as a result.
     */
    public void setAppThemeContainerHeight(int appThemeContainerHeight) {
        this.appThemeContainerHeight = appThemeContainerHeight;
    }

    public void setApptFilterContainerHeight(int apptFilterContainerHeight) {
        this.apptFilterContainerHeight = apptFilterContainerHeight;
    }

    public void setApptMenuItemContainerHeight(int apptMenuItemContainerHeight) {
        this.apptMenuItemContainerHeight = apptMenuItemContainerHeight;
    }

    public void setApptSelectEmployeeContainerHeight(int apptSelectEmployeeContainerHeight) {
        this.apptSelectEmployeeContainerHeight = apptSelectEmployeeContainerHeight;
    }

    public void setBatchSplitTicketContainerHeight(int batchSplitTicketContainerHeight) {
        this.batchSplitTicketContainerHeight = batchSplitTicketContainerHeight;
    }

    public void setDashBoardInServiceContainerHeight(int dashBoardInServiceContainerHeight) {
        this.dashBoardInServiceContainerHeight = dashBoardInServiceContainerHeight;
    }

    public void setDashBoardQueueContainerHeight(int dashBoardQueueContainerHeight) {
        this.dashBoardQueueContainerHeight = dashBoardQueueContainerHeight;
    }

    /**
     * This setter pairs with getFixTicketEmpployeeContainerHeight and uses the same spelling, so
     * callers must match it exactly.
     */
    public void setFixTicketEmpployeeContainerHeight(int fixTicketEmpployeeContainerHeight) {
        this.fixTicketEmpployeeContainerHeight = fixTicketEmpployeeContainerHeight;
    }

    public void setFixTicketMenuItemContainerHeight(int fixTicketMenuItemContainerHeight) {
        this.fixTicketMenuItemContainerHeight = fixTicketMenuItemContainerHeight;
    }

    public void setFixTicketPaymentTypeContainerHeight(int fixTicketPaymentTypeContainerHeight) {
        this.fixTicketPaymentTypeContainerHeight = fixTicketPaymentTypeContainerHeight;
    }

    public void setFixTicketSplitTicketContainerHeight(int fixTicketSplitTicketContainerHeight) {
        this.fixTicketSplitTicketContainerHeight = fixTicketSplitTicketContainerHeight;
    }

    public void setGiftcardTemplateContainerHeight(int giftcardTemplateContainerHeight) {
        this.giftcardTemplateContainerHeight = giftcardTemplateContainerHeight;
    }

    public void setOrderSmsContainerHeight(int orderSmsContainerHeight) {
        this.orderSmsContainerHeight = orderSmsContainerHeight;
    }

    public void setPaymentTypeContainerHeight(int paymentTypeContainerHeight) {
        this.paymentTypeContainerHeight = paymentTypeContainerHeight;
    }

    public void setPromotionCategoryContainerHeight(int promotionCategoryContainerHeight) {
        this.promotionCategoryContainerHeight = promotionCategoryContainerHeight;
    }

    public void setPromotionTemplateContainerHeight(int promotionTemplateContainerHeight) {
        this.promotionTemplateContainerHeight = promotionTemplateContainerHeight;
    }

    /**
     * Big and small widths are set separately. Nothing keeps the big value larger than the small
     * one, so callers choosing between them must keep that order themselves.
     */
    public void setQueueGroupContainerWidthBig(int queueGroupContainerWidthBig) {
        this.queueGroupContainerWidthBig = queueGroupContainerWidthBig;
    }

    public void setQueueGroupContainerWidthSmall(int queueGroupContainerWidthSmall) {
        this.queueGroupContainerWidthSmall = queueGroupContainerWidthSmall;
    }

    public void setTicketCombineContainerHeight(int ticketCombineContainerHeight) {
        this.ticketCombineContainerHeight = ticketCombineContainerHeight;
    }

    public void setTicketMenuItemContainerHeight(int ticketMenuItemContainerHeight) {
        this.ticketMenuItemContainerHeight = ticketMenuItemContainerHeight;
    }

    public void setTicketQueueContainerHeight(int ticketQueueContainerHeight) {
        this.ticketQueueContainerHeight = ticketQueueContainerHeight;
    }

    public void setTicketSplitTicketContainerHeight(int ticketSplitTicketContainerHeight) {
        this.ticketSplitTicketContainerHeight = ticketSplitTicketContainerHeight;
    }

    public void setWaitListMenuItemContainerHeight(int waitListMenuItemContainerHeight) {
        this.waitListMenuItemContainerHeight = waitListMenuItemContainerHeight;
    }

    public void setWallPaperContainerHeight(int wallPaperContainerHeight) {
        this.wallPaperContainerHeight = wallPaperContainerHeight;
    }
}
