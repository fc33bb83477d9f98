/*
 * Builds user info from the first queue of a raw list, copying the id, first name, last name and
 * nickname from that queue's user info.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

class UserInfoFromFirstQueue extends UserInfoBaseModel {
    public final List queues;

    public UserInfoFromFirstQueue(List queues) {
        super();
        this.queues = queues;
        // An empty list, or a first element that is not a QueueBaseModel, throws here.
        this.setId(((QueueBaseModel) queues.get(0)).getUserInfo().getId());
        this.setFirstName(((QueueBaseModel) queues.get(0)).getUserInfo().getFirstName());
        this.setLastName(((QueueBaseModel) queues.get(0)).getUserInfo().getLastName());
        this.setNickName(((QueueBaseModel) queues.get(0)).getUserInfo().getNickName());
    }
}
