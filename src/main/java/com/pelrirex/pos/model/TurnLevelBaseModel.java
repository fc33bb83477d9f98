/*
 * Describes one turn level as a named document holding a list of AmountForTurnBaseModel entries,
 * plus schemaVersion and type strings whose accessors override NoSqlBaseModel's. Each property
 * uses one key for both Jackson and Firestore, and fields start non-null so they are written even
 * though nulls are omitted from JSON. equals, hashCode and toString cover all four fields after
 * the superclass ones.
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
    "name",
    "amountForTurnInfo",
    "schemaVersion",
    "type"
})
public class TurnLevelBaseModel extends NoSqlBaseModel {

    private static final long serialVersionUID = 1719949786809291619L;

    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    @JsonProperty("amountForTurnInfo")
    @PropertyName("amountForTurnInfo")
    private List<AmountForTurnBaseModel> amountForTurnInfo = new ArrayList<AmountForTurnBaseModel>();
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "TurnLevelModel";

    @JsonProperty("amountForTurnInfo")
    @PropertyName("amountForTurnInfo")
    public List<AmountForTurnBaseModel> getAmountForTurnInfo() {
        return amountForTurnInfo;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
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

    @JsonProperty("amountForTurnInfo")
    @PropertyName("amountForTurnInfo")
    public void setAmountForTurnInfo(List<AmountForTurnBaseModel> amountForTurnInfo) {
        this.amountForTurnInfo = amountForTurnInfo;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TurnLevelBaseModel) == false) {
            return false;
        }
        TurnLevelBaseModel rhs = ((TurnLevelBaseModel) other);
        // Fields are compared in declaration order after the superclass check; the list is
        // compared with List.equals, so the same entries in a different order make levels unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(name, rhs.name).append(amountForTurnInfo, rhs.amountForTurnInfo).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(name).append(amountForTurnInfo).append(schemaVersion).append(type).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("amountForTurnInfo", amountForTurnInfo).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
