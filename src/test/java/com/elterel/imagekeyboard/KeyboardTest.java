/*
 * Tests the keyboard by standing in for the host. open() builds an EditorInfo with the given MIME
 * types, wraps a real EditText in the recording Editor, starts input on KeyboardService, creates
 * the input view and adds it to a window. The tests then find buttons by the display name stored
 * in each button's ImagesItem tag. They check the resulting editor content, started activities,
 * toasts, text changes and log lines. The passcodes come from the App's repository, so any codes a
 * test stores decide which images the grid offers.
 */
package com.elterel.imagekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.ImageButton;

import com.elterel.imagekeyboard.ui.KeyboardService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 5 to 9: the keyboard, bound to an editor the way the host binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupAppTest.PickerShadow.class)
public class KeyboardTest {

    /** The editor's side of the connection: a text field that records committed content. */
    static class Editor extends InputConnectionWrapper {
        /**
         * These keep the last committed content and flags, and stay null and 0 when nothing was
         * committed.
         */
        InputContentInfo content;
        int flags;

        Editor(EditText field, EditorInfo info) {
            super(field.onCreateInputConnection(info), false);
        }

        @Override
        public boolean commitContent(InputContentInfo content, int flags, Bundle opts) {
            this.content = content;
            this.flags = flags;
            return true;
        }
    }

    EditText field;
    Editor editor;
    KeyboardService service;
    View keyboard;

    @Before
    public void setUp() {
        // FileProvider keeps each authority's folders for the process; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        field = new EditText(RuntimeEnvironment.getApplication());
        // Eleven characters, with the cursor positions used by the delete test below counted
        // against this text.
        field.setText("hello world");
    }

    /** The host starts input for the field and shows the keyboard's input view in a window. */
    void open(String... mimeTypes) {
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.editor";
        editor = new Editor(field, info);
        // With no MIME types given, the editor declares that it takes no content, as in the share
        // test.
        EditorInfoCompat.setContentMimeTypes(info, mimeTypes);
        service = Robolectric.setupService(KeyboardService.class);
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editor, info);
        keyboard = service.onCreateInputView();
        // Adding the view to a window attaches it, which the long clicks and debounced taps in
        // these tests work on.
        service.getSystemService(WindowManager.class)
                .addView(keyboard, new WindowManager.LayoutParams());
    }

    /** Display names of the grid's buttons, a list a column. */
    List<List<String>> grid() {
        List<List<String>> columns = new ArrayList<>();
        ViewGroup grid = keyboard.findViewById(R.id.key_grid);
        for (int c = 0; c < grid.getChildCount(); c++) {
            List<String> column = new ArrayList<>();
            ViewGroup buttons = (ViewGroup) grid.getChildAt(c);
            for (int r = 0; r < buttons.getChildCount(); r++) {
                column.add(((ImagesItem) buttons.getChildAt(r).getTag()).getDisplayName());
            }
            columns.add(column);
        }
        return columns;
    }

    /**
     * Returns the first button whose display name matches, or null when no button does.
     */
    View button(String displayName) {
        ViewGroup grid = keyboard.findViewById(R.id.key_grid);
        for (int c = 0; c < grid.getChildCount(); c++) {
            ViewGroup buttons = (ViewGroup) grid.getChildAt(c);
            for (int r = 0; r < buttons.getChildCount(); r++) {
                View button = buttons.getChildAt(r);
                if (((ImagesItem) button.getTag()).getDisplayName().equals(displayName)) return button;
            }
        }
        return null;
    }

    @Test
    public void openShowsUnlockedImagesInColumnsOfThree() {
        App.getPasscodeRepository().add("LOVE");
        open();

        // Stored code LOVE unlocks a fourth image, so four images fill a column of three plus a
        // column of one.
        assertEquals("[[Smile, Wave, Heart], [Kiss]]", grid().toString());
        assertTrue(((ImageButton) button("Smile")).getDrawable() instanceof GifDrawable);
        assertTrue(SetupAppTest.tracked().contains("action=KBOpen"));
    }

    @Test
    public void tapCommitsImageWhenEditorAcceptsGif() {
        open("image/gif");
        button("Wave").performClick();

        // Before committing, the tap copies the GIF into files/images.
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images/wave.gif");
        assertTrue(copy.isFile());
        Uri uri = editor.content.getContentUri();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.authority), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("wave.gif"));
        // The editor gets a content URI under the app's FileProvider authority together with a
        // read grant, and no activity is started.
        assertEquals(InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, editor.flags);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(SetupAppTest.tracked().contains("action=ImageUsed, label=Wave"));
    }

    @Test
    public void tapSharesImageWhenEditorTakesNoImages() {
        open("text/plain");
        button("Smile").performClick();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/gif", share.getType());
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("smile.gif"));
        // The chooser is started from a service, which has no activity task, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Nothing is committed to the editor on this path.
        assertNull(editor.content);
    }

    @Test
    public void longPressShowsDisplayName() {
        open();
        assertTrue(button("Smile").performLongClick());
        assertEquals("Smile", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAndChangeKeys() {
        open();
        View delete = keyboard.findViewById(R.id.delete_button);
        field.setSelection(11);
        // With the cursor at 11, after "hello world", one tap removes the "d".
        SetupAppTest.tap(delete);
        assertEquals("hello worl", field.getText().toString());

        field.setSelection(0, 6);
        // With "hello " selected (0 to 6), a tap removes only the selection, which leaves "worl".
        SetupAppTest.tap(delete);
        assertEquals("worl", field.getText().toString());

        field.setSelection(2);
        // A long press empties the whole field, whatever the cursor position.
        assertTrue(delete.performLongClick());
        assertEquals("", field.getText().toString());

        // The counter is static, so it is reset before counting.
        SetupAppTest.PickerShadow.shown = 0;
        SetupAppTest.tap(keyboard.findViewById(R.id.change_keyboard_button));
        assertEquals(1, SetupAppTest.PickerShadow.shown);
    }

    @Test
    public void storedCodeEmptiesGridAndNextShowRefillsIt() {
        App.getPasscodeRepository().add("LOVE");
        open();

        App.getPasscodeRepository().add("STAR");
        // Storing a code while the keyboard is open empties the grid, leaving zero columns.
        assertEquals(0, grid().size());
        // The next show request rebuilds the grid. STAR now adds Star, which gives five images:
        // Smile, Wave and Star in the first column, Heart and Kiss in the second.
        service.onShowInputRequested(0, false);
        assertEquals("[[Smile, Wave, Star], [Heart, Kiss]]", grid().toString());

        keyboard = service.onCreateInputView();
        // A fresh input view shows the same rebuilt grid.
        assertEquals("[[Smile, Wave, Star], [Heart, Kiss]]", grid().toString());
    }
}
