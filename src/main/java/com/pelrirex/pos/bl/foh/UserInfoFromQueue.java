/*
 * Copies the id, first name, last name and nickname from one queue's user info into a new user
 * info record; that user info must be non-null.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

class UserInfoFromQueue extends UserInfoBaseModel {
    public UserInfoFromQueue(QueueBaseModel queue) {
        super();
        this.setId(queue.getUserInfo().getId());
        this.setFirstName(queue.getUserInfo().getFirstName());
        this.setLastName(queue.getUserInfo().getLastName());
        this.setNickName(queue.getUserInfo().getNickName());
    }
}
