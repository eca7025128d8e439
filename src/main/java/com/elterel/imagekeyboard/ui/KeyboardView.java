/*
 * Lists what KeyboardPresenter asks of its view: add an image button from a stream, share a file,
 * show a short message, and empty the keyboard.
 */
package com.elterel.imagekeyboard.ui;

import com.elterel.imagekeyboard.ImagesItem;

import java.io.File;
import java.io.InputStream;

public interface KeyboardView {
    public void addButton(ImagesItem item, InputStream stream);

    void shareImageFile(File publicFile);

    void showMessage(String s);

    void resetKeyboard();
}
