/*
 * Holds one slip view, made of top text, bottom text and an optional signature image, and fills it
 * in from strings and a bitmap.
 */
package com.pelrirex.pos.bl.ccprocessing.paxprint;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.pos.R;

public class CcSlipItemView {

    private TextView tvSlipTop;
    private TextView tvSlipBottom;
    private ImageView imgSignature;


    private View rootView;

    /**
     * The view IDs are looked up once here, so rootView must come from a layout that contains all
     * three of them.
     */
    public CcSlipItemView(View rootView)
    {
        this.rootView = rootView;
        tvSlipTop = rootView.findViewById(R.id.tvSlipTop);
        tvSlipBottom = rootView.findViewById(R.id.tvSlipBottom);
        imgSignature = rootView.findViewById(R.id.imgSignature);
    }
    public View getView(){

        return rootView;
    }

    public void render(String top, String bottom, Bitmap bitmap)
    {
        tvSlipTop.setText(top);
        tvSlipBottom.setText(bottom);
        // A null bitmap hides the image with GONE, which frees its space rather than leaving a
        // blank gap.
        if (bitmap != null)
        {
            imgSignature.setVisibility(View.VISIBLE);
            imgSignature.setImageBitmap(bitmap);

        }
        else
        {
            imgSignature.setVisibility(View.GONE);

        }

    }


}
