package ixlafen.clicks;

import android.view.View;

/**
 * One holder's three buttons share this listener. Kind 0 selects and 1 confirms; every other value
 * calls onRejectClick.
 */
public final class IxlaFenClickListener implements View.OnClickListener {
    public final com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter.MyViewHolder holder; public final com.pelrirex.pos.model.dto.IxlaFenDto dto;
    // Selects which holder callback this shared listener dispatches to.
    public final int kind;
    /**
     * The typed fields move the holder and dto type checks to construction rather than click time.
     */
    public IxlaFenClickListener(com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter.MyViewHolder holder, com.pelrirex.pos.model.dto.IxlaFenDto d, int kind) {
        this.kind = kind; this.holder = holder; this.dto = d;
    }
    @Override public void onClick(View v) {
        switch (kind) {
            case 0: com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter.MyViewHolder.onSelectClick(holder, dto, v); break;
            case 1: com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter.MyViewHolder.onConfirmClick(holder, dto, v); break;
            default: com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter.IxlaFenAdapter.MyViewHolder.onRejectClick(holder, dto, v); break;
        }
    }
}
