/*
 * Tests the data layer directly, without the UI. PasscodeRepository is checked against a temporary
 * folder, FileStorage and the shelf subjects against the files they leave behind,
 * KeyboardPresenter against a folder config and stored codes, and GoogleTrackRepository through
 * the log text it writes. Every test that writes files gets a fresh folder from the
 * TemporaryFolder rule, so nothing stored leaks from one test into another.
 */
package com.elterel.imagekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elterel.imagekeyboard.data.FileImageRepository;
import com.elterel.imagekeyboard.data.GoogleTrackRepository;
import com.elterel.imagekeyboard.data.PasscodeRepository;
import com.elterel.imagekeyboard.data.TrackRepository;
import com.elterel.imagekeyboard.ui.KeyboardPresenter;
import com.quanotix.shelf.Shelf;
import com.quanotix.shelf.rx.CacheSubject;
import com.quanotix.shelf.rx.ShelfSubjectFactory;
import com.quanotix.shelf.storage.FileStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/** Jobs 10 to 12: passcodes over the shelf store, images from a folder, tracking. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void passcodesAreKeptAndObserved() throws Exception {
        File directory = folder.newFolder();
        PasscodeRepository passcodes = new PasscodeRepository(directory);
        final List<List<String>> seen = new ArrayList<>();
        // Subscribing before any write records the starting value, and after that the whole list
        // is recorded on every change.
        passcodes.observe().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> codes) {
                seen.add(codes);
            }
        });

        passcodes.add("LOVE");
        passcodes.add("STAR");
        assertTrue(passcodes.contains("STAR"));
        // A second repository over the same folder reads the list back from disk, which shows that
        // add persists and keeps insertion order.
        assertEquals(Arrays.asList("LOVE", "STAR"), new PasscodeRepository(directory).all());

        passcodes.set(Collections.singletonList("KISS"));
        passcodes.clear();
        assertTrue(passcodes.all().isEmpty());
        assertTrue(new PasscodeRepository(directory).all().isEmpty());
        // The emissions are the empty start (null), one full list per add, the replacement from
        // set, and null from clear, which deletes the stored list.
        assertEquals("[null, [LOVE], [LOVE, STAR], [KISS], null]", seen.toString());
    }

    @Test
    public void shelfStoreRules() throws Exception {
        File directory = folder.newFolder();
        FileStorage storage = new FileStorage(directory);
        storage.put("code-a", "A");
        // A second put to the same key overwrites the first, so the get below returns "A2".
        storage.put("code-a", "A2");
        storage.put("code-b", "B");
        storage.put("other", "C");
        assertEquals("A2", storage.get("code-a", String.class));
        List<String> keys = storage.keys("code-*");
        Collections.sort(keys);
        assertEquals(Arrays.asList("code-a", "code-b"), keys);
        // "*" matches every file name, so all three keys count.
        assertEquals(3, storage.keys("*").size());
        assertTrue(storage.delete("other"));
        // Once the file is gone, deleting it again returns false.
        assertFalse(storage.delete("other"));

        Shelf shelf = new Shelf(directory);
        // The first subject stores ["A"], so a subject created afterwards starts from that stored
        // list.
        ShelfSubjectFactory.createForList(shelf.item("list"), String[].class).onNext(Arrays.asList("A"));
        CacheSubject<List<String>> subject = ShelfSubjectFactory.createForList(shelf.item("list"), String[].class);
        assertEquals(Arrays.asList("A"), subject.toBlocking().first());
        subject.onNext(null);
        assertFalse(storage.contains("list"));
        // After the null deleted the file, a new subject starts from null rather than from an
        // empty list.
        assertNull(ShelfSubjectFactory.createForList(shelf.item("list"), String[].class).toBlocking().first());
    }

    @Test
    public void folderImagesAreUnlockedByCode() throws Exception {
        File directory = folder.newFolder();
        try (FileWriter config = new FileWriter(new File(directory, "config3.json"))) {
            config.write("{\"images\": [{\"fileName\": \"a.gif\", \"displayName\": \"A\"},"
                    + " {\"fileName\": \"b.gif\", \"code\": \"B\", \"displayName\": \"B\"}]}");
        }
        FileImageRepository images = new FileImageRepository(directory.getPath());
        PasscodeRepository passcodes = new PasscodeRepository(folder.newFolder());
        KeyboardPresenter presenter = new KeyboardPresenter(passcodes, images, App.getTrackRepository());

        // Before any code is stored, only a.gif is unlocked.
        assertEquals(1, presenter.getUnlockedImages().size());
        passcodes.add("B");
        // Once "B" is stored, b.gif appears as the second image, right after a.gif.
        assertEquals("b.gif", presenter.getUnlockedImages().get(1).getFileName());
        assertNull(images.getStream("missing.gif"));
    }

    @Test
    public void everyEventIsTrackedUnderCategoryApp() {
        TrackRepository tracker = new GoogleTrackRepository(RuntimeEnvironment.getApplication());
        tracker.appOpened();
        tracker.keyboardOpened();
        tracker.codeUsed("LOVE");
        tracker.imageUsed("Smile");

        // Every event carries category App, and only the code and image events also carry a label.
        assertEquals("{category=App, action=AppOpen}{category=App, action=KBOpen}"
                + "{category=App, action=CodeUsed, label=LOVE}{category=App, action=ImageUsed, label=Smile}",
                SetupAppTest.tracked());
    }
}
