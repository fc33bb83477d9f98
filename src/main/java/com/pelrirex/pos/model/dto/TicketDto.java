/*
 * Carries the settings for one ticket (three enum choices, several string ids, two boolean flags
 * and a text field) and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields into a Parcel in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Enums travel as their ordinal, with -1 marking
 * null, and booleans travel as one byte each.
 */
package com.pelrirex.pos.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueOption;
import com.pelrirex.pos.model.RetentionType;

public class TicketDto implements Parcelable {
    private ProcType procType;
    private RetentionType retentionType;
    private QueueOption queueOption;
    private String ticketId;
    private String waitingListId;
    private String defaultCategoryId;
    private String defaultUserId;
    private String attendanceId;
    private String jobTitle;
    private String queueGroupId;
    /**
     * Exposed as getIsGoAgain and setIsGoAgain, and isReturn likewise, so the accessor names keep
     * the field's "is" prefix.
     */
    private boolean isGoAgain;
    private boolean isReturn;
    private String reOpenPwd;
    private String appointmentId;
    private String customerId;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDefaultCategoryId() {
        return defaultCategoryId;
    }

    public String getDefaultUserId() {
        return defaultUserId;
    }

    public boolean getIsGoAgain() {
        return isGoAgain;
    }

    public boolean getIsReturn() {
        return isReturn;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public ProcType getProcType() {
        return procType;
    }

    public String getQueueGroupId() {
        return queueGroupId;
    }

    public QueueOption getQueueOption() {
        return queueOption;
    }

    public String getReOpenPwd() {
        return reOpenPwd;
    }

    public RetentionType getRetentionType() {
        return retentionType;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getWaitingListId() {
        return waitingListId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDefaultCategoryId(String defaultCategoryId) {
        this.defaultCategoryId = defaultCategoryId;
    }

    public void setDefaultUserId(String defaultUserId) {
        this.defaultUserId = defaultUserId;
    }

    public void setIsGoAgain(boolean goAgain) {
        isGoAgain = goAgain;
    }

    public void setIsReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setProcType(ProcType procType) {
        this.procType = procType;
    }

    public void setQueueGroupId(String queueGroupId) {
        this.queueGroupId = queueGroupId;
    }

    public void setQueueOption(QueueOption queueOption) {
        this.queueOption = queueOption;
    }

    public void setReOpenPwd(String reOpenPwd) {
        this.reOpenPwd = reOpenPwd;
    }

    public void setRetentionType(RetentionType retentionType) {
        this.retentionType = retentionType;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setWaitingListId(String waitingListId) {
        this.waitingListId = waitingListId;
    }



    /**
     * Empty constructor for building a ticket in code: every reference field is null and both
     * flags are false until set, and those defaults survive a parcel round trip unchanged.
     */
    public TicketDto() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each enum is written as its ordinal, or -1 when null. For example, a procType with
        // ordinal 2 is written as 2 and rebuilt as ProcType.values()[2], while a null one is
        // written as -1 and read back as null.
        dest.writeInt(this.procType == null ? -1 : this.procType.ordinal());
        dest.writeInt(this.retentionType == null ? -1 : this.retentionType.ordinal());
        dest.writeInt(this.queueOption == null ? -1 : this.queueOption.ordinal());
        // writeString accepts null, so an unset id comes back from readString as null rather than
        // as an empty string.
        dest.writeString(this.ticketId);
        dest.writeString(this.waitingListId);
        dest.writeString(this.defaultCategoryId);
        dest.writeString(this.defaultUserId);
        dest.writeString(this.attendanceId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.queueGroupId);
        dest.writeByte(this.isGoAgain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReturn ? (byte) 1 : (byte) 0);
        dest.writeString(this.reOpenPwd);
        dest.writeString(this.appointmentId);
        dest.writeString(this.customerId);
    }

    /**
     * Rebuilds a ticket from a Parcel. Every read must match the type and position of the
     * corresponding write in writeToParcel, so adding, removing or reordering a field means
     * changing both methods together; otherwise every later field is read from the wrong bytes.
     */
    public TicketDto(Parcel in) {
        int tmpProcType = in.readInt();
        // The -1 check has to come before indexing values(), since -1 is not a valid array index.
        this.procType = tmpProcType == -1 ? null : ProcType.values()[tmpProcType];
        int tmpRetentionType = in.readInt();
        this.retentionType = tmpRetentionType == -1 ? null : RetentionType.values()[tmpRetentionType];
        int tmpQueueOption = in.readInt();
        this.queueOption = tmpQueueOption == -1 ? null : QueueOption.values()[tmpQueueOption];
        this.ticketId = in.readString();
        this.waitingListId = in.readString();
        this.defaultCategoryId = in.readString();
        this.defaultUserId = in.readString();
        this.attendanceId = in.readString();
        this.jobTitle = in.readString();
        this.queueGroupId = in.readString();
        // Any nonzero byte counts as true.
        this.isGoAgain = in.readByte() != 0;
        this.isReturn = in.readByte() != 0;
        this.reOpenPwd = in.readString();
        this.appointmentId = in.readString();
        this.customerId = in.readString();
    }

    /**
     * Factory Android uses to recreate TicketDto objects and arrays from a Parcel;
     * createFromParcel just delegates to the Parcel constructor.
     */
    public static final Creator<TicketDto> CREATOR = new Creator<TicketDto>() {
        @Override
        public TicketDto createFromParcel(Parcel source) {
            return new TicketDto(source);
        }

        @Override
        public TicketDto[] newArray(int size) {
            return new TicketDto[size];
        }
    };
}
