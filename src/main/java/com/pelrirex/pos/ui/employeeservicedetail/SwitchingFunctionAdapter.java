/*
 * One object serves as predicate, consumer, mapping function and double converter for stream
 * pipelines. The kind number fixed at construction picks, separately in each method, which cast
 * and which property the call uses. A caller must give a kind whose branch casts to its element
 * type. Unlisted kinds fall to the default branches: the EmployeeBaseModel selection flag in test
 * and accept, and the LoanModel amount in apply.
 */
package com.pelrirex.pos.ui.employeeservicedetail;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.ToDoubleFunction;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.LoanModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.model.TicketDtoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.model.dto.GiftCardTemplateDto;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServicePresenter;
import com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborAttendanceAdapter;
import com.pelrirex.pos.ui.labormanagementscreen.adapter.LaborEmployeeAdapter;

/**
 * Shared stream function object; {@code kind} selects which behaviour each method performs.
 */
public final class SwitchingFunctionAdapter implements Predicate<Object>, Consumer<Object>, Function, ToDoubleFunction<Object> {
  /**
   * One kind steers all four methods at once. For example, kind 8 tests a TicketBaseModel's
   * selection, and kind 9 clears that flag in accept, but kind 9 used as a predicate falls to the
   * EmployeeBaseModel default.
   */
  public final int kind;

  public SwitchingFunctionAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object item) {
    // Kinds not listed here fall to the default, which casts to EmployeeBaseModel; a wrong kind or
    // item type fails with ClassCastException at the cast.
    // The deselect kinds 7 to 23 clear the flag the screens clear inline.
    switch (kind) {
      case 7:
        ((EmployeeAttendanceDto) item).setIsSelected(false);
        return;
      // These four kinds clear the same TicketBaseModel flag that test kinds 8, 10, 14 and 16
      // read.
      case 9:
      case 11:
      case 15:
      case 17:
        ((TicketBaseModel) item).setIsSelected(false);
        return;
      case 23:
        ((GiftCardTemplateDto) item).setIsSelected(false);
        return;
      case 25:
        // Kind 25 hands the deselection to LaborAttendanceAdapter's static helper instead of
        // setting a flag here.
        LaborAttendanceAdapter.deselectAttendance((AttendanceModel) item);
        return;
      default:
        LaborEmployeeAdapter.deselectEmployee((EmployeeBaseModel) item);
        return;
    }
  }

  @Override
  public final Object apply(Object item) {
    // Only kind 19 maps to a ticket number. Any other kind expects a LoanModel, so a mismatched
    // element fails with ClassCastException.
    switch (kind) {
      case 19:
        return ((TicketDtoBaseModel) item).getTicketNum();
      default:
        return ((LoanModel) item).getAmount();
    }
  }

  @Override
  public final double applyAsDouble(Object item) {
    // applyAsDouble ignores kind and only unboxes, so the element must already be a Double; a null
    // element throws NullPointerException.
    return (Double) item;
  }

  @Override
  public final boolean test(Object item) {
    switch (kind) {
      // 0 and 2 to 5 are the item checks EmployeeServiceDetailPresenter makes inline.
      case 0:
        return !((TicketItemBaseModel) item).getIsVoid();
      case 2:
        return !((TicketItemBaseModel) item).getIsTicketVoid();
      case 3:
        // The menu type is compared through its equals, so an item with a null menu type throws
        // instead of passing.
        return !((TicketItemBaseModel) item).getMenuItemType().equals(MenuItemType.PRE_PAID_PACKAGE_ITEM);
      case 4:
        return !((TicketItemBaseModel) item).getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE);
      // Kind 5 repeats kind 0's void check, so both keep the same items.
      case 5:
        return !((TicketItemBaseModel) item).getIsVoid();
      case 6:
        return ((EmployeeAttendanceDto) item).getIsSelected();
      case 8:
        return ((TicketBaseModel) item).getIsSelected();
      case 10:
        return ((TicketBaseModel) item).getIsSelected();
      // 12 and 13 are the loyalty-payment check FixTicketPresenter makes inline.
      case 12:
      case 13:
        // A payment whose type is null throws here rather than being treated as non-loyalty.
        return ((TicketPaymentBaseModel) item).getPaymentType().equals(PaymentType.LOYALTY);
      case 14:
        return ((TicketBaseModel) item).getIsSelected();
      case 16:
        return ((TicketBaseModel) item).getIsSelected();
      case 18:
        return ((TicketItemBaseModel) item).getIsSelected();
      case 20:
        return FixServicePresenter.hasMenuName((ProductBaseModel) item);
      case 21:
        return FixServicePresenter.isServiceOrRetail((ProductBaseModel) item);
      case 22:
        return ((GiftCardTemplateDto) item).getIsSelected();
      // Unlike the negated checks above, kind 1 keeps only items whose close flag is set.
      case 1:
        return ((TicketItemBaseModel) item).getIsClose();
      case 24:
        return ((AttendanceModel) item).getIsSelected();
      // The default covers every kind not listed, including those that only have a meaning in
      // accept or apply.
      default:
        return ((EmployeeBaseModel) item).getIsSelected();
    }
  }
}
