/*
 * Shows one selected appointment's details beside a scrolling day calendar, and passes taps on its
 * action buttons and calendar days to its presenter. The calendar is wired through three
 * callbacks: day taps go to handleCalendarDayClicked, day styling comes from doGetStateForDate,
 * and month paging is limited to about ten months either side of now. The selected field is shared
 * by these callbacks: the tap handlers write it, and doGetStateForDate reads it so the chosen day
 * is drawn as selected. Whether a day may be chosen is decided by the presenter's rule check in
 * isUnavailable.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.appointmentinfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pl.rafman.scrollcalendar.ScrollCalendar;
import pl.rafman.scrollcalendar.contract.MonthScrollListener;

@SuppressLint("NonConstantResourceId")
public class AppointmentInfoFragment extends PFTiFragment<AppointmentInfoPresenter, AppointmentInfoView>
    implements AppointmentInfoView {
  @BindView(R.id.scrollCalendar)
  ScrollCalendar scrollCalendar;
  @BindView(R.id.tvServiceName)
  TextView tvServiceName;
  @BindView(R.id.tvApptTime)
  TextView tvApptTime;
  @BindView(R.id.tvDuration)
  TextView tvDuration;
  @BindView(R.id.tvRetention)
  TextView tvRetention;
  @BindView(R.id.tvCustomerName)
  TextView tvCustomerName;
  @BindView(R.id.tvPhone)
  TextView tvPhone;
  @BindView(R.id.tvNotes)
  TextView tvNotes;
  @BindView(R.id.tvKitName)
  TextView tvKitName;
  @BindView(R.id.tvCustomerLabel)
  TextView tvCustomerLabel;
  @BindView(R.id.container_imgExit)
  LinearLayout containerImgExit;
  @BindView(R.id.imgExit)
  ImageView imgExit;
  @BindView(R.id.tvExit)
  TextView tvExit;
  @BindView(R.id.container_calendar)
  LinearLayout containerCalendar;
  @BindView(R.id.imgEdit)
  ImageView imgEdit;
  @BindView(R.id.tvEdit)
  TextView tvEdit;
  @BindView(R.id.container_imgEdit)
  LinearLayout containerImgEdit;
  @BindView(R.id.imgDelete)
  ImageView imgDelete;
  @BindView(R.id.tvDelete)
  TextView tvDelete;
  @BindView(R.id.container_imgDelete)
  LinearLayout containerImgDelete;
  @BindView(R.id.imgGroup)
  ImageView imgGroup;
  @BindView(R.id.container_imgMove)
  LinearLayout containerImgMove;
  @BindView(R.id.imgCopy)
  ImageView imgCopy;
  @BindView(R.id.container_imgCopy)
  LinearLayout containerImgCopy;
  @BindView(R.id.imgSend)
  ImageView imgSend;
  @BindView(R.id.imgMove)
  ImageView imgMove;
  @BindView(R.id.tvCopy)
  TextView tvCopy;
  @BindView(R.id.tvMove)
  TextView tvMove;
  @BindView(R.id.imgReceive)
  ImageView imgReceive;
  /**
   * Outer screen presenter handed in through setParm; providePresenter casts it to
   * ApptBookScreenPresenter, so it must be that type, and it is passed on as null if setParm was
   * never called.
   */
  private PFTiPresenter presenter;
  private Unbinder unbinder;
  /**
   * Midnight of the last day accepted as selected; stays null until a day passes the checks in
   * doOnCalendarDayClicked.
   */
  private Calendar selected;

  public static AppointmentInfoFragment newInstance() {
    return new AppointmentInfoFragment();
  }

  /**
   * Hooks the calendar to this fragment's handlers; it needs the bound scrollCalendar view, so it
   * runs from initialize rather than at construction.
   */
  private void setCalendarListener() {
    scrollCalendar.setOnDateClickListener(this::handleCalendarDayClicked);
    scrollCalendar.setDateWatcher(this::doGetStateForDate);
    scrollCalendar.setMonthScrollListener(new MonthScrollListener() {
      @Override
      public boolean shouldAddNextMonth(int year, int month) {
        return doShouldAddNextMonth(year, month);
      }

      @Override
      public boolean shouldAddPreviousMonth(int year, int month) {
        return doShouldAddPreviousMonth(year, month);
      }
    });
  }

  @Override
  public void clearData() {
    // Any failure here, such as views not yet bound by ButterKnife, is only logged, so clearing
    // never throws to the caller.
    try {
      tvServiceName.setText("");
      tvApptTime.setText("");
      tvDuration.setText("");
      tvRetention.setText("");
      tvCustomerName.setText("");
      tvPhone.setText("");
      tvKitName.setText("");
      tvNotes.setText("");
      // Resource id 0 removes the current image instead of loading a new one.
      imgSend.setImageResource(0);
      imgReceive.setImageResource(0);
      imgGroup.setVisibility(View.GONE);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void initialize(Date date) {
    try {
      // Order matters: old details are cleared, then listeners are set so the calendar can ask for
      // day states, then the date is selected and the calendar is refreshed.
      clearData();
      setCalendarListener();
      setCalendarDate(date);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_appt_book_appointment_info, container, false);
    // Keeps the Unbinder so onDestroyView can release the bound view references when the view
    // hierarchy goes away.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.container_imgMove, R.id.imgMove, R.id.tvMove, R.id.container_imgCopy, R.id.imgCopy, R.id.tvCopy,
                      R.id.container_imgEdit, R.id.container_imgDelete, R.id.container_imgExit, R.id.imgEdit,
                      R.id.imgDelete, R.id.imgExit, R.id.tvEdit, R.id.tvDelete, R.id.tvExit, R.id.tvApptTime,
                      R.id.tvDuration})
  public void onViewClicked(View view) {
    try {
      // Every tap first closes any open search, before the tapped control's own action runs.
      getPresenter().closeAllSearch();
      switch (view.getId()) {
        case R.id.tvApptTime:
          // Both texts are empty until showData fills them, so tapping the time before an
          // appointment is shown does nothing.
          if (!TextUtils.isEmpty(tvApptTime.getText()) && !TextUtils.isEmpty(tvDuration.getText())) {
            getPresenter().changeAppointmentTime(getFragmentManager());
          }
          break;
        case R.id.tvDuration:
          // An empty duration also means nothing is shown, so the presenter is not asked to change
          // it.
          if (!TextUtils.isEmpty(tvDuration.getText()))
            getPresenter().changeDurationIfNotCombined();
          break;
        case R.id.container_imgCopy:
        case R.id.imgCopy:
        case R.id.tvCopy:
          // Flips copy mode on the presenter; the button highlight is updated separately through
          // toggleCopyMoveButton.
          if (getPresenter().getIsCopyModeOn()) {
            getPresenter().setIsCopyModeOn(false);
          } else {
            getPresenter().setIsCopyModeOn(true);
          }
          break;
        case R.id.container_imgDelete:
        case R.id.imgDelete:
        case R.id.tvDelete:
          getPresenter().delete();
          break;
        case R.id.container_imgEdit:
        case R.id.imgEdit:
        case R.id.tvEdit:
          getPresenter().edit();
          break;
        case R.id.container_imgExit:
        case R.id.imgExit:
        case R.id.tvExit:
          getPresenter().closeAppointmentScreen();
          break;
        case R.id.container_imgMove:
        case R.id.imgMove:
        case R.id.tvMove:
          if (getPresenter().getIsMoveModeOn()) {
            getPresenter().setIsMoveModeOn(false);
          } else {
            getPresenter().setIsMoveModeOn(true);
          }
          break;
      }
    } catch (Exception ex) {
      // Errors from any action are shown to the user in an error dialog with the stack trace, not
      // only logged.
      showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
    }
  }

  /**
   * Set calendar selected date
   * and refresh the calendar
   *
   * @param date selected date
   */
  @Override
  public void setCalendarDate(Date date) {
    // Only records the selection and does not load appointments, unlike a user tap through
    // handleCalendarDayClicked. If the day fails the availability rule, the previous selection is
    // kept.
    doOnCalendarDayClicked(DateUtils.getDateTimeValue(date, Calendar.YEAR),
            DateUtils.getDateTimeValue(date, Calendar.MONTH),
            DateUtils.getDateTimeValue(date, Calendar.DAY_OF_MONTH));
    if (scrollCalendar != null) {
      // Redraws the days so doGetStateForDate is asked again and the new selection is shown.
      scrollCalendar.refresh();
    }
  }

  public void setParm(PFTiPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Show selected appointment information
   *
   * @param model appointment information
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void showData(AppointmentServiceModel model, boolean showFullPhone, int currentDuration, boolean isDurationLocked) {
    try {
      // Checks one bound view as a sign that the view exists; if the fragment has no view yet, the
      // call is skipped quietly.
      if (tvCustomerName != null) {
        tvServiceName.setText(model.getItemName());
        tvApptTime.setText(DateUtils.format(new Date(model.getServiceStartTimeNum()), "h:mm a", Locale.US));
        // Shows the duration passed in by the caller, not a value read from the model.
        tvDuration.setText(String.valueOf(currentDuration));
        tvRetention.setText(EnumConverter.getRetentionString(model.getRetentionType()));
        tvCustomerName.setText(Utilities.showCustomerNameOption(model.getCustomerInfo()
                .getFirstName(), model.getCustomerInfo()
                .getLastName()));
        tvPhone.setText(Utilities.showPhoneNumberOption(model.getCustomerInfo().getPhone(), showFullPhone));
        tvKitName.setText(model.getKitName());
        tvNotes.setText(model.getNotes());

        // A locked duration gets the grey border and white text; otherwise it gets the faded
        // border and the theme's bright blue, which suggests it can be tapped to change.
        if (isDurationLocked) {
          tvDuration.setBackgroundResource(R.drawable.pf_container_text_grey_border);
          tvDuration.setTextColor(Color.WHITE);
        } else {
          tvDuration.setBackgroundResource(R.drawable.pf_container_text_fade_border);
          tvDuration.setTextColor(Utilities.getColor(R.attr.colorBrightBlue, requireContext().getTheme()));
        }

        if (model.getIsGroupAppt()) {
          imgGroup.setVisibility(View.VISIBLE);
        } else {
          imgGroup.setVisibility(View.GONE);
        }

        // Chooses the icon for how the confirmation was sent; any other status clears imgSend so
        // an icon from an earlier appointment does not stay on screen.
        switch (model.getAppointmentConfirmStatus()) {
          case EMAIL:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_email_white)
                    .into(imgSend);
            break;
          case SMS:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_sms_white)
                    .into(imgSend);
            break;
          case PHONE:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_phone_white)
                    .into(imgSend);
            break;
          case VOICEMAIL:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_voice_mail_white)
                    .into(imgSend);
            break;
          default:
            imgSend.setImageResource(0);
            break;
        }

        // Both yes answers share the check icon and both cancel answers share the cancel icon;
        // other responses clear imgReceive.
        switch (model.getCustomerResponseStatus()) {
          case EMAIL_YES:
          case SMS_YES:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_check_status_white)
                    .into(imgReceive);
            break;
          case EMAIL_CANCEL:
          case SMS_CANCEL:
            Glide
                    .with(requireContext())
                    .load(R.drawable.ic_cancel_status_white)
                    .into(imgReceive);
            break;
          default:
            imgReceive.setImageResource(0);
            break;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void toggleCopyMoveButton(boolean isCopyMode, boolean isMoveMode) {
    try {
      // At most one button is highlighted. If both flags are true, the copy branch wins and move
      // is shown off.
      if (!isCopyMode && !isMoveMode) {
        imgCopy.setBackgroundResource(android.R.color.transparent);
        imgMove.setBackgroundResource(android.R.color.transparent);
      } else if (isCopyMode) {
        imgCopy.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
        imgMove.setBackgroundResource(android.R.color.transparent);
      } else {
        imgMove.setBackgroundResource(R.drawable.pf_round_corner_highlight_pink);
        imgCopy.setBackgroundResource(android.R.color.transparent);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  @NonNull
  public AppointmentInfoPresenter providePresenter() {
    // Builds this fragment's presenter around the outer screen presenter given through setParm.
    return new AppointmentInfoPresenter((ApptBookScreenPresenter) presenter, getContext());
  }

  void handleCalendarDayClicked(int year, int month, int dayOfMonth) {
    // Taps on days the rule check rejects are ignored completely, with no selection and no reload.
    if (isUnavailable(year, month, dayOfMonth))
      return;

    doOnCalendarDayClicked(year, month, dayOfMonth);

    // Loads appointments for midnight of the tapped day, for example day 5 of month index 6
    // becomes that date at 00:00:00.000 in the device time zone.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month);
    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);

    getPresenter().loadAppointmentForDate(c.getTime());
    // Search is closed again after the load request, even though onViewClicked is not involved in
    // calendar taps.
    getPresenter().closeAllSearch();
  }

  private void doOnCalendarDayClicked(int year, int month, int dayOfMonth) {
    // Month is the zero-based Calendar field, as the scroll calendar callbacks supply it.
    Calendar c = Calendar.getInstance();
    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month);
    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);

    if (isInThePast()) return;
    if (isWeekend()) return;
    if (isUnavailable(year, month, dayOfMonth)) return;

    // The selection is only replaced once all checks pass, so a rejected date leaves the old
    // selection in place.
    selected = c;
  }

  /**
   * Allows another month to be added after the given one only while that month starts before the
   * point ten months from now.
   */
  private boolean doShouldAddNextMonth(int year, int month) {
    // Now plus ten months, at midnight; the day of month is kept from today.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.MONTH, 10);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);

    long tenMonthsFromNow = c.getTimeInMillis();

    // Only year and month are replaced, so the candidate keeps today's day and midnight time. The
    // month exactly ten ahead then compares equal and is not added, while nine months ahead is.
    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month);

    return c.getTimeInMillis() < tenMonthsFromNow;
  }

  /**
   * Mirror of doShouldAddNextMonth: a month is added before the given one only while it falls
   * strictly after the point ten months ago with today's day and midnight time.
   */
  private boolean doShouldAddPreviousMonth(int year, int month) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.MONTH, -10);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);

    long tenMonthsAgo = c.getTimeInMillis();

    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month);

    return c.getTimeInMillis() > tenMonthsAgo;
  }

  // Day states of the scroll calendar: 0 default, 1 disabled, 2 today, 3 unavailable, 4 selected
  int doGetStateForDate(int year, int month, int dayOfMonth) {
    // Checks run in priority order, so a selected day shows as selected even when it is also today
    // or unavailable, and today shows as today even when it is unavailable.
    if (isSelected(selected, year, month, dayOfMonth))
      return 4;

    if (isToday(year, month, dayOfMonth))
      return 2;

    if (isUnavailable(year, month, dayOfMonth))
      return 3;

    if (isInThePast() || isWeekend())
      return 1;

    return 0;
  }

  private boolean isToday(int year, int month, int dayOfMonth) {
    // Today's midnight is kept first; then the same Calendar takes the given date, so the times
    // are equal only when year, month and day all match.
    Calendar today = Calendar.getInstance();
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);

    long todayMillis = today.getTime().getTime();

    today.set(Calendar.YEAR, year);
    today.set(Calendar.MONTH, month);
    today.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    return todayMillis == today.getTime().getTime();
  }

  private boolean isWeekend() {
    return false;
  }

  private boolean isInThePast() {
    return false;
  }

  private boolean isSelected(Calendar selected, int year, int month, int dayOfMonth) {
    // No selection has been made yet, so no day is drawn as selected.
    if (selected == null)
      return false;

    // Rebuilds the selected date at midnight, then reuses the same Calendar with the given date,
    // so only the date parts decide the match.
    Calendar today = Calendar.getInstance();
    today.set(Calendar.YEAR, selected.get(Calendar.YEAR));
    today.set(Calendar.MONTH, selected.get(Calendar.MONTH));
    today.set(Calendar.DAY_OF_MONTH, selected.get(Calendar.DAY_OF_MONTH));
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);

    long selectedMillis = today.getTime().getTime();
    today.set(Calendar.YEAR, year);
    today.set(Calendar.MONTH, month);
    today.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    boolean b = selectedMillis == today.getTime().getTime();

    return b;
  }

  private boolean isUnavailable(int year, int month, int dayOfMonth) {
    // Midnight of the given day, in the form passed to the business rule.
    Calendar today = Calendar.getInstance();
    today.set(Calendar.YEAR, year);
    today.set(Calendar.MONTH, month);
    today.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);

    // A day is unavailable when the presenter's rule refuses to let appointments be viewed for
    // that date. It runs for each day the calendar asks about and for each tap, and the ParmOut
    // output is ignored.
    return !getPresenter().ruleBl.isAllowViewApptPriorDate(today.getTime(), new ParmOut<>());
  }
}
