package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.ProcType;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RetentionType;
import com.pelrirex.pos.ui.dashboardscreen.fragments.queuegroup.QueueGroupPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

import java.util.List;

 /**
  * Finishes openTicket after an automatic clock-in. It picks a default queue group the same way
  * openTicket does, then opens a new ticket under the new attendance.
  */
 class OpenTickets$8 implements IDoThis<AttendanceModel> { public final  String groupId;
                            public final String firstName;
                            public final String lastName;
                            public final String phone;
                            public final String userId;
                            public final boolean refund;
                            public final boolean isEdit;

                            public final String note;
                            public final ProcType procType;
                            public final QueueGroupPresenter presenter;
                            /**
                             * No dialog is given for this task. An attendance with an empty id
                             * counts as failed and shows t99. When queues are scanned, the first
                             * one, by number, whose group is active wins. getQueueGroup is called
                             * on the presenter before that scan.
                             */
                            public final OpenTickets openTickets;public  OpenTickets$8( OpenTickets openTickets, QueueGroupPresenter presenter,String groupId,String firstName,String lastName,String phone,String userId,boolean isEdit,boolean refund,String note,ProcType procType){this.openTickets=openTickets;this.presenter=presenter;this.groupId=groupId;this.firstName=firstName;this.lastName=lastName;this.phone=phone;this.userId=userId;this.isEdit=isEdit;this.refund=refund;this.note=note;this.procType=procType;}public GifDialog getDialog(){return null;}public void onSuccess(AttendanceModel result){if(!TextUtils.isEmpty(result.getId())){presenter.getQueueGroup();String defaultQueueGroupId=groupId;if(TextUtils.isEmpty(defaultQueueGroupId)){List<QueueBaseModel> queues=FohHelper.getQueueStream(POSApplication.lookupWrapper).filter(q->q.getAttendanceInfo().getId().equals(result.getId())).sortBy(QueueBaseModel::getQueueNum).collect(Collectors.toList());if(queues.size()>0){queueLoop:for(QueueBaseModel queue:queues){for(QueueGroupModel groupModel:POSApplication.lookupWrapper.getLookupQueueGroup().getQueueGroupModels()){if(queue.getGroupId().equals(groupModel.getId())&&groupModel.getIsActive()){defaultQueueGroupId=queue.getGroupId();break queueLoop;}}}}}OpenTickets.getView(openTickets).openTicket("",firstName,lastName,"",phone,userId,result.getId(),result.getJobCodeInfo().getJobName(),defaultQueueGroupId,isEdit,refund,note,procType,RetentionType.NEW_CUSTOMER,POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon().getBusinessProcess().getQueueOption());}else{OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE,null,OpenTickets.getContext(openTickets).getString(R.string.t99));}}public void onFail(Exception ex){OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());}};
