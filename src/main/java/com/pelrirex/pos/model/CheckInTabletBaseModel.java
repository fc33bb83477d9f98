/*
 * Stores check-in tablet settings, a print method and a flag that defaults to false, as an
 * embedded record mapped by Jackson and Firestore. The print method has no default, so it is left
 * out of JSON until set; equals, hashCode and toString combine the superclass result with both
 * fields.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Only non-null properties are written, in the order printMethod then isCheckForAppt.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "printMethod",
    "isCheckForAppt"
})
public class CheckInTabletBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 1556765354128423284L;

    // Null by default, unlike the flag below.
    @JsonProperty("printMethod")
    @PropertyName("printMethod")
    private PrintMethod printMethod;
    // Boxed Boolean, so it can be set to null, which drops it from JSON and makes it differ from
    // false in equals.
    @JsonProperty("isCheckForAppt")
    @PropertyName("isCheckForAppt")
    private Boolean isCheckForAppt = false;

    @JsonProperty("isCheckForAppt")
    @PropertyName("isCheckForAppt")
    public Boolean getIsCheckForAppt() {
        return isCheckForAppt;
    }

    @JsonProperty("printMethod")
    @PropertyName("printMethod")
    public PrintMethod getPrintMethod() {
        return printMethod;
    }

    @JsonProperty("isCheckForAppt")
    @PropertyName("isCheckForAppt")
    public void setIsCheckForAppt(Boolean isCheckForAppt) {
        this.isCheckForAppt = isCheckForAppt;
    }

    @JsonProperty("printMethod")
    @PropertyName("printMethod")
    public void setPrintMethod(PrintMethod printMethod) {
        this.printMethod = printMethod;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CheckInTabletBaseModel) == false) {
            return false;
        }
        CheckInTabletBaseModel rhs = ((CheckInTabletBaseModel) other);
        // Superclass state is checked first; then both fields must match, with null matching only
        // null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(printMethod, rhs.printMethod).append(isCheckForAppt, rhs.isCheckForAppt).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(printMethod).append(isCheckForAppt).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("printMethod", printMethod).append("isCheckForAppt", isCheckForAppt).toString();
    }

}
