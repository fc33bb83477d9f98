/*
 * Prints on the device's built-in printer through POSLinkPrinter. Each print method sets rootView,
 * configures the printer, then builds a controller over rootView with cut mode 1 and an empty
 * completion callback. testPrint reuses the caller's view and prints fixed sample order data.
 */
package com.pelrirex.pos.bl.ccprocessing.paxprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import com.pax.poslink.peripheries.POSLinkPrinter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.CCSlipDto;

import java.util.ArrayList;
import java.util.List;

public class PaxTestPrinter {
    private View rootView;


    /**
     * Looks up a width for Build.MODEL in the library's recommended-width map and applies it, with
     * gray level 4, to the printer from getInstance.
     */
    private static void setPrintParam(Context context) {
        // determine print width by printer model automatically
        Integer width = (Integer) POSLinkPrinter.RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
        POSLinkPrinter printer = POSLinkPrinter.getInstance(context);
        printer.setGray(4);
        printer.setPrintWidth(width);
    }

    /**
     * The layout is inflated without a parent. If inflation throws, the trace is printed and
     * rootView keeps its earlier value, which is null before any successful call.
     */
    private void setRootView(Context context)
    {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.activity_print_root_view, null);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * rootView must be set before the controller is built, because the controller receives it at
     * construction.
     */
    public void printCCSlip(Context context, String top, String bottom, Bitmap signature)
    {
        setRootView(context);
        setPrintParam(context);
        PrintController2 pc = new PrintController2(rootView);
        pc.setCutMode(1);
        pc.printCCSlip(top, bottom, signature, new Runnable() {
            @Override
            public void run() {

            }
        });


    }

    /**
     * Follows the same sequence as printCCSlip, but prints the receipt text followed by each slip
     * in the list.
     */
    public void printReceiptWithSlip(Context context, String data, List<CCSlipDto> slips)
    {
        setRootView(context);
        setPrintParam(context);
        PrintController2 pc = new PrintController2(rootView);
        pc.setCutMode(1);
        pc.printReceiptWithCCSlip(data, slips, new Runnable() {
            @Override
            public void run() {

            }
        });


    }

    public void printText(Context context, String text, String bitmap, boolean printImage)
    {
        setRootView(context);
        setPrintParam(context);
        PrintController2 pc = new PrintController2(rootView);
        pc.setCutMode(1);
        // The controller takes the flag before the image string, the reverse of this method's own
        // parameter order.
        pc.printText(text,printImage, bitmap, new Runnable() {
            @Override
            public void run() {

            }
        });


    }








    public void testPrint(Context context, View currentView,  String bitmap) {

        rootView = currentView;
        setPrintParam(context);
        List<OrderItem> orderItems = new ArrayList<>();
        orderItems.add(new OrderItem("Fish", 3, 3.3f));
        orderItems.add(new OrderItem("Bread", 3, 6.3f));

        // The total sums price times quantity: 3 × 3.3 + 3 × 6.3 comes to about 28.8.
        double total = 0f;
        for (OrderItem orderItem : orderItems) {
            total += orderItem.getPrice() * orderItem.getNumber();
        }

        OtherInfoEntity otherInfoEntity = new OtherInfoEntity(
                "1",
                "D00201",
                "039761",
                "0019",
                "1220"
        );



        // Uses PrintController rather than PrintController2, passing it a bitmap decoded from the
        // img_sign drawable.
        PrintController pc = new PrintController(rootView);
        pc.setCutMode(1);
        pc.print(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_sign), otherInfoEntity, orderItems, total,bitmap, new Runnable() {
            @Override
            public void run() {
            }
        });



    }



}
