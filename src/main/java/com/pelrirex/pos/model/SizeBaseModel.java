/*
 * Describes a size entry with a name, an abbreviation and a price, mapped under identical keys by
 * Jackson and Firestore. Every field has a non-null default, so a new instance serializes every
 * key. equals, hashCode and toString combine the superclass result with all five fields in one
 * fixed order. schemaVersion and type come from this class's own fields through overridden
 * accessors.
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
    "name",
    "abbr",
    "price",
    "schemaVersion",
    "type"
})
public class SizeBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 213172848689685553L;

    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    @JsonProperty("abbr")
    @PropertyName("abbr")
    private String abbr = "";
    // Boxed Double, so null is storable and is then omitted from JSON. Equality uses
    // Double.equals, which tells 0.0 from -0.0 and treats NaN as equal to NaN.
    @JsonProperty("price")
    @PropertyName("price")
    private Double price = 0.0D;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Defaults to the literal "SizeModel"; setType replaces it when a document is read, and equals
    // compares it like any other field.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "SizeModel";

    @JsonProperty("abbr")
    @PropertyName("abbr")
    public String getAbbr() {
        return abbr;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public Double getPrice() {
        return price;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("abbr")
    @PropertyName("abbr")
    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("price")
    @PropertyName("price")
    public void setPrice(Double price) {
        this.price = price;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // The same reference is equal; null or a non-SizeBaseModel is not. Otherwise superclass
    // equality and every field must match, and string comparison is case-sensitive, so names
    // "Large" and "large" make two sizes unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SizeBaseModel) == false) {
            return false;
        }
        SizeBaseModel rhs = ((SizeBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(abbr, rhs.abbr).append(price, rhs.price).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Uses the fields equals compares, in the same order. Changing any of them while the object is
    // a HashSet element or HashMap key moves it to a different bucket.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(abbr).append(price).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("abbr", abbr).append("price", price).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
