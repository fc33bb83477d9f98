/*
 * Finds the signature device linked to this station, connects a ClientSocket to it, and relays the
 * socket's status and received SignatureDto objects to a MainSocketCallback. The device id comes
 * from the station profile's credit-card options and is matched against the profile list. If any
 * step fails, a toast is shown and no socket is created. Outgoing messages, including a JSON
 * earn-points payload, go through the ClientSocket and are dropped silently when no socket exists.
 */
package com.pelrirex.pos.sockets;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.bl.foh.FohHelper;
import com.pelrirex.pos.helper.ModelHelper;
import com.pelrirex.pos.model.ProfileBaseModel;
import com.pelrirex.pos.model.dto.SignatureDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.ToastService;

import java.util.List;

public class MainSocketComm implements ISocket {
    private ClientSocket mClientSocket;

    private MainSocketCallback callback;

    public static boolean matchesProfileId(final String id,ProfileBaseModel profileBaseModel) {
        // equals is called on the profile's id rather than on the argument, so a profile whose id
        // is null throws NullPointerException.
        return profileBaseModel.getId().equals(id);
    }

    private String getSignatureTabletIp() {
        String profileId = POSApplication.lookupWrapper.getLookUpProfile().getMyProfile().getCreditCardOption().getSignaturePadProfileId();
        if (!TextUtils.isEmpty(profileId)) {
            // Only the first matching profile is used, and any later matches are ignored.
            List<ProfileBaseModel> signatureProfile = (List<ProfileBaseModel>) FohHelper.filterJobsByField(
                    profileId, 11
                    , RetroStream.getStream(
                            POSApplication.lookupWrapper.getLookUpProfile().getProfileBaseModels())).collect(Collectors.toList());
            if (signatureProfile.size() > 0) {
                if (!TextUtils.isEmpty(signatureProfile.get(0).getLocalIp())) {
                    return signatureProfile.get(0).getLocalIp();
                } else {
                    ToastService.postToastMessage("Signature device linked to this station does not have an IP address");
                }
            } else {
                ToastService.postToastMessage("Cannot find signature device linked to this station");
            }
        } else {
            ToastService.postToastMessage("This station is not linked to any signature device");
        }

        // connect() reads an empty result as failure and skips creating the socket. Each failure
        // path has already shown its own toast.
        return "";
    }

    public void connect(MainSocketCallback socketCallback) {
        // The callback is stored before the lookup, so it stays set even if no socket is created,
        // but then no status call ever reaches it.
        callback = socketCallback;
        String signatureIP = getSignatureTabletIp();
        if (!TextUtils.isEmpty(signatureIP)) {
            mClientSocket = new ClientSocket(this,signatureIP);
            mClientSocket.connect();
        }
    }

    @Override
    public void connectionStatus(boolean isConnected) {
        if (callback!=null) {
            callback.connectionStatus(isConnected);
        }
    }

    @Override
    public void receiveInfo(SignatureDto signatureDto) {
        if (callback!=null) {
            callback.receiveInfo(signatureDto);
        }
    }

    public void sendMessage(String message) {
        if (null!=mClientSocket) {
            mClientSocket.sendMessage(message);
        }
    }

    /**
     * Amount, tip, signature and email are set to zero or empty, so only the EARN_POINTS action
     * and the points value carry information. The points are sent as given, including zero or
     * negative values.
     */
    public final void sendEarnPoints(int points) {
        if (null!=mClientSocket) {
            SignatureDto signatureDto = new SignatureDto();
            signatureDto.setTip(0.0);
            signatureDto.setSignatureAction(SignatureDto.SignatureAction.EARN_POINTS);
            signatureDto.setReceiptOption(SignatureDto.ReceiptOption.NONE);
            signatureDto.setPaymentAmount(0.0);
            signatureDto.setSignature64("");
            signatureDto.setIsShowTipGuide(false);
            signatureDto.setEmail("");
            signatureDto.setEarnPoints(points);
            String message = ModelHelper.modelToJson(signatureDto);
            mClientSocket.sendMessage(message);
        }
    }

    public interface MainSocketCallback {
        void connectionStatus(boolean isConnected);

        void receiveInfo(SignatureDto signatureDto);
    }
}
