/*
 * A custom Android view that splits a string into lines by measuring one character at a time with
 * its Paint, then draws only the lines that are on screen. computeLines rebuilds messageList from
 * text whenever dirty is set. setText and setTextSize set dirty, recompute, and then set the
 * layout height to lineCount times getLineHeight plus the margins and top padding. draw finds the
 * first visible line from the attached ScrollView or from the canvas clip, and paints up to
 * visibleLineCount lines. It left-aligns final, paragraph-ending and short lines, and on the other
 * lines spreads the Latin characters to fill the width; after drawing it notifies the listener.
 */
package com.selmetix.lib.adf.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import base.common.ui.util.dimen.DimenParser;
import base.common.ui.widget.segment.ChineseSegment;
import base.common.ui.widget.segment.EnglishSegment;
import base.common.ui.widget.style.StyleApplier;

import java.util.ArrayList;
import java.util.List;

public class UICustomLabel extends View {

    public Paint paint;
    /**
     * Holds one entry per laid-out line. computeLines fills it and draw reads from it; the stored
     * lines never include their newline characters.
     */
    public List<String> messageList;
    public String plainText;
    public int verticalOffset;
    /**
     * When set, the next computeLines call rebuilds messageList from text. When clear,
     * computeLines only re-trims to maxLines and recomputes the offsets.
     */
    public boolean dirty;
    public int lineCount;
    public int maxLines;
    public ScrollView scrollView;
    /**
     * These values are parsed from XML in the two-argument constructor and added to the height
     * that setText and setTextSize assign.
     */
    public int marginTop, marginBottom, paddingTop, textSizePx;
    public int textColor;
    public String text;
    /**
     * Holds the label's top within the ScrollView content. -1 makes the next draw measure it from
     * the visible rects, and 0 is used when there is no ScrollView.
     */
    public int scrollOffset;
    public int firstVisibleLine;
    public int visibleLineCount;
    /**
     * cjkCharTotal, totalWidth and latinCharTotal are per-line scratch values that draw resets and
     * refills for each justified line.
     */
    public int cjkCharTotal;
    public float totalWidth;
    public int latinCharTotal;
    /**
     * Holds the width used for both line breaking and justification. A value of zero or below
     * makes computeLines fall back to the screen width minus 20dp.
     */
    public int layoutWidth;
    public UICustomLabel(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        messageList = new ArrayList<String>(2);
        verticalOffset = 0;
        dirty = false;
        lineCount = 0;
        SizeUtils.dp2px(18);
        marginTop = 0;
        marginBottom = 0;
        textColor = Color.WHITE;
        textSizePx = SizeUtils.sp2px(16);
        scrollOffset = 0;
        firstVisibleLine = 0;
        // -1 means not yet computed. draw fills it in, and setTextSize resets it.
        visibleLineCount = -1;
        maxLines = -1;
        cjkCharTotal = 0;
        totalWidth = 0;
        latinCharTotal = 0;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // Records the width the view was actually given, so later computeLines and draw calls
        // break and justify lines against it.
        layoutWidth = newWidth;
    }

    public UICustomLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        messageList = new ArrayList<String>(2);
        verticalOffset = 0;
        dirty = false;
        lineCount = 0;
        SizeUtils.dp2px(18);
        marginTop = 0;
        marginBottom = 0;
        textColor = Color.WHITE;
        textSizePx = SizeUtils.sp2px(16);
        scrollOffset = 0;
        firstVisibleLine = 0;
        visibleLineCount = -1;
        cjkCharTotal = 0;
        totalWidth = 0;
        latinCharTotal = 0;
        // Attributes are read directly by their android-namespace names. A missing maxLines stays
        // at -1, which disables the line cap.
        maxLines = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLines", -1);
        marginTop = DimenParser.parse(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_marginTop"));
        marginBottom = DimenParser.parse(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_marginBottom"));
        paddingTop = DimenParser.parse(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "paddingTop"));
        String textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize");
        textSizePx = textSize != null ? DimenParser.parse(textSize) : SizeUtils.sp2px(16);
        textColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", Color.WHITE);
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

        // An explicit pixel width is kept as is. The default WRAP_CONTENT (-2) is not positive, so
        // computeLines uses the screen-width fallback instead.
        layoutWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", ViewGroup.LayoutParams.WRAP_CONTENT);
        attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lines are computed right away when XML supplies text, using the fallback width because
        // no size is known yet.
        if (text != null) {
            dirty = true;
            computeLines();
        }
        StyleApplier.apply(context, attrs, this);
    }

    public UICustomLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLines = -1;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        messageList = new ArrayList<String>(2);
        verticalOffset = 0;
        dirty = false;
        lineCount = 0;
        SizeUtils.dp2px(18);
        marginTop = 0;
        marginBottom = 0;
        textColor = Color.WHITE;
        textSizePx = SizeUtils.sp2px(16);
        scrollOffset = 0;
        firstVisibleLine = 0;
        visibleLineCount = -1;
        cjkCharTotal = 0;
        totalWidth = 0;
        latinCharTotal = 0;
        StyleApplier.apply(context, attrs, this);
    }


    /**
     * Calculate lines again for label's text.
     */
    public void computeLines() {
        System.currentTimeMillis();
        int width = layoutWidth > 0 ? layoutWidth : ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);
        if (dirty) {
            messageList.clear();
            // getText returns the text field, so the field must already hold the new string before
            // this method runs; setText assigns it first for this reason.
            String plainText = getText().toString();
            this.plainText = plainText;
            paint.setColor(textColor);
            paint.setTextSize(getTextSize());

            if (plainText == null) {
                return;
            }
            lineCount = 0;
            float lineWidth = 0;
            float charWidth = 0;
            int start = 0;
            for (int i = 0, len = plainText.length(); i < len; i++) {
                // This cap is checked before each character, so the line that pushes the count
                // past maxLines is removed and the loop stops. For example, with maxLines 2, a
                // third line is added, then dropped on the next iteration.
                if (maxLines != -1 && messageList.size() > maxLines) {
                    messageList.remove(messageList.size() - 1);
                    break;
                }
                char singleCharacer = plainText.charAt(i);
                String character = String.valueOf(singleCharacer);
                charWidth = paint.measureText(character);

                // A newline closes the current line without including itself, and start skips past
                // it. A trailing newline therefore adds no empty final line, because the continue
                // skips the last-character flush.
                if ((singleCharacer == '\n')) {
                    lineCount++;
                    messageList.add(plainText.substring(start, i));
                    lineWidth = 0;
                    start = i + 1;
                    continue;
                }

//              -------------------- Separate the punctuation marks with the next line. -------------------
                if (!isPunctuation(singleCharacer) && i < (len - 1) && (isPunctuation(plainText.charAt(i + 1)))) {
                    // If this character plus the punctuation after it would overflow, the line is
                    // broken before this character, so the punctuation never opens a line alone.
                    // For example, with width 100, lineWidth 80 and two 12px characters, 104 is
                    // over 100, so the break comes before i.
                    float lenp1 = paint.measureText(String.valueOf(plainText.charAt(i + 1)));
                    if ((lineWidth + charWidth + lenp1) > width) {
                        lineCount++;
                        messageList.add(plainText.substring(start, i));
                        lineWidth = 0;
                        start = i;
                    }
                }

                lineWidth += charWidth;
                // When adding this character overflows, the line ends just before it. For example,
                // with width 100, lineWidth 95 and an 8px character, the total of 103 breaks the
                // line, and i-- retries the character with lineWidth 0.
                if (lineWidth > width) {
                    lineCount++;
                    messageList.add(plainText.substring(start, i));
                    lineWidth = 0;
                    start = i;
                    // measure this character again on the new line
                    i--;
                } else if (i == plainText.length() - 1) {
                    lineCount++;
                    messageList.add(plainText.substring(start, plainText.length()));
                }
            }
        }
        // The in-loop cap is only checked at the start of an iteration, so the last line added may
        // still exceed maxLines and is trimmed here.
        if (maxLines != -1 && messageList.size() > maxLines) {
            messageList.remove(messageList.size() - 1);
        }

        int lineHeight = getLineHeight();
        // This offset would centre the block vertically within the current height. It can be
        // negative when the lines are taller than the view, or before layout when getHeight is 0.
        verticalOffset = (getHeight() - lineHeight * messageList.size()) / 2;
        dirty = false;
        // lineCount is resynchronised with the list after any trimming, because setText and
        // setTextSize size the view from it.
        lineCount = messageList.size();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (messageList == null) {
            return;
        }
        verticalOffset = 0;
        int y = verticalOffset + getLineHeight();
        int scrollY = 0;
        if (scrollView != null) {
            if (scrollOffset < 0) {
                Rect scrollV = new Rect();
                Rect labelV = new Rect();
                scrollView.getGlobalVisibleRect(scrollV);
                getGlobalVisibleRect(labelV);
                // This finds the label's top within the scroll content. For example, with the
                // scroll view top at 200, the label top at 500 and scrollY 100, the result is 500
                // + 100 - 200 = 400.
                scrollOffset = (labelV.top + scrollView.getScrollY()) - scrollV.top;
            }
            // Scroll distance is measured relative to the label and clamped to 0 while the label's
            // top is still below the scroll view's top.
            scrollY = scrollView.getScrollY() - scrollOffset;
            if (scrollY < 0)
                scrollY = 0;
        } else {
            // Without a ScrollView, the clip's top is used as the scroll position only when the
            // clip starts at the left edge.
            if (canvas.getClipBounds().left == 0) {
                scrollY = canvas.getClipBounds().top;
            }
        }
        if (scrollY >= 0) {
            // This subtracts one extra line so drawing starts a line above the viewport. For
            // example, with lineHeight 36, y 36 and scrollY 360, the result is 324 / 36 - 1 = 8.
            firstVisibleLine = (scrollY - y) / getLineHeight() - 1;
            if (firstVisibleLine < 0) {
                firstVisibleLine = 0;
            }
        }
        if (visibleLineCount == -1) {
            // This covers the screen height minus the status bar, plus one line. For example, 1920
            // - 60 = 1860, and 1860 / 36 = 51, so 52 lines are drawn.
            visibleLineCount = (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()) / getLineHeight() + 1;
        }

        // The baseline is moved down to the first visible line so skipped lines cost nothing.
        y += (firstVisibleLine * getLineHeight());
        int count = messageList.size();

        float offsetX = getScrollX();
        for (int i = firstVisibleLine; i < firstVisibleLine + visibleLineCount; i++) {

            if (i >= count) {
                break;
            }
            if (i < firstVisibleLine || i > (firstVisibleLine + visibleLineCount)) {
                y += getLineHeight();
                continue;
            }
            offsetX = getScrollX();
            String currentLineString = messageList.get(i).trim();

            // A line is left-aligned if it is the last line, if the next line is empty, or if it
            // measures under layoutWidth minus 100.
            if ((i == count - 1) || (i < count - 1 && (messageList.get(i + 1).equals("") || messageList.get(i + 1).charAt(0) == '\n')) || (paint.measureText(currentLineString) < layoutWidth - 100)) {
                // 最后一行、段落末行或较短的行,左对齐
                String currentLine = currentLineString.replace("\ue004", "  ");
                // The baseline is raised by the gap between line height and text size, rounded
                // down to an even number by integer division. For example, (36 - 24) / 2 * 2 = 12,
                // and with 37 and 24 the result is also 12.
                canvas.drawText(currentLine,offsetX,y - (getLineHeight() - getTextSize()) / 2 * 2, paint);

            } else {
                // 中间行,两端对齐
                ArrayList<Object> shortStringList = new ArrayList<Object>();
                cjkCharTotal = 0;
                latinCharTotal = 0;
                totalWidth = 0;
                ChineseSegment builderChinse = null;
                EnglishSegment builderEnglish = null;

                // The line is split into alternating runs. At any time only one builder is
                // non-null, because starting one kind of run closes the other.
                for (int j = 0; j < currentLineString.length(); j++) {
                    char currentCharacter = currentLineString.charAt(j);
                    // letters, digits and ASCII punctuation are spread out character by character
                    boolean isStr = false;

                    if((currentCharacter >= 'A' && currentCharacter <= 'Z') || (currentCharacter >= 'a' && currentCharacter <= 'z')){
                        isStr = true;
                    }
                    if((currentCharacter >= '0' && currentCharacter <= '9')){
                        isStr = true;
                    }
                    if(currentCharacter == '“' ||
                            currentCharacter == '”' ||
                            currentCharacter == ',' ||
                            currentCharacter == '.' ||
                            currentCharacter == '?' ||
                            currentCharacter == '!' ||
                            currentCharacter == '@' ||
                            currentCharacter == '#' ||
                            currentCharacter == '$' ||
                            currentCharacter == '%' ||
                            currentCharacter == '^' ||
                            currentCharacter == '&' ||
                            currentCharacter == '*' ||
                            currentCharacter == '(' ||
                            currentCharacter == ')' ||
                            currentCharacter == '-' ||
                            currentCharacter == '\\' ||
                            currentCharacter == '[' ||
                            currentCharacter == ']' ||
                            currentCharacter == '{' ||
                            currentCharacter == '}' ||
                            currentCharacter == '\'' ||
                            currentCharacter == '\"' ||
                            currentCharacter == ':' ||
                            currentCharacter == ';' ||
                            currentCharacter == '<' ||
                            currentCharacter == '>' ||
                            currentCharacter == '/'||
                            currentCharacter == ' '
                    ){
                        isStr = true;
                    }

                    if (isStr) {
                        // A closing CJK run adds its measured width to totalWidth, since these
                        // runs are drawn at their natural size.
                        if (builderChinse != null) {
                            builderChinse.length = builderChinse.content.length();
                            cjkCharTotal += (builderChinse.length);
                            totalWidth += paint.measureText(builderChinse.content.toString());
                            shortStringList.add(builderChinse);
                            builderChinse = null;
                        }

                        if (builderEnglish == null) {
                            builderEnglish = new EnglishSegment();
                        }
                        builderEnglish.content.append(currentCharacter);

                    } else {
                        // A closing Latin run adds only its character count. Its width is not
                        // measured because its characters are placed at fixed steps instead.
                        if (builderEnglish != null) {
                            builderEnglish.length = builderEnglish.content.length();
                            latinCharTotal += (builderEnglish.length);
                            shortStringList.add(builderEnglish);
                            builderEnglish = null;
                        }

                        if (builderChinse == null) {
                            builderChinse = new ChineseSegment();
                        }
                        builderChinse.content.append(currentCharacter);
                    }
                }
                // The run still open at the end of the line is flushed. Only one of these two
                // blocks can apply.
                if (builderChinse != null) {
                    builderChinse.length = builderChinse.content.length();
                    cjkCharTotal += (builderChinse.length);
                    totalWidth += paint.measureText(builderChinse.content.toString());
                    shortStringList.add(builderChinse);
                }
                if (builderEnglish != null) {
                    builderEnglish.length = builderEnglish.content.length();
                    latinCharTotal += (builderEnglish.length);
                    shortStringList.add(builderEnglish);
                }

                // The width left over after the CJK runs is shared equally among the Latin
                // characters. For example, (1000 - 600) / 20 gives 20px per character.
                float spaceLength = (layoutWidth - totalWidth) / latinCharTotal;

                if (shortStringList.size() == 1) {
                    String sub = null;
                    Object obj = shortStringList.get(0);
                    if (obj instanceof ChineseSegment) {
                        // A line with only CJK text is drawn whole from messageList, untrimmed, at
                        // its natural width.
                        canvas.drawText(messageList.get(i),offsetX,y - (getLineHeight() - getTextSize()) / 2 * 2,paint);
                    } else if (obj instanceof EnglishSegment) {
                        sub = ((EnglishSegment) obj).content.toString();
                        for (int k = 0; k < sub.length(); k++) {
                            canvas.drawText(String.valueOf(sub.charAt(k)),offsetX,y - (getLineHeight() - getTextSize()) / 2 * 2,paint);
                            offsetX += spaceLength;
                        }
                    }
                } else {
                    for (Object currentObject : shortStringList) {
                        if (currentObject instanceof ChineseSegment) {
                            String subStr = ((ChineseSegment) currentObject).content.toString();
                            canvas.drawText(subStr,offsetX,y - (getLineHeight() - getTextSize()) / 2 * 2,paint);
                            offsetX += paint.measureText(subStr);
                        } else if (currentObject instanceof EnglishSegment) {
                            // Latin runs are trimmed before drawing, so their edge spaces take no
                            // step even though latinCharTotal counted them.
                            String currentStr = ((EnglishSegment) currentObject).content.toString().trim();
                            for (int j = 0; j < currentStr.length(); j++) {
                                canvas.drawText(String.valueOf(currentStr.charAt(j)),offsetX, y - (getLineHeight() - getTextSize()) / 2 * 2, paint);
                                offsetX += spaceLength;
                            }
                        }
                    }
                }
            }
            y += getLineHeight();
        }
        // The listener is called after every draw pass, not only the first.
        if(textDrawCompletedListener != null) {
            textDrawCompletedListener.onComplete();
        }
    }

    public List<String> getMessageList() {
        return messageList;
    }


    public void setText(String text) {
        // Setting scrollOffset to -1 makes the next draw re-measure the label's position inside
        // the ScrollView.
        if (scrollView == null) {
            scrollOffset = 0;
        } else {
            scrollOffset = -1;
        }
        // Null or unchanged text skips the relayout and only resets the scroll to the top.
        if (text == null || text.equals(getText())) {
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
            return;
        }
        dirty = true;
        this.text = text;
        computeLines();
        // The view must already have layout params, such as after being added to a parent, because
        // this value is used without a null check.
        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) getLayoutParams();
        // The height is enough for every line plus the margins and top padding. For example, 10
        // lines of 36px with margins of 8 and 8 and padding of 4 gives 380.
        lp.height = (lineCount * getLineHeight()) + marginBottom + marginTop + paddingTop + 0;
        requestLayout();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void setScrollView(ScrollView scroll) {
        // Changing the ScrollView changes how draw finds the scroll position, so the offset is
        // reset or marked for re-measuring.
        scrollView = scroll;
        if (scroll == null) {
            scrollOffset = 0;
        } else {
            scrollOffset = -1;
        }
    }

    public int getLineHeight() {
        // The line height is 1.5 times the paint's current text size, so 24px text gives 36px
        // lines. Because it reads the paint, it only follows textSizePx after computeLines or
        // setTextSize updates the paint.
        return (int) (paint.getTextSize() * 3f / 2);
    }

    public void setTextSize(int size) {
        // The argument is treated as sp and converted to pixels. The paint is updated at once so
        // getLineHeight reflects the new size.
        textSizePx = SizeUtils.sp2px(size);
        paint.setTextSize(textSizePx);
        // The new line height changes how many lines fit on screen, so the next draw recomputes
        // visibleLineCount.
        visibleLineCount = -1;
        String text = getText();
        if (text != null) {
            dirty = true;
            computeLines();
            ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) getLayoutParams();
            lp.height = lineCount * getLineHeight() + this.marginBottom + this.marginTop + this.paddingTop;
            requestLayout();
        }
    }


    public void setTextColor(int color) {
        // The paint is updated directly so the next draw uses the new colour without a relayout.
        // computeLines also reapplies textColor.
        textColor = color;
        paint.setColor(color);
    }

    public String getText() {
        return text;
    }

    public int getTextSize() {
        return textSizePx;
    }

    /**
     * This matches both the full-width and ASCII forms of brackets, question marks, exclamation
     * marks, commas and semicolons, plus the ideographic full stop and the enumeration comma. The
     * ASCII period is not included.
     */
    public boolean isPunctuation(char character) {
        if (character == '（' || character == '(' || character == '）' || character == ')' || character == '【' || character == '[' || character == '】' || character == ']' || character == '？' || character == '?')
            return true;

        if (character == '！' || character == '!' || character == '，' || character == ',' || character == '。' || character == '、' || character == '；' || character == ';')
            return true;

        return false;
    }

    public TextDrawCompletedListener textDrawCompletedListener;
    public void setTextDrawCompletedListener(TextDrawCompletedListener textDrawCompletedListener) {
        this.textDrawCompletedListener = textDrawCompletedListener;
    }

    /**
     * This callback is fired at the end of each draw call once the visible lines have been
     * painted.
     */
    public interface TextDrawCompletedListener {
        void onComplete();
    }
}
