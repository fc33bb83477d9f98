// Stand-in for the PAX POSLink SDK class com.pax.poslink.entity.UploadResult (not in the first
// commit): the outcome of AbstractPosLink.uploadLog.
package com.pax.poslink.entity;

public class UploadResult {
    public boolean isSuccessful = false;
    public String terminalUploadErrorCode = "";
    public String posLinkUploadErrorCode = "";
    public String errorMessage = "";
}
