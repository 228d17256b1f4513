/*
 * Draws a bar chart from counts filled in three steps: makeBins sizes the grid, bin adds amounts,
 * and prepare finds the tallest bar and asks for a redraw. Every bar is scaled against that single
 * maximum, so bins of different sides can be compared.
 */
package cz.pelrofen.smsstats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars of time bins: each bin's sides stand side by side in their colours, scaled so that the
 * largest fits the view.
 */
public class HistogramView extends View {
	private int[][] bins = new int[0][0];
	private int[] colors;
	private int max;
	private final Paint paint = new Paint();

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Starts count empty bins with one side for each colour.
	 */
	public void makeBins(int count, int[] colors){
		this.bins = new int[count][colors.length];
		this.colors = colors;
	}

	/**
	 * The bin and side indexes must be within the sizes given to makeBins; otherwise the array
	 * access throws.
	 */
	public void bin(int bin, int side, int amount){
		bins[bin][side] += amount;
	}

	/**
	 * Ends the filling and redraws.
	 */
	public void prepare(){
		// The maximum is recomputed from zero on each call, so it reflects only the current bins.
		max = 0;
		for (int[] bin : bins){
			for (int amount : bin){
				max = Math.max(max, amount);
			}
		}
		invalidate();
	}

	/**
	 * This stays true until prepare has seen a positive amount.
	 */
	public boolean empty(){
		return max == 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each side of each bin gets its own equal slot. For example, 7 bins with 2 colours on a
		// 700 px view give 50 px bars.
		float width = getWidth() / (float)(bins.length * colors.length);
		for (int i = 0; i < bins.length; i++){
			for (int side = 0; side < colors.length; side++){
				paint.setColor(colors[side]);
				float left = (i * colors.length + side) * width;
				// Math.max(1, max) keeps an all-zero chart from dividing by zero. An amount equal
				// to max fills the full height.
				float height = getHeight() * bins[i][side] / (float)Math.max(1, max);
				canvas.drawRect(left, getHeight() - height, left + width, getHeight(), paint);
			}
		}
	}
}
