/*
 * Takes the first queue in a raw list and copies its user info's id, first name, last name and
 * nickname into a new user info record.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

class UserInfoFromFirstQueueAlt3 extends UserInfoBaseModel {
    public final List queues;

    public UserInfoFromFirstQueueAlt3(List queues) {
        super();
        this.queues = queues;
        // This needs a non-empty list whose first element casts to QueueBaseModel; otherwise
        // construction throws.
        this.setId(((QueueBaseModel) queues.get(0)).getUserInfo().getId());
        this.setFirstName(((QueueBaseModel) queues.get(0)).getUserInfo().getFirstName());
        this.setLastName(((QueueBaseModel) queues.get(0)).getUserInfo().getLastName());
        this.setNickName(((QueueBaseModel) queues.get(0)).getUserInfo().getNickName());
    }
}
