package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.model.KeyPadType;
import com.pelrirex.pos.ui.dialog.DialogKeyPadPassword;
import com.pelrirex.pos.util.FunctionAccessConst;
import com.pelrirex.pos.util.UiUtilities;

 /**
  * First step of force unlock: check the password for FORCE_UNLOCK_TICKET rights before asking for
  * a ticket number.
  */
 class OpenTickets$7 implements DialogKeyPadPassword.IDialogKeyPadPasswordCallback { public final  OpenTickets openTickets;public  OpenTickets$7( OpenTickets openTickets){this.openTickets=openTickets;}public void onOkClicked(String returnVal) {
                    try {
                        if (openTickets.ruleBl.isFunctionAllowByPassword(OpenTickets.getContext(openTickets), returnVal, FunctionAccessConst.FORCE_UNLOCK_TICKET)) {
                            // The ticket number keypad opens only when the check passes. On
                            // failure this callback shows nothing itself.
                            OpenTickets.getView(openTickets).showKeypad(KeyPadType.STRING, 0.0d, "Ticket #", true, new OpenTickets$7$1(this));
                        }
                    } catch (Exception ex) {
                        OpenTickets.getView(openTickets).showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage());
                    }
                }

public 

void onCancelClicked() {

                }           }
