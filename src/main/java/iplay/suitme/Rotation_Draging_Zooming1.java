/*
 * Turns touch events into an image matrix. Each gesture keeps its starting matrix in savedMatrix,
 * and every move rebuilds matrix from it, so offsets, ratios and angles are measured from the
 * gesture's start rather than added up event by event. The result is written back to the ImageView
 * after every event, and true is returned so the view keeps receiving the rest of the gesture.
 */
package iplay.suitme;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

/**
 * Places the picked photo under the frame: one finger drags it, two fingers pinch-zoom and turn it
 * about their midpoint, all through the ImageView's matrix.
 */
public class Rotation_Draging_Zooming1 implements OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private int mode = NONE;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private float startX, startY, midX, midY, oldDist, oldAngle;

	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix lets a new gesture continue from where the
			// last one left the image.
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			startX = event.getX();
			startY = event.getY();
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px leave the mode as DRAG, so oldDist, the later divisor, is
			// never near zero.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midX = (event.getX(0) + event.getX(1)) / 2;
				midY = (event.getY(0) + event.getY(1)) / 2;
				oldAngle = angle(event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			} else if (mode == ZOOM && event.getPointerCount() > 1) {
				// Example: fingers 100 apart at the second touch and 200 apart now give scale 2,
				// about the midpoint fixed at that touch.
				float scale = spacing(event) / oldDist;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, midX, midY);
				// The turn is the change in the pointers' angle since the second finger went down,
				// in degrees.
				matrix.postRotate(angle(event) - oldAngle, midX, midY);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture; the finger left down moves nothing until the
			// next ACTION_DOWN.
			mode = NONE;
			break;
		}
		view.setImageMatrix(matrix);
		return true;
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		// Angle of the line from pointer 1 to pointer 0, from -180 to 180 degrees.
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
				event.getX(0) - event.getX(1)));
	}
}
