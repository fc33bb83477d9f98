/*
 * Turns three raw card track strings into a gift card or membership card number, following the
 * card settings of the first company record, and adds the gift card prefix to a number. Each track
 * method picks a track from the card type and track flags, strips or splits it, and passes it
 * through getCardNumberFormatted. The helpers are pure string functions, and the class holds no
 * state between calls.
 */
package com.pelrirex.pos.bl.foh;

import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.model.SharedCompanyBaseModel;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class SwiperBl implements ISwiperBl {
    /**
     * Track 1 must start with this marker when an in-house card is read from both track 1 and
     * track 2; membership reading checks the same marker.
     */
    private static final String CARD_GIFT = "GIFT";

    @Inject
    public SwiperBl() {
    }

    /**
     * Returns the part of track 2 before the first '=', or the whole string when there is no '=':
     * '1234=5678' gives '1234'.
     */
    private String getAccountNumber(String track2) {
        String ret = "";
        int pos = track2.indexOf("=");
        if (pos != -1)
            ret = track2.substring(0, pos);
        else
            ret = track2;
        return ret;
    }

    /**
     * Keeps the last numberDigitRead characters, or left-pads with zeros up to that length when
     * the input is shorter: '123456789' with 4 gives '6789', and '12' with 4 gives '0012'. A count
     * of zero returns the input unchanged.
     */
    private String getCardNumberFormatted(String cardNumber, int numberDigitRead) {
        String retVal = cardNumber;
        if (numberDigitRead != 0) {
            if (cardNumber.length() >= numberDigitRead) {
                retVal = cardNumber.substring(cardNumber.length() - numberDigitRead);
            } else {
                retVal = StringUtils.leftPad(retVal, numberDigitRead, "0");
            }
        }

        return retVal;
    }

    @Override
    public String formatCardWithPrefix(String cardNumber) {
        // Null or empty input returns an empty string before any company lookup.
        if (TextUtils.isEmpty(cardNumber))
            return "";

        String retVal;
        // The prefix is prepended unless the online prefix check is on and the number already
        // starts with it. With prefix 'GC', 'GC123' stays 'GC123' when the check is on and becomes
        // 'GCGC123' when it is off.
        if (((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getGiftCardInfo().getIsCheckOnlineCardPrefix() && cardNumber.startsWith(((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getGiftCardInfo().getCardPrefix()))
            retVal = cardNumber;
        else
            retVal = String.format("%s%s", ((SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0)).getGiftCardInfo().getCardPrefix(), cardNumber);
        return retVal;
    }

    @Override
    public String getGiftCardTracks(String track1, String track2, String track3) {
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        String cardNum = "";
        // In-house cards follow the track flags, the credit-card type takes the account number
        // from track 2, and any other type leaves the result empty.
        switch (company.getGiftCardType()) {
            case IN_HOUSE:
                // When both track 1 and track 2 are enabled, track 1 only validates: it must start
                // with the marker, and the number is taken from track 2 as read. The contains
                // check runs first, so substring(0, 4) never gets a string shorter than four
                // characters.
                if (company.getGiftCardInfo().getIsTrack1() && company.getGiftCardInfo().getIsTrack2()) {
                    if (track1.contains(CARD_GIFT) && !TextUtils.isEmpty(track2) && track1.substring(0, 4).equals(CARD_GIFT)) {
                        cardNum = getCardNumberFormatted(getCardNumberFormatted(track2, company.getGiftCardInfo().getReadLastDigits()), 0);
                    }
                } else {
                    // When only some flags are set, the first enabled track in the order 1, 2, 3
                    // is used. Every 'B' is removed and the last-digits rule is applied; if the
                    // chosen track is empty, the result stays empty.
                    if (company.getGiftCardInfo().getIsTrack1()) {
                        if (!TextUtils.isEmpty(track1)) {
                            cardNum = getCardNumberFormatted(getCardNumberFormatted(track1.replace("B", ""), company.getGiftCardInfo().getReadLastDigits()), 0);
                        }
                    } else if (company.getGiftCardInfo().getIsTrack2()) {
                        if (!TextUtils.isEmpty(track2)) {
                            cardNum = getCardNumberFormatted(getCardNumberFormatted(track2.replace("B", ""), company.getGiftCardInfo().getReadLastDigits()), 0);
                        }
                    } else if (company.getGiftCardInfo().getIsTrack3()) {
                        if (!TextUtils.isEmpty(track3)) {
                            cardNum = getCardNumberFormatted(getCardNumberFormatted(track3.replace("B", ""), company.getGiftCardInfo().getReadLastDigits()), 0);
                        }
                    }
                }
                break;
            case CREDIT_CARD:
                if (!TextUtils.isEmpty(track2)) {
                    cardNum = getCardNumberFormatted(getCardNumberFormatted(getAccountNumber(track2), company.getGiftCardInfo().getReadLastDigits()), 0);
                }
                break;
            default:
                break;
        }

        return cardNum;
    }

    @Override
    public String getMembershipTracks(String track1, String track2, String track3) {
        SharedCompanyBaseModel company = (SharedCompanyBaseModel) POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0);
        String cardNum = "";
        // Track selection works as in getGiftCardTracks but uses the membership card settings, and
        // no last-digits trimming is applied.
        switch (company.getMembership().getMembershipCardType()) {
            case IN_HOUSE:
                if (company.getMembership().getMembershipCardInfo().getIsTrack1() && company.getMembership().getMembershipCardInfo().getIsTrack2()) {
                    if (track1.contains(CARD_GIFT) && !TextUtils.isEmpty(track2) && track1.substring(0, 4).equals(CARD_GIFT)) {
                        cardNum = getCardNumberFormatted(track2, 0);
                    }
                } else {
                    if (company.getMembership().getMembershipCardInfo().getIsTrack1()) {
                        if (!TextUtils.isEmpty(track1)) {
                            cardNum = getCardNumberFormatted(track1.replace("B", ""), 0);
                        }
                    } else if (company.getMembership().getMembershipCardInfo().getIsTrack2()) {
                        if (!TextUtils.isEmpty(track2)) {
                            cardNum = getCardNumberFormatted(track2.replace("B", ""), 0);
                        }
                    } else if (company.getMembership().getMembershipCardInfo().getIsTrack3()) {
                        if (!TextUtils.isEmpty(track3)) {
                            cardNum = getCardNumberFormatted(track3.replace("B", ""), 0);
                        }
                    }
                }
                break;
            case CREDIT_CARD:
                if (!TextUtils.isEmpty(track2)) {
                    cardNum = getCardNumberFormatted(getAccountNumber(track2), 0);
                }
                break;
            default:
                break;
        }

        return cardNum;
    }
}
