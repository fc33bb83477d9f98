package com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch;

import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.ui.helpers.PFTiView;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface SelectMixMatchView extends PFTiView {

    /**
     * Both run on the main thread, because they set up and redraw a RecyclerView.
     */
    @CallOnMainThread
    void loadMixMatches(List<MixMatchDto> mixMatchDtos);

    @CallOnMainThread
    void refreshMixMatches();
}
