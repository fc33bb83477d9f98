package com.pelrirex.pos.ui.dashboardscreen.dashboardcommands.opentickets;

import com.pelrirex.pos.asyncwrapper.AsyncDialog;
import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.util.UiUtilities;
import com.rakezbohara.gifdialog.GifDialog;

 /**
  * Runs after the unlock task. A false result shows a not-found message, and exceptions from the
  * task come to onFail as an error dialog.
  */
 class OpenTickets$7$1$1 implements IDoThis<Boolean>  { public final  OpenTickets$7$1 parent;public  OpenTickets$7$1$1( OpenTickets$7$1 parent){this.parent=parent;}public GifDialog getDialog(){return AsyncDialog.createDialog(OpenTickets.getContext(parent.parent.openTickets),"Processing");}public void onSuccess(Boolean result){if(!result){OpenTickets.getView(parent.parent.openTickets).showMessage(UiUtilities.DialogTitleType.MESSAGE,null,"Cannot find this ticket to unlock");}}public void onFail(Exception ex){OpenTickets.getView(parent.parent.openTickets).showMessage(UiUtilities.DialogTitleType.ERROR,ex.getStackTrace(),ex.getMessage());}};
