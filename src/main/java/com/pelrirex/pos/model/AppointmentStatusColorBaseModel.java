/*
 * Carries eight integer settings in fore/back pairs, one pair each for block, held-on-book,
 * in-service and check-out, which Jackson and the Firestore SDK map under the name given on each
 * field and accessor. Values pass straight through setters and getters without range or format
 * checks, so any int, negative included, is kept as given. Each field starts at 0, and a null set
 * through a setter is then left out of JSON output. equals, hashCode and toString cover the
 * superclass result plus all eight fields.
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
 * NON_NULL drops only null fields, so a 0 still appears in JSON; the order list fixes the sequence
 * in which the eight keys are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "backBlock",
    "backHeldOnBook",
    "backInService",
    "backCheckOut",
    "foreBlock",
    "foreHeldOnBook",
    "foreInService",
    "foreCheckOut"
})
public class AppointmentStatusColorBaseModel extends NoSqlSubBaseEmptyModel {

    // Java serialization matches stored instances against this value; changing it makes earlier
    // serialized forms unreadable.
    private static final long serialVersionUID = 6517924747508014262L;

    // Every field starts at 0, so a JSON input lacking a key leaves 0 in place, since Jackson only
    // calls setters for keys it finds.
    @JsonProperty("backBlock")
    @PropertyName("backBlock")
    private Integer backBlock = 0;
    @JsonProperty("backHeldOnBook")
    @PropertyName("backHeldOnBook")
    private Integer backHeldOnBook = 0;
    @JsonProperty("backInService")
    @PropertyName("backInService")
    private Integer backInService = 0;
    @JsonProperty("backCheckOut")
    @PropertyName("backCheckOut")
    private Integer backCheckOut = 0;
    @JsonProperty("foreBlock")
    @PropertyName("foreBlock")
    private Integer foreBlock = 0;
    @JsonProperty("foreHeldOnBook")
    @PropertyName("foreHeldOnBook")
    private Integer foreHeldOnBook = 0;
    @JsonProperty("foreInService")
    @PropertyName("foreInService")
    private Integer foreInService = 0;
    @JsonProperty("foreCheckOut")
    @PropertyName("foreCheckOut")
    private Integer foreCheckOut = 0;

    // Getters hand back the stored Integer, which is null only after a setter was given null;
    // unboxing it then throws NullPointerException.
    @JsonProperty("backBlock")
    @PropertyName("backBlock")
    public Integer getBackBlock() {
        return backBlock;
    }

    @JsonProperty("backCheckOut")
    @PropertyName("backCheckOut")
    public Integer getBackCheckOut() {
        return backCheckOut;
    }

    @JsonProperty("backHeldOnBook")
    @PropertyName("backHeldOnBook")
    public Integer getBackHeldOnBook() {
        return backHeldOnBook;
    }

    @JsonProperty("backInService")
    @PropertyName("backInService")
    public Integer getBackInService() {
        return backInService;
    }

    @JsonProperty("foreBlock")
    @PropertyName("foreBlock")
    public Integer getForeBlock() {
        return foreBlock;
    }

    @JsonProperty("foreCheckOut")
    @PropertyName("foreCheckOut")
    public Integer getForeCheckOut() {
        return foreCheckOut;
    }

    @JsonProperty("foreHeldOnBook")
    @PropertyName("foreHeldOnBook")
    public Integer getForeHeldOnBook() {
        return foreHeldOnBook;
    }

    @JsonProperty("foreInService")
    @PropertyName("foreInService")
    public Integer getForeInService() {
        return foreInService;
    }

    // Setters assign without validation; passing null replaces the 0 default and removes that key
    // from JSON.
    @JsonProperty("backBlock")
    @PropertyName("backBlock")
    public void setBackBlock(Integer backBlock) {
        this.backBlock = backBlock;
    }

    @JsonProperty("backCheckOut")
    @PropertyName("backCheckOut")
    public void setBackCheckOut(Integer backCheckOut) {
        this.backCheckOut = backCheckOut;
    }

    @JsonProperty("backHeldOnBook")
    @PropertyName("backHeldOnBook")
    public void setBackHeldOnBook(Integer backHeldOnBook) {
        this.backHeldOnBook = backHeldOnBook;
    }

    @JsonProperty("backInService")
    @PropertyName("backInService")
    public void setBackInService(Integer backInService) {
        this.backInService = backInService;
    }

    @JsonProperty("foreBlock")
    @PropertyName("foreBlock")
    public void setForeBlock(Integer foreBlock) {
        this.foreBlock = foreBlock;
    }

    @JsonProperty("foreCheckOut")
    @PropertyName("foreCheckOut")
    public void setForeCheckOut(Integer foreCheckOut) {
        this.foreCheckOut = foreCheckOut;
    }

    @JsonProperty("foreHeldOnBook")
    @PropertyName("foreHeldOnBook")
    public void setForeHeldOnBook(Integer foreHeldOnBook) {
        this.foreHeldOnBook = foreHeldOnBook;
    }

    @JsonProperty("foreInService")
    @PropertyName("foreInService")
    public void setForeInService(Integer foreInService) {
        this.foreInService = foreInService;
    }

    // Equal only when the superclass equals agrees and all eight values match pairwise; a subclass
    // instance passes the instanceof test, and null fails it.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AppointmentStatusColorBaseModel) == false) {
            return false;
        }
        AppointmentStatusColorBaseModel rhs = ((AppointmentStatusColorBaseModel) other);
        // Comparison stops at the first differing pair, and two null values count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(backBlock, rhs.backBlock).append(backHeldOnBook, rhs.backHeldOnBook).append(backInService, rhs.backInService).append(backCheckOut, rhs.backCheckOut).append(foreBlock, rhs.foreBlock).append(foreHeldOnBook, rhs.foreHeldOnBook).append(foreInService, rhs.foreInService).append(foreCheckOut, rhs.foreCheckOut).isEquals();
    }

    // Hashes the superclass hash and then the eight fields in the same order as equals, so equal
    // instances share a code; with the builder defaults, a superclass hash of 0 first yields 17 *
    // 37 = 629.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(backBlock).append(backHeldOnBook).append(backInService).append(backCheckOut).append(foreBlock).append(foreHeldOnBook).append(foreInService).append(foreCheckOut).toHashCode();
    }

    // Lists the superclass content and then each field as name=value, null printed for unset
    // values.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("backBlock", backBlock).append("backHeldOnBook", backHeldOnBook).append("backInService", backInService).append("backCheckOut", backCheckOut).append("foreBlock", foreBlock).append("foreHeldOnBook", foreHeldOnBook).append("foreInService", foreInService).append("foreCheckOut", foreCheckOut).toString();
    }

}
