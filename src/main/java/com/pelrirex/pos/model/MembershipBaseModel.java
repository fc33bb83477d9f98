/*
 * Describes a membership offering: its card type, the card's details, how commission is counted,
 * and a list of programs. Jackson and Firestore read and write the four fields through the
 * annotated getters and setters. The program list links to the discount and monthly-limit settings
 * held by each MembershipProgramBaseModel. The equals, hashCode and toString methods fold in the
 * parent's results along with these fields.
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
    "membershipCardType",
    "membershipCardInfo",
    "commissionByType",
    "membershipPrograms"
})
public class MembershipBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 4919018625124376141L;

    @JsonProperty("membershipCardType")
    @PropertyName("membershipCardType")
    private MembershipCardType membershipCardType;
    @JsonProperty("membershipCardInfo")
    @PropertyName("membershipCardInfo")
    private GiftCardInfoBaseModel membershipCardInfo;
    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    private CommissionByType commissionByType = CommissionByType.fromValue("None");
    @JsonProperty("membershipPrograms")
    @PropertyName("membershipPrograms")
    private List<MembershipProgramBaseModel> membershipPrograms = new ArrayList<MembershipProgramBaseModel>();

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public CommissionByType getCommissionByType() {
        return commissionByType;
    }

    @JsonProperty("membershipCardInfo")
    @PropertyName("membershipCardInfo")
    public GiftCardInfoBaseModel getMembershipCardInfo() {
        return membershipCardInfo;
    }

    @JsonProperty("membershipCardType")
    @PropertyName("membershipCardType")
    public MembershipCardType getMembershipCardType() {
        return membershipCardType;
    }

    @JsonProperty("membershipPrograms")
    @PropertyName("membershipPrograms")
    public List<MembershipProgramBaseModel> getMembershipPrograms() {
        // Returns the stored list itself, not a copy, so adding or removing through it changes
        // this model.
        return membershipPrograms;
    }

    @JsonProperty("commissionByType")
    @PropertyName("commissionByType")
    public void setCommissionByType(CommissionByType commissionByType) {
        this.commissionByType = commissionByType;
    }

    @JsonProperty("membershipCardInfo")
    @PropertyName("membershipCardInfo")
    public void setMembershipCardInfo(GiftCardInfoBaseModel membershipCardInfo) {
        this.membershipCardInfo = membershipCardInfo;
    }

    @JsonProperty("membershipCardType")
    @PropertyName("membershipCardType")
    public void setMembershipCardType(MembershipCardType membershipCardType) {
        this.membershipCardType = membershipCardType;
    }

    @JsonProperty("membershipPrograms")
    @PropertyName("membershipPrograms")
    public void setMembershipPrograms(List<MembershipProgramBaseModel> membershipPrograms) {
        // Keeps the caller's list reference. A null here drops the field from JSON and makes
        // getMembershipPrograms return null.
        this.membershipPrograms = membershipPrograms;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MembershipBaseModel) == false) {
            return false;
        }
        MembershipBaseModel rhs = ((MembershipBaseModel) other);
        // List fields compare through List.equals, so two models holding the same programs in a
        // different order are not equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(membershipCardType, rhs.membershipCardType).append(membershipCardInfo, rhs.membershipCardInfo).append(commissionByType, rhs.commissionByType).append(membershipPrograms, rhs.membershipPrograms).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals uses. Changing a field or the program list after
        // putting the model in a hash-based collection changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(membershipCardType).append(membershipCardInfo).append(commissionByType).append(membershipPrograms).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("membershipCardType", membershipCardType).append("membershipCardInfo", membershipCardInfo).append("commissionByType", commissionByType).append("membershipPrograms", membershipPrograms).toString();
    }

}
