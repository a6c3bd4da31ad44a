/*
 * Draws an on/off switch and flips its state on each click, then redraws and tells the listener
 * the new state. onMeasure asks for 50 by 30 dp. onDraw derives every size from the view's height.
 */
package org.cj.view.Button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch: a rounded track with a round spot, green and to the right when on. A click turns it.
 */
public class ToggleButton extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean toggleOn;
	private OnToggleChanged listener;

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state flips before invalidate and the callback, so the listener receives the
				// new value.
				toggleOn = !toggleOn;
				invalidate();
				if (listener != null) {
					listener.onToggle(toggleOn);
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float d = getResources().getDisplayMetrics().density;
		// resolveSize keeps the wanted size unless the spec is EXACTLY or a smaller AT_MOST. At
		// density 2, the wanted size is 100 x 60 px.
		setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec),
				resolveSize((int) (30 * d), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For a 100 x 60 view, r = 30 and border = 4. The spot then has radius 26, centred at x 30
		// when off or x 70 when on.
		float w = getWidth(), h = getHeight(), r = h / 2, border = h / 15;
		rect.set(0, 0, w, h);
		paint.setColor(toggleOn ? Color.rgb(0x4e, 0xbb, 0x7f) : Color.rgb(0xda, 0xdb, 0xda));
		canvas.drawRoundRect(rect, r, r, paint);
		if (!toggleOn) {
			// When off, a white track inset by border leaves a grey rim of that width.
			rect.inset(border, border);
			paint.setColor(Color.WHITE);
			canvas.drawRoundRect(rect, r - border, r - border, paint);
		}
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toggleOn ? w - r : r, r, r - border, paint);
		paint.setColor(Color.rgb(0xda, 0xdb, 0xda));
		paint.setStyle(Paint.Style.STROKE);
		// The same circle is stroked in grey to outline the spot. The paint is reused on every
		// draw, so its style is set back to FILL.
		canvas.drawCircle(toggleOn ? w - r : r, r, r - border, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}
}
