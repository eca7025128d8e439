/*
 * Tests the setup app by launching MainActivity after setting the host's input method state
 * through keyboard(). Each test then reads the pager, the dialogs, the started intents, the picker
 * count and the "Analytics" log. The order matters: keyboard() must run before launch(), because
 * the activity decides its first page and its install steps from that state. Taps on debounced
 * buttons go through tap(), which runs the main looper. PickerShadow is shared with KeyboardTest,
 * so every test that counts picker shows sets the count to 0 first.
 */
package com.elterel.imagekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elterel.imagekeyboard.data.PasscodeRepository;
import com.elterel.imagekeyboard.ui.KeyboardService;
import com.elterel.imagekeyboard.ui.MainActivity;
import com.elterel.imagekeyboard.ui.ParallaxTransformer;
import com.rd.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Jobs 1 to 4: the setup app, driven through MainActivity as the app joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupAppTest.PickerShadow.class)
public class SetupAppTest {

    /** The host's input method picker, counted. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so the count carries over from earlier tests until it is reset.
         */
        public static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    /** The host's input method state: this keyboard enabled or not, and current or not. */
    static void keyboard(boolean enabled, boolean selected) {
        InputMethodManager imm = KeyboardUtil.imm(RuntimeEnvironment.getApplication());
        // The current subtype's icon says whether this keyboard is the one in use. The app's own
        // icon means selected, and the platform edit icon means some other keyboard.
        int icon = selected ? RuntimeEnvironment.getApplication().getApplicationInfo().icon : android.R.drawable.ic_menu_edit;
        shadowOf(imm).setCurrentInputMethodSubtype(
                new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeIconResId(icon).build());
        // The enabled list is replaced on every call, and it is empty when this keyboard is not
        // enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(new InputMethodInfo(
                RuntimeEnvironment.getApplication().getPackageName(), KeyboardService.class.getName(), "", null))
                : Collections.<InputMethodInfo>emptyList());
    }

    static MainActivity launch(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null link gives a plain launch, while any other value is sent as an ACTION_VIEW intent
        // with that data.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A tap on a debounced button, then the main looper runs what it posted (the re-enable). */
    static void tap(View button) {
        button.performClick();
        // Without running the looper, the posted re-enable would not happen, and a second tap on
        // the same button in the same test could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String tracked() {
        // Messages are joined in the order they were logged, for example "{category=App,
        // action=AppOpen}{category=App, action=KBOpen}", so the tests can search the result with
        // contains.
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) events.append(item.msg);
        return events.toString();
    }

    @Test
    public void launchShowsFourPagesOnIntroWhenAnotherKeyboardIsCurrent() {
        keyboard(false, false);
        MainActivity activity = launch(null);

        ViewPager pager = activity.findViewById(R.id.pager);
        PageIndicatorView indicator = activity.findViewById(R.id.indicator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Moving the pager moves the indicator's selection along with it.
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getSelection());
        assertTrue(tracked().contains("action=AppOpen"));
        // Without a link, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void launchShowsIntroWhenCurrentKeyboardHasNoSubtype() {
        // The host's default: another keyboard is current and it declares no subtypes.
        assertEquals(0, ((ViewPager) launch(null).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void launchOpensHomeWhenThisKeyboardIsSelected() {
        keyboard(true, true);
        // When this keyboard is both enabled and selected, the pager opens on item 3 instead of
        // item 0.
        assertEquals(3, ((ViewPager) launch(null).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void parallaxMovesContentOnlyWhileScrolling() {
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(page.getContext());
        page.addView(content);
        // Laying out gives the page a width of 400, which is what the transformer reads.
        page.layout(0, 0, 400, 400);

        new ParallaxTransformer().transformPage(page, 0.5f);
        // At position 0.5 the offset is 0.5 * 400 / 2 = 100.
        assertEquals(100f, content.getTranslationX(), 0f);
        new ParallaxTransformer().transformPage(page, 0f);
        assertEquals(0f, content.getTranslationX(), 0f);
    }

    @Test
    public void unlockLinkStoresCodeTracksItAndShowsMessage() {
        keyboard(false, false);
        MainActivity activity = launch("imagekeyboard://unlock?code=LOVE");

        // A repository over the cache directory sees the stored code, so the code from the link is
        // kept there.
        assertTrue(new PasscodeRepository(activity.getCacheDir()).contains("LOVE"));
        assertTrue(tracked().contains("action=CodeUsed, label=LOVE"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.unlocked_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void linkWithoutCodeDoesNothing() {
        keyboard(false, false);
        // A link without a code query parameter stores nothing, tracks nothing and shows no
        // dialog.
        launch("imagekeyboard://unlock");

        assertTrue(App.getPasscodeRepository().all().isEmpty());
        assertFalse(tracked().contains("CodeUsed"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installPageEnableStepOpensInputMethodSettings() {
        keyboard(false, false);
        MainActivity activity = launch(null);
        tap(activity.findViewById(R.id.enable_keyboard_button));

        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(View.GONE, activity.findViewById(R.id.all_set).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edittext).getVisibility());
    }

    @Test
    public void installPageSelectStepShowsPicker() {
        // Enabled but not selected makes the next step the select button, which opens the picker.
        keyboard(true, false);
        PickerShadow.shown = 0;
        MainActivity activity = launch(null);
        tap(activity.findViewById(R.id.select_keyboard_button));

        assertEquals(1, PickerShadow.shown);
        assertEquals(View.GONE, activity.findViewById(R.id.edittext).getVisibility());
    }

    @Test
    public void installPageAllSetShowsFieldThatATapFocuses() {
        keyboard(true, true);
        MainActivity activity = launch(null);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        View field = activity.findViewById(R.id.edittext);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_set).getVisibility());
        assertEquals(View.VISIBLE, field.getVisibility());
        // Clearing focus and hiding the soft input first means the checks below can only pass
        // because of the tap on the root layout.
        field.clearFocus();
        KeyboardUtil.imm(activity).hideSoftInputFromWindow(field.getWindowToken(), 0);
        activity.findViewById(R.id.root_layout).performClick();
        assertTrue(field.isFocused());
        assertTrue(shadowOf(KeyboardUtil.imm(activity)).isSoftInputVisible());
    }

    @Test
    public void homePageButtonsAndBuildLabel() {
        keyboard(true, true);
        MainActivity activity = launch(null);
        ViewPager pager = activity.findViewById(R.id.pager);

        activity.findViewById(R.id.privacy_button).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The privacy button opens the privacy_url string with ACTION_VIEW.
        assertEquals(activity.getString(R.string.privacy_url), browser.getDataString());

        assertTrue(activity.findViewById(R.id.build_id).performLongClick());
        // A long press on the build label shows a toast that includes the commit id.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(BuildConfig.GIT_SHA));

        activity.findViewById(R.id.install_button).performClick();
        // On the home page, the install button takes the pager back to item 1.
        assertEquals(1, pager.getCurrentItem());
    }
}
