package com.renrivo.manliao.mychat.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps a field at a number of characters: an input that would go past it is cut to what still
 * fits, and nothing is added once the field is full.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final int max;

    public MaxTextLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = max - (dest.length() - (dend - dstart));
        if (keep <= 0) return "";
        if (keep >= end - start) return null;
        keep += start;
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) return "";
        }
        return source.subSequence(start, keep);
    }
}
