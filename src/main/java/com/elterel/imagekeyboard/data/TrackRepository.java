/*
 * Declares the four usage events the app reports, one method per event.
 */
package com.elterel.imagekeyboard.data;

public interface TrackRepository {
    void appOpened();
    void keyboardOpened();
    void codeUsed(String code);
    void imageUsed(String name);
}
