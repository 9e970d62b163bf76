// Stand-in for Bypass (in.uncod.android.bypass, a native markdown renderer not served here): the
// markdown the app shows, made into a Spannable in Java.
package in.uncod.android.bypass;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * It knows paragraphs, # headings, **bold**, *italic*, `code`, [links](url) and - / * / + / 1.
 * list items.
 */
public class Bypass {

    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    private static final Pattern BULLET = Pattern.compile("^\\s*[-*+]\\s+(.*)$");
    private static final Pattern NUMBERED = Pattern.compile("^\\s*(\\d+)[.)]\\s+(.*)$");
    private static final float[] HEADING_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f};

    private final int bulletGap;

    public Bypass(Context context) {
        bulletGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Only headings, list items and paragraphs are told apart here; a block quote, code block,
     * horizontal rule or underlined heading, which Bypass renders as an element of its own, gets
     * no branch of its own and is handled as a paragraph or list line shown as text.
     */
    public CharSequence markdownToSpannable(String markdown) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (markdown == null) {
            return out;
        }
        List<String> paragraph = new ArrayList<>();
        boolean lastWasList = false;
        for (String line : markdown.replace("\r\n", "\n").split("\n", -1)) {
            Matcher heading = HEADING.matcher(line);
            Matcher bullet = BULLET.matcher(line);
            Matcher numbered = NUMBERED.matcher(line);
            if (line.trim().isEmpty()) {
                flushParagraph(out, paragraph);
                lastWasList = false;
            } else if (heading.matches()) {
                flushParagraph(out, paragraph);
                startBlock(out, false);
                int start = out.length();
                appendInline(out, heading.group(2));
                int level = heading.group(1).length();
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new RelativeSizeSpan(HEADING_SIZES[level - 1]), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lastWasList = false;
            } else if (bullet.matches() || numbered.matches()) {
                flushParagraph(out, paragraph);
                startBlock(out, lastWasList);
                int start = out.length();
                if (bullet.matches()) {
                    appendInline(out, bullet.group(1));
                    out.setSpan(new BulletSpan(bulletGap), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    out.append(numbered.group(1)).append(". ");
                    appendInline(out, numbered.group(2));
                }
                lastWasList = true;
            } else {
                if (lastWasList && paragraph.isEmpty() && Character.isWhitespace(line.charAt(0))) {
                    // An indented line continues the list item above it.
                    out.append(' ');
                    appendInline(out, line.trim());
                    continue;
                }
                // Lines are trimmed before they are joined, so a line ending in two spaces gives
                // no line break here, where Bypass would break the line.
                paragraph.add(line.trim());
                lastWasList = false;
            }
        }
        flushParagraph(out, paragraph);
        return out;
    }

    /** The lines of a paragraph run together, each line break becoming a space. */
    private void flushParagraph(SpannableStringBuilder out, List<String> paragraph) {
        if (paragraph.isEmpty()) {
            return;
        }
        startBlock(out, false);
        appendInline(out, String.join(" ", paragraph));
        paragraph.clear();
    }

    /** Blocks are separated by a blank line; items of one list by a line break. */
    private static void startBlock(SpannableStringBuilder out, boolean sameList) {
        if (out.length() > 0) {
            out.append(sameList ? "\n" : "\n\n");
        }
    }

    /**
     * Appends text with its inline markup: `code`, [text](url), **bold** / __bold__ and
     * *italic* / _italic_ (which may nest).
     */
    private static void appendInline(SpannableStringBuilder out, String text) {
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                out.append(text.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c == '`') {
                int end = text.indexOf('`', i + 1);
                if (end > i) {
                    int start = out.length();
                    out.append(text, i + 1, end);
                    out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = end + 1;
                    continue;
                }
            }
            if (c == '[') {
                int close = findClosing(text, i + 1, "]");
                if (close > 0 && close + 1 < text.length() && text.charAt(close + 1) == '(') {
                    int paren = text.indexOf(')', close + 2);
                    if (paren > 0) {
                        String url = text.substring(close + 2, paren).trim();
                        int space = url.indexOf(' ');
                        if (space > 0) {
                            url = url.substring(0, space);
                        }
                        int start = out.length();
                        appendInline(out, text.substring(i + 1, close));
                        out.setSpan(new URLSpan(url), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = paren + 1;
                        continue;
                    }
                }
            }
            boolean intraword = c == '_' && i > 0 && Character.isLetterOrDigit(text.charAt(i - 1));
            if ((c == '*' || c == '_') && !intraword && i + 1 < text.length()) {
                boolean strong = text.charAt(i + 1) == c;
                String marker = strong ? "" + c + c : "" + c;
                int contentStart = i + marker.length();
                int end = contentStart < text.length() && !Character.isWhitespace(text.charAt(contentStart))
                        ? findClosing(text, contentStart, marker) : -1;
                if (end > contentStart) {
                    int start = out.length();
                    appendInline(out, text.substring(contentStart, end));
                    out.setSpan(new StyleSpan(strong ? Typeface.BOLD : Typeface.ITALIC), start, out.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i = end + marker.length();
                    continue;
                }
            }
            out.append(c);
            i++;
        }
    }

    /** Where marker closes the span opened before from, skipping escaped characters; -1 if never. */
    private static int findClosing(String text, int from, String marker) {
        for (int i = from; i <= text.length() - marker.length(); i++) {
            if (text.charAt(i) == '\\') {
                i++;
                continue;
            }
            if (text.startsWith(marker, i) && !Character.isWhitespace(text.charAt(i - 1))) {
                if (marker.length() == 1 && i + 1 < text.length() && text.charAt(i + 1) == marker.charAt(0)) {
                    // "**" closes bold, not this italic; step over it.
                    i++;
                    continue;
                }
                return i;
            }
        }
        return -1;
    }
}
