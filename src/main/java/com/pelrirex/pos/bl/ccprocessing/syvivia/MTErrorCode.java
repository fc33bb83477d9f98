/*
 * Holds reader prompt texts and turns a reader status code into a readable message.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia;

public class MTErrorCode {
	   /**
	    * These prompt texts are public, static and not final, so any code can reassign them.
	    */
	   public static String PRESENT_CARD = "PRESENT CARD";

	   public static String PLEASE_WAIT = "PLEASE WAIT";

	   public static String APPROVED = "APPROVED";

	   public static String CARD_READ_OK = "CARD READ OK, REMOVE CARD";
	   

	   /**
	    * Compares the code case-sensitively against a fixed list, so "22" gives "Waiting for Card
	    * Timeout" and "ff" matches nothing. Any code not listed gives an empty string, and a null
	    * code throws NullPointerException because equals is called on it.
	    */
	   public static String getErrorMessage(String dfdf1a)
	   {
	       if (dfdf1a.equals("00"))
	           return "Approved";
	       else if (dfdf1a.equals("01"))
	           return "Declined";
	       else if (dfdf1a.equals("02"))
	           return "Error";
	       else if (dfdf1a.equals("10"))
	           return "Cancelled by Host";
	       else if (dfdf1a.equals(""))
	           return "Manual Selection Cancelled by Host";
	       else if (dfdf1a.equals(""))
	           return "Manual Selection Timeout";
	       else if (dfdf1a.equals("21"))
	           return "Waiting for Card Cancelled by Host";
	       else if (dfdf1a.equals("22"))
	           return "Waiting for Card Timeout";
	       else if (dfdf1a.equals("23"))
	           return "Cancelled by Card Swipe";
	       else if (dfdf1a.equals("FF"))
	           return "Unknown";
	       else if (dfdf1a.equals(""))
	           return "Unknown error - DFDF1A is blank";
	       else
	           return "";
	   }
}
