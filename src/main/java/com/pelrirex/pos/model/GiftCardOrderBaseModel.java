package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.firebase.firestore.PropertyName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "proofFrontUrl",
    "proofBackUrl",
    "requestTime",
    "requestBy",
    "approveStatus",
    "requestStatus",
    "isNotify",
    "templateCode",
    "qty",
    "total",
    "schemaVersion",
    "type"
})
public class GiftCardOrderBaseModel extends NoSqlBaseModel {

    // Fixed serialization id; keep it so earlier serialized orders still load.
    private static final long serialVersionUID = -7201757544274365226L;

    @JsonProperty("proofFrontUrl")
    @PropertyName("proofFrontUrl")
    private String proofFrontUrl = "";
    @JsonProperty("proofBackUrl")
    @PropertyName("proofBackUrl")
    private String proofBackUrl = "";
    // Starts null and is omitted from JSON until set; the getter and setter share the mutable Date
    // object rather than copying it.
    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    private Date requestTime;
    // Also null by default; requestStatus below has no default either.
    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    private UserInfoBaseModel requestBy;
    // Each new instance resolves its default through ApproveStatus.fromValue("None"), so
    // constructing an order depends on that lookup finding a value with the text "None".
    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    private ApproveStatus approveStatus = ApproveStatus.fromValue("None");
    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    private RequestStatus requestStatus;
    // Defaults to false; this class only stores the flag.
    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    private Boolean isNotify = false;
    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    private String templateCode = "";
    // qty is a Double, so fractional quantities are stored as given; neither qty nor total is
    // checked or derived from the other here.
    @JsonProperty("qty")
    @PropertyName("qty")
    private Double qty = 0.0D;
    @JsonProperty("total")
    @PropertyName("total")
    private Double total = 0.0D;
    // Per-class schema version literal; it is written with every instance and can be replaced
    // through setSchemaVersion.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    private String schemaVersion = "1.2.4.4";
    // Type tag written with each instance, defaulting to the model's name; setType can replace it.
    @JsonProperty("type")
    @PropertyName("type")
    private String type = "GiftCardOrderModel";

    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    public ApproveStatus getApproveStatus() {
        return approveStatus;
    }

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public Boolean getIsNotify() {
        return isNotify;
    }

    @JsonProperty("proofBackUrl")
    @PropertyName("proofBackUrl")
    public String getProofBackUrl() {
        return proofBackUrl;
    }

    @JsonProperty("proofFrontUrl")
    @PropertyName("proofFrontUrl")
    public String getProofFrontUrl() {
        return proofFrontUrl;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public Double getQty() {
        return qty;
    }

    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    public UserInfoBaseModel getRequestBy() {
        return requestBy;
    }

    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public Date getRequestTime() {
        return requestTime;
    }

    // Overrides the base accessor so calls through NoSqlBaseModel return this field.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public String getSchemaVersion() {
        return schemaVersion;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public String getTemplateCode() {
        return templateCode;
    }

    @JsonProperty("total")
    @PropertyName("total")
    public Double getTotal() {
        return total;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public String getType() {
        return type;
    }

    @JsonProperty("approveStatus")
    @PropertyName("approveStatus")
    public void setApproveStatus(ApproveStatus approveStatus) {
        this.approveStatus = approveStatus;
    }

    @JsonProperty("isNotify")
    @PropertyName("isNotify")
    public void setIsNotify(Boolean isNotify) {
        this.isNotify = isNotify;
    }

    @JsonProperty("proofBackUrl")
    @PropertyName("proofBackUrl")
    public void setProofBackUrl(String proofBackUrl) {
        this.proofBackUrl = proofBackUrl;
    }

    @JsonProperty("proofFrontUrl")
    @PropertyName("proofFrontUrl")
    public void setProofFrontUrl(String proofFrontUrl) {
        this.proofFrontUrl = proofFrontUrl;
    }

    @JsonProperty("qty")
    @PropertyName("qty")
    public void setQty(Double qty) {
        this.qty = qty;
    }

    @JsonProperty("requestBy")
    @PropertyName("requestBy")
    public void setRequestBy(UserInfoBaseModel requestBy) {
        this.requestBy = requestBy;
    }

    // Stores the status as given; nothing here ties requestStatus to approveStatus.
    @JsonProperty("requestStatus")
    @PropertyName("requestStatus")
    public void setRequestStatus(RequestStatus requestStatus) {
        this.requestStatus = requestStatus;
    }

    @JsonProperty("requestTime")
    @PropertyName("requestTime")
    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    // Setter override: a null here drops schemaVersion from JSON output because of NON_NULL.
    @JsonProperty("schemaVersion")
    @PropertyName("schemaVersion")
    @Override
    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @JsonProperty("templateCode")
    @PropertyName("templateCode")
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    @JsonProperty("total")
    @PropertyName("total")
    public void setTotal(Double total) {
        this.total = total;
    }

    @JsonProperty("type")
    @PropertyName("type")
    @Override
    public void setType(String type) {
        this.type = type;
    }

    // Equal only for the same instance or another GiftCardOrderBaseModel that passes super.equals
    // and matches all twelve fields; requestTime compares by Date.equals, that is by millisecond
    // value.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GiftCardOrderBaseModel) == false) {
            return false;
        }
        GiftCardOrderBaseModel rhs = ((GiftCardOrderBaseModel) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(proofFrontUrl, rhs.proofFrontUrl).append(proofBackUrl, rhs.proofBackUrl).append(requestTime, rhs.requestTime).append(requestBy, rhs.requestBy).append(approveStatus, rhs.approveStatus).append(requestStatus, rhs.requestStatus).append(isNotify, rhs.isNotify).append(templateCode, rhs.templateCode).append(qty, rhs.qty).append(total, rhs.total).append(schemaVersion, rhs.schemaVersion).append(type, rhs.type).isEquals();
    }

    // Same fields and order as equals, so equal orders share a hash; the hash follows the current
    // value of the shared requestTime Date.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(proofFrontUrl).append(proofBackUrl).append(requestTime).append(requestBy).append(approveStatus).append(requestStatus).append(isNotify).append(templateCode).append(qty).append(total).append(schemaVersion).append(type).toHashCode();
    }

    // Shows the superclass part then each field by name.
    @Override
    public String toString() {
        return new ToStringBuilder(this).appendSuper(super.toString()).append("proofFrontUrl", proofFrontUrl).append("proofBackUrl", proofBackUrl).append("requestTime", requestTime).append("requestBy", requestBy).append("approveStatus", approveStatus).append("requestStatus", requestStatus).append("isNotify", isNotify).append("templateCode", templateCode).append("qty", qty).append("total", total).append("schemaVersion", schemaVersion).append("type", type).toString();
    }

}
