package com.pelrirex.pos.bl.ccprocessing.paxprint;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.pelrirex.pos.model.dto.CCSlipDto;
import com.pelrirex.pos.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints receipts, card slips and reports on the terminal's own printer by drawing them into the
 * print root view (activity_print_root_view) and sending the resulting bitmaps.
 */
public class PrintController2 {
    private final PrintRenderer renderer;
    private int cutMode = com.pax.poslink.peripheries.POSLinkPrinter.CutMode.DO_NOT_CUT;

    public PrintController2(View rootView) {
        this.renderer = new PrintRenderer(rootView);
    }

    /** The cut made after the last part of each job (a POSLinkPrinter.CutMode value). */
    public void setCutMode(int cutMode) {
        this.cutMode = cutMode;
    }

    /** One slip: top text, bottom text, then the signature if there is one. */
    public void printCCSlip(String top, String bottom, Bitmap signature, Runnable onDone) {
        List<Bitmap> parts = new ArrayList<>();
        parts.add(renderer.renderSlip(top, bottom, signature));
        renderer.print(parts, cutMode, onDone);
    }

    /** The receipt text, then every card slip with its signature, in one job cut at the end. */
    public void printReceiptWithCCSlip(String receipt, List<CCSlipDto> slips, Runnable onDone) {
        List<Bitmap> parts = new ArrayList<>();
        parts.add(renderer.renderText("", false, receipt));
        for (CCSlipDto slip : slips) {
            Bitmap signature = null;
            if (!TextUtils.isEmpty(slip.getSignature64())) {
                signature = ImageUtil.convertToBitmap(slip.getSignature64());
                if (signature != null) {
                    signature = ImageUtil.resizeSignature(signature);
                }
            }
            parts.add(renderer.renderSlip(slip.getTopText(), slip.getBottomText(), signature));
        }
        renderer.print(parts, cutMode, onDone);
    }

    /** Text under an optional title; largeTitle prints the title at heading size. */
    public void printText(String title, boolean largeTitle, String text, Runnable onDone) {
        List<Bitmap> parts = new ArrayList<>();
        parts.add(renderer.renderText(title, largeTitle, text));
        renderer.print(parts, cutMode, onDone);
    }
}
