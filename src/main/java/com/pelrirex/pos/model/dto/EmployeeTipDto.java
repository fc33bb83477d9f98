/*
 * Holds one employee's tip figures with display data: user id, nickname, photo string, colour,
 * selection flag, total sale, tip and credit tip percentage. All are set and read without logic.
 */
package com.pelrirex.pos.model.dto;

public class EmployeeTipDto {
    private int backColor;
    /**
     * Stored as given. Nothing here computes tip from totalSale and this percentage, or fixes
     * whether it is a fraction or a whole percent.
     */
    private double creditTipPct;
    private boolean isSelected;
    private String nickName;
    /**
     * A plain String; this class neither loads nor checks it.
     */
    private String photo;
    private double tip;
    private double totalSale;
    private String userId;

    public int getBackColor() {
        return backColor;
    }

    public double getCreditTipPct() {
        return creditTipPct;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public double getTip() {
        return tip;
    }

    public double getTotalSale() {
        return totalSale;
    }

    public String getUserId() {
        return userId;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setCreditTipPct(double creditTipPct) {
        this.creditTipPct = creditTipPct;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public void setTotalSale(double totalSale) {
        this.totalSale = totalSale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
