package de.jalmetix.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Layout that expands and collapses its content vertically. Its height is the content height times
 * the expansion fraction (1 expanded, 0 collapsed); the content is clipped, not resized. It starts
 * expanded.
 */
public class RMExpandableLayout extends FrameLayout {

	/**
	 * Called for every step of an expansion change, with the fraction from 0 (collapsed) to 1
	 * (expanded).
	 */
	public interface OnExpansionUpdateListener {
		void onExpansionUpdate(float expansionFraction);
	}

	private static final int DEFAULT_DURATION = 300; // ms

	private int duration = DEFAULT_DURATION;
	private float expansion = 1f;
	private boolean expanded = true;
	private ValueAnimator animator;
	private OnExpansionUpdateListener listener;

	public RMExpandableLayout(Context context) {
		super(context);
	}

	public RMExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
	}

	/**
	 * @return true when expanded or expanding.
	 */
	public boolean isExpanded() {
		return expanded;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
		this.listener = listener;
	}

	public void toggle() {
		if (expanded)
			collapse();
		else
			expand();
	}

	public void expand() {
		expand(true);
	}

	public void expand(boolean animate) {
		setExpanded(true, animate);
	}

	public void collapse() {
		collapse(true);
	}

	public void collapse(boolean animate) {
		setExpanded(false, animate);
	}

	/**
	 * An animation in progress is stopped and the new one starts from the current fraction.
	 */
	private void setExpanded(boolean expand, boolean animate) {
		expanded = expand;
		if (animator != null)
			animator.cancel();
		float target = expand ? 1f : 0f;
		if (!animate) {
			setExpansion(target);
			return;
		}
		animator = ValueAnimator.ofFloat(expansion, target);
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setExpansion((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setExpansion(float fraction) {
		if (fraction == expansion)
			return;
		expansion = fraction;
		requestLayout();
		if (listener != null)
			listener.onExpansionUpdate(fraction);
	}
}
