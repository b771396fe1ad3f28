/*
 * Draws its own slots in place of the normal edit text. init clears the background and hides the
 * cursor; onDraw paints an underline per slot and centres each typed character over its slot.
 * onSelectionChanged pins the caret to the end, so typing and deleting happen only there. The
 * length filter from setMaxLength both caps the text and sets how many slots are drawn.
 * onTextChanged fades in the newest character when animation is on and fires the listener whenever
 * the text reaches full length.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * OTP / PIN field drawn as one underlined slot per character. When the last slot is filled the
 * OnPinEnteredListener gets the whole text.
 */
public class PinEntryEditText extends AppCompatEditText {
    /**
     * Four slots by default; init applies this value as the length filter.
     */
    private int mMaxLength = 4;
    private boolean mAnimate = false;
    /**
     * Alpha factor from 0 to 1 for the newest character, driven by the fade animator and read in
     * onDraw.
     */
    private float mLastCharAlpha = 1f;
    private OnPinEnteredListener mOnPinEnteredListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Screen density, used to turn the 2, 8 and 6 dp sizes below into pixels.
     */
    private final float mDensity;

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public PinEntryEditText(Context context) {
        super(context);
        // The density must be set before init runs, because init uses it for the line width.
        mDensity = context.getResources().getDisplayMetrics().density;
        init();
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        init();
    }

    private void init() {
        setBackgroundResource(0);
        setCursorVisible(false);
        setLongClickable(false);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2 * mDensity);
        // setFilters replaces every filter, so an android:maxLength set in XML is overridden by
        // this count.
        setMaxLength(mMaxLength);
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        invalidate();
    }

    /**
     * When on, each newly typed character fades in.
     */
    public void setAnimateText(boolean animate) {
        mAnimate = animate;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        mOnPinEnteredListener = listener;
    }

    /**
     * Takes the focus and opens the soft keyboard.
     */
    public void forceFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs only when the text grows; deleting a character redraws without a fade.
        if (mAnimate && lengthAfter > lengthBefore) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                mLastCharAlpha = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        // Fires on every change that leaves the text at full length; for example, deleting and
        // retyping the last digit calls the listener twice in total.
        if (mOnPinEnteredListener != null && text.length() == mMaxLength) {
            mOnPinEnteredListener.onPinEntered(text);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // the caret always stays at the end
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection calls this method again, now with both ends at the end, so that
            // call reaches super.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float space = 8 * mDensity;
        // Example: 320 px free at density 2 with 4 slots gives three 16 px gaps, so each slot is
        // (320 - 48) / 4 = 68 px wide.
        float slot = (available - space * (mMaxLength - 1)) / (float) mMaxLength;
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        int alpha = textPaint.getAlpha();
        float[] widths = new float[1];
        for (int i = 0; i < mMaxLength; i++) {
            // Slot i starts at the left padding plus i × (slot + space); in the example above,
            // that is 0, 84, 168 and 252 px past the padding.
            float left = getPaddingLeft() + i * (slot + space);
            canvas.drawLine(left, bottom, left + slot, bottom, mLinePaint);
            if (i < text.length()) {
                textPaint.getTextWidths(text, i, i + 1, widths);
                if (mAnimate && i == text.length() - 1) {
                    // Only the last character takes the animated alpha. The original alpha is
                    // restored right after drawing, so the remaining characters and later frames
                    // start from it.
                    textPaint.setAlpha((int) (alpha * mLastCharAlpha));
                }
                // The baseline sits 6 dp above the underline, and the character is centred
                // horizontally using its measured glyph width.
                canvas.drawText(text, i, i + 1, left + slot / 2 - widths[0] / 2, bottom - 6 * mDensity, textPaint);
                textPaint.setAlpha(alpha);
            }
        }
    }
}
