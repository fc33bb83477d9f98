// Stand-in for the number keyboard library's NumberKeyboardListener (com.davidmiguel.numberkeyboard,
// not served by Maven Central): receives the keys pressed on a NumberKeyboard.
package com.davidmiguel.numberkeyboard;

public interface NumberKeyboardListener {
    void onNumberClicked(int number);

    void onLeftAuxButtonClicked();

    void onRightAuxButtonClicked();
}
