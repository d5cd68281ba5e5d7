/*
 * Drives a row of EditText cells from an on-screen KeyboardView to enter a plate number. The
 * shared cursor indexes the active cell. Cell 0 takes a province from the province keyboard, every
 * other cell takes a digit or letter from the letter keyboard, and cell 1 accepts only A to Z.
 * Call bind first, because it supplies the cells and the keyboard view that the other methods use.
 * Key presses and fillCell advance the cursor and tell the listener when the text length equals
 * the cell count.
 */
package com.dorrevia.agent.util;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.dorrevia.agent.R;

import java.util.regex.Pattern;

public class PlateNumberKeyboard {

    private static final String[] PROVINCES = {
            "京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "豫", "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "琼", "新", "港", "澳", "台", "宁"
    };

    private static final String[] CHARACTERS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
            "A", "S", "D", "F", "G", "H", "J", "K", "L",
            "Z", "X", "C", "V", "B", "N", "M"
    };

    private Context context;

    private Keyboard provinceKeyboard;

    private Keyboard letterKeyboard;

    private KeyboardView keyboardView;

    private EditText[] inputs;

    /**
     * Index of the cell the next key press fills. Key presses, fillCell and focusCell set it.
     */
    private int cursor = 0;

    private Pattern codePattern;

    private Listener listener;

    public interface Listener {
        void onCompleted(String plateNumber);
        void onChanged();
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Deleting at cell 1 clears that cell and moves to cell 0, which switches back to the
            // province keyboard. At cell 0 the cursor goes to -1 and is clamped back to 0.
            if (primaryCode == 112) {
                // delete key: clear the current cell and step back
                inputs[cursor].setText("");
                cursor -= 1;
                if (cursor < 1) {
                    keyboardView.setKeyboard(provinceKeyboard);
                }
                if (cursor < 0) {
                    cursor = 0;
                }
                if (listener != null) {
                    listener.onChanged();
                }
                selectCell(cursor);
            } else if (primaryCode == 66) {
                // done key
                String number = getNumber().trim();
                if (listener != null) {
                    listener.onChanged();
                    // The number counts as complete when its trimmed text has exactly as many
                    // characters as there are cells, so 7 one-character cells give 7. onCompleted
                    // fires only when a listener is set, and only after onChanged.
                    if (number.length() == inputs.length) {
                        listener.onCompleted(getNumber());
                    }
                }
                hideKeyboard();
            } else {
                String code;
                if (cursor == 0) {
                    // primaryCode indexes PROVINCES here and CHARACTERS below, so the keyboard
                    // codes must match those array positions.
                    code = PROVINCES[primaryCode];
                    inputs[0].setText(code);
                    cursor = 1;
                    keyboardView.setKeyboard(letterKeyboard);
                } else {
                    code = CHARACTERS[primaryCode];
                    // A non-letter typed at cell 1 is dropped without moving the cursor or
                    // notifying the listener.
                    if (cursor == 1 && !codePattern.matcher(code).matches()) {
                        return;
                    }
                    inputs[cursor].setText(code);
                    cursor = cursor + 1;
                    // At the last cell the cursor stays put, so further keys overwrite that cell.
                    if (cursor >= inputs.length) {
                        cursor = inputs.length - 1;
                    }
                }
                String number = getNumber().trim();
                if (listener != null) {
                    listener.onChanged();
                    if (number.length() == inputs.length) {
                        listener.onCompleted(getNumber());
                    }
                }
                selectCell(cursor);
            }
        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public PlateNumberKeyboard(Context context) {
        this.context = context;
        provinceKeyboard = new Keyboard(context, R.xml.carnumber_province);
        letterKeyboard = new Keyboard(context, R.xml.carnumber_letters);
        codePattern = Pattern.compile("[A-Z]{1}");
    }

    /**
     * Joins all cell texts in order; empty cells add nothing.
     */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputs.length; i++) {
            sb.append(inputs[i].getText().toString());
        }
        return sb.toString();
    }

    /**
     * Deselects all cells, then selects and focuses the given one if it is in range. Passing -1
     * only deselects, which is how hideKeyboard uses it.
     */
    public void selectCell(int cursor) {
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setSelected(false);
        }
        if (cursor >= 0 && cursor < inputs.length) {
            inputs[cursor].setSelected(true);
            inputs[cursor].requestFocus();
        }
    }

    /**
     * Picks the array the same way onKey does: PROVINCES for cell 0 and CHARACTERS for any other
     * cell.
     */
    public void fillFromKey(int cursor, int keyCode) {
        String text = null;
        if (cursor == 0) {
            text = PROVINCES[keyCode];
        } else {
            text = CHARACTERS[keyCode];
        }
        fillCell(cursor, text);
    }

    /**
     * Unlike a key press, this fires only onCompleted, never onChanged, and it does not switch
     * keyboards.
     */
    public void fillCell(int cursor, String text) {
        inputs[cursor].setText(text);
        this.cursor = cursor + 1;
        if (this.cursor >= inputs.length) {
            this.cursor = inputs.length - 1;
        }
        String number = getNumber().trim();
        if (listener != null && number.length() == inputs.length) {
            listener.onCompleted(getNumber());
        }
        selectCell(this.cursor);
    }

    public void bind(KeyboardView keyboardView, EditText[] inputs) {
        this.inputs = inputs;
        this.keyboardView = keyboardView;
        // Starts on the province keyboard for cell 0, and key previews are turned off.
        this.keyboardView.setKeyboard(provinceKeyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clamps the index into the cell range and picks the keyboard for that cell. Unlike
     * selectCell, it does not change which cell is selected.
     */
    public void focusCell(int cursor) {
        if (cursor < 0) {
            cursor = 0;
        }
        if (cursor >= inputs.length) {
            cursor = inputs.length - 1;
        }
        this.cursor = cursor;
        if (cursor == 0) {
            this.keyboardView.setKeyboard(provinceKeyboard);
        } else {
            this.keyboardView.setKeyboard(letterKeyboard);
        }
        showKeyboard();
    }

    public void hideKeyboard() {
        if (keyboardView.getVisibility() == View.VISIBLE) {
            // Uses INVISIBLE rather than GONE, so the view keeps its layout space.
            keyboardView.setVisibility(View.INVISIBLE);
        }
        selectCell(-1);
    }
}
