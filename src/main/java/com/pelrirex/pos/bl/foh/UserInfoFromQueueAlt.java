/*
 * Builds a user info record from a single queue by copying its user info's id, first name, last
 * name and nickname; the queue's user info must be non-null.
 */
package com.pelrirex.pos.bl.foh;

import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

class UserInfoFromQueueAlt extends UserInfoBaseModel {

    public UserInfoFromQueueAlt(QueueBaseModel queue){
        super();
        this.setId(queue.getUserInfo().getId());
        this.setFirstName(queue.getUserInfo().getFirstName());
        this.setLastName(queue.getUserInfo().getLastName());
        this.setNickName(queue.getUserInfo().getNickName());

    }

}
