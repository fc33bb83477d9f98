/*
 * Callback for an SPI reader that gets debug text and parsed card data objects.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia;

import com.syvivia.mobile.android.mtlib.IMTCardData;

public interface MTOEMSpiMsrAdapter
{
   public void OnDebugInfo(String message);
   
   public void OnCardDataReceived(IMTCardData cardData);
}
