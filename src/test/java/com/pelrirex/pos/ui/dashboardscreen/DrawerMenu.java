package com.pelrirex.pos.ui.dashboardscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItem;
import com.pelrirex.pos.ui.dashboardscreen.drawers.DrawerItemGroup;

/** Steps of the dashboard, settings and tools tests: the side drawer, pressing shown texts, list rows, keypads and the ticket screen. */
public final class DrawerMenu {
    private DrawerMenu() {
    }

    /** Opens the drawer group with this title and presses its item with this title. */
    public static void press(DashboardActivity dashboard, String group, String item) {
        ExpandableListView list = dashboard.findViewById(R.id.expDrawerList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertNotNull("the drawer has no menu", adapter);
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (!group.equals(((DrawerItemGroup) adapter.getGroup(g)).getName())) {
                continue;
            }
            list.expandGroup(g);
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (item.equals(((DrawerItem) adapter.getChild(g, c)).getName())) {
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(adapter.getChildView(g, c, false, null, list), flat, adapter.getChildId(g, c));
                    Screen.idleFor(50);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer item " + group + " / " + item);
    }

    /** Presses the view, then lets the main looper run (ButterKnife drops a second click in the same frame). */
    public static void click(View view) {
        view.performClick();
        Screen.idleFor(50);
    }

    /** Waits until the condition holds; fails with what the screen then shows. */
    public static void await(android.app.Activity activity, java.util.function.BooleanSupplier condition, long timeoutMs) {
        if (!Screen.idleUntil(condition, timeoutMs)) {
            throw new AssertionError(Screen.describe(activity));
        }
    }

    /** Presses the drawer group with this title (a group that does its job when pressed). */
    public static void pressGroup(DashboardActivity dashboard, String group) {
        ExpandableListView list = dashboard.findViewById(R.id.expDrawerList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (group.equals(((DrawerItemGroup) adapter.getGroup(g)).getName())) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
                list.performItemClick(adapter.getGroupView(g, false, null, list), flat, adapter.getGroupId(g));
                Screen.idleFor(50);
                return;
            }
        }
        throw new AssertionError("no drawer group " + group);
    }

    /** Presses the shown view with this text (or the nearest parent that takes the click). */
    public static void press(View root, String text) {
        View view = Screen.viewWithText(root, text);
        assertNotNull("no '" + text + "' in " + Screen.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screen.idleFor(50);
    }

    /** Types the keys (digits and ".") on the shown number keypad dialog and presses its OK. */
    public static void typeOnKeypad(String keys) {
        assertTrue("no keypad", Screen.idleUntil(() -> keypad() != null, 10000));
        View keypad = keypad().getWindow().getDecorView();
        for (char key : keys.toCharArray()) {
            press(keypad.findViewById(R.id.numberKeyboard), String.valueOf(key));
        }
        keypad.findViewById(R.id.dialog_keypad_ok).performClick();
        Screen.idleFor(50);
    }

    /** Waits for the keypad dialog with this title, then enters the keys on it (Screen.enterOnKeypad). */
    public static void enterOnKeypad(android.app.Activity activity, String title, String keys) {
        await(activity, () -> Screen.dialogWith(title) != null && Screen.dialogWith(title).findViewById(R.id.numberKeyboard) != null, 20000);
        Screen.enterOnKeypad(keys);
    }

    /** True once the dashboard shows this screen (a ticket...): its fragment, in the container the dashboard shows when it is ready for input. */
    public static boolean shows(DashboardActivity dashboard, String screen) {
        return Screen.visibleFragments(dashboard).contains(screen) && dashboard.findViewById(R.id.container_cache).isShown();
    }

    private static Dialog keypad() {
        for (Dialog dialog : Screen.shownDialogs()) {
            if (dialog.findViewById(R.id.numberKeyboard) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The row of a list at this position, built and bound by the list's own adapter (for a list
     * that the screen's layout leaves no room to show).
     */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        assertNotNull("the list has no adapter", adapter);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Presses the row with this text in the shown select-list dialog whose title is given. */
    public static void pick(String title, String row) {
        assertTrue("no '" + title + "' list", Screen.idleUntil(() -> Screen.dialogWith(title) != null, 30000));
        Dialog dialog = Screen.dialogWith(title);
        ListView list = dialog.findViewById(R.id.dialog_select_list_listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, (ViewGroup) list);
            if (Screen.viewWithText(view, row) != null) {
                press(view, row);
                return;
            }
        }
        throw new AssertionError("no row '" + row + "' in " + Screen.texts(dialog.getWindow().getDecorView()));
    }
}
