/*
 * Describes one revenue section by an id, a section name, a second-language text and a
 * SectionRevenueType, mapped by Jackson and Firestore under the same property names. The strings
 * start empty rather than null, so the NON_NULL rule keeps them in output until a setter stores
 * null. ticketType starts from SectionRevenueType.fromValue("Salon"). equals and hashCode combine
 * the supertype result with all four fields.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "secondLanguage",
    "sectionName",
    "ticketType"
})
public class SectionRevenueBaseModel extends NoSqlSubBaseEmptyModel {

    private final static long serialVersionUID = -468278027147457749L;
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("secondLanguage")
    @PropertyName("secondLanguage")
    private String secondLanguage = "";
    @JsonProperty("sectionName")
    @PropertyName("sectionName")
    private String sectionName = "";
    // The default is looked up for each new instance, so a Jackson or Firestore input without
    // ticketType keeps it.
    @JsonProperty("ticketType")
    @PropertyName("ticketType")
    private SectionRevenueType ticketType = SectionRevenueType.fromValue("Salon");

    // Public no-argument constructor lets Jackson and Firestore create the bean and then apply
    // setters, leaving defaults for absent fields.
    public SectionRevenueBaseModel() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SectionRevenueBaseModel) == false) {
            return false;
        }
        final SectionRevenueBaseModel rhs = ((SectionRevenueBaseModel) other);
        // Inherited equality is checked first; the four fields are then compared with equals, two
        // nulls counting as equal, so an empty id and a null id differ.
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(this.sectionName, rhs.sectionName)
            .append(this.secondLanguage, rhs.secondLanguage)
            .append(this.ticketType, rhs.ticketType)
            .append(this.id, rhs.id)
            .isEquals();
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    @JsonProperty("secondLanguage")
    @PropertyName("secondLanguage")
    public String getSecondLanguage() {
        return secondLanguage;
    }

    @JsonProperty("sectionName")
    @PropertyName("sectionName")
    public String getSectionName() {
        return sectionName;
    }

    @JsonProperty("ticketType")
    @PropertyName("ticketType")
    public SectionRevenueType getTicketType() {
        return ticketType;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals on top of super.hashCode, so equal objects always
        // hash alike.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(this.sectionName)
            .append(this.secondLanguage)
            .append(this.ticketType)
            .append(this.id)
            .toHashCode();
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("secondLanguage")
    @PropertyName("secondLanguage")
    public void setSecondLanguage(String secondLanguage) {
        this.secondLanguage = secondLanguage;
    }

    @JsonProperty("sectionName")
    @PropertyName("sectionName")
    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @JsonProperty("ticketType")
    @PropertyName("ticketType")
    public void setTicketType(SectionRevenueType ticketType) {
        this.ticketType = ticketType;
    }

    @Override
    public String toString() {
        // Prints the supertype text, then the fields in JSON property order.
        return new ToStringBuilder(this)
            .appendSuper(super.toString())
            .append("id", id)
            .append("secondLanguage", secondLanguage)
            .append("sectionName", sectionName)
            .append("ticketType", ticketType)
            .toString();
    }

}
