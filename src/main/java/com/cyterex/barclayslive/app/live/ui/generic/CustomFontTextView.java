/*
 * A text view that sets a typeface from UiConstants.typefaces to match the current bold or italic
 * style. It can also replace text, put a background colour behind a range, and report whether the
 * line count equals the maximum line count. Every constructor and public method goes through
 * dispatchFontAction, a private switch whose branch depends on the remainder of the action code.
 * Each branch reads its inputs by position from the varargs array. The style branch turns the
 * typeface's bold and italic state into an index and sends it back through applyTypefaceStyle, so
 * one dispatch can run inside another.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.SeedSource;
import app.live.support.TextDecoder;
import app.live.support.UiConstants;
import app.live.support.WorkbookErrorRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView customized for app specific requirements
 * 1. Accepts one or more custom fonts. Increase the index of {@link app.live.support.UiConstants#typefaces} to add more fonts.
 * 2. Provides access to check if the current instance has reached the maximum lines allowed for the text.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor dispatches only after the superclass has read the layout attributes, so
        // any branch that reads getTypeface sees the style given in XML.
        dispatchFontAction(174332);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dispatchFontAction(174332);
    }

    public CustomFontTextView(Context context) {
        super(context);
        dispatchFontAction(174332);
    }

    private Object dispatchFontAction(int action, Object... args) {
        // The branch is the remainder of action divided by (0x83c49a4c ^
        // MersenneTwister.nextInt()), and nextInt is called again on every dispatch. An action
        // code therefore reaches the same case only while that call keeps giving the same
        // remainder. A remainder that matches no case does nothing and returns null, and a zero
        // divisor throws ArithmeticException.
        switch (action % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 13:
                // The subpixel flag is added before the typeface is chosen, and it is added even
                // in the layout editor.
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                // Inside the layout editor preview no typeface is loaded or replaced.
                if (!isInEditMode()) {
                    // Bold with italic maps to index 4, bold alone to 2, italic alone to 3, and a
                    // null or plain typeface to 1. For example, a bold-only typeface calls
                    // applyTypefaceStyle(2).
                    if (getTypeface() != null && (getTypeface().isBold() || getTypeface().isItalic())) {
                        if (getTypeface().isBold() && getTypeface().isItalic()) {
                            applyTypefaceStyle(4);
                        } else if (getTypeface().isBold()) {
                            applyTypefaceStyle(2);
                        } else if (getTypeface().isItalic()) {
                            applyTypefaceStyle(3);
                        }
                    } else {
                        applyTypefaceStyle(1);
                    }
                }
                break;
            case 4: {
                // The argument is unboxed from args[0]. A missing argument throws
                // ArrayIndexOutOfBoundsException, and an argument that is not an Integer throws
                // ClassCastException.
                int fontId = (int) args[0];
                // loadTypefaces runs each time this branch runs, and always before the array is
                // read.
                WorkbookErrorRequest.loadTypefaces(186348, getContext());
                /* Style 0 will be used for default */
                if (fontId > 0 && fontId < UiConstants.typefaces.length) {
                    // Only ids from 1 to length minus 1 are applied. Zero, negative and too-large
                    // ids leave the current typeface as it is, so with five entries id 4 is
                    // applied and id 5 is ignored.
                    setTypeface(UiConstants.typefaces[fontId]);
                }
            }
            break;

            case 1: {
                final int start = (int) args[0];
                final int end = (int) args[1];
                final int resId = (int) args[2];
                // The current text is copied into a builder so that its existing spans stay when
                // the new span is added and the text is set again.
                final SpannableStringBuilder sb = new SpannableStringBuilder(getText());
                final BackgroundColorSpan highlightSpan = new BackgroundColorSpan(ContextCompat.getColor(getContext(), resId));
                // With INCLUSIVE_INCLUSIVE, text inserted later at either edge of the range is
                // also highlighted. start and end must lie inside the text with start not after
                // end, and resId is a colour resource.
                sb.setSpan(highlightSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                setText(sb);
            }
            break;

            case 2: {
                // The result is true only when the count matches exactly. Before layout, TextView
                // reports a line count of 0.
                return Boolean.valueOf(getLineCount() == getMaxLines());
            }

            case 3: {
                final String search = (String) args[0];
                String replace = (String) args[1];
                // Styled text takes the regex path, which rebuilds the text with
                // SpannableStringBuilder and keeps its spans. Any other text takes the literal
                // replace below.
                if (getText() instanceof SpannedString) {
                    StringBuilder patternBuilder = new StringBuilder(TextDecoder.decode("", (short) (HashMixer.seed() ^ 0x415b),
                            (short) (HashMixer.seed() ^ 0x860))).append(search);
                    // decode the obfuscated pattern suffix
                    short key = (short) (SeedSource.value() ^ 0xffffac1b);
                    short factor = (short) (SeedSource.value() ^ 0xffff837a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        codes[index] = transform.fromCode((index * factor ^ key) + transform.toCode(c));
                        index++;
                    }
                    // The pattern is the computed prefix, then the search text unescaped, then the
                    // suffix built by the loop. Characters such as '.' or '(' in search therefore
                    // act as regex syntax.
                    String potentialTempText = patternBuilder.append(new String(codes, 0, index)).toString();
                    Pattern pattern = Pattern.compile(potentialTempText);
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder(getText());
                    // The matcher runs over a snapshot string while ssBuilder is edited, so match
                    // offsets refer to the original text and shift maps them onto the edited
                    // builder.
                    Matcher matcher = pattern.matcher(ssBuilder.toString());
                    int shift = 0;
                    while (matcher.find()) {
                        ssBuilder.replace(matcher.start() + shift, matcher.end() + shift, replace);
                        // For example, replacing "ab" with "xyz" adds 1 for each match. A second
                        // match at original offset 5 is then replaced at offset 6.
                        shift += replace.length() - (matcher.end() - matcher.start());
                    }
                    setText(ssBuilder);
                } else {
                    // On this path every literal occurrence of search is replaced, with no regex
                    // and no spans kept.
                    String textString = (String) getText();
                    setText(textString.replace(search, replace));
                }
            }
            break;
        }
        return null;
    }

    public void applyTypefaceStyle(int style) {
        dispatchFontAction(114213, style);
    }


    public void replaceText(String searchString, String replaceString) {
            dispatchFontAction(192355, searchString, replaceString);
    }

    public boolean isTextLimitReached() {
        // The result is unboxed, so a null return from the dispatcher throws NullPointerException
        // here.
        return (Boolean) dispatchFontAction(234431);
    }

    public void highlightRange(int startIndex, int endIndex, int resourceId) {
        dispatchFontAction(228419, startIndex, endIndex, resourceId);
    }

    /**
     * Outside callers can reach any branch with their own action code and argument list.
     */
    public Object invokeFontAction(int action, Object... args) {
        return dispatchFontAction(action, args);
    }
}
