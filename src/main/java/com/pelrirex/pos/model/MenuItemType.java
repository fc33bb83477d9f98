/*
 * Classifies menu items into nine kinds: gift cards, memberships, retail, services, prepaid and
 * service packages with their items, and NONE. Each constant's string, such as
 * "ServicePackageItem" for SERVICE_PACKAGE_ITEM, is what Jackson writes and fromValue reads, and
 * Firestore gets the same string through @PropertyName.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum MenuItemType {

    @PropertyName("GiftCard")
    GIFT_CARD("GiftCard"),
    @PropertyName("Membership")
    MEMBERSHIP("Membership"),
    /**
     * "None" is a real value that parses to NONE. It is distinct from a null type, which fromValue
     * rejects.
     */
    @PropertyName("None")
    NONE("None"),
    @PropertyName("PrePaidPackage")
    PRE_PAID_PACKAGE("PrePaidPackage"),
    @PropertyName("PrePaidPackageItem")
    PRE_PAID_PACKAGE_ITEM("PrePaidPackageItem"),
    @PropertyName("Retail")
    RETAIL("Retail"),
    @PropertyName("Service")
    SERVICE("Service"),
    @PropertyName("ServicePackage")
    SERVICE_PACKAGE("ServicePackage"),
    @PropertyName("ServicePackageItem")
    SERVICE_PACKAGE_ITEM("ServicePackageItem");

    private static final Map<String, MenuItemType> CONSTANTS = new HashMap<String, MenuItemType>();

    static {
        for (MenuItemType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private MenuItemType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static MenuItemType fromValue(String value) {
        // Only an exact match succeeds: "Service" gives SERVICE, while "service" throws
        // IllegalArgumentException.
        MenuItemType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
