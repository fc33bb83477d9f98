/*
 * Three independent double values, leftOver, serviceCount and turnValue. Nothing here derives one
 * from another, and all start at 0.0.
 */
package com.pelrirex.pos.model.dto;

public class ServiceCountDto {
    private double leftOver;
    private double serviceCount;
    private double turnValue;

    public double getLeftOver() {
        return leftOver;
    }

    public double getServiceCount() {
        return serviceCount;
    }

    public double getTurnValue() {
        return turnValue;
    }

    public void setLeftOver(double leftOver) {
        this.leftOver = leftOver;
    }

    public void setServiceCount(double serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setTurnValue(double turnValue) {
        this.turnValue = turnValue;
    }
}
