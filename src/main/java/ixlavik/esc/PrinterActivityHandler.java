/*
 * Handler given to BtService as its second handler; messages with what 0, 1 or any other value get
 * only the default handling.
 */
package ixlavik.esc;

import android.os.Handler;
import android.os.Message;

class PrinterActivityHandler extends Handler
{
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			break;
		case 1:
			break;
		}
	}
}
