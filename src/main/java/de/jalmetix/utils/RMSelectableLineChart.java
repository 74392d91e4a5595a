package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;

import de.jalmetix.package_placeholder.R;

import java.util.List;

/**
 * RMSelectableLineChart adds an optional highlights to the x-axis up to 2 {@link LimitLine}s
 * Make two limit lines visible and this class will fill the space between them to indicate selection.
 */
public class RMSelectableLineChart extends LineChart {
	/**
	 * Fill paint for the selected x range; it is set up in init.
	 */
	protected Paint mXAxisSelectionPaint;

	public RMSelectableLineChart(Context context) {
		super(context);
	}

	public RMSelectableLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RMSelectableLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		// init runs from the base chart constructors, before this class's field initializers, so
		// the paint is created here.
		super.init();

		mXAxisSelectionPaint = new Paint();
		mXAxisSelectionPaint.setStyle(Paint.Style.FILL);
		mXAxisSelectionPaint.setColor(getContext().getResources().getColor(R.color.chartSelectedRegionBackground));
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// test if two valid limit lines exist, then we draw a filed rect between them
		List<LimitLine> limitLines;
		limitLines = mXAxis.getLimitLines();
		// The fill is drawn only with exactly two limit lines; zero, one or three give the plain
		// chart.
		if ((limitLines != null) && (limitLines.size() == 2)) {
			LimitLine limitLine1 = limitLines.get(0);
			LimitLine limitLine2 = limitLines.get(1);

			float[] pts = new float[]{
					limitLine1.getLimit(),
					0f,
					limitLine2.getLimit(),
					0f
			};
			// Converts the x values to pixels in place; the y values are placeholders.
			mXAxisRenderer.getTransformer().pointValuesToPixel(pts);
			// it seems that depending on the xaxis value range of the chart, the pixels can be swapped with left being larger than right -> so we fix that here
			float pixelLeft = Math.min(pts[0], pts[2]);
			float pixelRight = Math.max(pts[0], pts[2]);
			// The fill is drawn before super.onDraw so the chart lines are painted over it, across
			// the full content height.
			canvas.drawRect(pixelLeft, mViewPortHandler.contentTop(), pixelRight, mViewPortHandler.contentBottom(), mXAxisSelectionPaint);
			super.onDraw(canvas);
		} else // no selection
			super.onDraw(canvas);
	}

	public void setSelectionColor(int selColor) {
		mXAxisSelectionPaint.setColor(selColor);
	}
}
