/*
 * Adds services, service packages and quick services to an appointment being built, and moves
 * selected appointment items to another employee. The public service and package entry points
 * first ask RuleBl whether the item may be added for the appointment date. If it may, a private
 * doAdd method either adds it at once at a looked-up price or parks a SaveProductInfoDto on the
 * screen and opens the request-price screen. addSavedProductItem takes such a DTO plus a price and
 * does the add. If the rule refuses, a confirmation leads to employee selection. After each add,
 * the owning screen clears its input, refreshes its list and closes the keyboard. Most failures
 * end in an error dialog rather than a thrown exception.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.makeapptnewcommands.additemsnew;

import android.content.Context;
import android.text.TextUtils;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.appointment.AppointmentBl;
import com.pelrirex.pos.bl.foh.RuleBl;
import com.pelrirex.pos.bl.foh.TicketItemBl;
import com.pelrirex.pos.helper.ParmOut;
import com.pelrirex.pos.model.ApptQuickServiceBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.ServicePackageMapBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.AppointmentItemInfoDto;
import com.pelrirex.pos.model.dto.AppointmentWrapper;
import com.pelrirex.pos.model.dto.ProductDto;
import com.pelrirex.pos.model.dto.SaveProductInfoDto;
import com.pelrirex.pos.ui.apptbookscreen.fragments.makeappointmentnew.IMakeAppointment;
import com.pelrirex.pos.ui.dialog.BsMessage;
import com.pelrirex.pos.ui.dialog.DialogHelper;
import com.pelrirex.pos.ui.dialog.DialogKeyPad;
import com.pelrirex.pos.ui.dialog.SelectItem;
import com.pelrirex.pos.ui.helpers.PFTiView;
import com.pelrirex.pos.util.UiUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class AddItemsNew
{

    /**
     * Shows dialogs, keypads and select lists, and receives error messages from every catch block
     * except the one in handleNoServiceSelection.
     */
    private final PFTiView view;
    /**
     * Screen callbacks used to close child fragments, clear input, refresh the item list and open
     * the request-price or employee-selection screens.
     */
    private final IMakeAppointment makeAppointment;
    private final Context context;
    /**
     * Set by the inject call in the constructor; every add path relies on this field and the two
     * below being set.
     */
    @Inject
    public RuleBl ruleBl;
    @Inject
    public TicketItemBl ticketItemBl;
    @Inject
    public AppointmentBl appointmentBl;

    public AddItemsNew(PFTiView view, IMakeAppointment makeAppointment, Context context)
    {
        this.view = view;
        this.makeAppointment = makeAppointment;
        this.context = context;
        // Must run before any method is used, since the three injected fields are null until it
        // does.
        POSApplication.ServicesComponent.inject(this);
    }

    /**
     * Adds one service for the given employee and queue group, or defers it to the request-price
     * screen, depending on the product's price option.
     */
    private void doAddServiceItem(ProductBaseModel product, UserInfoBaseModel userInfo, String qgId, String categoryId, AppointmentItemInfoDto options, AppointmentWrapper apptWrapper)
    {
        try
        {
            // Runs before the switch, so the open child fragment is closed even when the price
            // option matches neither case and nothing is added.
            this.makeAppointment.closeCurrentChildFragment();
            switch (product.getPriceOption())
            {
                case UNIQUE_PRICE:

                    // The price is the product's price at the price level of the employee whose id
                    // is in userInfo, so the same service can cost differently per employee.
                    double enterPrice = this.ticketItemBl.getItemPrice(product, POSApplication.lookupWrapper.getLookUpEmployee().getPriceLevel(userInfo.getId()));
                    // call add into appointment item
                    this.appointmentBl.addAppointmentItem(apptWrapper, userInfo, qgId, categoryId,
                            options.getKitName(), options.getNotes(), "", "",
                            product.getProductSalon().getMenuItemType(),
                            enterPrice, product.getId(), product.getMenuName(), product.getProductSalon().getServiceDuration());
                    // Resets the input, shows the new row and hides the keyboard; this only
                    // happens after addAppointmentItem returns without throwing.
                    this.makeAppointment.clearData();
                    this.makeAppointment.refreshList();
                    this.makeAppointment.closeKeyboard();
                    break;
                // No item is added yet; the product, SERVICE type, category, employee and queue
                // group are kept on the screen for addSavedProductItem to use once a price is
                // known.
                case REQUEST_PRICE:
                    SaveProductInfoDto saveProductInfoDto = new SaveProductInfoDto();
                    saveProductInfoDto.setProduct(product);
                    saveProductInfoDto.setMenItemType(MenuItemType.SERVICE);
                    saveProductInfoDto.setCategoryId(categoryId);
                    saveProductInfoDto.setUserInfo(userInfo);
                    saveProductInfoDto.setSelectedQueueGroupId(qgId);
                    // fragment add item with price
                    this.makeAppointment.setSaveProductInfo(saveProductInfoDto);
                    this.makeAppointment.showRequestPriceFragment();
                    break;
            }
        }
        catch (Exception e)
        {
            // The exception stops here, so the caller never sees it; the user gets the message and
            // the stack trace in an error dialog.
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Adds a service package as one parent row plus one row per mapped child service, or defers it
     * to the request-price screen.
     */
    private void doAddServicePackageItem(ProductBaseModel servicePackage, UserInfoBaseModel userInfo, String queueGroupId, String categoryId, AppointmentItemInfoDto options, AppointmentWrapper apptWrapper)
    {

        try
        {
            this.makeAppointment.closeCurrentChildFragment();
            switch (servicePackage.getPriceOption())
            {
                case UNIQUE_PRICE:
                    // One fresh group id links the package row with all its child rows; a new id
                    // per call keeps two adds of the same package apart.
                    String apptGroupId = UUID.randomUUID().toString();
                    // Stored as the parent name on every child row, while the package row itself
                    // gets an empty parent name.
                    String parentName = servicePackage.getMenuName();
                    // add service package
                    double enterPrice = this.ticketItemBl.getItemPrice(servicePackage, POSApplication.lookupWrapper.getLookUpEmployee().getPriceLevel(userInfo.getId()));
                    // The package row carries the price looked up at the employee's price level,
                    // just like a single service.
                    this.appointmentBl.addAppointmentItem(apptWrapper, userInfo, queueGroupId, categoryId, options.getKitName(), options.getNotes(), "", apptGroupId,
                            servicePackage.getProductSalon().getMenuItemType(), enterPrice, servicePackage.getId(), servicePackage.getMenuName(), servicePackage.getProductSalon().getServiceDuration());

                    // add service items from service package maps
                    for (ServicePackageMapBaseModel map : servicePackage.getProductSalon().getServicePackageMaps())
                    {
                        if (servicePackage.getProductSalon().getServicePackageMaps().size() > 0)
                        {
                            ProductBaseModel childItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(map.getMapMenuItemId());
                            if (childItem != null)
                            {
                                this.appointmentBl.addAppointmentItem(apptWrapper, userInfo, queueGroupId, childItem.getCategoryId(), options.getKitName(), options.getNotes(),
                                        parentName, apptGroupId, MenuItemType.SERVICE_PACKAGE_ITEM, map.getPrice(), childItem.getId(), childItem.getMenuName(), childItem.getProductSalon().getServiceDuration());
                            }

                        }
                    }
                    this.makeAppointment.clearData();
                    this.makeAppointment.refreshList();
                    this.makeAppointment.closeKeyboard();
                    break;
                // Same deferral as for a single service, but tagged SERVICE_PACKAGE so
                // addSavedProductItem also adds the child rows.
                case REQUEST_PRICE:
                    SaveProductInfoDto save = new SaveProductInfoDto();
                    save.setProduct(servicePackage);
                    save.setMenItemType(MenuItemType.SERVICE_PACKAGE);
                    save.setCategoryId(categoryId);
                    save.setUserInfo(userInfo);
                    save.setSelectedQueueGroupId(queueGroupId);

                    this.makeAppointment.setSaveProductInfo(save);
                    this.makeAppointment.showRequestPriceFragment();
                    break;
            }
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }

    }

    /**
     * Handles a pick from the quick-service list. The item's tag is parsed as an index into
     * options, so tag "2" picks the third quick service.
     */
    public void handleNoServiceSelection(final List<ApptQuickServiceBaseModel> options, final AppointmentWrapper apptWrapper, final UserInfoBaseModel userInfo, final EmployeeBaseModel employee, final AppointmentItemInfoDto appointmentItemInfoDto, SelectItem item)
    {
        try
        {
            int sel = Integer.parseInt(item.getTag());
            final ApptQuickServiceBaseModel quickService = options.get(sel);
            // A quick service with a preset positive duration is added at once; otherwise the user
            // is asked for a duration.
            if (quickService.getDuration() > 0)
            {
                // add item
                this.appointmentBl.addAppointmentItem(apptWrapper, userInfo, employee.getEmployeeSalon().getDefaultQueueGroupId(), "",
                        appointmentItemInfoDto.getKitName(), appointmentItemInfoDto.getNotes(), "", "",
                        MenuItemType.SERVICE, 0, "", quickService.getServiceName(), quickService.getDuration());
                this.makeAppointment.clearData();
                this.makeAppointment.refreshList();
                this.makeAppointment.closeKeyboard();
            }
            else
            {
                // ask for the service duration
                view.showKeypad(KeyPadType.INTEGER, 0, "Enter Service Duration", true, new DialogKeyPad
                        .IDialogKeyPadCallback()
                {
                    @Override
                    public void onCancelClicked()
                    {
                    }

                    @Override
                    public void onOkClicked(String value)
                    {
                        try
                        {
                            int duration = Integer.parseInt(value);
                            // A zero duration shows a message and leaves the appointment
                            // unchanged.
                            if (duration == 0)
                            {
                                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, context.getString(R.string.t32));
                                return;
                            }
                            // add item
                            appointmentBl.addAppointmentItem(apptWrapper, userInfo, employee.getEmployeeSalon().getDefaultQueueGroupId(), "",
                                    appointmentItemInfoDto.getKitName(), appointmentItemInfoDto.getNotes(), "", "",
                                    MenuItemType.SERVICE, 0, "", quickService.getServiceName(), duration);
                            makeAppointment.clearData();
                            makeAppointment.refreshList();
                            makeAppointment.closeKeyboard();
                        }
                        catch (NumberFormatException e)
                        {
                            view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
                        }
                    }
                });
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a deferred add once a price is known. The item type stored in the DTO chooses
     * between a single service row and a package row plus child rows, and the price is used as
     * given.
     */
    public final void addSavedProductItem(final SaveProductInfoDto saveProductInfoDto, double price, AppointmentItemInfoDto appointmentItemInfoDto, final AppointmentWrapper apptWrapper)
    {
        try
        {
            switch (saveProductInfoDto.getMenItemType())
            {
                case SERVICE:
                    // call add into appointment item
                    appointmentBl.addAppointmentItem(apptWrapper, saveProductInfoDto.getUserInfo(), saveProductInfoDto.getSelectedQueueGroupId(),
                            saveProductInfoDto.getCategoryId(),
                            appointmentItemInfoDto.getKitName(), appointmentItemInfoDto.getNotes(), "", "",
                            saveProductInfoDto.getProduct().getProductSalon().getMenuItemType(),
                            price, saveProductInfoDto.getProduct().getId(), saveProductInfoDto.getProduct().getMenuName(), saveProductInfoDto.getProduct().getProductSalon().getServiceDuration());
                    break;

                case SERVICE_PACKAGE:

                    // As in doAddServicePackageItem, a new group id ties the package row to the
                    // child rows below.
                    String apptGroupId = UUID.randomUUID().toString();
                    String parentName = saveProductInfoDto.getProduct().getMenuName();
                    // add service package
                    appointmentBl.addAppointmentItem(apptWrapper, saveProductInfoDto.getUserInfo(), saveProductInfoDto.getSelectedQueueGroupId(), saveProductInfoDto.getCategoryId(), appointmentItemInfoDto.getKitName(),
                            appointmentItemInfoDto.getNotes(), "", apptGroupId,
                            saveProductInfoDto.getProduct().getProductSalon().getMenuItemType(),
                            price, saveProductInfoDto.getProduct().getId(), saveProductInfoDto.getProduct().getMenuName(), saveProductInfoDto.getProduct().getProductSalon().getServiceDuration());

                    // add service items from service package maps
                    for (ServicePackageMapBaseModel map : saveProductInfoDto.getProduct().getProductSalon().getServicePackageMaps())
                    {
                        if (saveProductInfoDto.getProduct().getProductSalon().getServicePackageMaps().size() > 0)
                        {
                            ProductBaseModel childItem = POSApplication.lookupWrapper.getLookUpMainMenu().getProductItem(map.getMapMenuItemId());
                            if (childItem != null)
                            {
                                appointmentBl.addAppointmentItem(apptWrapper, saveProductInfoDto.getUserInfo(), saveProductInfoDto.getSelectedQueueGroupId(), childItem.getCategoryId(), appointmentItemInfoDto.getKitName(),
                                        appointmentItemInfoDto.getNotes(), parentName, apptGroupId,
                                        MenuItemType.SERVICE_PACKAGE_ITEM, 0, childItem.getId(), childItem.getMenuName(), childItem.getProductSalon().getServiceDuration());
                            }
                        }
                    }

                    break;

            }
            // Runs for any item type, even one that matches neither case. Here the child fragment
            // is closed last, after the add, whereas the doAdd methods close it first.
            this.makeAppointment.clearData();
            this.makeAppointment.refreshList();
            this.makeAppointment.closeKeyboard();
            this.makeAppointment.closeCurrentChildFragment();
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Offers the company's quick services for the employee with id emplId. That employee's id and
     * names are copied into a new UserInfoBaseModel, which the selection callback captures
     * together with the list.
     */
    public final void addQuickServiceItem(String emplId, final AppointmentItemInfoDto appointmentItemInfoDto, final AppointmentWrapper apptWrapper)
    {
        try
        {
            final List<ApptQuickServiceBaseModel> quickServices = POSApplication.lookupWrapper.getLookUpCompany().getQuickServices();
            // An empty quick-service list shows a message instead of a list.
            if (quickServices.size() > 0)
            {
                EmployeeBaseModel employee = POSApplication.lookupWrapper.getLookUpEmployee().getItem(emplId);
                // An employee id not found in the lookup shows nothing at all.
                if (employee != null)
                {
                    final UserInfoBaseModel userInfo = new UserInfoBaseModel();
                    userInfo.setId(employee.getId());
                    userInfo.setFirstName(employee.getFirstName());
                    userInfo.setLastName(employee.getLastName());
                    userInfo.setNickName(employee.getNickName());

                    final List<SelectItem> items = DialogHelper.getQuickService(quickServices);
                    // handleNoServiceSelection reads the picked item's tag as an index into this
                    // same quickServices list.
                    this.view.showSelectList("Select Service", items, item -> handleNoServiceSelection(quickServices, apptWrapper, userInfo, employee, appointmentItemInfoDto, item));
                }
            }
            else
            {
                view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, "Appointment quick services are not setup");
            }
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Adds a single service if RuleBl allows it for the appointment date; otherwise it offers to
     * pick an employee.
     */
    public final void addServiceItem(final ProductBaseModel product, final String categoryId, String serviceType, String employeePkg, final AppointmentItemInfoDto appointmentItemInfoDto, final AppointmentWrapper apptWrapper)
    {
        try
        {
            ParmOut<UserInfoBaseModel> employee = new ParmOut<>();
            ParmOut<String> queueGroupId = new ParmOut<>();
            // The ParmOut holders are read after the check, and their values are passed to
            // doAddServiceItem as the employee and queue group.
            if (this.ruleBl.isAllowAddServiceItemForAppt(MenuItemType.SERVICE, serviceType, employeePkg, product, apptWrapper.getAppointmentInfoDto().getAppointmentDate(), employee, queueGroupId))
            {
                doAddServiceItem(product, employee.getValue(), queueGroupId.getValue(), categoryId, appointmentItemInfoDto, apptWrapper);
            }
            else
            {
                // When the rule check refuses, a confirmation dialog opens; Cancel leaves the
                // appointment unchanged.
                this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, this.context.getString(R.string.t94), false, true, new BsMessage.IBsMessageCallback()
                {

                    @Override
                    public void onOkClicked()
                    {
                        // Wraps the product as the only selected product, with price 0 and the
                        // product's own item type, for the employee-selection screen.
                        ProductDto productDto = new ProductDto();
                        List<ProductBaseModel> list = new ArrayList<>();
                        list.add(product);
                        productDto.setSelectProducts(list);
                        productDto.setCategoryId(categoryId);
                        productDto.setPrice(0);
                        productDto.setMenuItemType(product.getProductSalon().getMenuItemType());
                        makeAppointment.showSelectEmployeeFragment(apptWrapper.getAppointmentInfoDto().getAppointmentDate(), true, productDto);
                    }

                    @Override
                    public void onCancelClicked()
                    {
                    }
                });
            }
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * Package counterpart of addServiceItem: same rule check and fallback, but it asks for
     * SERVICE_PACKAGE and adds through doAddServicePackageItem.
     */
    public final void addServicePackageItem(final ProductBaseModel product, final String categoryId, String serviceType, String employeePkg, final AppointmentItemInfoDto appointmentItemInfoDto, final AppointmentWrapper apptWrapper)
    {
        try
        {
            ParmOut<UserInfoBaseModel> employee = new ParmOut<>();
            ParmOut<String> queueGroupId = new ParmOut<>();
            // As for single services, the holders supply the employee and queue group that
            // doAddServicePackageItem uses.
            if (this.ruleBl.isAllowAddServiceItemForAppt(MenuItemType.SERVICE_PACKAGE, serviceType, employeePkg, product, apptWrapper.getAppointmentInfoDto().getAppointmentDate(), employee, queueGroupId))
            {
                doAddServicePackageItem(product, employee.getValue(), queueGroupId.getValue(), categoryId, appointmentItemInfoDto, apptWrapper);
            }
            else
            {
                // on confirmation, navigate to selecting employee
                this.view.showMessageWithCallback(UiUtilities.DialogTitleType.MESSAGE, this.context.getString(R.string.t94), false, true, new BsMessage.IBsMessageCallback()
                {

                    @Override
                    public void onOkClicked()
                    {
                        // Builds the same single-product ProductDto as addServiceItem; the
                        // product's own item type tells the later steps that it is a package.
                        ProductDto productDto = new ProductDto();
                        List<ProductBaseModel> list = new ArrayList<>();
                        list.add(product);
                        productDto.setSelectProducts(list);
                        productDto.setCategoryId(categoryId);
                        productDto.setPrice(0);
                        productDto.setMenuItemType(product.getProductSalon().getMenuItemType());
                        makeAppointment.showSelectEmployeeFragment(apptWrapper.getAppointmentInfoDto().getAppointmentDate(), true, productDto);
                    }

                    @Override
                    public void onCancelClicked()
                    {
                    }
                });
            }
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }

    /**
     * With allowCreateNewItem, the product held in productDto is added for the chosen employee.
     * Otherwise that employee replaces the one on the appointment items currently selected.
     */
    public final void applyEmployeeChange(EmployeeBaseModel employee, boolean allowCreateNewItem, String qgId, ProductDto productDto, AppointmentItemInfoDto appointmentItemInfoDto, AppointmentWrapper apptWrapper)
    {
        try
        {
            if (allowCreateNewItem)
            {
                // Only SERVICE and SERVICE_PACKAGE are handled; other types add nothing. The first
                // selected product is used and cast to ProductBaseModel.
                switch (productDto.getMenuItemType())
                {
                    case SERVICE:
                        // Copies the employee's id and names into user info for doAddServiceItem.
                        UserInfoBaseModel userInfo = new EmployeeUserInfo(employee);
                        doAddServiceItem((ProductBaseModel) productDto.getSelectProducts().get(0), userInfo, qgId, productDto.getCategoryId(), appointmentItemInfoDto, apptWrapper);

                        break;
                    case SERVICE_PACKAGE:
                        // Copies the same employee fields, here for doAddServicePackageItem.
                        UserInfoBaseModel userPkg = new EmployeePackageUserInfo(employee);
                        doAddServicePackageItem((ProductBaseModel) productDto.getSelectProducts().get(0), userPkg, qgId, productDto.getCategoryId(), appointmentItemInfoDto, apptWrapper);
                        break;
                }

            }
            else
            {
                // With no selected items nothing changes and the child fragment stays open.
                List<Integer> selectedIndexes = this.appointmentBl.getSelectedApptItemIndexes2(apptWrapper.getAppointmentServiceModels());
                if (selectedIndexes.size() > 0)
                {
                    // Two company settings are read from the first company in the lookup and
                    // passed to changeEmployee with the full product list.
                    String message = this.appointmentBl.changeEmployee(apptWrapper, selectedIndexes, employee, qgId,
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon()
                                    .getBusinessProcess().getIsUseEmployeeForQualifyItem(),
                            POSApplication.lookupWrapper.getLookUpCompany().getCompanyBaseModels().get(0).getCompanySalon()
                                    .getIsUsePriceLevelChangeTech(),
                            POSApplication.lookupWrapper.getLookUpProduct().getProductBaseModels());
                    // A non-empty message is shown after the employee's nickname in upper case.
                    if (!TextUtils.isEmpty(message))
                    {
                        this.view.showMessage(UiUtilities.DialogTitleType.MESSAGE, null, String.format("%s is not setup to perform these services\n\n %s", employee.getNickName().toUpperCase(), message));
                    }
                    // Closed once the change has run, whether or not a message was shown.
                    this.makeAppointment.closeCurrentChildFragment();
                }
            }
        }
        catch (Exception e)
        {
            this.view.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage());
        }
    }
}
