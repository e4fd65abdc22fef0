/*
 * Composes a chosen full-length frame, one of seven drawables cycled by two buttons, over either a
 * live camera preview or a photo picked from the gallery, and saves, shares or offers the result
 * as wallpaper. The previewing flag picks the capture path: when false, the frames layout's
 * drawing cache is written as a JPEG at once; when true, CameraTask calls takePicture and the JPEG
 * callback rotates the photo, draws the frame over it, writes the file and then acts on the
 * imageshare and setwallpaper flags. The camera, previewing, camerastatus, camerswitch and
 * frontcam fields are shared by onResume, onPause, onActivityResult and the click handlers, and
 * together decide whether a camera is open and which one. Each button press also counts toward
 * loading an interstitial ad, which onReceiveAd shows once it has loaded.
 */
package iplay.suitme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@TargetApi(8)
public class FullActivity extends Activity implements OnTouchListener,
		AdListener {
	static int click = 0;
	String imageName;
	Bitmap bmpOriginal;
	Camera camera;
	SurfaceView surface;
	Button mCamera, mGallery, mBackword, mForword, mShare, mSave, mWallpaper;
	Button buttonClick;
	Activity act;
	Context ctx;
	/**
	 * Request code handled by the second case of onActivityResult, which the gallery case falls
	 * into when its decode yields no bitmap.
	 */
	protected static final int CAMERA_REQUEST = 101;
	/**
	 * Request code for the gallery picker started by the gallery button and matched first in
	 * onActivityResult.
	 */
	private static final int SELECT_PHOTO = 100;
	String MimageShare;
	Preview preview;
	File myImage;
	Bitmap finalBitmap;
	private Bitmap src;
	/**
	 * Chooses the camera the camera button opens next on a two-camera device: false opens the back
	 * camera and sets it true, true opens the front camera and sets it false; onResume sets it
	 * false after opening the front one.
	 */
	boolean camerswitch = false;
	/**
	 * Set by the share button in preview mode; the JPEG callback reads it to send the saved file
	 * and then clears it.
	 */
	boolean imageshare = false;
	boolean isPressed = false;
	/**
	 * Size of the captured photo after rotation, also used as the size of the composed bitmap and
	 * of the frame's bounds.
	 */
	private static int wid = 0, hgt = 0;
	boolean isgallery = false;
	String fileName;
	/**
	 * Set by the wallpaper button in preview mode and cleared by the JPEG callback on the
	 * mounted-storage branch before it opens the Set As chooser.
	 */
	boolean setwallpaper = false;
	int counter = 0, year = 0;
	boolean savestatus = false;
	LinearLayout layer1, layer2;
	FrameLayout frame1;
	Drawable selectfrm;
	/**
	 * Index into images, kept in 0 to images.length - 1 by the wrap-around in both arrow handlers.
	 */
	private int currentImage = 0;
	ImageView view, secondImages;
	/**
	 * Frame drawables shown in secondImages; the arrow buttons step through them in this order and
	 * wrap at both ends.
	 */
	int[] images = { R.drawable.full1, R.drawable.full2, R.drawable.full3,
			R.drawable.full4, R.drawable.full5, R.drawable.full6, R.drawable.full7 };
	/**
	 * True while a live camera preview is the image to capture; save, share and wallpaper take a
	 * picture when it is true and grab the frames layout otherwise.
	 */
	private boolean previewing = false;
	/**
	 * When true, onResume does not open a camera; it is set once a camera is opened or a gallery
	 * photo is shown, and cleared by onPause and by a cancelled pick.
	 */
	private boolean camerastatus = false;
	private SurfaceView cameraSurfaceView = null;
	private SurfaceHolder cameraSurfaceHolder = null;
	Button paused;
	/**
	 * Tells the JPEG callback how far to turn the photo: 270 degrees for the front camera, 90 for
	 * the back one.
	 */
	boolean frontcam = true;
	/**
	 * Counts presses of the six buttons together; every fifth press, at 5, 10, 15 and so on,
	 * requests an interstitial ad.
	 */
	int adcount;
	Camera.PictureCallback jpegCallback;
	InterstitialAd interstitialAds = null;
	/**
	 * Created and shown by CameraTask.onPreExecute; dismissed by CameraTask.onPostExecute and by
	 * the JPEG callback when the picture arrives.
	 */
	private ProgressDialog progressBar;

	Camera.ShutterCallback cameraShutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
		}
	};

	/**
	 * Passed as the raw callback to takePicture; it hands the camera back to the preview.
	 */
	Camera.PictureCallback cameraPictureCallbackRaw = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			preview.setCamera(camera);

		}

	};

	/**
	 * Runs after takePicture with the JPEG bytes; the camera is opened on the main thread, so this
	 * runs there too and can touch views and start activities. It rotates the photo, copies it to
	 * a mutable bitmap, draws the frame over it and writes it to storage.
	 */
	Camera.PictureCallback cameraPictureCallbackJpeg = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			// The picture has arrived, so the spinner from CameraTask is closed here.
			progressBar.dismiss();

			Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0,
					data.length);
			// If rotating the front-camera photo runs out of memory, the error is swallowed and
			// the unrotated photo is used, since rotate leaves its input intact when createBitmap
			// fails.
			if (frontcam) {
				try {
					cameraBitmap = rotate(cameraBitmap, 270);
				} catch (OutOfMemoryError e) {
				}

			}
			else {
				cameraBitmap = rotate(cameraBitmap, 90);
			}
			// Rotation by 90 or 270 swaps the sides, so a 640x480 JPEG gives wid 480 and hgt 640.
			wid = cameraBitmap.getWidth();
			hgt = cameraBitmap.getHeight();
			// A new ARGB_8888 bitmap is needed because a decoded JPEG is immutable and a Canvas
			// cannot draw onto it.
			Bitmap newImage = Bitmap.createBitmap(wid, hgt,
					Bitmap.Config.ARGB_8888);
			savestatus = true;
			Canvas current_canvas = new Canvas(newImage);
			current_canvas.drawBitmap(cameraBitmap, 0, 0, null);
			// A copy of the frame shown, so its bounds here leave the one on screen as it is.
			selectfrm = secondImages.getDrawable().getConstantState().newDrawable();
			// The frame is stretched to cover the whole photo, so it scales with the picture and
			// not with the screen.
			selectfrm.setBounds(0, 0, wid, hgt);
			// Picks the output: on mounted storage a timestamped JPEG under the external storage
			// root, otherwise a PNG at one fixed path.
			Boolean isSDPresent = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);

			if (isSDPresent) {
				selectfrm.draw(current_canvas);
				WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// These bounds are set after the frame has been drawn, so they do not change this
				// saved image. On an 800-pixel-high display top is -400 + 200 = -200 and bottom is
				// hgt - 400 / 20 = hgt - 20.
				selectfrm
						.setBounds(
								0,
								-(mWinMgr.getDefaultDisplay().getHeight() / 2)
										+ (mWinMgr.getDefaultDisplay()
												.getHeight() / 4),
								mWinMgr.getDefaultDisplay().getWidth(), hgt
										- ((mWinMgr.getDefaultDisplay()
												.getHeight() / 2) / 20));
				
				File my_Folder1 = new File(Environment
						.getExternalStorageDirectory()
						+ "/@SUIT@/");
				my_Folder1.mkdirs();
				
				// The name is the current time in milliseconds, so two captures in the same
				// millisecond would write to the same file.
				final String filname1 = Long.toString(System.currentTimeMillis())
						+ ".jpg";
				Log.d("image" , filname1+"");
				File mypath = new File(my_Folder1, filname1);
				try {
					FileOutputStream out = new FileOutputStream(mypath);
					newImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
					Log.d("nrrrrrrrrrrrrrrrrrrrrrrrrrrro", "nnnnnnnnnnnnno");
					out.flush();
					out.close();
					// Sharing happens only when the share button asked for this capture; the flag
					// is cleared so a later save does not share.
					if (imageshare) {
						Uri uri1 = Uri.fromFile(mypath);
						Intent il = new Intent(android.content.Intent.ACTION_SEND);
						il.addCategory(Intent.CATEGORY_DEFAULT);
						il.setType("image/*");
						il.putExtra(Intent.EXTRA_STREAM, uri1);
						il.putExtra(Intent.EXTRA_SUBJECT,mypath.toString());
						startActivity(Intent.createChooser(il, "Share via"));
						layer1.setVisibility(View.VISIBLE);
						layer2.setVisibility(View.VISIBLE);
						imageshare = false;
					}
					// The Set As chooser uses request code 200, which onActivityResult's switch
					// sends to its default case.
					if (setwallpaper) {
						setwallpaper = false;
						Uri uris = Uri.fromFile(mypath);

						Intent intent = new Intent(
								Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uris, "image/jpg");
						intent.putExtra("mimeType", "image/jpg");
						startActivityForResult(
								Intent.createChooser(intent, "Set As"), 200);
					}

				} catch (FileNotFoundException e) {
					Log.d("In Saving File", "" + e);
				} catch (IOException e) {
					Log.d("In Saving File", "" + e);
				}

			} else {
				// On this branch each capture overwrites the same image.jpg, and only the share
				// flag is acted on.
				selectfrm.draw(current_canvas);
				Log.d("no", "nnnnnnnnnnnnno");
				String mPath = Environment.getExternalStorageDirectory()
						.toString();
				File my_Folder1 = new File(mPath + "/folder/subfolder");
				my_Folder1.mkdirs();
				File mypath = new File(mPath + "/folder/subfolder/image.jpg");
				try {
					FileOutputStream out = new FileOutputStream(mypath);
					// PNG is lossless, so the quality value of 80 has no effect on this file.
					newImage.compress(Bitmap.CompressFormat.PNG, 80, out);
					out.flush();
					out.close();

					if (imageshare) {
						Uri uri1 = Uri.fromFile(mypath);
						Intent il = new Intent(android.content.Intent.ACTION_SEND);
						il.addCategory(Intent.CATEGORY_DEFAULT);
						il.setType("image/*");
						il.putExtra(Intent.EXTRA_STREAM, uri1);
						il.putExtra(Intent.EXTRA_SUBJECT,mypath.toString());
						startActivity(Intent.createChooser(il, "Share via"));
						layer1.setVisibility(View.VISIBLE);
						layer2.setVisibility(View.VISIBLE);
						imageshare = false;
					}
				} catch (FileNotFoundException e) {
					Log.d("In Saving File", "" + e);
				} catch (IOException e) {
					Log.d("In Saving File", "" + e);
				}

			}
			// takePicture stops the preview, so it is restarted here for the next shot.
			camera.startPreview();
			// Both bitmaps are recycled once the file is written; the frame drawable and the
			// on-screen views do not refer to them.
			newImage.recycle();
			cameraBitmap.recycle();

		}
	};
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {

		}
	};

	/** Handles data for raw picture */
	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {

		}
	};

	/**
	 * Builds the full-screen layout, finds the views, wires the seven buttons and adds the banner
	 * ad; no camera is opened here, as onResume does that.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
	              + "/picFolder/";

	        File newdir = new File(path);
	        newdir.mkdirs();

		ctx = this;
		act = this;
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.fullactivity);

		cameraSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		cameraSurfaceHolder = cameraSurfaceView.getHolder();
		// Push-buffer surfaces are needed for camera preview on older Android releases; newer
		// releases ignore this setting.
		cameraSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		view = (ImageView) findViewById(R.id.imageView);
		secondImages = (ImageView) findViewById(R.id.imageView2);
		// Only a starting value: the JPEG callback replaces it with a copy of whatever frame
		// secondImages shows.
		selectfrm = getResources().getDrawable(R.drawable.frame);
		frame1 = (FrameLayout) findViewById(R.id.frames);
		view.setOnTouchListener(new Rotation_Draging_Zooming1());
		mBackword = (Button) findViewById(R.id.backword);
		mForword = (Button) findViewById(R.id.forword);
		mShare = (Button) findViewById(R.id.share);
		mSave = (Button) findViewById(R.id.save);
		mWallpaper = (Button) findViewById(R.id.wallpaper);
		paused = (Button) findViewById(R.id.buttonClick);

		layer1 = (LinearLayout) findViewById(R.id.linear1);
		layer2 = (LinearLayout) findViewById(R.id.linear2);
		frame1 = (FrameLayout) findViewById(R.id.frames);

		mCamera = (Button) findViewById(R.id.camera);
		// Opens a camera into the preview: on two-camera devices it alternates between back and
		// front by camerswitch, and on any other count it opens the back camera.
		mCamera.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			public void onClick(View arg0) {

				// Shared ad counter; see adcount. The loaded ad is shown from onReceiveAd.
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}

				view.setVisibility(View.GONE);
				preview.mSurfaceView.setVisibility(View.VISIBLE);
				Camera.CameraInfo info = new Camera.CameraInfo();
				int cameraCount = Camera.getNumberOfCameras();

				// Only exactly two cameras enable switching; one camera, or more than two, falls
				// to the back-camera branch below.
				if (cameraCount == 2) {

					if (camerswitch == false) {
						frontcam = false;
						// Any open camera is stopped and released first, because Camera.open fails
						// while the same app still holds a camera.
						if (camera != null) {
							camera.stopPreview();
							camera.release();
							preview.mSurfaceView.getHolder().removeCallback(
									preview);
							camera = null;
							previewing = false;

						}
						Log.d("no of cameras......", cameraCount + ">>>"
								+ "back camera");
						for (int i = 0; i < cameraCount; i++) {
							Camera.getCameraInfo(i, info);
							if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
								Log.d("front camera......", "1" + ">>>"
										+ "back camera");
								camera = Camera.open(i);
								preview.mSurfaceView.getHolder().addCallback(
										preview);
								camera.startPreview();
								preview.setCamera(camera);
								try {
									camera.setPreviewDisplay(preview.mSurfaceView
											.getHolder());
								} catch (IOException e) {
									e.printStackTrace();
								}
								previewing = true;
								camerastatus = true;
								camerswitch = true;
							}

						}
					}

					else {
						frontcam = true;
						if (camera != null) {
							camera.stopPreview();
							camera.release();
							preview.mSurfaceView.getHolder().removeCallback(
									preview);
							camera = null;
							previewing = false;

						}
						Log.d("no of cameras......", cameraCount + ">>>"
								+ "front camera");
						for (int i = 0; i < cameraCount; i++) {
							Camera.getCameraInfo(i, info);
							if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
								Log.d("front camera......", "1" + ">>>"
										+ "front camera");
								camera = Camera.open(i);
								preview.mSurfaceView.getHolder().addCallback(
										preview);
								camera.startPreview();
								preview.setCamera(camera);
								try {
									camera.setPreviewDisplay(preview.mSurfaceView
											.getHolder());
								} catch (IOException e) {
									e.printStackTrace();
								}
								previewing = true;
								camerastatus = true;
								camerswitch = false;
							}

						}
					}

				} else {
					// A device with no back camera opens nothing here, so camera stays null and
					// CameraTask will skip takePicture.
					frontcam = false;
					if (camera != null) {
						camera.stopPreview();
						camera.release();
						preview.mSurfaceView.getHolder().removeCallback(preview);
						camera = null;
						previewing = false;

					}
					Log.d("no of cameras......", cameraCount + ">>>" + "back camera");
					for (int i = 0; i < cameraCount; i++) {
						Camera.getCameraInfo(i, info);
						if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							Log.d("front camera......", "1" + ">>>"
									+ "back camera");
							camera = Camera.open(i);
							preview.mSurfaceView.getHolder().addCallback(preview);
							camera.startPreview();
							preview.setCamera(camera);
							try {
								camera.setPreviewDisplay(preview.mSurfaceView
										.getHolder());
							} catch (IOException e) {
								e.printStackTrace();
							}
							previewing = true;
							camerastatus = true;
							camerswitch = true;
						}

					}
				}
			}

		});
		mGallery = (Button) findViewById(R.id.gallery);
		// Hides the live preview, releases the camera if one is previewing and opens the system
		// picker; onActivityResult then sets the flags.
		mGallery.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				preview.mSurfaceView.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);

				// The order matters for onResume: onActivityResult runs before it, and leaves
				// camerastatus true on a picked photo, which keeps the camera closed, or false on
				// cancel, which reopens the camera.
				if (camera != null && previewing == true) {
					Log.d("camera visibility", "camera visibility");
					camera.release();
					preview.mSurfaceView.getHolder().removeCallback(preview);
					camera = null;
					previewing = false;

				} else {
					previewing = true;
				}
				camerastatus = false;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
				view.setVisibility(View.VISIBLE);
			}
		});
		mBackword.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				// Stepping back from 0 gives -1, and (-1 + 7) % 7 = 6, so the last frame is shown.
				currentImage--;
				currentImage = (currentImage + images.length) % images.length;
				secondImages.setImageResource(images[currentImage]);
				savestatus = false;
			}

		});
		mForword.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				// Stepping forward from 6 gives 7 % 7 = 0, so the first frame is shown again.
				currentImage++;
				currentImage = currentImage % images.length;
				secondImages.setImageResource(images[currentImage]);
				savestatus = false;
			}
		});

		mSave.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				// With no camera preview active, the visible frame layout is captured directly.
				// Otherwise CameraTask takes a new picture and the JPEG callback saves it.
				if (previewing == false) {
					view.setVisibility(View.VISIBLE);
					preview.setVisibility(View.GONE);
					// The button bars are hidden before getDrawingCache builds the bitmap, so
					// their state at that call decides what is captured.
					frame1.setDrawingCacheEnabled(true);
					layer1.setVisibility(View.GONE);
					layer2.setVisibility(View.GONE);
					// The drawing cache can be null when the layout cannot be cached; the compress
					// call then throws and the generic catch below handles it.
					Bitmap bm = frame1.getDrawingCache();
					try {

						String path = Environment.getExternalStorageDirectory()
								+ "/@SUIT@/";

						File sdc = new File(path);
						Toast.makeText(getApplicationContext(),
								"Snap" + sdc,
								Toast.LENGTH_LONG).show();
						sdc.mkdirs();
						imageName = Long.toString(System.currentTimeMillis())
								+ ".jpg";

						myImage = new File(sdc, imageName);
						FileOutputStream out = new FileOutputStream(myImage);
						bm.compress(CompressFormat.JPEG, 100, out);
						out.flush();
						out.close();
						savestatus = true;

						// Adds the written JPEG to the media store so it appears in gallery apps.
						Images.Media.insertImage(getContentResolver(),
								myImage.getAbsolutePath(), myImage.getName(),
								myImage.getName());
						frame1.setDrawingCacheEnabled(false);
					} catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(), "Not saved: " + e,
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						// Any other exception, such as a null cache bitmap, is only printed; the
						// bars are still restored below.
						e.printStackTrace();
					}

					// Restored on every outcome of the try block, so the controls always come back
					// after a capture.
					layer1.setVisibility(View.VISIBLE);
					layer2.setVisibility(View.VISIBLE);
				} else {

					new CameraTask(getApplicationContext()).execute();
				}
			}
		});

		mShare.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				if (previewing == false) {
					view.setVisibility(View.VISIBLE);
					preview.setVisibility(View.GONE);
					frame1.setDrawingCacheEnabled(true);
					layer1.setVisibility(View.GONE);
					layer2.setVisibility(View.GONE);

					Bitmap bm = frame1.getDrawingCache();

					try {
						String path = Environment.getExternalStorageDirectory()
								+ "/@SUIT@/";
						File sdc = new File(path);
						
						Toast.makeText(getApplicationContext(),
								"Snap" + sdc, Toast.LENGTH_LONG)
								.show();
						sdc.mkdirs();
						imageName = Long.toString(System.currentTimeMillis())
								+ ".jpg";
						myImage = new File(sdc, imageName);
						FileOutputStream out = new FileOutputStream(myImage);
						bm.compress(CompressFormat.JPEG, 100, out);
						out.flush();
						out.close();
						savestatus = true;
						Images.Media.insertImage(getContentResolver(),
								myImage.getAbsolutePath(), myImage.getName(),
								myImage.getName());
						frame1.setDrawingCacheEnabled(false);
						// The file URI is what the share target receives as its stream extra.
						Uri uri1 = Uri.fromFile(myImage);
						Intent il = new Intent(android.content.Intent.ACTION_SEND);
						il.addCategory(Intent.CATEGORY_DEFAULT);
						il.setType("image/*");
						il.putExtra(Intent.EXTRA_STREAM, uri1);
						il.putExtra(Intent.EXTRA_SUBJECT,myImage.toString());
						startActivity(Intent.createChooser(il, "Share via"));
						layer1.setVisibility(View.VISIBLE);
						layer2.setVisibility(View.VISIBLE);
					} catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(), "Not saved: " + e,
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					layer1.setVisibility(View.VISIBLE);
					layer2.setVisibility(View.VISIBLE);
				} else {
					// The capture happens asynchronously, so the share request is passed to the
					// JPEG callback through this flag.
					imageshare = true;
					new CameraTask(getApplicationContext()).execute();
				}
			}
		});

		// Same capture as save, then offers the file through an ACTION_ATTACH_DATA chooser under
		// request code 200.
		mWallpaper.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				adcount++;
				if (adcount % 5 == 0) {
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);
				}
				if (previewing == false) {
					view.setVisibility(View.VISIBLE);
					preview.setVisibility(View.GONE);
					frame1.setDrawingCacheEnabled(true);
					layer1.setVisibility(View.GONE);
					layer2.setVisibility(View.GONE);

					Bitmap bm = frame1.getDrawingCache();
					try {

						 String path = Environment.getExternalStorageDirectory()
									+ "/@SUIT@/";
						File sdc = new File(path);
						Toast.makeText(getApplicationContext(),
								"Snap" + sdc, Toast.LENGTH_LONG)
								.show();
						sdc.mkdirs();
						imageName = Long.toString(System.currentTimeMillis())
								+ ".jpg";
						myImage = new File(sdc, imageName);
						FileOutputStream out = new FileOutputStream(myImage);
						bm.compress(CompressFormat.JPEG, 100, out);
						out.flush();
						out.close();
						savestatus = true;
						Images.Media.insertImage(getContentResolver(),
								myImage.getAbsolutePath(), myImage.getName(),
								myImage.getName());
						frame1.setDrawingCacheEnabled(false);
						Uri uris = Uri.fromFile(myImage);

						// ACTION_ATTACH_DATA lets the user pick an app to use the image, such as a
						// wallpaper or contact photo setter.
						Intent intent = new Intent(
								Intent.ACTION_ATTACH_DATA);
						intent.setDataAndType(uris, "image/jpg");
						intent.putExtra("mimeType", "image/jpg");
						startActivityForResult(
								Intent.createChooser(intent, "Set As"), 200);

						// The photo stays, so the next save, share or wallpaper press draws it
						// again. camerastatus true keeps onResume from opening the camera on
						// return.
						previewing = false;
						camerastatus = true;
					} catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(), "Not saved: " + e,
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					layer1.setVisibility(View.VISIBLE);
					layer2.setVisibility(View.VISIBLE);
				} else {
					// Read and cleared by the JPEG callback. The preview stays active, so onPause
					// releases the camera while the chooser is open and onResume reopens it.
					setwallpaper = true;
					previewing = true;
					camerastatus = true;
					new CameraTask(getApplicationContext()).execute();
				}
			}
		});

		// Screen size is stored in Screen's static fields and used at once to pick the banner
		// size.
		WindowManager mWinMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Screen.ScreenWidth = mWinMgr.getDefaultDisplay().getWidth();
		Screen.ScreenHieght = mWinMgr.getDefaultDisplay().getHeight();

		// Screens wider than 480 and taller than 800 get the 468x60 IAB banner; all others get the
		// 320x50 standard banner.
		if(Screen.ScreenWidth > 480 && Screen.ScreenHieght > 800)
		{
			// The ad unit id is read from a raw resource; it is read again for each ad object
			// below.
			String ads_id = readTxt();

			AdView adView	= new AdView(this, AdSize.IAB_BANNER, ads_id);
			AdRequest adr = new AdRequest();

			adView.loadAd(adr);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			addContentView(adView, layoutParams);
		}
		else
		{
			String ads_id = readTxt();

			AdView adView	= new AdView(this, AdSize.BANNER, ads_id);
			AdRequest adr = new AdRequest();

			adView.loadAd(adr);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			addContentView(adView, layoutParams);
		}

		interstitialAds=new InterstitialAd(this,readTxt());
		interstitialAds.setAdListener(this);

		// This second assignment replaces the first, so the interstitial loaded by the buttons and
		// shown in onReceiveAd is this one.
		interstitialAds=new InterstitialAd(FullActivity.this,readTxt());
		interstitialAds.setAdListener(FullActivity.this);

	}

	/**
	 * Reads the whole raw resource one byte at a time and decodes it with the platform default
	 * charset. On a read error it returns whatever bytes were read before the failure.
	 */
	private String readTxt() {
		InputStream inputStream = getResources().openRawResource(R.raw.ad_id);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No trimming is done, so a trailing newline in the resource stays part of the id.
		return byteArrayOutputStream.toString();
	}

	/**
	 * Returns a new bitmap turned by degrees about its centre and recycles the input, so callers
	 * must use only the returned bitmap. A zero angle or null bitmap is returned unchanged.
	 */
	public static Bitmap rotate(Bitmap cameraBitmap, int degrees) {
		if ((degrees != 0) && (cameraBitmap != null)) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) cameraBitmap.getWidth() / 2,
					(float) cameraBitmap.getHeight() / 2);

			try {
				Bitmap b2 = Bitmap.createBitmap(cameraBitmap, 0, 0, cameraBitmap.getWidth(),
						cameraBitmap.getHeight(), m, true);
				// createBitmap may return the same object when no change is needed; recycling it
				// then would destroy the result.
				if (cameraBitmap != b2) {
					cameraBitmap.recycle();
					cameraBitmap = b2;
				}
			} catch (OutOfMemoryError ex) {
				// The input is recycled only after the new bitmap exists, so when this rethrows,
				// the caller's bitmap is still usable.
				throw ex;
			}
		}
		return cameraBitmap;
	}

	protected void setDisplayOrientation(Button camera2, int degrees) {

	}

	/**
	 * The gallery case falls into the next one when the result is OK but decoding gave null, or
	 * when the result is neither OK nor cancelled; the second case acts only on RESULT_OK.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_PHOTO:
			if (resultCode == Activity.RESULT_OK) {
				// A picked photo leaves no preview active, so save, share and wallpaper draw it.
				camerastatus = true;
				previewing = false;
				// The picker returns the chosen image as a content URI in the result intent's
				// data.
				final Uri imageUri = data.getData();
				Bitmap yourSelectedImage = decodeUri(imageUri);

				if (yourSelectedImage != null) {
					src = yourSelectedImage;
					view.setImageBitmap(src);
					break;

				}
			} else if (resultCode == Activity.RESULT_CANCELED){
				// A cancelled pick clears the flags so onResume reopens the camera.
				Log.d("els case", "else case.................");
				previewing = false;
				camera = null;
				camerastatus = false;
				break;
			}
			// falls through: a failed decode is retried below
		case CAMERA_REQUEST:
			if (resultCode == Activity.RESULT_OK) {

				// Decoded again with the same sampling, so the picked photo is shown if this
				// decode succeeds.
				Uri imageUri = data.getData();
				Bitmap yourSelectedImage = decodeUri(imageUri);
   
				if (yourSelectedImage != null) {
					src = yourSelectedImage;
					view.setImageBitmap(src);

				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Decodes an image URI in two passes: the first reads only the size, the second decodes with a
	 * power-of-two sample size. It returns null if the stream cannot be opened or the data cannot
	 * be decoded.
	 */
	private Bitmap decodeUri(Uri selectedImage) {
Bitmap pickedImage = null;
		
		try {
		// Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream in = getContentResolver().openInputStream(selectedImage);
		BitmapFactory.decodeStream(in, null, o);
		in.close();
		// Find the correct scale value. It should be the power of 2.
		final int REQUIRED_SIZE = 400;
		// For a 3000x2000 image the loop halves to 1500x1000 and 750x500, then stops because 375 <
		// 400, giving scale 4. Images already under 800 on either side keep scale 1.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		while (true) {
			if (width_tmp / 2 < REQUIRED_SIZE
					|| height_tmp / 2 < REQUIRED_SIZE) {
				break;
			}
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}
		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// inSampleSize 4 makes the decoder keep every fourth pixel each way, so 3000x2000 becomes
		// about 750x500.
		o2.inSampleSize = scale;
		in = getContentResolver().openInputStream(selectedImage);
		// The stream from the bounds pass is already consumed, so a fresh one is opened for the
		// real decode.
		pickedImage = BitmapFactory.decodeStream(in, null, o2);
		in.close();

		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Still null if any step threw, which the callers check before showing the image.
		return pickedImage;
	
	}

	/**
	 * Opens a camera only when none is open, no preview is active and nothing blocks reopening,
	 * such as a gallery photo being shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// All three conditions hold on first start, after onPause released a previewing camera,
		// and after a cancelled gallery pick.
		if (camera == null && previewing == false && camerastatus == false) {
			view.setVisibility(View.GONE);
			Camera.CameraInfo info = new Camera.CameraInfo();
			int cameraCount = Camera.getNumberOfCameras();
			Log.d("no of cameras......", cameraCount + ">>>" + "back camera");
			// With fewer than two cameras, Camera.open() without an index opens the first
			// back-facing camera.
			if (cameraCount < 2) {
				frontcam = false;
				camera = Camera.open();
				// The Preview of an earlier start is dropped, so the layout keeps one.
				((FrameLayout) findViewById(R.id.preview)).removeView(preview);
				preview = new Preview(this, (SurfaceView) findViewById(R.id.surfaceView));
				preview.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT));
				((FrameLayout) findViewById(R.id.preview)).addView(preview);
				preview.mSurfaceView.setVisibility(View.VISIBLE);
				preview.setKeepScreenOn(true);
				preview.mSurfaceView.getHolder().addCallback(preview);
				// Camera.open gives null when there is no back camera; the flags then stay false,
				// so save, share and wallpaper draw the frames layout.
				if (camera != null) {
					try {
						camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
					} catch (IOException e) {

						e.printStackTrace();
					}
					camera.startPreview();
					preview.setCamera(camera);
					previewing = true;
					camerastatus = true;
				}
			} else {
				view.setVisibility(View.GONE);
				// With two or more cameras the front camera is opened, so the next camera-button
				// press switches to the back one.
				frontcam = true;
				for (int i = 0; i < cameraCount; i++) {
					Camera.getCameraInfo(i, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						Log.d("front camera......", "1" + ">>>" + "front camera");
						camera = Camera.open(i);

						((FrameLayout) findViewById(R.id.preview)).removeView(preview);
						preview = new Preview(this, (SurfaceView) findViewById(R.id.surfaceView));
						preview.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT));
						((FrameLayout) findViewById(R.id.preview)).addView(preview);
						preview.mSurfaceView.setVisibility(View.VISIBLE);
						preview.setKeepScreenOn(true);
						try {
							preview.mSurfaceView.getHolder().addCallback(preview);

							camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
						} catch (IOException e) {
							e.printStackTrace();
						}
						camera.startPreview();
						preview.setCamera(camera);
						try {
							camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
						} catch (IOException e) {
							e.printStackTrace();
						}
						previewing = true;
						camerastatus = true;
						camerswitch = false;
					}

				}

			}
		}
	}

	/**
	 * Releases the camera so other apps can use it while this one is in the background. This
	 * happens only while a preview is active, and then onResume opens it again.
	 */
	protected void onPause() {
		if (camera != null && previewing == true) {

			camera.release();
			preview.mSurfaceView.getHolder().removeCallback(preview);
			camera = null;
			previewing = false;
			// Clearing camerastatus as well as previewing is what lets onResume's condition pass
			// again.
			camerastatus = false;
		}
		super.onPause();

	}
	protected Drawable RotateBitmap(Drawable selectfrm, int degrees) {
		return null;
	}
	protected Canvas RotateBitmap(Canvas current_canvas, int degrees) {
		return null;
	}

	/**
	 * Returning false leaves the event unconsumed; the photo view uses its own touch listener.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	/**
	 * Shows a spinner on the UI thread, calls takePicture on a worker thread and dismisses the
	 * spinner on return. takePicture returns before the picture is ready, so the JPEG callback
	 * does the saving later.
	 */
	public class CameraTask extends AsyncTask<Void, Void, Void> {

		Context context;
		ProgressDialog progressbar;

		public CameraTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {

			// The dialog needs the activity as its context, not the application context passed to
			// the constructor.
			progressBar = new ProgressDialog(FullActivity.this);
			progressBar.setMessage(" Loading Image.....");
			progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressBar.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			super.onPreExecute();
			// With no open camera nothing is taken, so no callback runs and the capture request is
			// dropped; the spinner still closes in onPostExecute.
			if (camera != null)
				camera.takePicture(cameraShutterCallback,
						cameraPictureCallbackRaw, cameraPictureCallbackJpeg);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// This can run before the JPEG callback arrives, so the spinner may close while the
			// picture is still being taken.
			progressBar.dismiss();

		}
	}
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
		// The interstitial is shown as soon as it finishes loading, which follows every fifth
		// button press.
		if (interstitialAds.isReady())
			interstitialAds.show();
		
	}

}
