/*
 * Groups salon display and printing options for a profile, nested in ProfileBaseModel as
 * profileSettingSalon: a count, several show and print flags, a waiting-list sort choice and two
 * print options. Jackson and the Firestore client read and write it through matching names on each
 * field, getter and setter, and null values are left out of JSON. equals, hashCode and toString
 * each start from the parent's result and then cover all eleven properties in the same order, so a
 * new property must be added to each of them and to the order list.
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
 * Key order in written JSON follows this list, not the alphabetical order of the accessors below;
 * with NON_NULL, sortServiceWaitListBy is absent from output until it is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "showEmployeesOnBook",
    "isPrintTechName",
    "isShowServiceCount",
    "isShowTotalSale",
    "isShowLastService",
    "isShowClockIn",
    "isShowDoneTime",
    "sortServiceWaitListBy",
    "isShowPriceServiceTicket",
    "printWorkOrderOption",
    "printPreWorkOrderOption"
})
public class ProfileSettingSalonBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 304148662284506407L;

    // An Integer defaulting to 0, not a flag like its neighbours; the setter stores any value it
    // gets, including negatives or null.
    @JsonProperty("showEmployeesOnBook")
    @PropertyName("showEmployeesOnBook")
    private Integer showEmployeesOnBook = 0;
    // The Boolean flags all default to false and are written on a new instance. Storing null
    // through a setter drops that flag from output and makes its getter return null.
    @JsonProperty("isPrintTechName")
    @PropertyName("isPrintTechName")
    private Boolean isPrintTechName = false;
    @JsonProperty("isShowServiceCount")
    @PropertyName("isShowServiceCount")
    private Boolean isShowServiceCount = false;
    @JsonProperty("isShowTotalSale")
    @PropertyName("isShowTotalSale")
    private Boolean isShowTotalSale = false;
    @JsonProperty("isShowLastService")
    @PropertyName("isShowLastService")
    private Boolean isShowLastService = false;
    @JsonProperty("isShowClockIn")
    @PropertyName("isShowClockIn")
    private Boolean isShowClockIn = false;
    @JsonProperty("isShowDoneTime")
    @PropertyName("isShowDoneTime")
    private Boolean isShowDoneTime = false;
    // The only property here with no initialiser, so a freshly built object has no sort choice and
    // callers must handle null from the getter.
    @JsonProperty("sortServiceWaitListBy")
    @PropertyName("sortServiceWaitListBy")
    private SortInServiceBy sortServiceWaitListBy;
    @JsonProperty("isShowPriceServiceTicket")
    @PropertyName("isShowPriceServiceTicket")
    private Boolean isShowPriceServiceTicket = false;
    // Initialised through PrintOption.fromValue("None") on each construction;
    // printPreWorkOrderOption below starts from the same lookup.
    @JsonProperty("printWorkOrderOption")
    @PropertyName("printWorkOrderOption")
    private PrintOption printWorkOrderOption = PrintOption.fromValue("None");
    @JsonProperty("printPreWorkOrderOption")
    @PropertyName("printPreWorkOrderOption")
    private PrintOption printPreWorkOrderOption = PrintOption.fromValue("None");

    @JsonProperty("isPrintTechName")
    @PropertyName("isPrintTechName")
    public Boolean getIsPrintTechName() {
        return isPrintTechName;
    }

    @JsonProperty("isShowClockIn")
    @PropertyName("isShowClockIn")
    public Boolean getIsShowClockIn() {
        return isShowClockIn;
    }

    @JsonProperty("isShowDoneTime")
    @PropertyName("isShowDoneTime")
    public Boolean getIsShowDoneTime() {
        return isShowDoneTime;
    }

    @JsonProperty("isShowLastService")
    @PropertyName("isShowLastService")
    public Boolean getIsShowLastService() {
        return isShowLastService;
    }

    @JsonProperty("isShowPriceServiceTicket")
    @PropertyName("isShowPriceServiceTicket")
    public Boolean getIsShowPriceServiceTicket() {
        return isShowPriceServiceTicket;
    }

    @JsonProperty("isShowServiceCount")
    @PropertyName("isShowServiceCount")
    public Boolean getIsShowServiceCount() {
        return isShowServiceCount;
    }

    @JsonProperty("isShowTotalSale")
    @PropertyName("isShowTotalSale")
    public Boolean getIsShowTotalSale() {
        return isShowTotalSale;
    }

    @JsonProperty("printPreWorkOrderOption")
    @PropertyName("printPreWorkOrderOption")
    public PrintOption getPrintPreWorkOrderOption() {
        return printPreWorkOrderOption;
    }

    @JsonProperty("printWorkOrderOption")
    @PropertyName("printWorkOrderOption")
    public PrintOption getPrintWorkOrderOption() {
        return printWorkOrderOption;
    }

    @JsonProperty("showEmployeesOnBook")
    @PropertyName("showEmployeesOnBook")
    public Integer getShowEmployeesOnBook() {
        return showEmployeesOnBook;
    }

    // Returns null until set, unlike the flag and count getters, which return their defaults on a
    // new instance.
    @JsonProperty("sortServiceWaitListBy")
    @PropertyName("sortServiceWaitListBy")
    public SortInServiceBy getSortServiceWaitListBy() {
        return sortServiceWaitListBy;
    }

    @JsonProperty("isPrintTechName")
    @PropertyName("isPrintTechName")
    public void setIsPrintTechName(Boolean isPrintTechName) {
        this.isPrintTechName = isPrintTechName;
    }

    @JsonProperty("isShowClockIn")
    @PropertyName("isShowClockIn")
    public void setIsShowClockIn(Boolean isShowClockIn) {
        this.isShowClockIn = isShowClockIn;
    }

    @JsonProperty("isShowDoneTime")
    @PropertyName("isShowDoneTime")
    public void setIsShowDoneTime(Boolean isShowDoneTime) {
        this.isShowDoneTime = isShowDoneTime;
    }

    @JsonProperty("isShowLastService")
    @PropertyName("isShowLastService")
    public void setIsShowLastService(Boolean isShowLastService) {
        this.isShowLastService = isShowLastService;
    }

    @JsonProperty("isShowPriceServiceTicket")
    @PropertyName("isShowPriceServiceTicket")
    public void setIsShowPriceServiceTicket(Boolean isShowPriceServiceTicket) {
        this.isShowPriceServiceTicket = isShowPriceServiceTicket;
    }

    @JsonProperty("isShowServiceCount")
    @PropertyName("isShowServiceCount")
    public void setIsShowServiceCount(Boolean isShowServiceCount) {
        this.isShowServiceCount = isShowServiceCount;
    }

    @JsonProperty("isShowTotalSale")
    @PropertyName("isShowTotalSale")
    public void setIsShowTotalSale(Boolean isShowTotalSale) {
        this.isShowTotalSale = isShowTotalSale;
    }

    @JsonProperty("printPreWorkOrderOption")
    @PropertyName("printPreWorkOrderOption")
    public void setPrintPreWorkOrderOption(PrintOption printPreWorkOrderOption) {
        this.printPreWorkOrderOption = printPreWorkOrderOption;
    }

    @JsonProperty("printWorkOrderOption")
    @PropertyName("printWorkOrderOption")
    public void setPrintWorkOrderOption(PrintOption printWorkOrderOption) {
        this.printWorkOrderOption = printWorkOrderOption;
    }

    @JsonProperty("showEmployeesOnBook")
    @PropertyName("showEmployeesOnBook")
    public void setShowEmployeesOnBook(Integer showEmployeesOnBook) {
        this.showEmployeesOnBook = showEmployeesOnBook;
    }

    // Accepts null, which returns the property to its initial absent state.
    @JsonProperty("sortServiceWaitListBy")
    @PropertyName("sortServiceWaitListBy")
    public void setSortServiceWaitListBy(SortInServiceBy sortServiceWaitListBy) {
        this.sortServiceWaitListBy = sortServiceWaitListBy;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProfileSettingSalonBaseModel) == false) {
            return false;
        }
        ProfileSettingSalonBaseModel rhs = ((ProfileSettingSalonBaseModel) other);
        // Runs the parent comparison first, then checks each of the eleven properties with equals,
        // where null matches null; one mismatch makes the result false. Because
        // ProfileBaseModel.equals compares profileSettingSalon through this method, two profiles
        // differ if any salon option differs.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(showEmployeesOnBook, rhs.showEmployeesOnBook).append(isPrintTechName, rhs.isPrintTechName).append(isShowServiceCount, rhs.isShowServiceCount).append(isShowTotalSale, rhs.isShowTotalSale).append(isShowLastService, rhs.isShowLastService).append(isShowClockIn, rhs.isShowClockIn).append(isShowDoneTime, rhs.isShowDoneTime).append(sortServiceWaitListBy, rhs.sortServiceWaitListBy).append(isShowPriceServiceTicket, rhs.isShowPriceServiceTicket).append(printWorkOrderOption, rhs.printWorkOrderOption).append(printPreWorkOrderOption, rhs.printPreWorkOrderOption).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same eleven properties as equals so that equal objects hash alike. A changed
        // flag changes the hash, which matters while the object sits in a hash-based collection.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(showEmployeesOnBook).append(isPrintTechName).append(isShowServiceCount).append(isShowTotalSale).append(isShowLastService).append(isShowClockIn).append(isShowDoneTime).append(sortServiceWaitListBy).append(isShowPriceServiceTicket).append(printWorkOrderOption).append(printPreWorkOrderOption).toHashCode();
    }

    @Override
    public String toString() {
        // Prints the parent's text, then name=value pairs in the same order as the JSON property
        // list.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("showEmployeesOnBook", showEmployeesOnBook).append("isPrintTechName", isPrintTechName).append("isShowServiceCount", isShowServiceCount).append("isShowTotalSale", isShowTotalSale).append("isShowLastService", isShowLastService).append("isShowClockIn", isShowClockIn).append("isShowDoneTime", isShowDoneTime).append("sortServiceWaitListBy", sortServiceWaitListBy).append("isShowPriceServiceTicket", isShowPriceServiceTicket).append("printWorkOrderOption", printWorkOrderOption).append("printPreWorkOrderOption", printPreWorkOrderOption).toString();
    }

}
