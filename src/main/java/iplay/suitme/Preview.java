/*
 * Couples a camera to a surface's lifecycle: after setCamera, creating the surface attaches its
 * holder as the camera's preview display, every size or format change starts the preview, and
 * destroying the surface stops it.
 */
package iplay.suitme;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Added to the preview layout while a camera runs. It keeps the layout's SurfaceView and, as that
 * surface's callback, hands the surface to the camera and starts and stops the preview with it.
 */
public class Preview extends View implements SurfaceHolder.Callback {
	SurfaceView mSurfaceView;
	Camera mCamera;

	public Preview(Context context, SurfaceView surfaceView) {
		super(context);
		mSurfaceView = surfaceView;
	}

	public void setCamera(Camera camera) {
		mCamera = camera;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// With no camera set, every callback does nothing, so the surface can appear or vanish
		// before any camera is given.
		if (mCamera != null) {
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}
}
