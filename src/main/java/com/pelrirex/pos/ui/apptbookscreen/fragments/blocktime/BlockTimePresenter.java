/*
 * Presents the block-time form. Its constructor registers it with the appointment-book presenter.
 * On attach it resolves the employee's nick name and pushes the date, the name and the current
 * business date to the view. After that it answers from-time and to-time queries by asking the
 * view, passing the stored all-day flag.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime;

import androidx.annotation.NonNull;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.model.BusinessDayBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;

import java.util.Date;

import net.grandcentrix.thirtyinch.TiView;

public class BlockTimePresenter extends PFTiPresenter {
  /**
   * Starts false and is changed only by setAllDay. Both time queries pass it to the view.
   */
  private boolean isAllDay;
  private BlockTimeView view;
  private final Date currentDate;
  private final String userId;

  public BlockTimePresenter(ApptBookScreenPresenter presenter, Date currentDate, String userId) {
    this.userId = userId;
    presenter.setBlockTimePresenter(this);
    this.currentDate = currentDate;
    isAllDay = false;

  }

  @Override
  public final void attachView(@NonNull TiView view) {
    this.view = (BlockTimeView) view;
    super.attachView(view);
    // Stays empty unless the lookup finds the employee. A missing employee or a lookup exception
    // still lets the view initialize.
    String nickName = "";
    try {
      EmployeeBaseModel employeeBaseModel = POSApplication.lookupWrapper.getLookUpEmployee().getItem(userId);
      if(employeeBaseModel != null){
        nickName = employeeBaseModel.getNickName();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.view.initialize(currentDate, nickName, ((BusinessDayBaseModel) FohHelper.getBusinessDay(POSApplication.lookupWrapper, 0)).getBusinessDate());
  }

  public final void setAllDay(boolean isAllDay) {
    this.isAllDay = isAllDay;
  }

  public Date getFromTime() {
    return view.getFromTime(isAllDay);
  }

  public boolean getIsAllDay(){
    return isAllDay;
  }

  public Date getToTime() {
    return view.getToTime(isAllDay);
  }
}
