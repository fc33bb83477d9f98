/*
 * Sends a click on a clock-in row or a reward row to its view holder's callback, together with the
 * position stored at construction. Kind 0 selects the clock-in callback, and every other kind
 * selects the reward callback.
 */
package stream.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ClockInRewardClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder; public final int position;
    // Selects which holder callback this shared listener dispatches to.
    public final int kind;
    public ClockInRewardClickListener(RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind; this.holder = holder; this.position = position;
    }
    @Override public void onClick(View v) {
        switch (kind) {
            // Position is fixed when the listener is built, so it is the position at binding time,
            // not a fresh lookup.
            case 0: ((com.pelrirex.pos.ui.clockinotherscreen.adapter.ClockInOtherAdapter.MyViewHolder) holder).clockInClick(position, v); break;
            default: ((com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.adapter.RewardAdapter.MyViewHolder) holder).selectReward(position, v); break;
        }
    }
}
