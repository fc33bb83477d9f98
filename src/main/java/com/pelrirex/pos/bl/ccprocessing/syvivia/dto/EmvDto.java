/*
 * A mutable holder of public fields for card-read results: tag-named strings, raw and masked track
 * data, cardholder details, an error message and a signature flag.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia.dto;

public class EmvDto {
    /**
     * Every string field starts empty, so consumers can test for an empty value instead of null.
     */
    public String
            t_F9=""
            ,t_DFDF54=""
            ,t_DFDF55=""
            ,t_DFDF25=""

            ,t_FA =""
            ,t_F0 ="",t_F1=""
            , t_DFDF1A=""
            , t_F8=""
            , t_DFDF59 = ""
            , t_DFDF56 = ""
            , t_DFDF57 = ""
            , t_DFDF58 = ""


            ,t_F7=""
            ,t_5F2A=""
            ,t_9F02=""
            ,t_9F03=""
            ,t_9FIC=""
            ,t_9C =""
            ,t_00=""
            ,t_11=""
            ,t_ARQC=""
            ;

    public String deviceSn="",magnePrint="",magnePrintStatus="";
    public String track1="",track2="",track3="";
    public String track1Mask="",track2Mask="",track3Mask="";
    public String cardHolderName="",expireDt="",last4Digits="",PAN="";
    public String errorMessage="";
    public boolean isRequireSig=false;
}
