/*
 * Replaces emoji characters typed into an EditText with image spans sized to the field's font. On
 * each text change, filter first removes existing EmojiSpans from the changed start to the end. It
 * then scans that same tail for emoji and has EmojiDisplay span each match.
 */
package com.solririo.feicui.filter;

import android.text.Spannable;
import android.widget.EditText;

import com.solririo.feicui.utils.keyboard.interfaces.EmoticonFilter;
import com.solririo.feicui.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

public class EmojiFilter extends EmoticonFilter {
    private int emojiSize = -1;

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The font height is measured on the first call and cached; -1 means not measured yet.
        if (emojiSize == -1){
            emojiSize = EmoticonsKeyboardUtils.getFontHeight(editText);
        }

        clearSpan(editText.getText(), start, text.toString().length());

        Matcher m = null;
        m = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
        if (m != null){
            while (m.find()){
                String group = m.group();
                // Each emoji is keyed by its first code point in hex. The match offsets are
                // shifted by start because matching ran on the substring.
                String code = Integer.toHexString(Character.codePointAt(group, 0));
                EmojiDisplay.emojiDisplay(editText.getContext(), editText.getText(), code, emojiSize, start + m.start(), start + m.end());
            }
        }
    }

    private void clearSpan(Spannable spannable, int start, int end){
        // An empty range has no spans to clear.
        if (start == end){
            return;
        }
        EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }
}
