/*
 * Carries a turn level id together with two double amounts, a turn value and an amount for one
 * turn, each set and read through a plain accessor pair.
 */
package com.pelrirex.pos.model.dto;

public class AmountForOneTurnDto {

    private String turnLevelId;
    private double turnValue;
    public double getAmountForOneTurn() { return this.amountForOneTurn; }
    public String getTurnLevelId() { return this.turnLevelId; }
    public double getTurnValue() { return this.turnValue; }
    public void setAmountForOneTurn(double value) { this.amountForOneTurn = value; }
    public void setTurnLevelId(String value) { this.turnLevelId = value; }
    public void setTurnValue(double value) { this.turnValue = value; }
    private double amountForOneTurn;
}
