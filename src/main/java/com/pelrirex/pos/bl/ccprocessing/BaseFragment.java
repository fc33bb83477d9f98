package com.pelrirex.pos.bl.ccprocessing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelrirex.pos.bl.ccprocessing.pax.DataFragment;
import com.pelrirex.pos.bl.ccprocessing.pax.DialogCustom;

/**
 * Base of the card terminal drivers. A driver's request runs as an AsyncPosLinkTask: the task
 * shows the driver's dialog, calls run() in the background and hands the outcome to
 * onTaskCompleted on the main thread. The running task is kept in a retained DataFragment, so it
 * outlives the activity being recreated.
 */
public abstract class BaseFragment extends Fragment implements Runnable {

    private static final String DATA_FRAGMENT_TAG = "ccprocessing_data";

    protected AsyncPosLinkTask task;
    protected DataFragment dataFragment;

    /**
     * The dialog shown while the request runs.
     */
    public abstract DialogCustom createDialog();

    /**
     * The request's outcome; an empty text means the request itself ran without error.
     */
    public abstract void onTaskCompleted(String result);

    /**
     * Finds the retained fragment that holds the running task in the given manager, adding one if
     * there is none, and takes up a task still running from before.
     */
    protected void setTask(FragmentManager fragmentManager) {
        dataFragment = (DataFragment) fragmentManager.findFragmentByTag(DATA_FRAGMENT_TAG);
        if (dataFragment == null) {
            dataFragment = new DataFragment();
            fragmentManager.beginTransaction().add(dataFragment, DATA_FRAGMENT_TAG).commitAllowingStateLoss();
        } else if (dataFragment.getData() instanceof AsyncPosLinkTask) {
            task = (AsyncPosLinkTask) dataFragment.getData();
        }
    }
}
