/*
 * Stand-in for the phone's camera (a device, not rebuilt here), for runs under Robolectric. It
 * builds on Robolectric's ShadowCamera and is registered for every run in robolectric.properties.
 */
package iplay.suitme.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * A phone with a back camera (id 0) and a front camera (id 1), unless a test sets other cameras
 * with {@link ShadowCamera#addCameraInfo}. A picture is a 640x480 JPEG in one solid colour with its
 * left quarter in MARK, so a test can tell how it was turned. It is handed over on the main looper,
 * as a device hands it to the thread that opened the camera.
 */
@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
	public static final int WIDTH = 640, HEIGHT = 480, COLOR = Color.rgb(40, 90, 160),
			MARK = Color.rgb(230, 200, 40);

	@RealObject
	private Camera camera;

	@Implementation
	protected static int getNumberOfCameras() {
		// Two default cameras appear when none are registered; a device reports its own.
		addDefaultCameras();
		return ShadowCamera.getNumberOfCameras();
	}

	@Implementation
	protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
		addDefaultCameras();
		ShadowCamera.getCameraInfo(cameraId, info);
	}

	/** As on a device: the first back-facing camera, or null when there is none. */
	@Implementation
	protected static Camera open() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < getNumberOfCameras(); i++) {
			getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				return Camera.open(i);
			}
		}
		return null;
	}

	private static void addDefaultCameras() {
		if (ShadowCamera.getNumberOfCameras() == 0) {
			addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK));
			addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT));
		}
	}

	private static Camera.CameraInfo cameraInfo(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		return info;
	}

	@Implementation
	@Override
	protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
			final Camera.PictureCallback jpeg) {
		Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		picture.eraseColor(COLOR);
		Canvas canvas = new Canvas(picture);
		canvas.clipRect(0, 0, WIDTH / 4, HEIGHT);
		canvas.drawColor(MARK);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		final byte[] data = out.toByteArray();
		// Callbacks always go to the main looper, not the opening thread's looper as on a device,
		// and the preview is not stopped, as a real takePicture stops it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (shutter != null) {
					shutter.onShutter();
				}
				if (raw != null) {
					raw.onPictureTaken(null, camera);
				}
				if (jpeg != null) {
					jpeg.onPictureTaken(data, camera);
				}
			}
		});
	}
}
