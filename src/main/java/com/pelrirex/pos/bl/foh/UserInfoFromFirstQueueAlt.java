/*
 * Builds user info from the first element of a raw list, cast to QueueBaseModel, by copying its
 * user info's id, first and last name, and nickname.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

class UserInfoFromFirstQueueAlt extends UserInfoBaseModel {
    public final List queues;

    public UserInfoFromFirstQueueAlt(List queues) {
        super();
        this.queues = queues;
        // The list must hold at least one element, and element 0 must be a QueueBaseModel with
        // non-null user info.
        this.setId(((QueueBaseModel) queues.get(0)).getUserInfo().getId());
        this.setFirstName(((QueueBaseModel) queues.get(0)).getUserInfo().getFirstName());
        this.setLastName(((QueueBaseModel) queues.get(0)).getUserInfo().getLastName());
        this.setNickName(((QueueBaseModel) queues.get(0)).getUserInfo().getNickName());
    }
}
