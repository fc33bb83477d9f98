/*
 * Holds stateless static helpers for table and list screens: in-place sorts that build a
 * comparator from an int mode, dimension lookups and column width scaling, string key builders,
 * cell collection, and Task listener registration. Each helper acts only on its arguments, and the
 * two listener helpers tie a Task to SyncCompleteListener or TicketSyncCompleteListener by index.
 */
package com.pelrirex.pos.repository;

import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.evrencoskun.tableview.TableView;
import com.google.android.gms.tasks.Task;
import com.pelrirex.pos.asyncwrapper.AsyncToSyncFutureWrapper;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueComparator;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailFragment;
import com.pelrirex.pos.ui.loans.ComparatorLambdaDispatcher;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailComparator;
import com.pelrirex.pos.ui.payrollscreen.fragments.servicedetail.ServiceDetailFragment;
import com.pelrirex.pos.ui.savetrans.SaveTransComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.PaymentSortComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.batchhistory.TicketPaymentSortComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.SortComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductFragment;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.ServiceProductSortComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ModelComparator;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.tickets.ticketscommands.receipts.ReceiptStepAdapter;
import com.pelrirex.pos.ui.ticketscreen.FastTicketFragment;
import com.pelrirex.pos.ui.turnhistoryscreen.fragments.turn.model.Cell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;


public final class TableHelpersKt {
    /**
     * Sorts the caller's list in place, so it must be mutable; Collections.sort is stable, so rows
     * that compare equal keep their prior order. The same holds for every sort helper here.
     */
    public static void sortBatchHistoryList(int sortType, List clone) {
        Collections.sort(clone, new TicketPaymentSortComparator(sortType));
    }

    public static void sortBatchHistoryItems(int sortType, List clone) {
        Collections.sort(clone, new PaymentSortComparator(sortType));
    }

    public static void sortPaymentsList(int sortType, List clone) {
        Collections.sort(clone, new SortComparator(sortType));
    }

    public static void sortServiceProductsList(int sortType, List clone) {
        Collections.sort(clone, new ServiceProductSortComparator(sortType));
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached; getDimension
     * returns the resource scaled to pixels as a float.
     */
    public static float getServiceDetailDimension(ServiceDetailFragment serviceDetailFragment, int dimensionRes) {
        return serviceDetailFragment.requireContext().getResources().getDimension(dimensionRes);
    }

    public static float getServiceProductDimension(ServiceProductFragment serviceProductFragment, int dimensionRes) {
        return serviceProductFragment.requireContext().getResources().getDimension(dimensionRes);
    }

    /**
     * Sets column i to round(f / f2 * f3) and returns i2 + i3, which does not depend on the width.
     * Example: f 100, f2 400, f3 1200 give width 300, and i2 10 with i3 5 returns 15. With f2 of 0
     * the quotient is infinite or NaN, which Math.round turns into Integer.MAX_VALUE,
     * Integer.MIN_VALUE or 0.
     */
    public static int setScaledColumnWidth(float f, float f2, float f3, TableView tableView, int i, int i2, int i3) {
        tableView.setColumnWidth(i, Math.round((f / f2) * f3));
        return i2 + i3;
    }

    /**
     * Positive when clockOutTime2 is later than the model's clock-in time, negative when earlier,
     * zero when equal.
     */
    public static int compareClockInTime(QueueBaseModel queueBaseModel, Date clockOutTime2) {
        return clockOutTime2.compareTo(queueBaseModel.getAttendanceInfo().getClockInTime());
    }

    /**
     * Plain int addition that wraps on overflow: Integer.MAX_VALUE plus 1 yields
     * Integer.MIN_VALUE.
     */
    public static int addUInt(int value, int y) {
        return value + y;
    }

    public static Stream filterReceipts(int statusId, Stream stream) {
        return stream.filter(new ReceiptStepAdapter(statusId));
    }

    /**
     * Appends to the caller's builder, so any text already in it prefixes the key; with an empty
     * builder, a code of C, name Ann and 2 give CAnn2. The two builders below work the same way.
     */
    public static String buildEmployeeColumnKey(EmployeeServiceDetailFragment.Column column, StringBuilder stringBuilder, String employeeName, int t2) {
        stringBuilder.append(column.getCode());
        stringBuilder.append(employeeName);
        stringBuilder.append(t2);
        return stringBuilder.toString();
    }

    public static String buildServiceDetailColumnKey(ServiceDetailFragment.Column column, StringBuilder stringBuilder, String t1, int t2) {
        stringBuilder.append(column.getCode());
        stringBuilder.append(t1);
        stringBuilder.append(t2);
        return stringBuilder.toString();
    }

    public static String buildServiceProductColumnKey(ServiceProductFragment.Column column, StringBuilder stringBuilder, String t1, int t2) {
        stringBuilder.append(column.getCode());
        stringBuilder.append(t1);
        stringBuilder.append(t2);
        return stringBuilder.toString();
    }

    /**
     * Example: x, 1, y, 2 give x1y2; a null prefix makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static String joinWithNumbers(String prefixSp, int i1, String texT2, int numberT2) {
        return new StringBuilder(prefixSp).append(i1).append(texT2).append(numberT2).toString();
    }

    /**
     * A null object or text is appended as the word null, and the result includes everything
     * already in the builder.
     */
    public static String appendObject(StringBuilder stringBuilder, Object object, String text) {
        stringBuilder.append(object);
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    /**
     * The color goes on cell, but cellT is what gets added to the list; the returned builder is
     * new and empty.
     */
    public static StringBuilder setCellTextColorAndCollect(Cell cell, int textColor, ArrayList arrayList, Cell cellT) {
        cell.setTextColor(textColor);
        arrayList.add(cellT);
        return new StringBuilder();
    }

    public static StringBuilder setCellStrikeOutAndCollect(Cell cell, boolean strik, ArrayList arrayList, Cell cellT) {
        cell.setStrikeOut(strik);
        arrayList.add(cellT);
        return new StringBuilder();
    }

    public static StringBuilder collectCell(ArrayList arrayList, Cell cell) {
        arrayList.add(cell);
        return new StringBuilder();
    }

    /**
     * Any list already stored under type is replaced, not merged; the map and the caller share the
     * new empty list.
     */
    public static ArrayList putNewList(Map map, Object type) {
        ArrayList temp = new ArrayList();
        map.put(type, temp);
        return temp;
    }

    public static void setDefaultItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * index selects the handler in SyncCompleteListener; values above 28 reach its default branch.
     */
    public static void addCompleteListener(AsyncToSyncFutureWrapper wrapper, int index, Task task) {
        task.addOnCompleteListener(new SyncCompleteListener(wrapper, index));
    }

    public static void setTextFromResource(FastTicketFragment fastTicketFragment, int minusId, TextView textViewInt) {
        textViewInt.setText(fastTicketFragment.getResources().getString(minusId));
    }

    public static void sortQueueGroups(int sortType, List clone) {
        Collections.sort(clone, new QueueComparator(sortType));
    }

    public static void addTicketCompleteListener(AsyncToSyncFutureWrapper wrapper, int index, Task task) {
        task.addOnCompleteListener(new TicketSyncCompleteListener(wrapper, index));
    }

    public static void sortTicketsList(int sortType, List clone) {
        Collections.sort(clone, new ModelComparator(sortType));
    }

    public static void sortLoans(int sortType, List clone) {
        Collections.sort(clone, new ComparatorLambdaDispatcher(sortType));
    }

    public static void sortServiceDetails(int ascending, List clone) {
        Collections.sort(clone, new ServiceDetailComparator(ascending));
    }

    public static void sortSaveTrans(int comparison, List clone) {
        Collections.sort(clone, new SaveTransComparator(comparison));
    }
}
