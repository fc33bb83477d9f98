package com.pelrirex.pos.ui.ticketscreen.subscreens.selectmixmatch;

import androidx.annotation.NonNull;

import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketPresenter;

import java.util.List;


/**
 * Lets the user tick the mix-and-match choices of a prepaid package. The ticket presenter reads
 * the ticked choices through getMixMatchDtos when the user confirms.
 */
public class SelectMixMatchPresenter extends PFTiPresenter<SelectMixMatchView> {

    private final List<MixMatchDto> mixMatchDtos;
    private SelectMixMatchView view;

    /**
     * Registers itself with the ticket presenter, which asks it for the choices on OK.
     */
    public SelectMixMatchPresenter(FastTicketPresenter ticketPresenter, List<MixMatchDto> mixMatchDtos) {
        ticketPresenter.setSelectMixMatch(this);
        this.mixMatchDtos = mixMatchDtos;
    }

    @Override
    public final void onAttachView(@NonNull SelectMixMatchView tiView) {
        view = tiView;
        super.onAttachView(view);
        view.loadMixMatches(mixMatchDtos);
    }

    /**
     * A tap toggles the choice; the list is kept by reference, so the ticket presenter sees it.
     */
    public void onSelectMixMatchClick(MixMatchDto mixMatchDto) {
        mixMatchDto.setIsSelected(!mixMatchDto.getIsSelected());
        view.refreshMixMatches();
    }

    public List<MixMatchDto> getMixMatchDtos() {
        return mixMatchDtos;
    }
}
