/*
 * Checks SharedPrefUtils reads and writes against the preference store and the static cache in
 * front of it. Unset keys give whatever default the call passes, and a write is read back even
 * after the cache is dropped. Removing a key or clearing the store brings defaults back. A secure
 * write stays readable but never reaches the log, typed values round-trip, and the string tests
 * compare values ignoring case.
 */
package com.garvirex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvirex.datamanager.PhotosDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {
    @Before
    public void setUp() {
        // the cache is static and outlives a test's preferences
        SharedPrefUtils.resetCache();
    }

    @Test
    public void photoCountIs64UntilSet() {
        // Because setUp drops the cache, 64 here is the unset default, not a value cached by
        // another test.
        assertEquals(64, PhotosDataManager.getNumberOfPhotosOnCloudinary());
        PhotosDataManager.setNumberOfPhotosOnCloudinary(10);
        assertEquals(10, PhotosDataManager.getNumberOfPhotosOnCloudinary());
    }

    @Test
    public void stringCacheFollowsWritesAndRemovals() {
        assertEquals("first", SharedPrefUtils.getPref("key", "first"));
        // A default is not cached as the key's value, so a second call with a different default
        // gets that default.
        assertEquals("second", SharedPrefUtils.getPref("key", "second"));

        SharedPrefUtils.putPref("key", "stored");
        // Dropping the cache forces the next read to come from the store itself.
        SharedPrefUtils.resetCache();
        assertEquals("stored", SharedPrefUtils.getPref("key", "default"));
        SharedPrefUtils.putPref("key", "");
        // An empty string is kept as a real value, not taken as absent.
        assertEquals("", SharedPrefUtils.getPref("key", "default"));

        SharedPrefUtils.putPref("key", "stored");
        // Removal has to clear the cached entry too, or the stale "stored" would come back.
        SharedPrefUtils.removePref("key");
        assertEquals("default", SharedPrefUtils.getPref("key", "default"));

        SharedPrefUtils.putPref("key", "stored");
        SharedPrefUtils.clear();
        // A null default passes through untouched when the key is gone.
        assertNull(SharedPrefUtils.getPref("key", null));
    }

    @Test
    public void secureValueIsStoredButNotLogged() {
        // The third argument marks the value secure: it is still readable, but no log line under
        // SharedPrefUtils.TAG may contain it.
        SharedPrefUtils.putPref("token", "s3cret", true);
        assertEquals("s3cret", SharedPrefUtils.getPref("token", null));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SharedPrefUtils.TAG)) {
            assertFalse(item.msg.contains("s3cret"));
        }
    }

    @Test
    public void typedValuesAndStringTests() {
        SharedPrefUtils.putPref("int", 5);
        SharedPrefUtils.putPref("bool", true);
        SharedPrefUtils.putPref("set", Collections.singleton("a"));
        assertEquals(5, SharedPrefUtils.getPref("int", 0));
        assertTrue(SharedPrefUtils.getPref("bool", false));
        assertFalse(SharedPrefUtils.getPref("other", false));
        assertEquals(Collections.singleton("a"), SharedPrefUtils.getPrefStringSet("set"));

        // The stored "TRUE" meets isTrue and equals against "true", so these comparisons ignore
        // case.
        SharedPrefUtils.putPref("flag", "TRUE");
        assertTrue(SharedPrefUtils.isTrue("flag", "false"));
        assertTrue(SharedPrefUtils.isFalse("missing", "no"));
        assertTrue(SharedPrefUtils.equals("flag", null, "true"));
        // A missing key with a null default matches the empty string.
        assertTrue(SharedPrefUtils.equals("missing", null, ""));
    }
}
