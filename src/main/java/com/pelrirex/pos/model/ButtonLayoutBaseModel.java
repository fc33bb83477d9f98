/*
 * Stores row and column counts, two font sizes and one style option as a nested document, each
 * mapped to the same key for Jackson and Firestore. Equality, hashing and the string form defer to
 * the parent and then cover the five fields in declaration order.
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
 * NON_NULL omits menuItemStyleOption while it keeps its null default; the four integers start at 0
 * and are written unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "rows",
    "columns",
    "fontSize",
    "otherFontSize",
    "menuItemStyleOption"
})
public class ButtonLayoutBaseModel extends NoSqlSubBaseEmptyModel {

    private static final long serialVersionUID = 3938687915971918227L;

    // rows and columns start at 0, so a fresh instance describes a 0 by 0 grid until both are set;
    // the setters accept any Integer, including negatives and null.
    @JsonProperty("rows")
    @PropertyName("rows")
    private Integer rows = 0;
    @JsonProperty("columns")
    @PropertyName("columns")
    private Integer columns = 0;
    // fontSize and otherFontSize are independent values, both starting at 0, and no unit is
    // recorded with them.
    @JsonProperty("fontSize")
    @PropertyName("fontSize")
    private Integer fontSize = 0;
    @JsonProperty("otherFontSize")
    @PropertyName("otherFontSize")
    private Integer otherFontSize = 0;
    // No initializer, so getMenuItemStyleOption returns null on a fresh instance.
    @JsonProperty("menuItemStyleOption")
    @PropertyName("menuItemStyleOption")
    private MenuItemStyleOption menuItemStyleOption;

    @JsonProperty("columns")
    @PropertyName("columns")
    public Integer getColumns() {
        return columns;
    }

    @JsonProperty("fontSize")
    @PropertyName("fontSize")
    public Integer getFontSize() {
        return fontSize;
    }

    @JsonProperty("menuItemStyleOption")
    @PropertyName("menuItemStyleOption")
    public MenuItemStyleOption getMenuItemStyleOption() {
        return menuItemStyleOption;
    }

    @JsonProperty("otherFontSize")
    @PropertyName("otherFontSize")
    public Integer getOtherFontSize() {
        return otherFontSize;
    }

    @JsonProperty("rows")
    @PropertyName("rows")
    public Integer getRows() {
        return rows;
    }

    @JsonProperty("columns")
    @PropertyName("columns")
    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    @JsonProperty("fontSize")
    @PropertyName("fontSize")
    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    @JsonProperty("menuItemStyleOption")
    @PropertyName("menuItemStyleOption")
    public void setMenuItemStyleOption(MenuItemStyleOption menuItemStyleOption) {
        this.menuItemStyleOption = menuItemStyleOption;
    }

    @JsonProperty("otherFontSize")
    @PropertyName("otherFontSize")
    public void setOtherFontSize(Integer otherFontSize) {
        this.otherFontSize = otherFontSize;
    }

    @JsonProperty("rows")
    @PropertyName("rows")
    public void setRows(Integer rows) {
        this.rows = rows;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ButtonLayoutBaseModel) == false) {
            return false;
        }
        ButtonLayoutBaseModel rhs = ((ButtonLayoutBaseModel) other);
        // Requires a ButtonLayoutBaseModel and a passing parent check; Integers compare with
        // equals, so two separately boxed rows of 200 match even though == on them would be false,
        // since Integer.valueOf caches only -128 to 127.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(rows, rhs.rows).append(columns, rhs.columns).append(fontSize, rhs.fontSize).append(otherFontSize, rhs.otherFontSize).append(menuItemStyleOption, rhs.menuItemStyleOption).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields in the same order as equals, after the parent hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(rows).append(columns).append(fontSize).append(otherFontSize).append(menuItemStyleOption).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("rows", rows).append("columns", columns).append("fontSize", fontSize).append("otherFontSize", otherFontSize).append("menuItemStyleOption", menuItemStyleOption).toString();
    }

}
