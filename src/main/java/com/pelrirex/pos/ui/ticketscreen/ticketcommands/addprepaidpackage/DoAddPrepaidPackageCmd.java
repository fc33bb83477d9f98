/*
 * Command that captures everything addPackageItems needs: product, user, attendance, category,
 * price and the mix-and-match choices. On execute it replays them, adding the package row and its
 * item rows to the ticket. mixMatchDtos may be null. The list is stored by reference, so changes
 * made to it before execute are seen when the command runs.
 */
package com.pelrirex.pos.ui.ticketscreen.ticketcommands.addprepaidpackage;

import com.pelrirex.pos.model.AttendanceInfoBaseModel;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.model.UserInfoBaseModel;
import com.pelrirex.pos.model.dto.MixMatchDto;
import com.pelrirex.pos.ui.ICommand;

import java.util.List;

public class DoAddPrepaidPackageCmd implements ICommand {
    private final AddPrepaidPackage addPrepaidPackage;
    private final ProductBaseModel productBaseModel;
    private final String categoryId;
    private final double price;
    private final UserInfoBaseModel userInfo;
    private final AttendanceInfoBaseModel attendanceInfo;
    private final List<MixMatchDto> mixMatchDtos;

    public DoAddPrepaidPackageCmd(AddPrepaidPackage addPrepaidPackage, ProductBaseModel productBaseModel, UserInfoBaseModel userInfo, AttendanceInfoBaseModel attendanceInfo, String categoryId, double price, List<MixMatchDto> mixMatchDtos) {
        this.addPrepaidPackage = addPrepaidPackage;
        this.productBaseModel = productBaseModel;
        this.userInfo = userInfo;
        this.attendanceInfo = attendanceInfo;
        this.categoryId = categoryId;
        this.price = price;
        this.mixMatchDtos = mixMatchDtos;
    }

    @Override
    public void execute() {
        addPrepaidPackage.addPackageItems(productBaseModel, userInfo, attendanceInfo, categoryId, price, mixMatchDtos);
    }
}
