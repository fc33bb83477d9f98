// Stand-in for the RT printer library interface com.rt.printerlibrary.utils.PrintListener (not in
// the first commit): receives the printer's status after a job.
package com.rt.printerlibrary.utils;

import com.rt.printerlibrary.bean.PrinterStatusBean;

public interface PrintListener {
    void onPrinterStatus(PrinterStatusBean printerStatusBean);
}
