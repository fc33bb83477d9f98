/*
 * Pairs a numeric value with a text label; no check keeps value positive or label non-null.
 */
package com.pelrirex.pos.model.dto;

public class PieChartDto {

    private double value;
    private String label;

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
