/*
 * Supplies one queue page per group to a pager, titled with the group's name. Each page fragment
 * is built only from the shared container width and its index, not from a group model. The group
 * list here serves just the page count and the titles.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class QueueGroupAdapter extends FragmentStatePagerAdapter {

    private final int containerWidth;
    private final List<QueueGroupModel> queueGroupModels;

    public QueueGroupAdapter(FragmentManager fm,
                             List<QueueGroupModel> queueGroupModels, int containerWidth) {
        super(fm);

        this.queueGroupModels = queueGroupModels;

        this.containerWidth = containerWidth;


    }

    @Override
    public int getCount() {
        return queueGroupModels.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {

        // A new fragment is built each time the pager asks, because this pager adapter may destroy
        // pages and recreate them later.
        return QueueFragment.newInstance(containerWidth, position);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return queueGroupModels.get(position).getGroupName();
    }

}
