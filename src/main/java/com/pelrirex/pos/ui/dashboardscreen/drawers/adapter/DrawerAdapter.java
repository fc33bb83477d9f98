/*
 * Feeds an expandable drawer list: every DrawerItemGroup becomes a group row and its items become
 * the child rows. Row views are reused. A holder is bound to each new view once and kept in its
 * tag, and every later call only fills in the text and images. Ids are simply positions, so group
 * and child numbering follow the order of the list passed in.
 */
package com.pelrirex.pos.ui.dashboardscreen.drawers.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItem;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;

import java.util.List;

public class DrawerAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Read on every call rather than copied, so the list and each group's items must not change
     * while the list is on screen without notifying the adapter.
     */
    private final List<DrawerItemGroup> drawerItemGroups;

    public DrawerAdapter(Context context, List<DrawerItemGroup> drawerItemGroups) {
        this.context = context;
        this.drawerItemGroups = drawerItemGroups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return drawerItemGroups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DrawerAdapter.ItemViewHolder itemViewHolder;
        // Only fresh rows are inflated. A recycled convertView already carries its holder in its
        // tag, so the cast below relies on every row having come through this branch.
        if (convertView == null){
            convertView = View.inflate(context,R.layout.nav_item,null);
            // the holder binds the views and stores itself as the view's tag
            new DrawerAdapter.ItemViewHolder(convertView);
        }
        itemViewHolder = (DrawerAdapter.ItemViewHolder)convertView.getTag();
        // Both values come from the DrawerItem at this position; the image id must be a valid
        // drawable resource.
        itemViewHolder.imgGroupItem.setImageResource(drawerItemGroups.get(groupPosition).getItems().get(childPosition).getImageId());
        itemViewHolder.tvGroupItemName.setText(drawerItemGroups.get(groupPosition).getItems().get(childPosition).getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if a group was given a null item list.
        return drawerItemGroups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return drawerItemGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return drawerItemGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Stable ids are claimed, but they are only positions, so reordering the groups gives rows
        // new meanings under the same ids.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null){
            convertView = View.inflate(context,R.layout.nav_group,null);
            // the holder binds the views and stores itself as the view's tag
            new GroupViewHolder(convertView);

        }
        groupViewHolder = (GroupViewHolder)convertView.getTag();
        groupViewHolder.tvGroupName.setText(drawerItemGroups.get(groupPosition).getName());
        groupViewHolder.imgGroup.setImageResource(drawerItemGroups.get(groupPosition).getImageId());

        // A group with no items gets a transparent arrow, so it looks like a plain entry. Any
        // group with items shows the down arrow, which resets recycled rows either way.
        if (drawerItemGroups.get(groupPosition).getItems().size() == 0){
            groupViewHolder.imgArrow.setImageResource(android.R.color.transparent);
        }else {
            groupViewHolder.imgArrow.setImageResource(R.drawable.down_arrow);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected; click handling is attached by whatever owns the list.
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }


    @SuppressLint("NonConstantResourceId")
    public static class GroupViewHolder {
        @BindView(R.id.imgGroup)
        ImageView imgGroup;
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this,view);
            view.setTag(this);
        }
    }
    @SuppressLint("NonConstantResourceId")
    public static class ItemViewHolder {
        @BindView(R.id.imgGroupItem)
        ImageView imgGroupItem;
        @BindView(R.id.tvGroupItemName)
        TextView tvGroupItemName;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this,view);
            view.setTag(this);
        }
    }
}
