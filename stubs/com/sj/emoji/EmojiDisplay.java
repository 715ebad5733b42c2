// Stand-in for com.sj.emoji (not served here): only the members this app calls.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds emoji in text and gives each an {@link EmojiSpan} of a fixed size. */
public final class EmojiDisplay {
    private static final String SINGLE = "(?:[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{1F000}-\\x{1F2FF}]"
            + "[\\x{FE0F}\\x{1F3FB}-\\x{1F3FF}]*)";
    /** An emoji, optional variation selector / skin tone, joined by ZWJ to more; or a pair of regional flags. */
    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F1E6}-\\x{1F1FF}]{2}|" + SINGLE + "(?:\\x{200D}" + SINGLE + ")*");

    private EmojiDisplay() {
    }

    public static Matcher getMatcher(String text) {
        return text == null ? null : EMOJI.matcher(text);
    }

    /** Spans start..end of the spannable with the emoji of code point emojiHex (e.g. "1f600"), size px square. */
    public static void emojiDisplay(Context context, Spannable spannable, String emojiHex, int size, int start, int end) {
        int codePoint;
        try {
            codePoint = Integer.parseInt(emojiHex, 16);
        } catch (NumberFormatException e) {
            return;
        }
        if (!Character.isValidCodePoint(codePoint) || start < 0 || end > spannable.length() || start >= end) {
            return;
        }
        String emoji = spannable.subSequence(start, end).toString();
        if (emoji.codePointAt(0) != codePoint) {
            emoji = new String(Character.toChars(codePoint));
        }
        spannable.setSpan(new EmojiSpan(emoji, size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
