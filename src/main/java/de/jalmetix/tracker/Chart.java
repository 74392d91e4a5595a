/*
 * Custom Android view meant to plot speed and altitude graphs over a grid. calculateDimensions
 * must run once the view has a real size: it sets the origin shift in trans and the grid spacing.
 * onDraw shifts the canvas by trans, draws the grid, draws each visible Graph, then shifts back. A
 * Setting entry holds the colours and stroke widths for one plotted item.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class Chart extends View {
	private String xAxes_label = "Strecke (m)";
	private final int padding_w = 4;
	private final int padding_h = 6;
	private final int numOfVStrokes = 10;
	private int vStrokeGap;
	private int hStrokeGap;
	private int numOfHStrokes;
	private Paint paint = new Paint();
	/**
	 * The x and y canvas shift applied in onDraw. It stays {1,1} until calculateDimensions moves
	 * the origin to the bottom-left padding corner.
	 */
	private float[] trans = { 1, 1 };
	
	private Graph speed = new Graph();
	private Graph altitude = new Graph();
	
	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The grid is drawn before the graphs so the curves paint over it. Undoing the shift
	 * afterwards leaves super.onDraw working in unshifted coordinates.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// move origin
		canvas.translate(trans[0], trans[1]);
		
		// draw coordinate system
		drawKO(canvas);
		
		// draw graphs
		if (speed.isVisible()) speed.draw(canvas);
		if (altitude.isVisible()) altitude.draw(canvas);
		
		// move origin back
		canvas.translate(-trans[0], -trans[1]);
		
		super.onDraw(canvas);
	}
	
	private void drawKO(Canvas canvas) {
		paint.setColor(Setting.GRID.color);
		paint.setStrokeWidth(Setting.GRID.stroke);
	}

	/**
	 * Example with width 408 and height 300: trans becomes (4, 294), vStrokeGap is (408-8)/10 =
	 * 40, and numOfHStrokes is (300-12)/40 = 7 by integer division. 8 and 12 are twice padding_w
	 * and padding_h. Any width under 18 makes the gap 0, and the division then throws
	 * ArithmeticException.
	 */
	public void calculateDimensions() {
		int length_x = getWidth();
		int length_y = getHeight();
		
		// use full height
		trans[0] = padding_w;
		trans[1] = length_y - padding_h;
		
		vStrokeGap = (length_x - 8) / numOfVStrokes;
		hStrokeGap = vStrokeGap;
		
		numOfHStrokes = (length_y - 12) / hStrokeGap;
	}
	
	public void calculatePaths() {
		
	}
	
	/**
	 * Each entry pairs a normal colour and stroke with a lighter variant.
	 */
	private enum Setting {
		SPEED(0xffff0000, 0x99ff0000, 2f, 1f),
		ALTITUDE(0xff00ff00, 0x9900ff00, 2f, 1f),
		GRID(0xff393939, 0xff898989, 3f, 0f);
		
		int color;
		int light_color;
		float stroke;
		float light_stroke;
		
		private Setting(int color, int light_color, float stroke, float light_stroke) {
			this.color = color;
			this.light_color = light_color;
			this.stroke = stroke;
			this.light_stroke = light_stroke;
		}
	}
	
	private class Graph {
		private String label;
		private Setting setting;
		private Path path;
		
		private Path plain;
		
		private boolean visible = false;

		public boolean isVisible() {
			return visible;
		}

		public void setVisibility(boolean visible) {
			this.visible = visible;
		}

		public void setPath(Path path) {
			this.path = path;
		}

		public void setPlain(Path plain) {
			this.plain = plain;
		}

		public void draw(Canvas canvas) {
			
		}
	}

}
