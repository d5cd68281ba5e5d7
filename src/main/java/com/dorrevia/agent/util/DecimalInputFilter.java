/*
 * Accepts an edit only if the resulting text is up to maxIntegerDigits digits, optionally followed
 * by a dot and up to maxDecimalDigits digits.
 */
package com.dorrevia.agent.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Decimal Input Filter
 * <br/>
 * Integer part and decimal part must be within digits
 */
public class DecimalInputFilter implements InputFilter {

    private int maxIntegerDigits;

    private int maxDecimalDigits;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit. With limits 3 and 2, typing "5" into
        // "12.34" gives "12.345", which is rejected.
        StringBuilder sb = new StringBuilder(dest);
        sb.replace(dstart, dend, source.subSequence(start, end).toString());
        String pattern = "[0-9]{0," + this.maxIntegerDigits + "}(\\.[0-9]{0," + this.maxDecimalDigits + "})?";
        if (sb.toString().matches(pattern)) {
            return null;
        } else {
            // An empty source is a deletion, and returning the removed span keeps that text in
            // place. Returning "" drops rejected typing.
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            else
                return "";
        }
    }
}
