/*
 * Drives FullActivity and HalfActivity through Robolectric as a user would, once per parameter
 * row, each row giving the screen's frame drawables in the order the arrows step through them.
 * start runs background tasks inline and mounts storage before building the activity, so later
 * clicks followed by an idle of the main looper deliver camera pictures and write files. Helpers
 * read the state back: the last Preview child gives the running camera, the frame image's resource
 * id the current frame, the @SUIT@ folder the saved picture, and the next started intent the
 * chooser or picker. Camera pictures come from ShadowDeviceCamera, whose marked strip shows how a
 * saved picture was turned.
 */
package iplay.suitme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.ads.AdView;

import iplay.suitme.stubs.ShadowDeviceCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each job of the app, run as a user runs it, on both screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The name only labels each run; the frame arrays must follow the screens' stepping order,
	 * since tests index into them.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ "FullActivity", FullActivity.class, new int[] { R.drawable.full1, R.drawable.full2,
						R.drawable.full3, R.drawable.full4, R.drawable.full5, R.drawable.full6,
						R.drawable.full7 } },
				{ "HalfActivity", HalfActivity.class, new int[] { R.drawable.zo1, R.drawable.t71,
						R.drawable.t72, R.drawable.t73, R.drawable.t74, R.drawable.t75, R.drawable.t76,
						R.drawable.t78, R.drawable.t79 } } });
	}

	private final Class<? extends Activity> screen;
	private final int[] frames;
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public ScreensTest(String name, Class<? extends Activity> screen, int[] frames) {
		this.screen = screen;
		this.frames = frames;
	}

	private void start() {
		// CameraTask runs on the calling thread, so its picture arrives at the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Mounted storage sends saves to @SUIT@; a test that wants the other path unmounts it
		// after start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// setup drives the activity through create, start and resume, so a camera is open and
		// previewing when start returns.
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		view(id).performClick();
		// Idling runs what the click posted, such as the camera picture and the save that follows
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A chooser opened: the screen pauses, then comes back a second later. */
	private void leaveAndReturn() {
		controller.pause();
		// One second of looper time passes while paused, so anything the screen posted with a
		// delay up to then runs before resume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		controller.resume();
	}

	/** The Preview that the last camera start added. */
	private Preview preview() {
		ViewGroup layout = view(R.id.preview);
		// Earlier Previews can remain in the layout, so the last child is taken rather than the
		// first.
		return (Preview) layout.getChildAt(layout.getChildCount() - 1);
	}

	private int frameShown() {
		// Robolectric records the resource id a drawable was created from, which names the frame
		// without comparing pixels.
		return shadowOf(((ImageView) view(R.id.imageView2)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startOpensFrontCameraUnderFirstFrameWithBanner() {
		start();
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Id 1 is the front camera of ShadowDeviceCamera's default pair, so a screen opens the
		// front camera first.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(preview().mCamera).isPreviewing());
		assertEquals(View.VISIBLE, view(R.id.surfaceView).getVisibility());
		assertEquals(frames[0], frameShown());
		ViewGroup content = view(android.R.id.content);
		// The banner must be the last view added to the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void arrowsStepThroughFramesAndWrap() {
		start();
		// Back from the first frame wraps to the last; later, from frames[1], length-1 forward
		// presses reach index length and wrap to 0 (7 frames: 6 presses).
		click(R.id.backword);
		assertEquals(frames[frames.length - 1], frameShown());
		click(R.id.forword);
		assertEquals(frames[0], frameShown());
		click(R.id.forword);
		assertEquals(frames[1], frameShown());
		for (int i = 1; i < frames.length; i++) {
			click(R.id.forword);
		}
		assertEquals(frames[0], frameShown());
	}

	private static MotionEvent touch(int action, float... xy) {
		// Pointers get ids 0, 1, ... in the order of their x,y pairs; the count is half the
		// coordinates.
		int count = xy.length / 2;
		int[] ids = new int[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down and event time are both now; meta state, device, edge flags, source and flags are
		// 0, and both precisions 1.
		return MotionEvent.obtain(now, now, action, count, ids, coords, 0, 1f, 1f, 0, 0, 0, 0);
	}

	@Test
	public void touchDragsAndZoomsThePhoto() throws IOException {
		start();
		pick(picture(300, 200));
		ImageView photo = view(R.id.imageView);
		float[] values = new float[9];
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 150));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 150));
		photo.getImageMatrix().getValues(values);
		// A move of 30 right and 50 down must appear as exactly that translation, so the picked
		// photo starts with no offset.
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(50f, values[Matrix.MTRANS_Y], 0.01f);

		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The second finger's index, 1, goes into the action's pointer-index bits, which start at
		// bit 8; the fingers are 100 apart on one line.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 200, 100));
		// Spread to 200 apart on the same line: scale 200/100 = 2 and no change of angle, so
		// MSCALE_X reads 2.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		photo.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void everyFifthPressShowsAnInterstitial() {
		start();
		// Four presses, alternating forward and back, must show no interstitial; the fifth both
		// loads one and shows it.
		for (int i = 0; i < 4; i++) {
			click(i % 2 == 0 ? R.id.forword : R.id.backword);
		}
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		click(R.id.forword);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
		// The InterstitialAd class logs "load" and then "show" under this tag, so exactly two
		// entries means one of each.
		assertEquals(2, logs.size());
		assertTrue(logs.get(0).msg.startsWith("load"));
		assertTrue(logs.get(1).msg.startsWith("show"));
	}

	private static File saveDir() {
		return new File(Environment.getExternalStorageDirectory(), "@SUIT@");
	}

	/** The one picture in @SUIT@, decoded. */
	private static Bitmap saved() {
		File[] files = saveDir().listFiles();
		// Exactly one file is expected, so a test must save once before calling this.
		assertEquals(1, files.length);
		try {
			byte[] data = Files.readAllBytes(files[0].toPath());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** A back camera's picture is turned 90 degrees, so the mark on its left goes to the top. */
	private static void assertTurnedAs(boolean front, Bitmap picture) {
		// The turned picture is 480 wide and 640 tall and the mark covers 160 rows: y 80 lies in
		// the top band and y 560 in the bottom one, where a front camera's mark ends up.
		assertColor(ShadowDeviceCamera.MARK, picture.getPixel(240, front ? 560 : 80));
		assertColor(ShadowDeviceCamera.COLOR, picture.getPixel(240, front ? 80 : 560));
	}

	private static void assertColor(int expected, int actual) {
		// Each channel may differ by up to 12 because JPEG compression shifts colours.
		assertEquals(Color.red(expected), Color.red(actual), 12);
		assertEquals(Color.green(expected), Color.green(actual), 12);
		assertEquals(Color.blue(expected), Color.blue(actual), 12);
	}

	/** The chooser that the last press opened, and the intent that it offers. */
	private Intent chooser(String title, String action) {
		// Robolectric hands each started intent out once, so two calls see two different starts.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, offered.getAction());
		return offered;
	}

	@Test
	public void cameraButtonSwapsBackAndFront() {
		start();
		Camera front = preview().mCamera;
		// Switching from the front camera releases it, opens id 0 and hides the photo view.
		click(R.id.camera);
		assertTrue(shadowOf(front).isReleased());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(View.GONE, view(R.id.imageView).getVisibility());
		click(R.id.camera);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		click(R.id.camera);
		// The button alternates ids: front 1, then 0, 1, 0, each one previewing.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(preview().mCamera).isPreviewing());
	}

	/** A phone with one camera facing that way: start, then Save. */
	private void startWithOneCameraAndSave(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		// With a camera registered, the count is no longer 0, so ShadowDeviceCamera adds no
		// default cameras.
		ShadowCamera.addCameraInfo(0, info);
		start();
		// Save takes a picture from the one camera, which is then checked for how it was turned.
		click(R.id.save);
	}

	@Test
	public void cameraButtonWithOneCameraReopensTheBackCamera() {
		startWithOneCameraAndSave(Camera.CameraInfo.CAMERA_FACING_BACK);
		assertTurnedAs(false, saved());
		Camera first = preview().mCamera;
		click(R.id.camera);
		assertTrue(shadowOf(first).isReleased());
		// With one camera the button cannot switch; it releases the camera and opens a new one.
		assertNotEquals(first, preview().mCamera);
		assertFalse(shadowOf(preview().mCamera).isReleased());
	}

	@Test
	public void onlyAFrontCameraLeavesTheFramesToSave() {
		startWithOneCameraAndSave(Camera.CameraInfo.CAMERA_FACING_FRONT);
		assertEquals(view(R.id.frames).getWidth(), saved().getWidth());
	}

	@Test
	public void saveWhileCameraRunsFramesTheTurnedPicture() {
		start();
		click(R.id.forword);
		// Clicked without idling so the progress dialog can be seen before the picture arrives.
		view(R.id.save).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// Idling delivers the camera picture, which the screen then frames and saves.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap picture = saved();
		// Width and height are swapped, 480 by 640, because the picture was turned a quarter turn.
		assertEquals(ShadowDeviceCamera.HEIGHT, picture.getWidth());
		assertEquals(ShadowDeviceCamera.WIDTH, picture.getHeight());
		Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), frames[1]);
		// One forward press chose frames[1], so the saved corner must carry that frame's own
		// corner colour.
		assertColor(frame.getPixel(2, 2), picture.getPixel(10, 10));
		// The centre shows the camera colour, so the frame lets the picture through there.
		assertColor(ShadowDeviceCamera.COLOR, picture.getPixel(240, 320));
		assertTurnedAs(true, picture);
		// The dialog must be dismissed once the save completes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void saveWithoutMountedStorageWritesThePng() throws IOException {
		start();
		// Storage is removed only after start, so the camera still opens but the save takes its
		// other path, into folder/subfolder/image.jpg.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.save);
		File png = new File(Environment.getExternalStorageDirectory(), "folder/subfolder/image.jpg");
		byte[] data = Files.readAllBytes(png.toPath());
		// Bytes 1 to 3 of a PNG file's signature are the ASCII letters PNG, so the file is PNG
		// despite its .jpg name.
		assertEquals("PNG", new String(data, 1, 3, "US-ASCII"));
	}

	@Test
	public void shareWhileCameraRunsOffersThePicture() {
		start();
		click(R.id.share);
		Intent send = chooser("Share via", Intent.ACTION_SEND);
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared Uri must name a file that already exists when the chooser opens.
		assertTrue(new File(stream.getPath()).isFile());
	}

	@Test
	public void wallpaperWhileCameraRunsOffersThePicture() {
		start();
		click(R.id.wallpaper);
		Intent attach = chooser("Set As", Intent.ACTION_ATTACH_DATA);
		assertEquals("image/jpg", attach.getType());
		assertTrue(new File(attach.getData().getPath()).isFile());
		Camera camera = preview().mCamera;
		// Leaving for the chooser releases the camera; back on the screen, a save must still work
		// and add a second file beside the wallpaper picture.
		leaveAndReturn();
		assertTrue(shadowOf(camera).isReleased());
		click(R.id.save);
		assertEquals(2, saveDir().listFiles().length);
	}

	@Test
	public void pauseReleasesAndResumeReopensTheCamera() {
		start();
		click(R.id.camera);
		Camera camera = preview().mCamera;
		// Pause releases even a back camera, yet resume reopens id 1, the front one, so the saved
		// picture is turned as a front one.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		controller.resume();
		assertNotEquals(camera, preview().mCamera);
		assertTrue(shadowOf(preview().mCamera).isPreviewing());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		click(R.id.save);
		assertTurnedAs(true, saved());
	}

	/** A picture of that size, made by the test, as a file:// Uri. */
	private Uri picture(int width, int height) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		// The size is in the name, so picks of different sizes never share a file.
		File file = new File(activity.getCacheDir(), width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Gallery button, then the picker answers with that picture, or is cancelled with null. */
	private void pick(Uri picture) {
		click(R.id.gallery);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// Pausing before the result and resuming after matches the picker covering the screen
		// while it is open.
		controller.pause();
		shadowOf(activity).receiveResult(pick,
				picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				picture == null ? null : new Intent().setData(picture));
		controller.resume();
	}

	private Bitmap photoShown() {
		return ((BitmapDrawable) ((ImageView) view(R.id.imageView)).getDrawable()).getBitmap();
	}

	@Test
	public void pickedPhotosAreSavedAsTheFramesLayout() throws IOException {
		start();
		Camera camera = preview().mCamera;
		pick(picture(300, 200));
		// Picking a photo releases the running camera.
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(300, photoShown().getWidth());
		// A second pick replaces the first: its width, 200, is now shown.
		pick(picture(200, 300));
		assertEquals(200, photoShown().getWidth());
		click(R.id.save);
		View frames = view(R.id.frames);
		Bitmap picture = saved();
		assertEquals(frames.getWidth(), picture.getWidth());
		assertEquals(frames.getHeight(), picture.getHeight());
		// Both linear layouts must still be visible after the save.
		assertEquals(View.VISIBLE, view(R.id.linear1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.linear2).getVisibility());
	}

	@Test
	public void pickedPhotoIsShared() throws IOException {
		start();
		pick(picture(300, 200));
		click(R.id.share);
		Uri stream = chooser("Share via", Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).isFile());
	}

	@Test
	public void pickedPhotoIsOfferedAsWallpaper() throws IOException {
		start();
		pick(picture(300, 200));
		click(R.id.wallpaper);
		assertTrue(new File(chooser("Set As", Intent.ACTION_ATTACH_DATA).getData().getPath()).isFile());
		leaveAndReturn();
		click(R.id.save);
		assertEquals(2, saveDir().listFiles().length);
	}

	@Test
	public void cancelledPickBringsTheCameraBack() throws IOException {
		start();
		pick(picture(300, 200));
		pick(null);
		// A cancelled pick reopens the camera even after a photo was shown.
		assertTrue(shadowOf(preview().mCamera).isPreviewing());
		click(R.id.save);
		// A height of 640 means a turned camera picture was saved, not the picked photo.
		assertEquals(ShadowDeviceCamera.WIDTH, saved().getHeight());
	}

	@Test
	public void largePicturesDecodeAtAPowerOfTwoScale() throws IOException {
		start();
		// 1000x1600 decodes at half size, 500x800, while 790x3300 keeps its full width, so its
		// scale is 1.
		pick(picture(1000, 1600));
		assertEquals(500, photoShown().getWidth());
		assertEquals(800, photoShown().getHeight());
		pick(picture(790, 3300));
		assertEquals(790, photoShown().getWidth());
	}
}
