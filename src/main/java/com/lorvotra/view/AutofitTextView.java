/*
 * Shrinks a TextView's text so it fits within its width and line limit. The size asked for through
 * setTextSize is kept in textSize as the upper bound. performAutofit measures the text at that
 * size and, if it overflows, runs findFittingTextSize, a recursive binary search between 0 and
 * that size. It then clamps the result to minTextSize and applies it through the superclass, so
 * textSize keeps the size that was asked for. A width change, a text change or a line-limit change
 * re-runs the fit.
 */
package com.lorvotra.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * A {@link TextView} that scales its text size to best fit within its bounds.
 **/
public class AutofitTextView extends TextView {

	// Minimum text size for this text view
	private float minTextSize;

	// Text size that is set from code. This acts as a starting point for
	// resizing
	private float textSize;

	/**
	 * Line limit from the last setLines or setMaxLines call; zero or less turns fitting off.
	 */
	private int maxLines;

	/**
	 * The search stops once its size range is narrower than this many pixels; the default is 0.5.
	 */
	private float precision;

	/**
	 * Scratch paint for measuring, so the search never changes the view's own paint.
	 */
	private TextPaint textPaint;

	private boolean autofit;

	public AutofitTextView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Binary search on text size between low and high, measuring at the midpoint each time. Too
	 * many lines lowers high; too few raises low. An exact line count then compares the widest
	 * line with targetWidth. When the range is narrower than precision it returns low, the smaller
	 * size. Example: low 0, high 40, precision 0.5 tries 20, then 10 or 30, and so on, stopping
	 * after about seven halvings.
	 */
	private static float findFittingTextSize(String text, TextPaint textPaint,
			float targetWidth, int maxLines, float low, float high,
			float precision, DisplayMetrics displayMetrics) {

		float mid = (low + high) / 2.0f;
		int lineCount = 1;
		StaticLayout layout = null;

		// applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so mid is used directly
		// as a pixel size.
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

		// Single-line text skips the layout: lineCount stays 1 and its width is taken with
		// measureText below.
		if (maxLines != 1) {
			layout = new StaticLayout(text, textPaint, (int) targetWidth,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			lineCount = layout.getLineCount();
		}

		if (lineCount > maxLines) {
			// textSize is too large; text with more line breaks than maxLines never fits, so the
			// search also ends here once the range is narrower than precision
			if ((high - low) < precision) {
				return low;
			}
			return findFittingTextSize(text, textPaint, targetWidth, maxLines,
					low, mid, precision, displayMetrics);

		} else if (lineCount < maxLines) {
			// textSize is too small
			return findFittingTextSize(text, textPaint, targetWidth, maxLines,
					mid, high, precision, displayMetrics);

		} else {
			// possibly the right size, but we may need to shrink it to fit
			// horizontally
			float maxLineWidth = 0;
			if (maxLines == 1) {
				maxLineWidth = textPaint.measureText(text);
			} else {
				for (int i = 0; i < lineCount; i++) {
					if (layout.getLineWidth(i) > maxLineWidth) {
						maxLineWidth = layout.getLineWidth(i);
					}
				}
			}

			if ((high - low) < precision) {
				return low;
			} else if (maxLineWidth > targetWidth) {
				return findFittingTextSize(text, textPaint, targetWidth,
						maxLines, low, mid, precision, displayMetrics);
			} else if (maxLineWidth < targetWidth) {
				return findFittingTextSize(text, textPaint, targetWidth,
						maxLines, mid, high, precision, displayMetrics);
			} else {
				return mid;
			}
		}
	}

	/**
	 * Single-line text is searched only when its measured width exceeds the available width.
	 * Multi-line text is searched only when a StaticLayout at the requested size breaks into more
	 * lines than maxLines. Otherwise the requested size is applied as it is.
	 */
	private void performAutofit() {
		if (!autofit || maxLines <= 0) {
			return;
		}

		final String text = getText().toString();
		final int targetWidth = getWidth() - getPaddingLeft()
				- getPaddingRight();

		// Before layout the width is 0, so fitting waits for onSizeChanged.
		if (targetWidth <= 0) {
			return;
		}

		Context c = getContext();
		Resources r = c != null ? c.getResources() : Resources.getSystem();

		float size = textSize;
		DisplayMetrics dm = r.getDisplayMetrics();

		// Start with the text view's current paint, and then reset the text
		// size to the requested value.
		textPaint.set(getPaint());
		textPaint.setTextSize(size);

		if ((maxLines == 1)
				&& (textPaint.measureText(text) > targetWidth)) {
			size = findFittingTextSize(text, textPaint, targetWidth, maxLines,
					0, size, precision, dm);
		} else {
			textPaint.setTextSize(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_PX, size, dm));
			StaticLayout layout = new StaticLayout(text, textPaint, targetWidth,
					Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
			if (layout.getLineCount() > maxLines) {
				size = findFittingTextSize(text, textPaint, targetWidth,
						maxLines, 0, size, precision, dm);
			}
		}

		// clamp the text size to the minimum
		if (size < minTextSize) {
			size = minTextSize;
		}

		// Calling super bypasses the override below, so the fitted size does not replace the
		// requested textSize.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	private void setAutofitTextSize(float size) {
		if (size != this.textSize) {
			this.textSize = size;
			performAutofit();
		}
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// The default minimum is 8 scaled pixels, with the density cut to an int first: a
		// scaledDensity of 2.75 gives 2 * 8 = 16 px.
		int minTextSize = (int) context.getResources().getDisplayMetrics().scaledDensity * 8;
		float precision = 0.5f;
		boolean autofit = true;

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.AutofitTextView, defStyle, 0);
			// indices within R.styleable.AutofitTextView
			autofit = typedArray.getBoolean(2, true);
			minTextSize = typedArray.getDimensionPixelSize(0, minTextSize);
			precision = typedArray.getFloat(1, 0.5f);
			typedArray.recycle();
		}

		textPaint = new TextPaint();
		this.autofit = autofit;
		performAutofit();
		// Takes the size set by XML or theme as the upper bound for fitting.
		setAutofitTextSize(super.getTextSize());

		if (minTextSize != this.minTextSize) {
			this.minTextSize = minTextSize;
			performAutofit();
		}

		if (precision != this.precision) {
			this.precision = precision;
			performAutofit();
		}

	}

	@Override
	public int getMaxLines() {
		return maxLines;
	}

	@Override
	public float getTextSize() {
		// Returns the size that was asked for, which may be larger than the size drawn.
		return textSize;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			performAutofit();
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		performAutofit();
	}

	@Override
	public void setLines(final int lines) {
		super.setLines(lines);
		this.maxLines = lines;
		performAutofit();
	}

	@Override
	public void setMaxLines(final int maxLines) {
		super.setMaxLines(maxLines);
		if (maxLines != this.maxLines) {
			this.maxLines = maxLines;
			performAutofit();
		}
	}

	@Override
	public void setTextSize(final int unit, final float size) {
		final Context c = getContext();
		final Resources r = c == null ? Resources.getSystem() : c
				.getResources();
		// Converts any unit to pixels and stores it as the new upper bound instead of drawing it
		// directly.
		setAutofitTextSize(TypedValue.applyDimension(unit, size,
				r.getDisplayMetrics()));
	}
}
