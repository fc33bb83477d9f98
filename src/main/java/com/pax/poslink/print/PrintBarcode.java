/*
 * Parses a comma-separated barcode print command and checks its type, size and declared length
 * against a per-type table. It then renders the data to an Android Bitmap through ZXing.
 * createBarcode splits the string, looks up a BarcodeSpec in BarCodeType.barcodeTypes and calls
 * its validate method. It then derives width and height from the print width and the spec's
 * factors and passes them to the spec's renderer. The renderer encodes with MultiFormatWriter,
 * trims the top row's outer white columns and scales to the requested size. Type 6 has a constant
 * but no map entry, so it is rejected as not supported.
 */
package com.pax.poslink.print;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.ArrayMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.log.FileLogger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public class PrintBarcode {

    /*
     * Barcode Data Format
     * [BARCODE], [type] ,[size], [DataLength], [data]
     *
     * Barcode Type
     *         CODE-128 = 2
     *         CODE-39  = 1
     *         EAN-13   = 3
     *         EAN-128  = 4
     *         PDF417   = 5
     *         GridMatrix = 6
     *         QR-Code  = 7
     */

    public static BarcodeResult createBarcode(int printWidth, String barcodeData) throws PrintDataException {
        // Null or empty input is rejected before the split, so the split below always has a string
        // to work on.
        if (StringUtil.isEmpty(barcodeData)) {
            throw new PrintDataException("Barcode Data Invalid");
        }
        // These start as empty strings so that the NumberFormatException message can print
        // whichever fields were read before the failure.
        String code = "";
        String size = "";
        String length = "";
        String srcData = "";

        try {
            // Data like this: [BARCODE],1, size, data length, data
            String[] barcode = barcodeData.split(",");
            // Field 0 is the tag and is ignored, and fields after 4 are ignored too. Fewer than
            // five fields raises ArrayIndexOutOfBoundsException, which is caught below. Data that
            // contains a comma is cut at that comma.
            code = barcode[1];
            size = barcode[2];
            length = barcode[3];
            srcData = barcode[4];

            int barcodeType = Integer.parseInt(code);
            int barcodeSize = Integer.parseInt(size);
            // dataLength is the declared length from the command, and every limit check uses it
            // rather than srcData.length().
            int dataLength = Integer.parseInt(length);
            BarcodeSpec barcodeSpec = BarCodeType.barcodeTypes.get(barcodeType);
            if (barcodeSpec == null) {
                throw new PrintDataException("Barcode Type Not Supported:" + code);
            }
            if (!barcodeSpec.validate(srcData, barcodeSize, dataLength)) {
                throw new PrintDataException(String.format("Barcode Format Invalid" + ":code=%s, size=%s, dataLength=%s", code, size, length));
            }
            try {
                // The 2D path uses the full print width. For the 1D path, take printWidth 384 with
                // CODE128 and dataLength 15: the width factor is 1.3 - 0.6*0.5 = 1.0, giving a
                // width of 384. At dataLength 30 the factor is 0.7, giving 548, which is wider
                // than the print width.
                int width = barcodeSpec.getDimensions() == 2 ? printWidth : (int) (printWidth / barcodeSpec.getWidthFactor(dataLength));
                // The 2D path is square. For the 1D path, printWidth 384 and dataLength 15 give a
                // height factor of 8 - 3*0.5 = 6.5, so the height is 384/6.5, truncated to 59.
                int height = barcodeSpec.getDimensions() == 1 ? (int) (printWidth / barcodeSpec.getHeightFactor(dataLength)) : width;
                Bitmap barcodeBitmap = barcodeSpec.getRenderer().render(srcData, width, height);

                return new BarcodeResult(barcodeBitmap, barcodeType, srcData);
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.exception(e);
                throw new PrintDataException("Generate Barcode Fail:" + e.getMessage());
            }
        } catch (NumberFormatException e) {
            throw new PrintDataException(String.format("Barcode Format Invalid" + ":code=%s, size=%s, dataLength=%s", code, size, length));
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            FileLogger.exception(e);
            throw new PrintDataException("Barcode Format Invalid");
        }
    }

    /**
     * Immutable holder returned by createBarcode: the rendered bitmap, the numeric type code and
     * the data after the split.
     */
    public static class BarcodeResult {
        private Bitmap bitmap;
        private int type;
        private String data;

        public BarcodeResult(Bitmap bitmap, int type, String data) {
            this.bitmap = bitmap;
            this.type = type;
            this.data = data;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getData() {
            return data;
        }

        /**
         * True only for codes 1 to 4. PDF417 reports false here even though its spec is sized on
         * the 1D path.
         */
        public boolean isLinear() {
            return (type == BarCodeType.CODE39 || type == BarCodeType.CODE128 || type == BarCodeType.EAN13 || type == BarCodeType.EAN128);
        }
    }

    /**
     * Inclusive bounds used for declared data lengths.
     */
    public static class LengthRange {
        private int min;
        private int max;

        public LengthRange(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /**
     * Turns data into a bitmap of the given width and height.
     */
    public interface BarcodeRenderer {
        Bitmap render(String data, int width, int height) throws WriterException;
    }

    /**
     * Pairs a type code with its sizing mode (dimensions 1 or 2), its allowed (size, length range)
     * pairs and the renderer that draws it.
     */
    public static class BarcodeSpec {
        private int type;
        private int dimensions;
        private List<AbstractMap.SimpleEntry<Integer, LengthRange>> ranges;
        private BarcodeRenderer renderer;

        public BarcodeSpec(int type, int dimensions, List<AbstractMap.SimpleEntry<Integer, LengthRange>> ranges, BarcodeRenderer renderer) {
            this.type = type;
            this.dimensions = dimensions;
            this.ranges = ranges;
            this.renderer = renderer;
        }

        public int getDimensions() {
            return dimensions;
        }

        public BarcodeRenderer getRenderer() {
            return renderer;
        }

        /**
         * Returns true on the first pair whose size equals the requested size and whose range
         * holds dataLength. A size can appear more than once: CODE128 size 2 accepts lengths 1 to
         * 8 and 10, but not 9. The data argument is not examined here.
         */
        public boolean validate(String data, int size, int dataLength) {
            for (AbstractMap.SimpleEntry<Integer, LengthRange> e : ranges) {
                if (e.getKey() == size && (dataLength >= e.getValue().getMin() && dataLength <= e.getValue().getMax())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * PDF417 uses a fixed factor of 1.2, so 384 becomes 320. Other types start at 1.3 and drop
         * by 0.02 per declared character, so length 10 gives 1.1.
         */
        public float getWidthFactor(int dataLength) {
            if (type == BarCodeType.PDF417) {
                return 1.2F;
            }
            return (1.3F - (0.6F * ((float) dataLength / 30.0F)));
        }

        /**
         * The PDF417 height factor is 6 - 2*len/30, so length 30 gives 4 and a height of 96 for
         * print width 384. Other 1D types use 8 - 3*len/30.
         */
        public float getHeightFactor(int dataLength) {
            return type == BarCodeType.PDF417 ? 6.0F - 2.0F * ((float) dataLength / 30.0F) : 8.0F - 3.0F * ((float) dataLength / 30.0F);
        }
    }

    /**
     * EAN-128 data is validated by its application identifier prefix.
     *
     		01    EAN/UCC-14
     		02    EAN/UCC-14 of Contained product
    		10    Batch/Lot
    		21    For external use between partners
    		310x  Net weight
    		11    Product packaging date
    		13    Packaging date
    		15    date of best before
    		17    Expiry date
    		30	  Quantity
    		37	  Quantity contained
    		400	  Order number
    		401	  Consignment number
    		410	  Destination, ship to
     */
    public static class Ean128Validator extends BarcodeSpec {

        public Ean128Validator(int type, int dimensions, List<AbstractMap.SimpleEntry<Integer, LengthRange>> ranges, BarcodeRenderer renderer) {
            super(type, dimensions, ranges, renderer);
        }

        /**
         * Ignores size and the inherited ranges. The data must begin with a bracketed application
         * identifier, and the declared length must fit that identifier's range. For example,
         * "[10]ABC12" with dataLength 9 falls within 5 to 28, so it passes.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public boolean validate(String data, int size, int dataLength) {

            List<AbstractMap.SimpleEntry<String, LengthRange>> appIds = Arrays.asList(
                    new AbstractMap.SimpleEntry<>("[01]", new LengthRange(18, 18)),
                    new AbstractMap.SimpleEntry<>("[02]", new LengthRange(18, 18)),
                    new AbstractMap.SimpleEntry<>("[10]", new LengthRange(5, 28)),
                    new AbstractMap.SimpleEntry<>("[21]", new LengthRange(5, 26)),
                    new AbstractMap.SimpleEntry<>("[11]", new LengthRange(10, 10)),
                    new AbstractMap.SimpleEntry<>("[13]", new LengthRange(10, 10)),
                    new AbstractMap.SimpleEntry<>("[15]", new LengthRange(10, 10)),
                    new AbstractMap.SimpleEntry<>("[17]", new LengthRange(10, 10)),
                    new AbstractMap.SimpleEntry<>("[30]", new LengthRange(5, 26)),
                    new AbstractMap.SimpleEntry<>("[37]", new LengthRange(5, 26)),
                    new AbstractMap.SimpleEntry<>("[400]", new LengthRange(6, 26)),
                    new AbstractMap.SimpleEntry<>("[401]", new LengthRange(6, 26)),
                    new AbstractMap.SimpleEntry<>("[410]", new LengthRange(18, 18))
            );

            // The list is rebuilt on every call, with room for the table plus ten weight entries.
            ArrayList<AbstractMap.SimpleEntry<String, LengthRange>> myAppIds = new ArrayList<>(appIds.size() + 10);
            myAppIds.addAll(appIds);

            // Adds "[3100]" through "[3109]", each requiring a length of exactly 12.
            for (int i = 0; i < 10; i++) {
                myAppIds.add(new AbstractMap.SimpleEntry<>("[310" + i + "]", new LengthRange(12, 12)));
            }

            // The first matching prefix decides the result. No two keys are prefixes of one
            // another, so the list order does not change the outcome.
            for (AbstractMap.SimpleEntry<String, LengthRange> e : myAppIds) {
                if (data.startsWith(e.getKey())) {
                    return inRange(e.getValue().getMin(), e.getValue().getMax(), dataLength);
                }
            }
            // Data whose prefix is not in the table fails validation.
            return false;
        }

        private static boolean inRange(int min, int max, int value) {
            return value >= min && value <= max;
        }
    }

    /**
     * Wraps one ZXing format with an EnumMap of encode hints. The defaults are UTF-8 text and a
     * margin of 2, and putHint can override them. Instances held in the static map are shared by
     * every call for that type.
     */
    public static class ZxingBarcodeRenderer implements BarcodeRenderer {

        private BarcodeFormat format;
        private EnumMap<EncodeHintType, Object> hints;

        public ZxingBarcodeRenderer(BarcodeFormat format) {
            this.hints = new EnumMap<>(EncodeHintType.class);
            this.format = format;
            this.hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            this.hints.put(EncodeHintType.MARGIN, 2);
        }

        public void putHint(EncodeHintType key, Object value) {
            this.hints.put(key, value);
        }

        @Override
        public Bitmap render(String data, int width, int height) throws WriterException {
            // In GS1 mode the brackets serve only validation, so they are stripped: "[01]..." is
            // encoded as "01...". The reference comparison holds because the hint was stored as
            // Boolean.TRUE itself.
            if (format == BarcodeFormat.CODE_128 && Boolean.TRUE == hints.get(EncodeHintType.GS1_FORMAT)) {
                data = data.replaceAll("\\[", "").replaceAll("\\]", "");
            }
            // The matrix ZXing returns can differ from the requested width and height, which is
            // why the result is scaled afterwards.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(data, format, width, height, hints);

            // Get part ranged which is actual barcode block
            int bmpWidth = bitMatrix.getWidth();
            int bmpHeight = bitMatrix.getHeight();
            int pixels[] = new int[bmpWidth * bmpHeight];
            // If row 0 has no dark module, these defaults keep the full width and nothing is
            // cropped.
            int left = 0;
            int right = bmpWidth;

            // Search black blocks
            for (int i = 0; i < bmpWidth; i++) {
                // Only the top row is scanned. For linear codes it holds every bar, so the first
                // and last dark columns bound the symbol.
                if (bitMatrix.get(i, 0)) {
                    left = i;
                    break;
                }
            }
            for (int i = bmpWidth - 1; i >= 0; i--) {
                if (bitMatrix.get(i, 0)) {
                    // right is exclusive, one past the last dark column.
                    right = i + 1;
                    break;
                }
            }

            for (int y = 0; y < bmpHeight; y++) {
                int offset = y * bmpWidth;
                for (int x = 0; x < bmpWidth; x++) {
                    // Each matrix cell becomes a pure black or white pixel in row-major order,
                    // matching the stride passed to setPixels.
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);

            // Remove white edges
            if (left != 0 || right - left != bitmap.getWidth() || bitmap.getHeight() != bmpHeight) {
                // Keeps columns left to right-1 at full height, removing the horizontal quiet zone
                // found in row 0.
                bitmap = Bitmap.createBitmap(bitmap, left, 0, right - left, bmpHeight);
            }

            // Scale to the requested size if it differs
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                // Filtering is off, so stretching the cropped symbol back to the target size keeps
                // hard black and white edges.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            }
            return bitmap;
        }
    }

    /**
     * Numeric type codes used in the command string, and the table of specs for them.
     * android.util.ArrayMap is available from API 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static class BarCodeType {
        public static final int CODE39 = 1;
        public static final int CODE128 = 2;
        public static final int EAN13 = 3;
        public static final int EAN128 = 4;
        public static final int PDF417 = 5;
        public static final int GRIDMATRIX = 6;
        public static final int QRCODE = 7;

        /**
         * Filled once in the static block and shared by all calls. createBarcode looks it up by
         * the boxed type code.
         */
        public static final ArrayMap<Integer, BarcodeSpec> barcodeTypes;

        static {
            barcodeTypes = new ArrayMap<>();
            // CODE39 accepts only size 1 with lengths 1 to 12.
            barcodeTypes.put(BarCodeType.CODE39, new BarcodeSpec(BarCodeType.CODE39,
                    1,
                    Collections.singletonList(new AbstractMap.SimpleEntry<>(1, new LengthRange(1, 12))),
                    new ZxingBarcodeRenderer(BarcodeFormat.CODE_39)));
            barcodeTypes.put(BarCodeType.CODE128, new BarcodeSpec(BarCodeType.CODE128,
                    1,
                    Arrays.asList(
                            new AbstractMap.SimpleEntry<>(1, new LengthRange(1, 26)),
                            new AbstractMap.SimpleEntry<>(2, new LengthRange(1, 8)),
                            new AbstractMap.SimpleEntry<>(2, new LengthRange(10, 10))),
                    new ZxingBarcodeRenderer(BarcodeFormat.CODE_128)));
            barcodeTypes.put(BarCodeType.EAN13, new BarcodeSpec(BarCodeType.EAN13,
                    1,
                    Arrays.asList(
                            new AbstractMap.SimpleEntry<>(1, new LengthRange(12, 12))),
                    new ZxingBarcodeRenderer(BarcodeFormat.EAN_13)));
            // EAN128 draws CODE128 with the GS1 hint set; its validation comes from
            // Ean128Validator's prefix table.
            ZxingBarcodeRenderer ean128 = new ZxingBarcodeRenderer(BarcodeFormat.CODE_128);
            ean128.putHint(EncodeHintType.GS1_FORMAT, Boolean.TRUE);
            barcodeTypes.put(BarCodeType.EAN128, new Ean128Validator(BarCodeType.EAN128,
                    1,
                    Arrays.asList(
                            new AbstractMap.SimpleEntry<>(1, new LengthRange(5, 28))),
                    ean128));
            // PDF417 overrides the default charset with ISO8859-1. It accepts only size 2 with
            // lengths 1 to 74 and is sized on the 1D path.
            ZxingBarcodeRenderer pdf417 = new ZxingBarcodeRenderer(BarcodeFormat.PDF_417);
            pdf417.putHint(EncodeHintType.CHARACTER_SET, "ISO8859-1");
            barcodeTypes.put(BarCodeType.PDF417, new BarcodeSpec(BarCodeType.PDF417,
                    1,
                    Arrays.asList(
                            new AbstractMap.SimpleEntry<>(2, new LengthRange(1, 74))
                    ),
                    pdf417));
            // QR is the only 2D entry, so it is drawn square at the print width. It accepts only
            // size 8 with lengths 1 to 126.
            barcodeTypes.put(BarCodeType.QRCODE, new BarcodeSpec(BarCodeType.QRCODE,
                    2,
                    Arrays.asList(
                            new AbstractMap.SimpleEntry<>(8, new LengthRange(1, 126))
                    ),
                    new ZxingBarcodeRenderer(BarcodeFormat.QR_CODE)));
        }
    }
}
