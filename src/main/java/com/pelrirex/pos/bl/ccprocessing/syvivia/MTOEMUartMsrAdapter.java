/*
 * Callback for a UART reader that gets debug text and raw data strings.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia;

public
interface MTOEMUartMsrAdapter
{
	void OnDebugInfo(String message);

	void OnDataReceived(String data);
}
