/*
 * Wraps a block-time request for one employee as an ICommand. execute forwards the stored
 * arguments to BlockAppt.blockEmployeeTime each time it runs.
 */
package com.pelrirex.pos.ui.apptbookscreen.apptcommands.blockappt;

import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.ui.ICommand;

import java.util.Date;

public class BlockApptCmd implements ICommand {

    private final BlockAppt blockAppt;
    private final UserInfoBaseModel defaultApptDto;
    /**
     * Used as the employee id for the lookup. An unknown id leads to a t28 message, not an
     * exception.
     */
    private final String userId;
    private final Date fromTime;
    private final Date toTime;
    private final boolean isAllDay;

    public BlockApptCmd(BlockAppt blockAppt, UserInfoBaseModel defaultApptDto, String userId, Date fromTime, Date toTime, boolean isAllDay) {
        this.blockAppt = blockAppt;
        this.defaultApptDto = defaultApptDto;
        this.userId = userId;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.isAllDay = isAllDay;
    }

    @Override
    public void execute() {
        blockAppt.blockEmployeeTime(defaultApptDto, userId, fromTime, toTime, isAllDay);
    }
}
