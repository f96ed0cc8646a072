/*
 * Fixes the rules of the ViuTextUtils string helpers: equals ignores case and reads null as empty.
 * contains is case-sensitive and false when either side is null.
 */
package com.garvirex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViuTextUtilsTest {
    @Test
    public void equalsIgnoresCaseAndTakesNullAsEmpty() {
        assertTrue(ViuTextUtils.equals("ABC", "abc"));
        assertFalse(ViuTextUtils.equals("abc", "abd"));
        assertTrue(ViuTextUtils.equals(null, ""));
        assertFalse(ViuTextUtils.equals("", "x"));
        // The Object overload compares the values' text, so 5 matches "5", yet null is not turned
        // into the text "null".
        assertTrue(ViuTextUtils.equals((Object) 5, (Object) "5"));
        assertFalse(ViuTextUtils.equals((Object) null, (Object) "null"));
    }

    @Test
    public void containsIsCaseSensitiveAndFalseForNull() {
        assertTrue(ViuTextUtils.contains("abc", "b"));
        assertFalse(ViuTextUtils.contains("abc", "B"));
        assertFalse(ViuTextUtils.contains(null, "b"));
        // A null needle gives false rather than throwing.
        assertFalse(ViuTextUtils.contains("abc", null));
    }
}
