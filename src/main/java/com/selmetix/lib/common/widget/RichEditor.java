package com.selmetix.lib.common.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.CommonUtils;
import app.anchor.certificate.DetailEditorTextListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class RichEditor extends WebView {
    public InitialLoadListener initialLoadListener;
    public ImageClickListener imageClickListener;
    public TextChangeListener textChangeListener;
    public DecorationChangeListener decorationChangeListener;

    public String html;

    /**
     * Gate for runJavascript: false until onPageFinished reports the editor asset, and set false
     * again if any other URL finishes loading.
     */
    public boolean isPageLoaded = false;

    public RichEditor(Context context) {
        this(context, null);
    }
    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new EditorWebViewClient());

        // Loading is asynchronous, so the alignment calls below and any setter called right after
        // construction wait in runJavascript until the page has finished.
        loadUrl("file:///android_asset/richedit/editor.html");

        // 读取 XML 中配置的 gravity 属性
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});

        // Combined values such as TOP|LEFT (51) and the unset value -1 match no case and are
        // ignored.
        int gravityType = ta.getInt(0, -1);
        switch (gravityType) {
            case Gravity.CENTER_HORIZONTAL:
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                runJavascript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                runJavascript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.TOP:
                runJavascript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                runJavascript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
        }

        ta.recycle();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(DecorationChangeListener listener) {
        decorationChangeListener = listener;
    }

    public void setOnInitialLoadListener(InitialLoadListener listener) {
        initialLoadListener = listener;
    }

    /**
     * Passing null only clears the field; an already installed touch listener stays and keeps
     * calling the listener it captured when it was created.
     */
    public void setImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
        if (listener != null) {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The down event starts a clock and resets the accumulated movement, each move
                    // adds the absolute x and y steps, and the up event checks the totals.
                    final int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchX = (int) event.getX();
                            lastTouchY = (int) event.getY();
                            totalDeltaX = 0;
                            totalDeltaY = 0;
                            touchDownTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            final float deltaX = Math.abs(event.getX() - lastTouchX);
                            totalDeltaX += deltaX;
                            final float deltaY = Math.abs(event.getY() - lastTouchY);
                            totalDeltaY += deltaY;
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            final long time = System.currentTimeMillis() - touchDownTime;
                            // A tap means under 400 ms and under 25 px of summed movement on each
                            // axis; a 150 ms touch that drifts 10 px and back sums to 20 px and
                            // still counts.
                            if (time < 400 && totalDeltaX < 25 && totalDeltaY < 25) {
                                WebView.HitTestResult result = getHitTestResult();
                                if (result != null && result.getType() == HitTestResult.IMAGE_TYPE) {
                                    final String extra = result.getExtra();

                                    // Input is disabled before the delayed callback, and this
                                    // listener never re-enables it; the callback runs 200 ms later
                                    // on the UI thread.
                                    setInputEnabled(false);
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                if (extra.contains("file://")) {
                                                    String path = extra.replace("file://", "");
                                                    listener.onImageClick(path);
                                                } else {
                                                    listener.onImageClick(extra);
                                                }
                                            }
                                        }
                                    }, 200);
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event to the WebView, so taps still reach the
                    // page and drags still scroll.
                    return false;
                }
            });
        }
    }

    /**
     * Position used only by smoothScrollToBottom's animator; ordinary scrolling does not update
     * it, so each animation starts from where the last one ended.
     */
    public int scrollY;
    /**
     * Touch tracking is static, so every RichEditor instance shares these values between down,
     * move and up events.
     */
    public static float lastTouchX;
    public static float lastTouchY;
    public static float totalDeltaX;
    public static float totalDeltaY;
    public static long touchDownTime;


    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Start is treated as left and end as right, so the page gets the same padding as
        // setPadding.
        setPadding(start, top, end, bottom);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Mirrors the view padding into the page as CSS pixels: setPadding(8, 0, 8, 0) sends
        // RE.setPadding('8px', '0px', '8px', '0px'). The second plus sign is a unary plus on left
        // and adds nothing.
        runJavascript("javascript:RE.setPadding('" +
                + left + "px" + "', '"
                + top + "px" + "', '"
                + right + "px" + "', '"
                + bottom + "px" + "');");
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * The drawable is sent to the page as a base64 data URL marked image/png; the view's own
     * background is not changed.
     */
    @Override
    public void setBackground(Drawable background) {
        Bitmap bitmap;
        if (background instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) background).getBitmap();
        } else {
            // Other drawables are rasterized at their intrinsic size, with 1 px used when a size
            // is -1 or 0, so a ColorDrawable becomes a 1x1 bitmap.
            int width = background.getIntrinsicWidth();
            if (width <= 0) width = 1;
            int height = background.getIntrinsicHeight();
            if (height <= 0) height = 1;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            background.draw(canvas);
        }

        String imgBase64 = CommonUtils.bitmapToBase64(bitmap);
        // Only the bitmap made here is recycled; a BitmapDrawable's bitmap belongs to the drawable
        // and may still be drawn elsewhere.
        if (!(background instanceof BitmapDrawable)) {
            bitmap.recycle();
        }

        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + imgBase64 + ")');");
    }

    @Override
    public void setBackgroundResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);

        String imgBase64 = CommonUtils.bitmapToBase64(bitmap);
        bitmap.recycle();

        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + imgBase64 + ")');");
    }

    public void setBackground(String url) {
        // Two escaping layers are applied. The value is first escaped for a double-quoted CSS
        // url(): backslash and quote get backslashes, and LF and CR become CSS hex escapes.
        // escapeJsString then escapes the result for the single-quoted JS argument. A null url
        // becomes the text null.
        String cssUrl = String.valueOf(url)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\A ")
                .replace("\r", "\\D ");
        runJavascript("javascript:RE.setBackgroundImage('" + escapeJsString("url(\"" + cssUrl + "\")") + "');");
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setEditorFontColor(int color) {
        runJavascript("javascript:RE.setBaseTextColor('" + toHexColor(color) + "');");
    }

    public void setEditorFontSize(int px) {
        runJavascript("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        runJavascript("javascript:RE.setHeight('" + px + "px');");
    }

    public void setEditorWidth(int px) {
        runJavascript("javascript:RE.setWidth('" + px + "px');");
    }

    public void setEditorBackgroundColor(int color) {
        // Calls the overridden setBackgroundColor, which only colours the view and sends nothing
        // to the page.
        setBackgroundColor(color);
    }

    public void setPlaceholder(String placeholder) {
        // The argument is inserted as raw script text without quotes, so it must itself be a valid
        // JavaScript expression such as a quoted literal.
        runJavascript("javascript:RE.setPlaceholder(" + placeholder + ");");
    }

    public class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // When the finished URL is not the editor asset, runJavascript keeps waiting, and the
            // initial-load listener receives that false flag.
            isPageLoaded = url.equalsIgnoreCase("file:///android_asset/richedit/editor.html");
            if (RichEditor.this.initialLoadListener != null) {
                RichEditor.this.initialLoadListener.onInitialLoad(isPageLoaded);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, "re-callback://") == 0) {
                handleCallback(RichEditor.this,decode);
                return true;
            } else if (TextUtils.indexOf(url, "re-state://") == 0) {
                handleStateChange(RichEditor.this,decode);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, "re-callback://") == 0) {
                handleCallback(RichEditor.this,decode);
                return true;
            } else if (TextUtils.indexOf(url, "re-state://") == 0) {
                handleStateChange(RichEditor.this,decode);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

    }

    public static void handleCallback(RichEditor editor, String text) {
        // Only the first prefix is removed; the decoded remainder becomes the html field and is
        // passed to the text change listener.
        editor.html = text.replaceFirst("re-callback://", "");
        if (editor.textChangeListener != null) {
            editor.textChangeListener.onTextChanged(editor.html);
        }
    }

    public static void handleStateChange(RichEditor editor, String state) {
        String str = state.replaceFirst("re-state://", "");
        // A fixed English locale keeps upper-casing comparable with the enum names on every device
        // locale; in Turkish, for example, i would otherwise become a dotted capital I.
        str = str.toUpperCase(Locale.ENGLISH);
        final List<Type> types = new ArrayList<>();

        Type[] values = Type.values();
        for (int i = 0, j = values.length; i < j; i++) {
            Type type = values[i];
            // Whole-word matching stops a type from matching inside a longer name: unorderedlist
            // contains ORDEREDLIST, but the N before it is a letter, so only UNORDEREDLIST is
            // reported.
            if (containsWord(str, type.name())) {
                types.add(type);
            }
        }
        if (editor.decorationChangeListener != null) {
            editor.decorationChangeListener.onDecorationChange(str, types);
        }
    }

    private static boolean containsWord(String str, String word) {
        int from = 0;
        int idx;
        // Every occurrence is tried: when one touches a letter or digit, the search resumes one
        // character later, so H1 is rejected in H12 yet found in H12,H1.
        while ((idx = str.indexOf(word, from)) != -1) {
            int end = idx + word.length();
            boolean startOk = idx == 0 || !Character.isLetterOrDigit(str.charAt(idx - 1));
            boolean endOk = end == str.length() || !Character.isLetterOrDigit(str.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = idx + 1;
        }
        return false;
    }

    public final String toHexColor(int color) {
        // Keeps the low 24 bits as six upper-case hex digits and drops alpha: 0xFF3366CC gives
        // #3366CC and 0x80000000 gives #000000.
        return String.format("#%06X", (0xFFFFFF & color));
    }


    /**
     * Before the page has loaded, the call reposts itself every 100 ms with no limit; once loaded,
     * the script runs with no result callback.
     */
    public void runJavascript(final String js) {
        if (isPageLoaded) {
            evaluateJavascript(js, null);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runJavascript(js);
                }
            }, 100);
        }
    }

    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT;
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    public interface DecorationChangeListener {
        void onDecorationChange(String text, List<Type> types);
    }

    public interface InitialLoadListener {
        void onInitialLoad(boolean isReady);
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Null is treated as empty. The script gets the form-URL-encoded text (UTF-8, with spaces as
     * +), while html keeps the raw string, and the listener is told at once, even if the script is
     * still waiting for the page.
     */
    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        try {
            runJavascript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // No handling
        }
        html = contents;

        if (textChangeListener != null) {
            textChangeListener.onTextChanged(contents);
        }
    }

    public String getHtml() {
        return html;
    }

    public void focusEditor() {
        requestFocus();
        runJavascript("javascript:RE.focus();");
    }

    public void insertImage(String url) {
        runJavascript("javascript:RE.prepareInsert();");

        // The source is HTML-escaped for the attribute, then the whole tag is JS-escaped; each
        // image spans the full width and is followed by two line breaks.
        String img = "<img src=\"" + TextUtils.htmlEncode(String.valueOf(url)) + "\" alt=\"dachshund\"  " + "style=\"width:100%;\">"
                + "<br><br>";
        String javascript = "javascript:RE.insertHTML('" + escapeJsString(img) + "');";
        runJavascript(javascript);
    }

    public void setFontSize(int fontSize) {
        runJavascript("javascript:RE.setFontSize('" + fontSize + "');");
    }

    public void setTextColor(int color) {
        runJavascript("javascript:RE.prepareInsert();");
        runJavascript("javascript:RE.setTextColor('" + toHexColor(color) + "');");
    }

    public void setTextBackgroundColor(int color) {
        runJavascript("javascript:RE.prepareInsert();");
        runJavascript("javascript:RE.setTextBackgroundColor('" + toHexColor(color) + "');");
    }

    public void setHeading(int heading) {
        runJavascript("javascript:RE.setHeading('" + heading + "');");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        runJavascript("javascript:RE.setInputEnabled("+inputEnabled+")");
    }

    /**
     * 平滑滚动到底部
     */
    public void smoothScrollToBottom() {
        // Animates linearly over 200 ms from the last animated position to the content height. On
        // the final frame it scrolls again to the range read at that moment, which covers content
        // that grew during the animation.
        final int scrollTo = computeVerticalScrollRange();
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(scrollY, scrollTo);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(200L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currY = (int) animation.getAnimatedValue();
                scrollY = currY;
                RichEditor.this.scrollTo(0, scrollY);
                if (scrollY == scrollTo) {
                    scrollTo(0, getVerticalScrollRange(RichEditor.this));
                }
            }
        });
        valueAnimator.start();
    }

    public static int getVerticalScrollRange(RichEditor richEditor) {
        return richEditor.computeVerticalScrollRange();
    }
}
