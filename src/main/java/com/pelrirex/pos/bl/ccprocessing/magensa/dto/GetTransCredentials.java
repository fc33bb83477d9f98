/*
 * Holds the same customer code, password and user name as Credentials, but declares each element
 * in a different data-contract namespace. GetTransRequest uses it as its Authentication element.
 */
package com.pelrirex.pos.bl.ccprocessing.magensa.dto;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GetTransCredentials implements KvmSerializable {
	public String customerCode;
	public String password;
	public String userName;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return customerCode;
		case 1:
			return password;
		case 2:
			return userName;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable HashTableg,
                                PropertyInfo info) {
		
		switch (index) {
		case 0:
			// Only the namespace differs from Credentials. The element names and the index order 0
			// CustomerCode, 1 Password, 2 Username are the same, so values can be copied field by
			// field.
			info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerCode";

			break;
		case 1:
			info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Password";
			break;
		case 2:
			info.setNamespace("http://schemas.datacontract.org/2004/07/MPPGv2PortalWS.Core");
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Username";
			break;
		
		default:break;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// A null value becomes the text "null", and unknown indices are ignored.
			customerCode=String.valueOf(value);
			break;
		case 1:
			password=String.valueOf(value);
			break;
		case 2:
			userName=String.valueOf(value);
			break;
		
		default:
		break;
		}		
	}

}
