/*
 * Keeps the fields every stored document shares and binds each to one key name for both Jackson
 * (@JsonProperty) and Firestore (@PropertyName), annotating the field and both accessors alike so
 * neither mapper derives a name from the Java member instead. Concrete documents complete it by
 * implementing getType and setType, and may swap in their own schemaVersion field by overriding
 * its accessors. Equality, hashing and the string form are built with commons-lang builders over
 * id, channels, uid, isDeleted, createdAt and updatedAt only.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Shared part of every stored document: its id, the channels and uids that scope it to a store,
 * the soft-delete flag the repositories query ("isdeleted") and the create/update times
 * ("created_at", "updated_at", the latter queried by the customer sync) that
 * FirestoreBaseRepository fills on save. Each concrete document supplies its own "type" (the
 * collection name) and "schemaVersion".
 */
public abstract class BaseModel implements FirestoreEntity, Serializable {

    /**
     * Changing this value makes Java serialization reject objects written under the old value with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8051579391946976722L;

    /**
     * Starts as the empty string, not null, so a fresh instance already has a non-null id, and two
     * instances that both keep this default compare equal on id.
     */
    @JsonProperty("id")
    @PropertyName("id")
    private String id = "";
    @JsonProperty("channels")
    @PropertyName("channels")
    private String channels = "";
    /**
     * Starts as an empty ArrayList; getUid returns this very list and setUid keeps whatever list
     * it is given, so edits through either reference change this model, its equals result and its
     * hash code.
     */
    @JsonProperty("uid")
    @PropertyName("uid")
    private List<String> uid = new ArrayList<String>();
    /**
     * Boxed and false by default, but setIsDeleted(null) stores null, after which isDeleted() and
     * getIsDeleted() return null and unboxing it, as in if (model.isDeleted()), throws
     * NullPointerException.
     */
    @JsonProperty("isdeleted")
    @PropertyName("isdeleted")
    private Boolean isDeleted = false;
    /**
     * Neither timestamp has a default, so both are null until set; both take part in equals, so a
     * copy holding timestamps differs from an otherwise identical copy without them.
     */
    @JsonProperty("created_at")
    @PropertyName("created_at")
    private Date createdAt;
    @JsonProperty("updated_at")
    @PropertyName("updated_at")
    private Date updatedAt;

    /**
     * Declared without mapping annotations, so the "type" key comes from the overriding method's
     * own annotations, as in BusinessDayBaseModel.
     */
    public abstract String getType();

    public abstract void setType(String type);

    // Older callers read and set the soft-delete flag under these names; the stored key stays
    // "isdeleted", so both are left out of the mapping.
    @JsonIgnore
    public Boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Takes a primitive, so unlike setIsDeleted it can never store null.
     */
    @JsonIgnore
    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    // Documents that declare their own version override these accessors.
    private String schemaVersion = "";

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("channels")
    @PropertyName("channels")
    public String getChannels() {
        return channels;
    }

    @JsonProperty("created_at")
    @PropertyName("created_at")
    public Date getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public String getId() {
        return id;
    }

    /**
     * The annotations pin the key to "isdeleted"; left to derive it from the getter name, either
     * mapper would use "isDeleted".
     */
    @JsonProperty("isdeleted")
    @PropertyName("isdeleted")
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    @JsonProperty("uid")
    @PropertyName("uid")
    public List<String> getUid() {
        return uid;
    }

    @JsonProperty("updated_at")
    @PropertyName("updated_at")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @JsonProperty("channels")
    @PropertyName("channels")
    public void setChannels(String channels) {
        this.channels = channels;
    }

    @JsonProperty("created_at")
    @PropertyName("created_at")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("id")
    @PropertyName("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("isdeleted")
    @PropertyName("isdeleted")
    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @JsonProperty("uid")
    @PropertyName("uid")
    public void setUid(List<String> uid) {
        this.uid = uid;
    }

    @JsonProperty("updated_at")
    @PropertyName("updated_at")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Accepts any BaseModel, so documents of two different concrete classes with equal shared
     * fields are equal here; schemaVersion and type are not compared. Dates must match to the
     * millisecond, and uid lists must hold equal elements in the same order, so ["a","b"] differs
     * from ["b","a"].
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof BaseModel) == false) {
            return false;
        }
        BaseModel rhs = ((BaseModel) other);
        return new EqualsBuilder().append(id, rhs.id).append(channels, rhs.channels).append(uid, rhs.uid).append(isDeleted, rhs.isDeleted).append(createdAt, rhs.createdAt).append(updatedAt, rhs.updatedAt).isEquals();
    }

    /**
     * Mixes the same six fields as equals, in the same order, so equal objects hash alike; uid and
     * the dates are mutable, so changing them while the object is a HashSet element or HashMap key
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(channels).append(uid).append(isDeleted).append(createdAt).append(updatedAt).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", id).append("channels", channels).append("uid", uid).append("isDeleted", isDeleted).append("createdAt", createdAt).append("updatedAt", updatedAt).toString();
    }

}
