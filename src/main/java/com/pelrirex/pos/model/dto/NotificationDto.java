/*
 * Carries the values of one notification as a mutable bean: a customer id, a menu item id with its
 * name, a nickname, a ticket number and a user id, each set and read through plain accessors with
 * no checks.
 */
package com.pelrirex.pos.model.dto;

public class NotificationDto {
    private String customerId;
    private String menuItemId;
    private String menuName;
    private String nickName;
    /**
     * Defaults to 0 until setTicketNum is called, while every String field starts as null.
     */
    private int ticketNum;
    private String userId;

    public String getCustomerId() {
        return customerId;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
