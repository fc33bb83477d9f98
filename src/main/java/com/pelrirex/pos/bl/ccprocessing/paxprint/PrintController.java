/*
 * Builds the test receipt as bitmaps and passes them to PrintRenderer as a single print job. A
 * logo that decodes becomes its own first bitmap. The item lines, the TOTAL line and the
 * transaction details go together into one last bitmap, with the signature drawn below them. Every
 * line is padded to a fixed character count, so the renderer's monospace font lines the values up
 * at the right edge.
 */
package com.pelrirex.pos.bl.ccprocessing.paxprint;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.pelrirex.pos.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Prints the terminal test receipt: an optional logo, the item lines with their total, the
 * transaction details and the signature, drawn into the given view.
 */
public class PrintController {
    /**
     * padLine fills each line to this many characters; for example, "TOTAL" and "12.50" get 22
     * spaces between them.
     */
    private static final int LINE_WIDTH = 32;

    private final PrintRenderer renderer;
    /**
     * print reads this when it is called, so setCutMode must run before print to affect that job;
     * only the last bitmap is cut.
     */
    private int cutMode = com.pax.poslink.peripheries.POSLinkPrinter.CutMode.DO_NOT_CUT;

    public PrintController(View rootView) {
        this.renderer = new PrintRenderer(rootView);
    }

    public void setCutMode(int cutMode) {
        this.cutMode = cutMode;
    }

    /** logo64 is a base64 image printed first; empty or undecodable prints no logo. */
    public void print(Bitmap signature, OtherInfoEntity info, List<OrderItem> items, double total, String logo64, Runnable onDone) {
        List<Bitmap> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(logo64)) {
            Bitmap logo = ImageUtil.convertToBitmap(logo64);
            if (logo != null) {
                // The logo is rendered with empty top and bottom text, so both text blocks are
                // hidden and only the image appears.
                parts.add(renderer.renderSlip("", "", logo));
            }
        }

        StringBuilder body = new StringBuilder();
        for (OrderItem item : items) {
            String left = String.format(Locale.US, "%s x%d", item.getName(), item.getNumber());
            // The line amount is unit price times quantity, in float, at two decimals; for
            // example, price 2.5 and quantity 3 give "7.50". The TOTAL line prints the total
            // argument, not the sum of these lines.
            String right = String.format(Locale.US, "%.2f", item.getPrice() * item.getNumber());
            body.append(padLine(left, right)).append('\n');
        }
        body.append(padLine("TOTAL", String.format(Locale.US, "%.2f", total))).append('\n');

        StringBuilder details = new StringBuilder();
        details.append(padLine("TERMINAL", info.getTerminalNo())).append('\n');
        details.append(padLine("ORDER", info.getOrderNo())).append('\n');
        details.append(padLine("AUTH", info.getAuthCode())).append('\n');
        details.append(padLine("TRACE", info.getTraceNo())).append('\n');
        details.append(padLine("EXP", info.getExpiryDate()));

        parts.add(renderer.renderSlip(body.toString(), details.toString(), signature));
        renderer.print(parts, cutMode, onDone);
    }

    private static String padLine(String left, String right) {
        // At least one space is always kept, so a long pair runs past the width; for example, 20
        // and 15 characters give 1 space and a 36-character line.
        int spaces = Math.max(1, LINE_WIDTH - left.length() - right.length());
        StringBuilder line = new StringBuilder(left);
        for (int i = 0; i < spaces; i++) {
            line.append(' ');
        }
        return line.append(right).toString();
    }
}
