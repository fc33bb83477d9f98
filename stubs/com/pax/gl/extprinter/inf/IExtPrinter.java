// Stand-in for the PAX GL library interface com.pax.gl.extprinter.inf.IExtPrinter (not in the first
// commit): an external receipt printer.
package com.pax.gl.extprinter.inf;

import com.pax.gl.extprinter.entity.BitmapLine;
import com.pax.gl.extprinter.exception.CommException;
import com.pax.gl.extprinter.exception.PrintException;

public interface IExtPrinter {
    void reset() throws CommException, PrintException;

    void setGrayLevel(int level) throws CommException, PrintException;

    void print(BitmapLine line) throws CommException, PrintException;

    void feedPaper(int lines) throws CommException, PrintException;

    void cutPaper(int mode) throws CommException, PrintException;
}
