// Stand-in for Nachos' NachoTextView (com.hootsuite.android:nachos, not served here): a
// MultiAutoCompleteTextView whose entries become chips.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.Chip;
import com.hootsuite.nachos.chip.ChipSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text becomes chips when a suggestion is picked, when a chip terminator character is typed, or
 * when it is set with setText(List).
 */
public class NachoTextView extends MultiAutoCompleteTextView implements AdapterView.OnItemClickListener {

    /**
     * Told when a chip is touched.
     */
    public interface OnChipClickListener {
        void onChipClick(Chip chip, MotionEvent event);
    }

    private final Map<Character, Integer> chipTerminators = new HashMap<>();
    private OnChipClickListener onChipClickListener;
    private boolean rebuilding;
    private float chipPadding;

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        chipPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        setTokenizer(new ChipTokenizer());
        super.setOnItemClickListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handleTerminators(s);
            }
        });
    }

    /**
     * Typing character turns the text that is not yet a chip into chips (and drops the
     * character). The behavior is kept for the caller's sake; every one chipifies all the text.
     */
    public void addChipTerminator(char character, int behavior) {
        // This stub never reads the stored behavior, unlike Nachos, whose behaviors chipify all
        // the text, only the current token, or only the text up to the terminator.
        chipTerminators.put(character, behavior);
    }

    public void setOnChipClickListener(OnChipClickListener onChipClickListener) {
        this.onChipClickListener = onChipClickListener;
    }

    /**
     * The chips in the order they stand.
     */
    public List<Chip> getAllChips() {
        Editable text = getText();
        ChipSpan[] spans = text.getSpans(0, text.length(), ChipSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        return new ArrayList<>(Arrays.asList(spans));
    }

    /**
     * The text of each chip, in order.
     */
    public List<String> getChipValues() {
        List<String> values = new ArrayList<>();
        for (Chip chip : getAllChips()) {
            values.add(chip.getText().toString());
        }
        return values;
    }

    /**
     * Replaces the whole text with one chip per value.
     */
    public void setText(List<String> chipValues) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (chipValues != null) {
            for (String value : chipValues) {
                appendChip(text, value);
            }
        }
        rebuilding = true;
        try {
            setText(text);
            setSelection(getText().length());
        } finally {
            rebuilding = false;
        }
    }

    /**
     * Turns each run of text between chips into a chip of its own (blank runs are dropped).
     */
    public void chipifyAllUnterminatedTokens() {
        Editable text = getText();
        SpannableStringBuilder rebuilt = new SpannableStringBuilder();
        int position = 0;
        // Each existing chip is rebuilt here as a new span of its text, and the cursor then moves
        // to the end, whereas Nachos chipifies only the text between chips and leaves existing
        // chips in place.
        for (Chip chip : getAllChips()) {
            int start = text.getSpanStart(chip);
            appendChip(rebuilt, text.subSequence(position, start).toString());
            appendChip(rebuilt, chip.getText().toString());
            position = text.getSpanEnd(chip);
        }
        appendChip(rebuilt, text.subSequence(position, text.length()).toString());
        rebuilding = true;
        try {
            setText(rebuilt);
            setSelection(getText().length());
        } finally {
            rebuilding = false;
        }
    }

    /**
     * A picked suggestion has just replaced the token being typed: it becomes a chip.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chipifyAllUnterminatedTokens();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onChipClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (Chip chip : getAllChips()) {
                if (offset >= getText().getSpanStart(chip) && offset < getText().getSpanEnd(chip)) {
                    onChipClickListener.onChipClick(chip, event);
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void handleTerminators(Editable text) {
        if (rebuilding || chipTerminators.isEmpty()) {
            return;
        }
        boolean terminated = false;
        for (int i = text.length() - 1; i >= 0; i--) {
            if (chipTerminators.containsKey(text.charAt(i))
                    && text.getSpans(i, i + 1, ChipSpan.class).length == 0) {
                rebuilding = true;
                try {
                    text.delete(i, i + 1);
                } finally {
                    rebuilding = false;
                }
                terminated = true;
            }
        }
        if (terminated) {
            chipifyAllUnterminatedTokens();
        }
    }

    private void appendChip(SpannableStringBuilder text, String value) {
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        int start = text.length();
        text.append(trimmed);
        text.setSpan(new ChipSpan(trimmed, null, chipPadding), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The token being typed is the text between the chips around the cursor.
     */
    private static class ChipTokenizer implements Tokenizer {

        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int start = 0;
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : spanned.getSpans(0, cursor, ChipSpan.class)) {
                    int end = spanned.getSpanEnd(chip);
                    if (end <= cursor) {
                        start = Math.max(start, end);
                    }
                }
            }
            while (start < cursor && Character.isWhitespace(text.charAt(start))) {
                start++;
            }
            return start;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int end = text.length();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                for (ChipSpan chip : spanned.getSpans(cursor, text.length(), ChipSpan.class)) {
                    int start = spanned.getSpanStart(chip);
                    if (start >= cursor) {
                        end = Math.min(end, start);
                    }
                }
            }
            return end;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text;
        }
    }
}
