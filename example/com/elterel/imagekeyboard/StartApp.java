/*
 * Runs the app the way an Android host would, using Robolectric, and writes what it sees to
 * standard output and to PNG files under target. It first sets the shadow InputMethodManager's
 * current subtype and enabled list. It then launches MainActivity, so the activity reads that
 * input method state while it starts. Next it starts input on KeyboardService against a plain
 * EditText and reads that service's button grid. It ends by printing every log line tagged
 * "Analytics" that the run produced.
 */
package com.elterel.imagekeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.TextView;

import com.elterel.imagekeyboard.ui.KeyboardService;
import com.elterel.imagekeyboard.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.Collections;

/**
 * The start (README): does the Android host's part under Robolectric and prints what each screen
 * shows. -Dlink=URI opens the app with an unlock link; -Dselected=true makes this keyboard the
 * enabled and current input method, else another keyboard is current.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Indexed by the pager's current item, so the array needs one entry per adapter page, or the
     * print below throws ArrayIndexOutOfBoundsException. The tests show item 1 is the install page
     * and item 3 is the page opened when this keyboard is selected.
     */
    static final String[] PAGES = {"intro", "install", "unlock", "home"};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean selected = Boolean.getBoolean("selected");
        // The icon on the current subtype is how this run marks which keyboard is current. The
        // app's own icon stands for this keyboard, and the platform edit icon stands for some
        // other one.
        int icon = selected ? app.getApplicationInfo().icon : android.R.drawable.ic_menu_edit;
        shadowOf(KeyboardUtil.imm(app)).setCurrentInputMethodSubtype(
                new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeIconResId(icon).build());
        // When not selected, the enabled list stays at the shadow's default.
        if (selected) {
            shadowOf(KeyboardUtil.imm(app)).setEnabledInputMethodInfoList(Collections.singletonList(
                    new InputMethodInfo(app.getPackageName(), KeyboardService.class.getName(), "", null)));
        }

        Intent intent = new Intent(app, MainActivity.class);
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        // setup() drives the activity through create, start, resume and visible, so the pager and
        // any dialog exist before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        // For example, with -Dselected=true the pager opens on item 3, which prints "Page: home (4
        // of 4)".
        System.out.println("Page: " + PAGES[pager.getCurrentItem()] + " (" + (pager.getCurrentItem() + 1)
                + " of " + pager.getAdapter().getCount() + ")");
        // Null when the launch showed no dialog, for example when no link was given.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        save(activity.getWindow().getDecorView(), "target/activity.png");

        // Input is started with the app's own package name before the input view is created, which
        // is the same order the tests use.
        KeyboardService service = Robolectric.setupService(KeyboardService.class);
        EditorInfo editor = new EditorInfo();
        editor.packageName = app.getPackageName();
        EditText field = new EditText(app);
        ((InputMethod) service.onCreateInputMethodInterface())
                .startInput(field.onCreateInputConnection(editor), editor);
        View keyboard = service.onCreateInputView();
        ViewGroup grid = keyboard.findViewById(R.id.key_grid);
        StringBuilder buttons = new StringBuilder("Keyboard:");
        // The grid's children are columns, each column's children are buttons, and each button's
        // tag is the ImagesItem it shows.
        for (int c = 0; c < grid.getChildCount(); c++) {
            ViewGroup column = (ViewGroup) grid.getChildAt(c);
            for (int r = 0; r < column.getChildCount(); r++) {
                buttons.append(" [").append(((ImagesItem) column.getChildAt(r).getTag()).getDisplayName()).append("]");
            }
            // The bar goes only between columns, so two columns print as "[A] [B] | [C]".
            buttons.append(c < grid.getChildCount() - 1 ? " |" : "");
        }
        System.out.println(buttons + " [" + ((TextView) keyboard.findViewById(R.id.change_keyboard_button)).getText()
                + "] [" + ((TextView) keyboard.findViewById(R.id.delete_button)).getText() + "]");
        save(keyboard, "target/keyboard.png");

        // Each event the run sent to tracking shows up as a log message under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            System.out.println("Tracked: " + item.msg);
        }
    }

    static void save(View view, String file) throws Exception {
        // The width is fixed at 720. A view with a parent, such as the attached decor view, is
        // measured to exactly 1280 high. The detached keyboard view gets an unspecified height, so
        // it takes the height its content needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getParent() == null ? 0 : 1280,
                        view.getParent() == null ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        // getWidth and getHeight stay 0 until layout, and the bitmap below is sized from them.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
