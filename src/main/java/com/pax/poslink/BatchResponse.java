package com.pax.poslink;

import com.pax.poslink.base.BaseResponse;
import com.pax.poslink.entity.MultiMerchant;

/**
 * Batch result. Every field starts as an empty string or a new object, never null, so readers can
 * test for empty instead of null. Counts and amounts are held as strings, not numbers.
 */
public class BatchResponse extends BaseResponse<BatchResponse> {
  /**
   * Result Code
   */
  public String ResultCode = "";

  /**
   * Result Text
   */
  public String ResultTxt = "";

  /**
   * Transaction Count
   */
  public String CreditCount = "";

  /**
   * Total Amount
   */
  public String CreditAmount = "";

  /**
   * Transaction Count
   */
  public String DebitCount = "";

  /**
   * Total Amount
   */
  public String DebitAmount = "";

  /**
   * EBT Count
   */
  public String EBTCount = "";

  /**
   * EBT Amount
   */
  public String EBTAmount = "";

  /**
   * Transaction Count
   */
  public String GiftCount = "";

  /**
   * Total Amount
   */
  public String GiftAmount = "";

  /**
   * Transaction Count
   */
  public String LoyaltyCount = "";

  /**
   * Total Amount
   */
  public String LoyaltyAmount = "";

  /**
   * Transaction Count
   */
  public String CashCount = "";

  /**
   * Total Amount
   */
  public String CashAmount = "";

  /**
   * Transaction Count
   */
  public String CHECKCount = "";

  /**
   * Total Amount
   */
  public String CHECKAmount = "";

  /**
   * Transaction timestamp
   */
  public String Timestamp = "";

  /**
   * TID
   */
  public String TID = "";

  /**
   * MID
   */
  public String MID = "";

  /**
   * Host Trace Number
   */
  public String HostTraceNum = "";

  /**
   * Batch Number
   */
  public String BatchNum = "";

  /**
   * AuthCode
   */
  public String AuthCode = "";

  /**
   * Host Code
   */
  public String HostCode = "";

  /**
   * Host Response
   */
  public String HostResponse = "";

  /**
   * Message
   */
  public String Message = "";

  /**
   * Extended data
   */
  public String ExtData = "";

  /**
   * SAF's total count
   */
  public String SAFTotalCount = "";

  /**
   * SAF's total amount
   */
  public String SAFTotalAmount = "";

  /**
   * SAF's uploaded count
   */
  public String SAFUploadedCount = "";

  /**
   * SAF's uploaded amount
   */
  public String SAFUploadedAmount = "";

  /**
   * SAF's failed count
   */
  public String SAFFailedCount = "";

  /**
   * SAF's failed total
   */
  public String SAFFailedTotal = "";

  /**
   * SAF's deleted count
   */
  public String SAFDeletedCount = "";

  /**
   * Batch failed record Reference number
   */
  public String BatchFailedRefNum = "";

  /**
   * Batch failed record count
   */
  public String BatchFailedCount = "";

  /**
   * TOR Response
   */
  public TORResponseInfo TORResponseInfo = new TORResponseInfo();

  /**
   * MultiMerchant
   */
  public MultiMerchant MultiMerchant = new MultiMerchant();

  /**
   * All defaults come from the field initializers.
   */
  public BatchResponse() {
  }
}
