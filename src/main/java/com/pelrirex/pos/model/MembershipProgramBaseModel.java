/*
 * Configures one membership program: a discount with flags for a flat amount and for applying to
 * the ticket, two lists of per-item monthly entries, and a membership tier. Instances sit in
 * MembershipBaseModel's membershipPrograms list. Each entry in the two lists is a
 * MembershipLimitLimitBaseModel that pairs a menu item id with a monthly count. Accessors carry
 * matching Jackson and Firestore names, and equals, hashCode and toString combine all six fields
 * with the parent's results.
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
    "discount",
    "isFlatAmount",
    "isApplyTicket",
    "monthlyFree",
    "monthlyLimits",
    "membershipType"
})
public class MembershipProgramBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = -2447662525233918800L;

    @JsonProperty("discount")
    @PropertyName("discount")
    private Double discount = 0.0D;
    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    private Boolean isFlatAmount = false;
    @JsonProperty("isApplyTicket")
    @PropertyName("isApplyTicket")
    private Boolean isApplyTicket = false;
    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    private List<MembershipLimitLimitBaseModel> monthlyFree = new ArrayList<MembershipLimitLimitBaseModel>();
    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    private List<MembershipLimitLimitBaseModel> monthlyLimits = new ArrayList<MembershipLimitLimitBaseModel>();
    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    private MembershipType membershipType;

    @JsonProperty("discount")
    @PropertyName("discount")
    public Double getDiscount() {
        return discount;
    }

    @JsonProperty("isApplyTicket")
    @PropertyName("isApplyTicket")
    public Boolean getIsApplyTicket() {
        return isApplyTicket;
    }

    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    public Boolean getIsFlatAmount() {
        return isFlatAmount;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public MembershipType getMembershipType() {
        return membershipType;
    }

    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    public List<MembershipLimitLimitBaseModel> getMonthlyFree() {
        // Returns the live list, so changes made through it alter this model and its equals and
        // hashCode results.
        return monthlyFree;
    }

    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    public List<MembershipLimitLimitBaseModel> getMonthlyLimits() {
        return monthlyLimits;
    }

    @JsonProperty("discount")
    @PropertyName("discount")
    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    @JsonProperty("isApplyTicket")
    @PropertyName("isApplyTicket")
    public void setIsApplyTicket(Boolean isApplyTicket) {
        this.isApplyTicket = isApplyTicket;
    }

    @JsonProperty("isFlatAmount")
    @PropertyName("isFlatAmount")
    public void setIsFlatAmount(Boolean isFlatAmount) {
        this.isFlatAmount = isFlatAmount;
    }

    @JsonProperty("membershipType")
    @PropertyName("membershipType")
    public void setMembershipType(MembershipType membershipType) {
        this.membershipType = membershipType;
    }

    @JsonProperty("monthlyFree")
    @PropertyName("monthlyFree")
    public void setMonthlyFree(List<MembershipLimitLimitBaseModel> monthlyFree) {
        // Stores the given reference. Passing the same list to setMonthlyLimits makes both fields
        // share one list.
        this.monthlyFree = monthlyFree;
    }

    @JsonProperty("monthlyLimits")
    @PropertyName("monthlyLimits")
    public void setMonthlyLimits(List<MembershipLimitLimitBaseModel> monthlyLimits) {
        this.monthlyLimits = monthlyLimits;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MembershipProgramBaseModel) == false) {
            return false;
        }
        MembershipProgramBaseModel rhs = ((MembershipProgramBaseModel) other);
        // Lists compare element by element, in order, using each entry's equals, which also
        // consults the parent's equals.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(discount, rhs.discount).append(isFlatAmount, rhs.isFlatAmount).append(isApplyTicket, rhs.isApplyTicket).append(monthlyFree, rhs.monthlyFree).append(monthlyLimits, rhs.monthlyLimits).append(membershipType, rhs.membershipType).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes all six fields, matching equals. Boolean and Double fields hash through their own
        // hashCode.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(discount).append(isFlatAmount).append(isApplyTicket).append(monthlyFree).append(monthlyLimits).append(membershipType).toHashCode();
    }

    @Override
    public String toString() {
        // Expands both lists through each entry's own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("discount", discount).append("isFlatAmount", isFlatAmount).append("isApplyTicket", isApplyTicket).append("monthlyFree", monthlyFree).append("monthlyLimits", monthlyLimits).append("membershipType", membershipType).toString();
    }

}
