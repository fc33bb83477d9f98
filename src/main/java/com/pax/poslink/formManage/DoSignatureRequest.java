/*
 * Collects the options for a signature request and converts them into a ManageRequest whose
 * TransType is parsed from DOSIGNATURE.
 */
package com.pax.poslink.formManage;

import com.pax.poslink.ManageRequest;
import com.pax.poslink.base.BaseRequest;

public class DoSignatureRequest extends BaseRequest<ManageRequest> {
	private int upload = 0;
	private String hRefNum = "";
	private String edcType = "";
	/**
	 * The int timeout, 300 unless set, is sent as text, so the default becomes "300".
	 */
	private int timeOut = 300;

	public void setUpload(int upload) {
		this.upload = upload;
	}

	public void setHRefNum(String hRefNum) {
		this.hRefNum = hRefNum;
	}

	public void setEdcType(String edcType) {
		this.edcType = edcType;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	@Override
	public final ManageRequest toManageRequest() {
		ManageRequest mr = new ManageRequest();
		mr.TransType = mr.ParseTransType("DOSIGNATURE");
		mr.Upload = this.upload;
		mr.HRefNum = this.hRefNum;
		// edcType is a name that ManageRequest.ParseEDCType turns into its own EDC value; with the
		// "" default, that method decides the result.
		mr.EDCType = mr.ParseEDCType(this.edcType);
		mr.TimeOut = String.valueOf(this.timeOut);
		return mr;
	}

}
