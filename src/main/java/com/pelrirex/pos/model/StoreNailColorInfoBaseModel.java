/*
 * Carries a record with a name, a description, a brand id, an image string, a product type enum
 * and an integer sort position, plus a schema version and a type tag, between JSON, Firestore
 * documents and Java objects. Strings start as "", productType starts from a string lookup and
 * sortOrder starts at 0. equals, hashCode and toString combine the superclass result with all
 * eight properties.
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
 * Jackson omits null properties; sortOrder's 0 and the empty strings are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
    "description",
    "brandId",
    "productType",
    "image",
    "sortOrder",
    "schemaVersion",
    "type"
})
public class StoreNailColorInfoBaseModel
    extends NoSqlBaseModel
{

    private static final long serialVersionUID = 1242083282187503441L;

    @JsonProperty("name")
    @PropertyName("name")
    private String name = "";
    @JsonProperty("description")
    @PropertyName("description")
    private String description = "";
    @JsonProperty("brandId")
    @PropertyName("brandId")
    private String brandId = "";
    // The default is looked up from the text "NailPolish" each time an instance is built, so that
    // text must stay one that NailColorProductType.fromValue resolves.
    @JsonProperty("productType")
    @PropertyName("productType")
    private NailColorProductType productType = NailColorProductType.fromValue("NailPolish");
    @JsonProperty("image")
    @PropertyName("image")
    private String image = "";
    // This is a boxed Integer starting at 0. A setter can store null, which EqualsBuilder and
    // HashCodeBuilder handle without error and which Jackson then omits.
    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    private Integer sortOrder = 0;
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // The tag "StoreNailColorInfoModel" differs from the class name and takes part in equality.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "StoreNailColorInfoModel";

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof StoreNailColorInfoBaseModel) == false) {
            return false;
        }
        StoreNailColorInfoBaseModel rhs = ((StoreNailColorInfoBaseModel) other);
        // Superclass state is compared first, then all eight properties. productType goes through
        // equals, which for enum constants is identity.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(image, rhs.image).append(schemaVersion, rhs.schemaVersion).append(brandId, rhs.brandId).append(sortOrder, rhs.sortOrder).append(name, rhs.name).append(description, rhs.description).append(type, rhs.type).append(productType, rhs.productType).isEquals();
    }

    @JsonProperty("brandId")
    @PropertyName("brandId")
    public String getBrandId() {
        return brandId;
    }

    @JsonProperty("description")
    @PropertyName("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public String getName() {
        return name;
    }

    @JsonProperty("productType")
    @PropertyName("productType")
    public NailColorProductType getProductType() {
        return productType;
    }

    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    public Integer getSortOrder() {
        return sortOrder;
    }

    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight properties as equals after the superclass hash, so any added
        // property must go into both methods.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(image).append(schemaVersion).append(brandId).append(sortOrder).append(name).append(description).append(type).append(productType).toHashCode();
    }

    @JsonProperty("brandId")
    @PropertyName("brandId")
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @JsonProperty("description")
    @PropertyName("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("image")
    @PropertyName("image")
    public void setImage(String image) {
        this.image = image;
    }

    @JsonProperty("name")
    @PropertyName("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("productType")
    @PropertyName("productType")
    public void setProductType(NailColorProductType productType) {
        this.productType = productType;
    }

    @Override
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    // There is no range check: negative or duplicate sort positions are stored as given.
    @JsonProperty("sortOrder")
    @PropertyName("sortOrder")
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    @JsonProperty("type")
    @PropertyName("type")
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists the superclass string, then the properties in JSON order; productType prints
        // through its own toString.
        return new ToStringBuilder(this).appendSuper(super.toString()).append("name", name).append("description", description).append("brandId", brandId).append("productType", productType).append("image", image).append("sortOrder", sortOrder).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
