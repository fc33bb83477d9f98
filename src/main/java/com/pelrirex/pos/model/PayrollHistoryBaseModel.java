/*
 * Pairs a list of daily history entries with one payroll entry, both kept as plain strings, in a
 * nested value that Jackson and Firestore map by the same property names. Equality, hashing and
 * the string form each combine the parent class's result with these two fields.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "dailyHistory",
    "payroll"
})
public class PayrollHistoryBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -653107794780022904L;

    @JsonProperty("dailyHistory")
    @PropertyName("dailyHistory")
    private List<String> dailyHistory = new ArrayList<String>();
    @JsonProperty("payroll")
    @PropertyName("payroll")
    private String payroll = "";

    @JsonProperty("dailyHistory")
    @PropertyName("dailyHistory")
    public List<String> getDailyHistory() {
        return dailyHistory;
    }

    @JsonProperty("payroll")
    @PropertyName("payroll")
    public String getPayroll() {
        return payroll;
    }

    @JsonProperty("dailyHistory")
    @PropertyName("dailyHistory")
    public void setDailyHistory(List<String> dailyHistory) {
        // Stores the given list by reference. A null argument is kept and then omitted from JSON.
        this.dailyHistory = dailyHistory;
    }

    @JsonProperty("payroll")
    @PropertyName("payroll")
    public void setPayroll(String payroll) {
        this.payroll = payroll;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PayrollHistoryBaseModel) == false) {
            return false;
        }
        PayrollHistoryBaseModel rhs = ((PayrollHistoryBaseModel) other);
        // dailyHistory compares with List.equals, so order matters: a list of [a, b] does not
        // equal [b, a].
        return new EqualsBuilder().appendSuper(super.equals(other)).append(dailyHistory, rhs.dailyHistory).append(payroll, rhs.payroll).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(dailyHistory).append(payroll).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("dailyHistory", dailyHistory).append("payroll", payroll).toString();
    }

}
