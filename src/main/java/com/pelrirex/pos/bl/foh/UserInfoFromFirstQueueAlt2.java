/*
 * Fills a new user info record with the id, first name, last name and nickname of the user info on
 * the first queue in the given list.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

class UserInfoFromFirstQueueAlt2 extends UserInfoBaseModel {
    public final List queues;

    public UserInfoFromFirstQueueAlt2(List queues) {
        super();
        this.queues = queues;
        // The fields are read from element 0 only; an empty list throws IndexOutOfBoundsException.
        this.setId(((QueueBaseModel) queues.get(0)).getUserInfo().getId());
        this.setFirstName(((QueueBaseModel) queues.get(0)).getUserInfo().getFirstName());
        this.setLastName(((QueueBaseModel) queues.get(0)).getUserInfo().getLastName());
        this.setNickName(((QueueBaseModel) queues.get(0)).getUserInfo().getNickName());
    }
}
