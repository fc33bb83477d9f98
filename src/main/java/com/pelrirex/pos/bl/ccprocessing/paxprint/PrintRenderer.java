package com.pelrirex.pos.bl.ccprocessing.paxprint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pax.poslink.peripheries.POSLinkPrinter;
import com.pax.poslink.peripheries.ProcessResult;
import com.pelrirex.pos.R;
import com.pelrirex.pos.util.ToastService;

import java.util.List;

/**
 * Shared part of the two print controllers: fills the print root view (two text blocks and a
 * signature image, see {@link CcSlipItemView}), draws it into a bitmap as wide as the terminal's
 * paper and sends the bitmaps of one job to the terminal printer in order. Only the last bitmap of
 * a job is cut.
 */
class PrintRenderer {
    /** Paper width used when the terminal model has no recommended width. */
    private static final int DEFAULT_PRINT_WIDTH = 384;
    private static final float TEXT_SIZE_SP = 16f;
    private static final float TITLE_SIZE_SP = 24f;

    private final View rootView;
    private final CcSlipItemView slipView;

    PrintRenderer(View rootView) {
        this.rootView = rootView;
        this.slipView = new CcSlipItemView(rootView);
        // Receipt text is laid out in space-padded columns, so it needs a fixed-width font.
        TextView top = rootView.findViewById(R.id.tvSlipTop);
        TextView bottom = rootView.findViewById(R.id.tvSlipBottom);
        top.setTypeface(Typeface.MONOSPACE);
        bottom.setTypeface(Typeface.MONOSPACE);
    }

    /** Text block on top (its size in sp), text block below, signature under both if given. */
    Bitmap render(String top, float topSizeSp, String bottom, Bitmap signature) {
        TextView tvTop = rootView.findViewById(R.id.tvSlipTop);
        TextView tvBottom = rootView.findViewById(R.id.tvSlipBottom);
        slipView.render(top, bottom, signature);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, topSizeSp);
        tvTop.setVisibility(top == null || top.isEmpty() ? View.GONE : View.VISIBLE);
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        tvBottom.setVisibility(bottom == null || bottom.isEmpty() ? View.GONE : View.VISIBLE);
        return drawContent();
    }

    Bitmap renderText(String title, boolean largeTitle, String text) {
        return render(title, largeTitle ? TITLE_SIZE_SP : TEXT_SIZE_SP, text, null);
    }

    Bitmap renderSlip(String top, String bottom, Bitmap signature) {
        return render(top, TEXT_SIZE_SP, bottom, signature);
    }

    private Bitmap drawContent() {
        // The text blocks sit in a scrolling column; drawing that column gives the whole content.
        View content = (View) rootView.findViewById(R.id.tvSlipTop).getParent();
        int width = getPrintWidth();
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.max(content.getMeasuredHeight(), 1);
        content.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        return bitmap;
    }

    private static int getPrintWidth() {
        Integer width = POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
        return width == null ? DEFAULT_PRINT_WIDTH : width;
    }

    /**
     * Prints the bitmaps one after another; the last one with cutMode, the others uncut. onDone
     * runs on the main thread once the last one is printed or the first one fails (failures are
     * shown as a toast).
     */
    void print(final List<Bitmap> bitmaps, final int cutMode, final Runnable onDone) {
        if (bitmaps.isEmpty()) {
            finish(onDone);
            return;
        }
        printFrom(bitmaps, 0, cutMode, onDone);
    }

    private void printFrom(final List<Bitmap> bitmaps, final int index, final int cutMode, final Runnable onDone) {
        final boolean last = index == bitmaps.size() - 1;
        POSLinkPrinter printer = POSLinkPrinter.getInstance(rootView.getContext());
        printer.print(bitmaps.get(index), last ? cutMode : POSLinkPrinter.CutMode.DO_NOT_CUT, new POSLinkPrinter.PrintListener() {
            @Override
            public void onSuccess() {
                if (last) {
                    finish(onDone);
                } else {
                    printFrom(bitmaps, index + 1, cutMode, onDone);
                }
            }

            @Override
            public void onError(ProcessResult error) {
                ToastService.postToastMessage(error.getMessage());
                finish(onDone);
            }
        });
    }

    private static void finish(Runnable onDone) {
        if (onDone != null) {
            new Handler(Looper.getMainLooper()).post(onDone);
        }
    }
}
