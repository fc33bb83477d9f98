/*
 * Holds raw card-swipe bytes from a reader and decodes fields from them at fixed byte offsets.
 * Chunks arrive through handleData or setData, which append to one growing array. isDataReady
 * compares that array's total length with the threshold set by setDataThreshold, and clearData or
 * clearBuffers discards it. Each getter reads a length byte or a fixed-size slice at a static
 * offset and returns it as hex or text, giving "" when the array is too short. PAN, name, expiry
 * and service code are then cut from the masked track text by their separator characters.
 */
package com.syvivia.mobile.android.mtlib;

/**
 * Card data parser for data received in HID format.
 */
public class MTHIDCardData implements IMTCardData, IMTCardDataHandler
{
    // Number of bytes that must be received before the card data is complete
    // Used when data is returned from the device to validate that all of the data has been received
    private int dataThreshold;
    // The value that was set with the last setConfiguration function call
    private String configuration;
    // Internal reference to the array of data received from the device
    private byte[] data;



    /**
     * Construct an instance of MTHIDCardData
     */
    public MTHIDCardData()
    {
        // Starts with no data, so isDataReady is false until the first chunk arrives.
        clearData();
    }



    @Override
    public void clearData()
    {
        data = null;
    }



    /* Methods */

    // Decoded card data fields
    @Override
    public String getTrackDecodeStatus()	{ return readHexValue(trackDecodeStatusOffset, 3); }
    @Override
    public String getCardStatus()			{ return readHexValue(cardStatusOffset, 1); }
    /**
     * When the array reaches past the masked track 1 length byte at 505, track 1 is returned as
     * hex from offset 7. With a shorter array it is read as text from the same offset.
     */
    @Override
    public String getTrack1()				{	return (data != null && data.length > track1MaskedLengthOffset) ?  readHexField(track1LengthOffset, track1DataOffset) :  readTextField(track1LengthOffset, track1DataOffset); }
    /**
     * Makes the same choice as track 1, but the text fallback starts two bytes earlier, at 117,
     * rather than at the hex start of 119.
     */
    @Override
    public String getTrack2()				{	return (data != null && data.length > track2MaskedLengthOffset) ?  readHexField(track2LengthOffset, track2DataOffset) :  readTextField(track2LengthOffset, track2DataOffset-2); }
    /**
     * The text fallback starts four bytes before the hex offset, at 227 instead of 231.
     */
    @Override
    public String getTrack3()				{	return (data != null && data.length > track3MaskedLengthOffset) ?  readHexField(track3LengthOffset, track3DataOffset) :  readTextField(track3LengthOffset, track3DataOffset-4); }
    @Override
    public String getMagnePrint()			{ return readHexField(magnePrintLengthOffset, magnePrintDataOffset); }
    @Override
    public String getMagnePrintStatus()	{ return readHexValue(magnePrintStatusOffset, magnePrintStatusLength); }
    /**
     * Copies the 15 bytes at 477 and decodes them as text. The array must be longer than 492
     * bytes, one byte beyond the serial, or "" is returned.
     */
    @Override
    public String getDeviceSerial()
    {
        // The serial number has a fixed offset and length
        byte[] buffer = (serialLength > 0 && data != null && data.length > serialOffset + serialLength) ? new byte[serialLength] : null;

        if (buffer != null)
        {
            System.arraycopy(data, serialOffset, buffer, 0, buffer.length);
        }

        return (buffer != null && buffer.length > 0) ? MTParser.getTextString(buffer, 0) : "";
    }
    @Override
    public String getTrack1Masked()		{ return readTextField(track1MaskedLengthOffset, track1MaskedDataOffset); }
    @Override
    public String getTrack2Masked()		{ return readTextField(track2MaskedLengthOffset, track2MaskedDataOffset); }
    @Override
    public String getTrack3Masked()		{ return readTextField(track3MaskedLengthOffset, track3MaskedDataOffset); }

    /**
     * The KSN occupies bytes 495 to 504, just before the masked track 1 length byte at 505. It
     * yields "" unless the array extends past byte 504.
     */
    @Override
    public String getKSN()				{ return readHexValue(ksnOffset, ksnLength);}
    @Override
    public String getSessionID() 		{ return readHexValue(sessionIdOffset, sessionIdLength); }
    /**
     * These two bytes, 493 and 494, sit directly ahead of the KSN.
     */
    @Override
    public String getEncryptionStatus()	{ return readHexValue(encryptionStatusOffset, 2); }


    /**
     * The byte at 930 is returned sign-extended, so raw values 128 to 255 come back as negative
     * numbers. A missing byte gives BATTERY_LEVEL_NA.
     */
    public long getBatteryLevel()     	{
        try {
            if(data != null && batteryLevelOffset < data.length){
                return data[batteryLevelOffset];
            }
        } catch (Exception e){
        }
        return MTDeviceConstants.BATTERY_LEVEL_NA;
    }

    // Not implemented
    @Override	public String getCapMSR()                   	{ return ""; }
    @Override	public String getCapTracks()                	{ return ""; }
    @Override	public String getCapMagStripeEncryption()    	{ return ""; }
    @Override	public String getCapMagneSafe20Encryption() 	{ return ""; }
    @Override	public String getCapMagnePrint()           		{ return ""; }
    @Override	public String getCapMagnePrintEncryption() 		{ return ""; }




    /**
     * Track 2 is preferred, and track 1 is consulted only when the track 2 result is empty or all
     * whitespace.
     */
    private String readPan()
    {
        String pan = "";
        pan = readPanFromTrack2();
        if (pan.trim().length() == 0) pan = readPanFromTrack1();
        return pan;
    }



    /**
     * The name is the text between the first and second '^' of masked track 1, so
     * "%B1234^DOE/J^2512101" gives "DOE/J". With fewer than two '^' the result stays "".
     */
    private String readCardholderName()
    {
        String cardHolder = "";
        String track = "";

        try
        {
            track = getTrack1Masked();

            if (track.length() > 0)
            {
                int startIndex = track.indexOf("^");
                int endIndex = track.indexOf("^", startIndex+1);

                if (startIndex != -1 && endIndex != -1)
                {
                    cardHolder = track.substring(startIndex+1,endIndex);
                }
            }
        }
        catch (Exception e)
        {

        }

        return cardHolder;
    }



    private String readPanFromTrack1()
    {
        String pan = "";
        String track = "";

        try
        {
            track = getTrack1Masked();

            if (track.length() > 0)
            {
                int startIndex = track.indexOf("%");
                int endIndex = track.indexOf("^");

                if (startIndex != -1 && endIndex != -1)
                {
                    // Starting two past '%' skips the '%' and the character after it, so
                    // "%B1234^DOE/J^2512101" gives "1234". A '^' at or before that point makes
                    // substring throw, and the catch leaves "".
                    pan = track.substring(startIndex+2,endIndex);
                }
            }
        }
        catch (Exception e)
        {

        }

        return pan;
    }



    private String readPanFromTrack2()
    {
        String pan = "";
        String track = "";

        try
        {
            track = getTrack2Masked();

            if (track.length() > 0)
            {
                int startIndex = track.indexOf(";");
                int endIndex = track.indexOf("=");

                if (startIndex != -1 && endIndex != -1)
                {
                    // The PAN is everything between ';' and the first '=', so ";1234=2512101?"
                    // gives "1234".
                    pan = track.substring(startIndex+1,endIndex);
                }
            }
        }
        catch (Exception e)
        {

        }

        return pan;
    }



    /**
     * As with the PAN, track 2 wins and track 1 is the fallback when the track 2 value is blank.
     */
    private String readExpAndService()
    {
        String value = readExpAndServiceFromTrack2();
        if (value.trim().length() == 0) value = readExpAndServiceFromTrack1();
        return value;
    }



    private String readExpAndServiceFromTrack2()
    {
        String value = "";
        String track = "";

        try
        {
            track = getTrack2Masked();

            if (track.length() > 0)
            {
                int startIndex = track.indexOf("=");
                // Takes the seven characters after '='. For ";1234=2512101?" startIndex is 5 and
                // substring(6, 13) is "2512101". A track ending fewer than seven characters after
                // '=' makes substring throw, and the catch returns "".
                int endIndex = startIndex + 8;

                if (startIndex != -1)
                {
                    value = track.substring(startIndex+1,endIndex);
                }
            }
        }
        catch (Exception e)
        {

        }

        return value;
    }



    private String readExpAndServiceFromTrack1()
    {
        String value = "";
        String track = "";
        String[] fields = null;

        try
        {
            track = getTrack1Masked();

            if (track.length() > 0)
            {
                // split drops trailing empty strings, so a track ending right after the second '^'
                // yields only two fields and no value.
                fields = track.split("\\^");

                if (fields != null && fields.length > 2)
                {
                    if (fields[2].length() >= 7)
                    {
                        // This is the first seven characters of the third '^'-separated field. A
                        // shorter field leaves "".
                        value = fields[2].substring(0, 7);
                    }
                }
            }
        }
        catch (Exception e)
        {

        }

        return value;
    }


    /**
     * Reads a length-prefixed field: the byte at lengthOffset gives the count, and the bytes start
     * at dataOffset. The length byte is signed, so counts of 128 or more read as negative and give
     * "". Zero, a negative offset or a field running past the array also give "".
     */
    public final String readTextField(int lengthOffset, int dataOffset)
    {
        byte len = (data != null && lengthOffset >= 0 && data.length > lengthOffset) ? data[lengthOffset] : 0;
        byte[] buffer = (len > 0 && fieldFits(dataOffset, len)) ? new byte[len] : null;

        if (buffer != null)
        {
            System.arraycopy(data, dataOffset, buffer, 0, buffer.length);
        }

        return (buffer != null && buffer.length > 0) ? MTParser.getTextString(buffer, 0) : "";
    }


    /**
     * Here the caller fixes the size instead of a length byte. The check needs data.length
     * strictly greater than dataOffset + length, so offset 844 with length 8 needs at least 853
     * bytes.
     */
    public final String readHexValue(int dataOffset, int length)
    {
        byte[] buffer = (length > 0 && data != null && data.length > dataOffset + length) ? new byte[length] : null;

        if (buffer != null)
        {
            System.arraycopy(data, dataOffset, buffer, 0, buffer.length);
        }

        return  (buffer != null && buffer.length > 0) ? MTParser.getHexString(buffer) : "";
    }


    /**
     * Follows the same bounds rules as readTextField, but returns the bytes through
     * MTParser.getHexString instead of as text.
     */
    public final String readHexField(int lengthOffset, int dataOffset)
    {
        byte len = (data != null && lengthOffset >= 0 && data.length > lengthOffset) ? data[lengthOffset] : 0;
        byte[] buffer = (len > 0 && fieldFits(dataOffset, len)) ? new byte[len] : null;

        if (buffer != null)
        {
            System.arraycopy(data, dataOffset, buffer, 0, buffer.length);
        }

        return  (buffer != null && buffer.length > 0) ? MTParser.getHexString(buffer) : "";
    }


    private boolean fieldFits(int dataOffset, int length)
    {
        // Comparing against data.length - length, instead of adding dataOffset + length, keeps the
        // sum from overflowing int. For example, 1000 bytes with offset 620 and length 40 gives
        // 620 <= 960, so the field fits.
        return data != null && dataOffset >= 0 && length >= 0 && dataOffset <= data.length - length;
    }



    /*
     * IMTCardDataHandler interface implementation
     */

    // Set the card data upon receipt from the reader
    public void handleData(byte[] data)
    {
        // Each call appends, so a message split across reports is rebuilt by calling this once per
        // chunk. clearData must run before a new swipe, or its bytes follow the old ones.
        setData(data);
    }


    // Set the length of data required to be received
    // Values of this.data array is validated against this length
    public void setDataThreshold(int count)
    {
        dataThreshold = count;
    }


    // Returns a value indicating whether the complete card data has been received from the device
    public boolean isDataReady()
    {
        // With the threshold left at its default of 0, any non-null array counts as ready.
        return (data != null && data.length >= dataThreshold);
    }


    // Store the configuration value
    public void setConfiguration(String config)
    {
        configuration = config;
    }



    // Set the data property of the card data object, appending to any data already received
    public void setData(byte[] array)
    {
        // The first chunk is kept by reference, and later chunks build a new combined array. For
        // example, 3 stored bytes plus a 2-byte chunk give a 5-byte buffer with the chunk at index
        // 3. A null chunk arriving after data exists throws NullPointerException at array.length.
        if (data == null)
        {
            data = array;
        }
        else
        {
            byte[] buffer = new byte[data.length + array.length];
            System.arraycopy(data, 0, buffer, 0, data.length);
            System.arraycopy(array, 0, buffer, data.length, array.length);
            data = buffer;
        }
    }


    // Return a reference to the data array (that was set by the device)
    public byte[] getData()
    {
        // The internal array itself is returned, so writes by the caller change what every getter
        // reads.
        return data;
    }


    // Released the resources used by the card data object
    public void clearBuffers()
    {
        clearData();
    }

    @Override
    public String getTagValue(String s, String s1) {
        return "";
    }

    @Override
    public int getDataFieldCount() {
        return 0;
    }



    /*
     * IMTCardData interface implementation
     */

    // Decoded card data
    public String getCardName()					{ return readCardholderName(); }
    public String getCardPAN()					{ return readPan(); }
    /**
     * PANs shorter than three characters are reported as length 0.
     */
    public int getCardPANLength()				{ String pan = readPan(); return (pan.length() >= 3) ? pan.length() : 0; }
    public String getCardIIN()					{ String pan = readPan(); return (pan.length() >= 6) ? pan.substring(0, 6) : ""; }
    public String getCardLast4()				{ String pan = readPan(); return (pan.length() >= 4) ? pan.substring(pan.length()-4) : ""; }
    /**
     * The value is the seven-character expiry and service block, and its first four characters are
     * the expiry, so "2512101" gives "2512".
     */
    public String getCardExpDate()				{ String v = readExpAndService(); return (v.length() > 6) ? v.substring(0, 4) : ""; }
    /**
     * Everything from index 4 on is returned, so "2512101" gives service code "101".
     */
    public String getCardServiceCode()			{ String v = readExpAndService(); return (v.length() > 6) ? v.substring(4) : ""; }
    public long getCardDataCRC()				{ return 0; }

    // Info
    public String getDeviceConfig(String propName)	{ return ""; }
    public String getDeviceName()					{ return ""; }
    public String getFirmware()						{ return ""; }
    public String getHashCode()						{ return ""; }
    public String getSyviViaDeviceSerial()                   { return ""; }
    public String getResponseType()                         { return ""; }
    public String getTLVVersion()                           { return ""; }
    public long getSwipeCount()                             {
        // not support
        return MTDeviceConstants.SWIPE_COUNT_NA;
    };

	/**
	 * The masked tracks are joined with no separator, and empty tracks add nothing.
	 */
	public String getMaskedTracks() { return getTrack1Masked() + getTrack2Masked() + getTrack3Masked(); }

    // TLV data
    public String getTLVPayload()					{ return TLVPayloadBuilder.buildPayload(this);  }


    // Offsets and lengths of the fields in the data array
    private static int trackDecodeStatusOffset = 0;
    /**
     * Every instance shares these static offsets. The track 1, 2 and 3 data areas start 112 bytes
     * apart (7, 119, 231), as do the masked areas (508, 620, 732).
     */
    private static int ksnLength = 10;
    private static int ksnOffset = 495;
    private static int reservedIndexOne = 1;
    private static int reservedIndexTwo = 2;
    private static int track1LengthOffset = 3;
    private static int track2LengthOffset = 4;
    private static int track3LengthOffset = 5;
    private static int reservedIndexSix = 6;
    private static int track1DataOffset = 7;
    private static int track2DataOffset = 119;
    private static int track3DataOffset = 231;
    private static int cardStatusOffset = 343;
    private static int magnePrintLengthOffset = 348;
    private static int magnePrintDataOffset = 349;
    private static int serialOffset = 477;
    private static int track1MaskedLengthOffset = 505;
    private static int track2MaskedLengthOffset = 506;
    private static int track3MaskedLengthOffset = 507;
    private static int track1MaskedDataOffset = 508;
    private static int track2MaskedDataOffset = 620;
    private static int track3MaskedDataOffset = 732;
    private static int sessionIdLength = 8;
    private static int sessionIdOffset = 844;
    private static int reservedOffset852 = 852;
    private static int reservedOffset853 = 853;
    private static int reservedOffset854 = 854;
    private static int reservedOffset855 = 855;
    private static int reservedOffset856 = 856;
    private static int reservedOffset859 = 859;
    private static int reservedOffset867 = 867;
    private static int reservedOffset887 = 887;
    private static int reservedOffset888 = 888;
    private static int reservedOffset920 = 920;
    private static int batteryLevelOffset = 930;
    private static int encryptionStatusOffset = 493;
    private static int magnePrintStatusOffset = 344;
    private static int magnePrintStatusLength = 4;
    private static int serialLength = 15;
}
