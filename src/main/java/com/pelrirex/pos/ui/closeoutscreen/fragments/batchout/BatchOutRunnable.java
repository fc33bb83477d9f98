/*
 * A deferred task that holds a batch-out fragment and an index; when run, it clears that
 * fragment's grid selection through BatchOutFragment's static helper.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.batchout;

public final class BatchOutRunnable implements Runnable
{
    public final int index;
    public final BatchOutFragment fragment;
    
    public BatchOutRunnable(BatchOutFragment f, int index) {
		this.index = index;
		this.fragment = f;
	}
    
    @Override
    public final void run()
    {
		if (index != 0) {
			BatchOutFragment.clearGridSelectionOf(fragment);
		} else { BatchOutFragment.clearGridSelectionOf(fragment);

		}
    }
}
