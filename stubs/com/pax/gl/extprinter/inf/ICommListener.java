// Stand-in for the PAX GL library interface com.pax.gl.extprinter.inf.ICommListener (not in the
// first commit): the byte link an external printer writes through.
package com.pax.gl.extprinter.inf;

public interface ICommListener {
    byte[] onRecv(int length);

    void onSend(byte[] data);

    void onReset();
}
