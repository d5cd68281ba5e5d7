/*
 * Tests whether a key occurs as a contiguous run in a name. A Hangul initial consonant in the key
 * also matches any precomposed syllable that begins with that consonant. matches walks both
 * strings with two cursors. It uses isHangulSyllable and isInitial to decide when to compare
 * consonants and initialOf to reduce a syllable to its leading consonant. All other characters
 * must be equal.
 */
package com.drabenix.android.util;

public class HangulMatcher {
    
    /**
     * The 19 leading consonants in syllable-block order, so initialOf can index this array
     * directly.
     */
    private static final char[] initials = { 0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141,
            0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d,
            0x314e };

    private static boolean isHangulSyllable(char userInput) {
        // The Unicode Hangul Syllables block.
        return userInput >= 0xAC00 && userInput <= 0xD7A3;
    }

    public static boolean matches(String names, String key) {
        if (names == null || key == null)
            return false;
        // A key longer than the name never matches, and an empty key always matches.
        if (!(key.length() <= names.length()))
            return false;
        if (key.length() == 0)
            return true;

        // i walks the key and j the name. Name characters are skipped until the first key
        // character matches; after that, any mismatch ends the loop and no later start is tried,
        // so "aab" with key "ab" returns false.
        int i = 0, j = 0;
        while (true) {
            if (isHangulSyllable(names.charAt(j)) && isInitial(key.charAt(i))) {
                if (key.charAt(i) == initialOf(names.charAt(j))) {
                    i++;
                    j++;
                } else if (i > 0) {
                    break;
                } else {
                    j++;
                }
            } else if (key.charAt(i) == names.charAt(j)) {
                i++;
                j++;
            } else if (i > 0) {
                break;
            } else {
                j++;
            }
            if (j >= names.length() || i >= key.length()) {
                break;
            }
        }

        // True only when the whole key was consumed.
        return i == key.length();

    }

    private static boolean isInitial(char ch) {
        boolean rst = false;
        for (char c : initials) {
            if (ch == c) {
                rst = true;
                break;
            }
        }
        return rst;
    }

    // Each leading consonant covers 588 (21 vowels * 28 finals) syllables.
    private static char initialOf(char seed) {
        // Callers pass only syllables, so offset runs from 0 to 18: 0xAC00 gives 0, and 0xD7A3
        // gives 11171 / 588 = 18.
        int offset = (seed - 0xAC00) / 588;
        return initials[offset];
    }
    
}
