/*
 * Bundles the state of one appointment being edited: the appointment info, the current list of
 * service models next to the original list, the current user, the selected service id and a list
 * of service ids marked for removal. Only appointmentInfoDto is filled at construction.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.UserInfoBaseModel;

import java.util.List;

public class AppointmentWrapper {
    /**
     * The original and current service lists are separate fields; nothing here copies one into the
     * other, so both are null until set.
     */
    private List<AppointmentServiceModel> origAppointmentServiceModels;
    private List<AppointmentServiceModel> appointmentServiceModels;
    private UserInfoBaseModel currentUserInfo;
    /**
     * Created up front so getAppointmentInfoDto() returns an object on a new wrapper, unless
     * setAppointmentInfoDto(null) is called.
     */
    private AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private String selectedAppointmentServiceId;
    private List<String> removeAppointmentServices;
    public AppointmentInfoDto getAppointmentInfoDto() { return this.appointmentInfoDto; }
    public List<AppointmentServiceModel> getAppointmentServiceModels() { return this.appointmentServiceModels; }
    public UserInfoBaseModel getCurrentUserInfo() { return this.currentUserInfo; }
    public List<AppointmentServiceModel> getOrigAppointmentServiceModels() { return this.origAppointmentServiceModels; }
    public List<String> getRemoveAppointmentServices() { return this.removeAppointmentServices; }
    public String getSelectedAppointmentServiceId() { return this.selectedAppointmentServiceId; }
    public void setAppointmentInfoDto(AppointmentInfoDto value) { this.appointmentInfoDto = value; }
    public void setAppointmentServiceModels(List<AppointmentServiceModel> value) { this.appointmentServiceModels = value; }
    public void setCurrentUserInfo(UserInfoBaseModel value) { this.currentUserInfo = value; }
    public void setOrigAppointmentServiceModels(List<AppointmentServiceModel> value) { this.origAppointmentServiceModels = value; }
    public void setRemoveAppointmentServices(List<String> value) { this.removeAppointmentServices = value; }
    public void setSelectedAppointmentServiceId(String value) { this.selectedAppointmentServiceId = value; }
}
