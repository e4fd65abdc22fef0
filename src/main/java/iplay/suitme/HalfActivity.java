/*
 * Shows a live camera preview or a photo picked from the gallery behind a changeable overlay
 * image, and saves the combined picture as a file that can also be shared or set as wallpaper.
 * When no preview is running, save, share and wallpaper grab the frames layout as drawn on screen;
 * when one is running, a CameraTask asks the camera for a picture and the JPEG callback rotates
 * it, paints the current overlay over it and writes the file. The flags previewing and
 * camerastatus are shared by the button handlers, onActivityResult, onResume and onPause to decide
 * when the camera is opened and released. The flags imageshare and setwallpaper tell the JPEG
 * callback which chooser to open after writing. A banner ad sized to the screen is added, and an
 * interstitial is requested on every fifth button press.
 */
package iplay.suitme;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@TargetApi(Build.VERSION_CODES.FROYO)
public class HalfActivity extends Activity implements OnTouchListener,AdListener{

	/**
	 * Request code for the gallery picker; onActivityResult uses it to tell a picked photo apart
	 * from other results.
	 */
	private static final int SELECT_PHOTO = 100;
	Activity act;
	LinearLayout layer1,layer2;
	Camera camera;
	Preview preview;
	Button mBackword,mForword,mShare,mSave,mWallpaper,mCamera,mGallery;
	Button buttonClick;
	ImageView view;
	ImageView secondImages;
	/**
	 * Camera toggle for devices with exactly two cameras: false means the next camera press opens
	 * the back camera, true means it opens the front one. onResume sets it to false after opening
	 * the front camera.
	 */
	boolean camerswitch=false;
	boolean imageshare=false;
	boolean isPressed=false,isgallery=false;
	boolean setwallpaper=false;
	File myImage;
	int counter=0,year=0;
	/**
	 * Index into images of the overlay now shown. The arrow buttons wrap it so it stays between 0
	 * and images.length - 1.
	 */
	private int currentImage =  0;
	/**
	 * Overlay drawables, nine in all, cycled by the arrow buttons and shown in secondImages.
	 */
	int [] images={R.drawable.zo1,R.drawable.t71,R.drawable.t72,R.drawable.t73,
			R.drawable.t74,R.drawable.t75,R.drawable.t76,R.drawable.t78,R.drawable.t79,};
	Drawable selectfrm;
	private Bitmap src;
	Context ctx;
	Bitmap bmpOriginal ;
	Bitmap  finalBitmap;
	String fileName;
	/**
	 * True while a camera preview runs. Save, share and wallpaper read it to choose between
	 * grabbing the screen and taking a picture.
	 */
	private boolean previewing=false;
	/**
	 * While true, onResume opens no camera; onPause and a cancelled gallery pick clear it.
	 */
	private boolean camerastatus=false;
	private SurfaceView cameraSurfaceView = null;
	private SurfaceHolder cameraSurfaceHolder = null;
	private ProgressDialog progressBar;
	String MimageShare;
	/**
	 * Chooses the rotation applied in the JPEG callback, 270 degrees when true and 90 when false.
	 */
	boolean frontcam=true;
	protected static final int CAMERA_REQUEST = 101;
	Button paused;
	FrameLayout frame1;
	/**
	 * Counts button presses across all buttons; each multiple of five, such as 5 or 10, loads an
	 * interstitial ad.
	 */
	int adcount;
	InterstitialAd interstitialAds = null;
	SurfaceView surface;
	static int click=0;
	/**
	 * Set to true after a picture is written and cleared by the arrow buttons when the overlay
	 * changes.
	 */
	boolean savestatus=false;
	PictureCallback jpegCallback;
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback(){
		public void onShutter() {
		}
	};
	PictureCallback rawCallback = new PictureCallback(){
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};
/**
 * Prepares the window and wires every button. The camera preview itself is created in onResume,
 * which always runs after this method, so preview is set before any click can reach the handlers.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds a path under the shared Pictures directory; mkdirs makes any missing parents and
		// does nothing if the folder already exists.
		String dir = android.os.Environment
				.getExternalStoragePublicDirectory(
				android.os.Environment.DIRECTORY_PICTURES)
				+ "/picFolder/";
		File newdir = new File(dir);
		newdir.mkdirs();
		
		ctx =this;
		act =this;
		// Window features must be requested before setContentView, so these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE );
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.halfactivity);
		
		cameraSurfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        cameraSurfaceHolder = cameraSurfaceView.getHolder();
        // Push buffers are the surface type older Android versions need before a camera can draw
        // its preview on a SurfaceView.
        cameraSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
		view=(ImageView)findViewById(R.id.imageView);
		secondImages=(ImageView)findViewById(R.id.imageView2);
		selectfrm=getResources().getDrawable(R.drawable.frame);
		frame1=(FrameLayout)findViewById(R.id.frames);
		
		view.setOnTouchListener(new Rotation_Draging_Zooming1());
		mBackword=(Button)findViewById(R.id.backword);
		mForword=(Button)findViewById(R.id.forword);
		mShare=(Button)findViewById(R.id.share);
		mSave=(Button)findViewById(R.id.save);
		mWallpaper=(Button)findViewById(R.id.wallpaper);
		paused=(Button)findViewById(R.id.buttonClick);
		layer1=(LinearLayout)findViewById(R.id.linear1);
		layer2=(LinearLayout)findViewById(R.id.linear2);
		frame1=(FrameLayout)findViewById(R.id.frames);
		
		mCamera=(Button)findViewById(R.id.camera);
		mGallery=(Button)findViewById(R.id.gallery);
		
		// Switches the live camera. On a device with two cameras, presses alternate between back
		// and front; otherwise the back camera is opened. For example, after onResume opens the
		// front camera with camerswitch false, the first press opens the back camera and sets it
		// true, and the next press opens the front one again.
		mCamera.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// interstitialAds is assigned at the end of onCreate, before any click can arrive.
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				// Hides the picked photo so the preview surface behind it can be seen.
				view.setVisibility(View.GONE);
				preview.mSurfaceView.setVisibility(View.VISIBLE);
							
				CameraInfo cameraInfo = new CameraInfo();
				int cameraCount = Camera.getNumberOfCameras();
				if(cameraCount==2){
				if(camerswitch==false){
					frontcam=false;
					// An open camera is stopped and released before another is opened, since
					// Camera.open fails while the device is still held.
					if(camera!=null){
						
						camera.stopPreview();
						camera.release();
						preview.mSurfaceView.getHolder().removeCallback(preview);
						camera = null;
						previewing=false;
					}
					Log.d("no of cameras......", cameraCount+">>>"+"back camera");
					// Scans every camera index and opens the one whose facing matches. frontcam
					// and camerswitch are only changed when such a camera is found.
					for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
					    Camera.getCameraInfo( camIdx, cameraInfo );
					  if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
					    	Log.d("front camera......", "1>>>"+"back camera");
					      camera = Camera.open( camIdx );					      
					      preview.mSurfaceView.getHolder().addCallback(preview);
					      camera.startPreview();
					     preview.setCamera(camera);
					      try {
					    	camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
					      } catch(IOException e) {
					        e.printStackTrace();
					      }
							previewing=true;
							camerastatus=true;
							camerswitch=true;
				  }
				}
			}
				
					else{
						frontcam=true;
						if(camera!=null){
							
							camera.stopPreview();
							camera.release();
							preview.mSurfaceView.getHolder().removeCallback(preview);
							camera = null;
							previewing=false;
						}
						Log.d("no of cameras......", cameraCount+">>>"+"front camera");
						for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
						    Camera.getCameraInfo( camIdx, cameraInfo );
						  if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
						    	Log.d("front camera......", "1>>>"+"front camera");
						      camera = Camera.open( camIdx );					      
						      preview.mSurfaceView.getHolder().addCallback(preview);
						      camera.startPreview();
						     preview.setCamera(camera);
						      try {
						    	camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
						      } catch(IOException e) {
						        e.printStackTrace();
						      }
								previewing=true;
								camerastatus=true;
								camerswitch=false;
					  }
					}
					}
			}
			else{
				// Devices with other than two cameras always get the back-facing one.
				frontcam=false;
				if(camera!=null){
			
				camera.stopPreview();
				camera.release();
				preview.mSurfaceView.getHolder().removeCallback(preview);
				camera = null;
				previewing=false;
			}
			Log.d("no of cameras......", cameraCount+">>>"+"back camera");
			for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
			    Camera.getCameraInfo( camIdx, cameraInfo );
			  if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
			    	Log.d("front camera......", "1>>>"+"back camera");
			      camera = Camera.open( camIdx );					      
			      preview.mSurfaceView.getHolder().addCallback(preview);
			      camera.startPreview();
			     preview.setCamera(camera);
			      try {
			    	camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
			      } catch(IOException e) {
			        e.printStackTrace();
			      }
					previewing=true;
					camerastatus=true;
					camerswitch=true;
			  }
			}
				}
			}
		});
		// Stops any preview and opens the system photo picker; the chosen image arrives in
		// onActivityResult under SELECT_PHOTO.
		mGallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				preview.mSurfaceView.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				if(!(camera==null)&&previewing)
				{Log.d("camera visibility","camera visibility");
				
					camera.release();
					preview.mSurfaceView.getHolder().removeCallback(preview);
					camera = null;
					previewing=false;
				}
				else
				{
					// With no preview running, previewing is set to true for the time the picker
					// is open. onActivityResult sets it back to false when the picker returns OK
					// or cancelled.
					previewing=true;
				}
				// While the picker is open, onPause finds no camera to release. When it returns,
				// onActivityResult runs before onResume and decides whether onResume reopens the
				// camera.
				camerastatus=false;
				
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
				view.setVisibility(View.VISIBLE);
		}
	});
		
		mBackword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				currentImage--;
				// Adding the length before the modulo keeps the index from going negative: from 0
				// it goes to -1, then (-1 + 9) % 9 = 8, the last overlay.
				currentImage = (currentImage + images.length) % images.length;
				secondImages.setImageResource(images[currentImage]);
				savestatus=false;
      }
		});
		
		mForword.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				currentImage++;
				// Wraps past the end: from 8 it goes to 9, then 9 % 9 = 0, the first overlay.
				currentImage = currentImage % images.length;
				secondImages.setImageResource(images[currentImage]);
				savestatus=false;
		}
		});
		mSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				
				
				// With previewing false, the composite is the frame layout as drawn on screen.
				// Otherwise a camera picture is taken and framed in the JPEG callback.
				if(previewing==false){
					view.setVisibility(View.VISIBLE);
					preview.setVisibility(View.GONE);
					// The drawing cache gives a bitmap of the frames layout as drawn, holding the
					// photo and the overlay.
					frame1.setDrawingCacheEnabled(true);
					// The two button rows are hidden while the capture is taken and shown again
					// once it is done.
					layer1.setVisibility(View.GONE);
					layer2.setVisibility(View.GONE);
					Bitmap bm=frame1.getDrawingCache();
					try {
						  
						String dirPath = Environment.getExternalStorageDirectory()+"/@SUIT@/";
						File storagePath=new File(dirPath);
						
						Toast.makeText(getApplicationContext(),"Snap"+storagePath, Toast.LENGTH_LONG).show();
						
						storagePath.mkdirs();
						// The name is the current time in milliseconds, so each save gets a new
						// file unless two saves happen in the same millisecond.
						imageName = Long.toString(System.currentTimeMillis())+".jpg";
						myImage = new File(storagePath,imageName);
						FileOutputStream out = new FileOutputStream(myImage);
						       bm.compress(CompressFormat.JPEG, 100, out);
						   out.flush();
						   out.close();
						   savestatus=true;
// Adds the saved file to the system media store so gallery apps list it.
MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(), myImage.getName());
		// Turning the cache off drops the bitmap, so the next press builds a fresh one from what
		// is then on screen.
		frame1.setDrawingCacheEnabled(false);
					    }
					    catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(),"Not saved: "+e, Toast.LENGTH_LONG).show();
					    }
					      catch (Exception e) {
							e.printStackTrace();
						}
					layer1.setVisibility(View.VISIBLE);
					layer2.setVisibility(View.VISIBLE);
				}else{
					// With a preview running, the picture is taken and written in the JPEG
					// callback, not here.
					CameraTask cameraTask = new CameraTask(getApplicationContext());
					cameraTask.execute();
				}
	}
});
		mShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				
				// Does the same capture as save, then offers the file to other apps through a
				// share chooser built from its file URI.
				if(previewing==false){
					
					
					view.setVisibility(View.VISIBLE);
					preview.setVisibility(View.GONE);
					frame1.setDrawingCacheEnabled(true);
					layer1.setVisibility(View.GONE);
					layer2.setVisibility(View.GONE);
					Bitmap bm=frame1.getDrawingCache();
					try {
						  
						String dirPath = Environment.getExternalStorageDirectory()+"/@SUIT@/";
						File storagePath=new File(dirPath);
						
						Toast.makeText(getApplicationContext(),"Snap"+storagePath, Toast.LENGTH_LONG).show();
						
						storagePath.mkdirs();
						imageName = Long.toString(System.currentTimeMillis())+".jpg";
						myImage = new File(storagePath,imageName);
						FileOutputStream out = new FileOutputStream(myImage);
						       bm.compress(CompressFormat.JPEG, 100, out);
						   out.flush();
						   out.close();
						   savestatus=true;
MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(), myImage.getName());
		frame1.setDrawingCacheEnabled(false);
		
		Uri uri = Uri.fromFile(myImage);
		Intent i = new Intent(Intent.ACTION_SEND);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		i.setType("image/*");
		i.putExtra(Intent.EXTRA_STREAM, uri);
		i.putExtra(Intent.EXTRA_SUBJECT,myImage.toString());
		startActivity(Intent.createChooser(i, "Share via")); 
		layer1.setVisibility(View.VISIBLE);
		layer2.setVisibility(View.VISIBLE); 
		
					    }
					      catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(),"Not saved: "+e, Toast.LENGTH_LONG).show();
					      }     
					      	catch (Exception e) {
							e.printStackTrace();
						}
					layer1.setVisibility(View.VISIBLE);
					layer2.setVisibility(View.VISIBLE);
				}else{
					// Tells the JPEG callback to open the share chooser once the picture is
					// written; the callback clears it again.
					imageshare=true;   
					CameraTask cameraTask = new CameraTask(getApplicationContext());
cameraTask.execute();
				}
			}
		});
		// Does the same capture as save, then offers the file to apps that accept
		// ACTION_ATTACH_DATA, the system "Set As" action used for wallpaper. Request code 200
		// reaches the default branch of onActivityResult, which does nothing.
		mWallpaper.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				adcount++;
				if(adcount%5==0){
					AdRequest adr = new AdRequest();
					interstitialAds.loadAd(adr);			
				}
				if(previewing==false){
			view.setVisibility(View.VISIBLE);
				preview.setVisibility(View.GONE);
				frame1.setDrawingCacheEnabled(true);
				layer1.setVisibility(View.GONE);
				layer2.setVisibility(View.GONE);
				Bitmap bm=frame1.getDrawingCache();
				try {
					  
					String dirPath = Environment.getExternalStorageDirectory()+"/@SUIT@/";
					File storagePath=new File(dirPath);
					
					Toast.makeText(getApplicationContext(),"Snap"+storagePath, Toast.LENGTH_LONG).show();
					
					storagePath.mkdirs();
					imageName = Long.toString(System.currentTimeMillis())+".jpg";
					myImage = new File(storagePath,imageName);
					FileOutputStream out = new FileOutputStream(myImage);
					       bm.compress(CompressFormat.JPEG, 100, out);
					   out.flush();
					   out.close();
					   savestatus=true;
MediaStore.Images.Media.insertImage(getContentResolver(), myImage.getAbsolutePath(), myImage.getName(), myImage.getName());
	frame1.setDrawingCacheEnabled(false);
	
		
		Uri uri = Uri.fromFile(myImage);
		Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
		i.setDataAndType(uri, "image/jpg");
		i.putExtra("mimeType", "image/jpg");
	startActivityForResult(Intent.createChooser(i, "Set As"), 200);
	// The picture stays for the next save, share or wallpaper press, and camerastatus keeps
	// onResume from opening the camera over it.
	previewing=false;
	camerastatus=true;
	
					
					    }
					      catch (IOException e) {
						frame1.setDrawingCacheEnabled(false);
						Toast.makeText(getApplicationContext(),"Not saved: "+e, Toast.LENGTH_LONG).show();
					      }
					      catch (Exception e) {
							e.printStackTrace();
						}
				layer1.setVisibility(View.VISIBLE);
				layer2.setVisibility(View.VISIBLE);
			}	
				else{
				 // The preview stays active, so onPause releases the camera while the chooser is
				 // open and onResume reopens it.
				 setwallpaper=true;previewing=true;camerastatus=true;
	
				 CameraTask cameraTask = new CameraTask(getApplicationContext());
cameraTask.execute();
				 }
			}
		});
		
		// Stores the display size in Screen's static fields; displays larger than 480 by 800 get
		// the IAB banner size and others get the standard banner.
		WindowManager Winmgr=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Screen.ScreenWidth=Winmgr.getDefaultDisplay().getWidth();
		Screen.ScreenHieght=Winmgr.getDefaultDisplay().getHeight();
		if(Screen.ScreenWidth>480&&Screen.ScreenHieght>800){
		AdView adView = new AdView(this, AdSize.IAB_BANNER,readTxt());
		adView.loadAd(new AdRequest());
		addContentView(adView,new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER));
		}
		
		else{
		   AdView adView = new AdView(this, AdSize.BANNER,readTxt());
			adView.loadAd(new AdRequest());
			addContentView(adView,new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER));
		}
				
		// The interstitial reports to this activity as its listener, and onReceiveAd shows it as
		// soon as it has loaded.
		interstitialAds = new InterstitialAd(this,readTxt()); 		
		interstitialAds.setAdListener(this);
		interstitialAds = new InterstitialAd(this, readTxt());

			interstitialAds.setAdListener(this);

	
	}
/**
 * Reads the raw resource ad_id one byte at a time and returns it as text in the platform's default
 * charset; any trailing newline in the resource stays in the result. If reading fails, the bytes
 * read so far are returned, which may be none.
 */
private String readTxt() {
	InputStream inputStream = getResources().openRawResource(R.raw.ad_id);

    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    int i;
    
    try 
    {
        i = inputStream.read();
         while (i != -1)
        {
          byteArrayOutputStream.write(i);
         i = inputStream.read();
         }
         inputStream.close();
     } catch (Exception e) 
     {
         e.printStackTrace();
     }
    return byteArrayOutputStream.toString();
}
/**
 * Rotates around the centre of the bitmap. The bitmap that createBitmap returns is sized to the
 * rotated bounds, so a 640 by 480 picture turned 90 degrees becomes 480 by 640. When a new bitmap
 * is made, the input is recycled and must not be drawn again. Zero degrees or a null bitmap
 * returns the input unchanged, and an OutOfMemoryError passes on to the caller.
 */
public static Bitmap rotate(Bitmap bitmap, int degrees) {
    if (degrees != 0 && bitmap != null) {
        Matrix m = new Matrix();
        m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        try {
            Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (bitmap != b2) {
                bitmap.recycle();
                bitmap = b2;
            }
        } catch (OutOfMemoryError ex) {
         throw ex;
        }
    }
    return bitmap;
}


/**
 * Size of the last rotated picture, set in the JPEG callback. These fields are static, so all
 * instances share them.
 */
static private int wid = 0;
static private int hgt = 0;
protected void setDisplayOrientation(Button button, int i) {
	
} 

protected Drawable RotateBitmap(Drawable drawable, int i) {
	
	return null;
}
protected Canvas RotateBitmap(Canvas draws, int i) {
	return null;
}
	Camera.ShutterCallback cameraShutterCallback = new Camera.ShutterCallback(){
	
	public void onShutter() {			
			}
	};
    /**
     * Takes a picture while a progress spinner is shown. takePicture returns at once, and the
     * image arrives later in the picture callbacks. Those run on the thread that opened the
     * camera, here the main thread, so they may touch views.
     */
    public class CameraTask extends AsyncTask<Void, Void, Void>{
Context context;
ProgressDialog progressbar;
public CameraTask(Context context) {
	this.context=context;
}
 
protected void onPreExecute() {
	// The dialog goes in the activity field progressBar, not this task's own progressbar, so that
	// the JPEG callback can dismiss it as well.
	progressBar = new ProgressDialog(HalfActivity.this); 
	 progressBar.setMessage(" Loading Image.....");
	 progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	 progressBar.show();
	super.onPreExecute();
}
	protected Void doInBackground(Void... params) {
		super.onPreExecute();
		// only when a camera is open
		if(camera!=null)
		camera.takePicture(cameraShutterCallback, cameraPictureCallbackRaw, 
				cameraPictureCallbackJpeg);
		 
		return null;
	}
	/**
	 * This can run before the JPEG callback does. Whichever of the two runs first closes the
	 * spinner.
	 */
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressBar.dismiss();
	}
}
    
	/* Handles picture data */
	PictureCallback cameraPictureCallbackRaw = new PictureCallback(){
	public void onPictureTaken(byte[] imageData, Camera camera) {
			preview.setCamera(camera);
	}
	};
	/**
	 * Builds the final picture: it decodes the JPEG, rotates it upright for the camera in use, and
	 * paints the overlay now shown over the whole picture. The result is then written and passed
	 * on to the share or wallpaper chooser if either was requested.
	 */
	PictureCallback cameraPictureCallbackJpeg = new PictureCallback(){
		public void onPictureTaken(byte[] imageData, Camera camera) {
			progressBar.dismiss();
			Bitmap bitmapPicture 
			=BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
			// keeps the unrotated picture if rotating runs out of memory
			Bitmap rotatedPicture = bitmapPicture;
			
		     if(frontcam)
		     {
		 		try{
		 			
		 			// Front-facing captures are turned 270 degrees and back-facing ones 90.
		 			// frontcam is set by onResume and the camera button whenever they open a camera.
		 			rotatedPicture= rotate(bitmapPicture,270);
		 		}
		 		catch (OutOfMemoryError e) {
		 		}
		     		}
		  		else
		 		{
		 			
		 	 rotatedPicture= rotate(bitmapPicture,90);
		 		}
		     
			 // For example, a 640 by 480 capture rotated 90 degrees gives wid 480 and hgt 640, so
			 // the output bitmap and the overlay bounds take the upright size.
			 wid = rotatedPicture.getWidth();
			 hgt = rotatedPicture.getHeight();
			
			 Bitmap finalBitmap = Bitmap.createBitmap(wid,hgt, Config.ARGB_8888);
			 savestatus=true;
		
			
				Canvas canvas = new Canvas(finalBitmap);						
				
				/* Draw the background */
				
		    
		
			 	canvas.drawBitmap(rotatedPicture, 0f, 0f, null);
							 
			     
			                // The frame drawn is whatever secondImages shows now, so the saved
			                // picture matches the frame picked with the arrow buttons. It is
			                // stretched over the whole picture. It is a copy, so its bounds here
			                // leave the frame on screen as it is.
			                selectfrm= secondImages.getDrawable().getConstantState().newDrawable();
							selectfrm.setBounds(0,0,wid,hgt);
		
					// Chooses where the picture goes: a new timestamped JPEG under /@SUIT@/ when
					// external storage is mounted, or else one fixed file.
					Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
					if(isSDPresent) 
					{
						selectfrm.draw(canvas);
						WindowManager Winmgr=(WindowManager)getSystemService(Context.WINDOW_SERVICE);
						selectfrm.setBounds(0,-(Winmgr.getDefaultDisplay().getHeight()/2)+Winmgr.getDefaultDisplay().getHeight()/4,
								Winmgr.getDefaultDisplay().getWidth(),hgt-(((Winmgr.getDefaultDisplay().getHeight()/2)/20))   );
		
		String dirPath = android.os.Environment.getExternalStorageDirectory()+"/@SUIT@/";
		
		File storagePath=new File(dirPath);
		storagePath.mkdirs();
		String imageName = Long.toString(System.currentTimeMillis())+".jpg";
		
		Log.d("image",imageName+"");
		File myImage = new File(storagePath,imageName);
		
		        try {
		        	FileOutputStream out = new FileOutputStream(myImage);
		            // JPEG quality 80 here; the screen captures from the buttons use 100.
		            finalBitmap.compress(CompressFormat.JPEG, 80, out);
		            Log.d("nrrrrrrrrrrrrrrrrrrrrrrrrrrro","nnnnnnnnnnnnno");
		            
		            out.flush();
		            out.close();
		            if(imageshare==true){
		        		Uri uri = Uri.fromFile(myImage);
		        		Intent i = new Intent(Intent.ACTION_SEND);
		        		i.addCategory(Intent.CATEGORY_DEFAULT);
		        		i.setType("image/*");
		        		i.putExtra(Intent.EXTRA_STREAM, uri);
		        		i.putExtra(Intent.EXTRA_SUBJECT,myImage.toString());
		        		startActivity(Intent.createChooser(i, "Share via")); 
		        		layer1.setVisibility(View.VISIBLE);
		        		layer2.setVisibility(View.VISIBLE);
		        		imageshare=false;
						}
		            // The flag is cleared before the chooser opens, so the next capture does not
		            // repeat the wallpaper request unless the button sets it again.
		            if(setwallpaper==true){
		            	setwallpaper=false;
		            	Uri uri = Uri.fromFile(myImage);
		            	Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
		            	i.setDataAndType(uri, "image/jpg");
		            	i.putExtra("mimeType", "image/jpg");
		            	startActivityForResult(Intent.createChooser(i, "Set As"), 200);	
		            	 
		            }
	 	        } catch(FileNotFoundException e) {
		            Log.d("In Saving File", ""+e);
		        } catch(IOException e) {
		            Log.d("In Saving File", ""+e);
		        }
					}else {
					       selectfrm.draw(canvas);
					       Log.d("no","nnnnnnnnnnnnno");
					       
					       String path= Environment
									.getExternalStorageDirectory().toString();
					       // This branch always writes to the same path, so each capture made here
					       // replaces the one before.
					       new File(path + "/folder/subfolder").mkdirs();
					       
					       File myImage= new File(path + "/folder/subfolder/image.jpg");
					       
					       try {
					    	   FileOutputStream out = new FileOutputStream(myImage);
					            finalBitmap.compress(CompressFormat.PNG, 80, out);
					            
					            out.flush();
					            out.close();
					            
					            if(imageshare==true){
					        		Uri uri = Uri.fromFile(myImage);
					        		Intent i = new Intent(Intent.ACTION_SEND);
					        		i.addCategory(Intent.CATEGORY_DEFAULT);
					        		i.setType("image/*");
					        		i.putExtra(Intent.EXTRA_STREAM, uri);
					        		i.putExtra(Intent.EXTRA_SUBJECT,myImage.toString());
					        		startActivity(Intent.createChooser(i, "Share via")); 
					        		layer1.setVisibility(View.VISIBLE);
					        		layer2.setVisibility(View.VISIBLE);
					        		imageshare=false;
									}
					            
							} catch(FileNotFoundException e) {
					            Log.d("In Saving File", ""+e);
					        } catch(IOException e) {
					            Log.d("In Saving File", ""+e);
					        }
					    }
				
		// Taking a picture stops the camera preview, so it is restarted here to keep the live view
		// running.
		camera.startPreview();
		// The file has been written, so the pixel memory of all three bitmaps is freed at once.
		finalBitmap.recycle();
		bitmapPicture.recycle();
		rotatedPicture.recycle();
	
}
};
/**
 * Handles the gallery picker. onActivityResult runs before onResume, so the flags it sets decide
 * whether onResume reopens the camera.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
	switch(requestCode) {
	case SELECT_PHOTO:
	if(resultCode == RESULT_OK){
		// A picked photo leaves no preview active, so save, share and wallpaper draw it.
		camerastatus=true;
		previewing=false;
		// decodeUri scales large photos down before they are shown.
		Uri selectedImage = imageReturnedIntent.getData();
		Bitmap bitmap = decodeUri(selectedImage);
		if(bitmap!=null){
		src=bitmap;
		view.setImageBitmap(src);
		break;
		}
	}
		// On cancel, camera is set to null and both flags are cleared, so the onResume that
		// follows opens a camera and the preview comes back.
		if(resultCode == RESULT_CANCELED){
		Log.d("els case","else case.................");
		previewing=false;
			camera=null;
			camerastatus=false;
		break;
		}
	// falls through when nothing was decoded
	case CAMERA_REQUEST:
		// Decodes the returned image the same way as a gallery pick and shows it when decoding
		// succeeds.
		if (resultCode == RESULT_OK){
			Uri selectedImage = imageReturnedIntent.getData();
			Bitmap bitmap = decodeUri(selectedImage);
			if(bitmap!=null){
	src=bitmap;
	view.setImageBitmap(src);
	}
	}
		break;
	default:
		break;
}
	}
/**
 * Decodes in two passes: the first reads only the image size, and the second decodes with a
 * power-of-two sample size. Halving stops before either side would drop below 400, so a 3000 by
 * 2000 image gets scale 4 and comes out about 750 by 500. An exception before the second decode
 * leaves the result null.
 */
private Bitmap decodeUri(Uri selectedImage){
	Bitmap b=null;
	try{
	// Decode image size only
	BitmapFactory.Options o = new BitmapFactory.Options();
	o.inJustDecodeBounds = true;
	InputStream in = getContentResolver().openInputStream(selectedImage);
	BitmapFactory.decodeStream(in, null, o);
	in.close();
// The new size we want to scale to
	final int REQUIRED_SIZE = 400;
// Find the correct scale value. It should be the power of 2.
	int width_tmp = o.outWidth, height_tmp = o.outHeight;
	int scale = 1;
	while(true){
		if(width_tmp / 2 < REQUIRED_SIZE
				|| height_tmp / 2 < REQUIRED_SIZE) {
			break;
		}
		width_tmp /= 2;
		height_tmp /= 2;
		scale *= 2;
	}
// Decode with inSampleSize
	BitmapFactory.Options o2 = new BitmapFactory.Options();
	o2.inSampleSize = scale;
	in = getContentResolver().openInputStream(selectedImage);
	b= BitmapFactory.decodeStream(in, null, o2);
	in.close();
	}catch(Exception e){e.printStackTrace();}
	return b;
}
	
	/**
	 * Name of the last file the buttons wrote, shared by the save, share and wallpaper handlers.
	 */
	String imageName;
	/**
	 * Opens a camera only when none is held and both flags are false, as on first start, after
	 * onPause, or after a cancelled pick. Devices with fewer than two cameras get the default
	 * camera from Camera.open(), which returns null when there is no back camera; others get the
	 * front camera. Each time it opens one, it builds a new Preview on the same SurfaceView.
	 */
	@Override
	protected void onResume() {
		super.onResume();
			if(camera==null&&!(previewing)&&!(camerastatus))
		{
			view.setVisibility(View.GONE);
			CameraInfo cameraInfo = new CameraInfo();
			int cameraCount = Camera.getNumberOfCameras();
			Log.d("no of cameras......", cameraCount+">>>"+"back camera");
			if(cameraCount<2){
				frontcam=false;
				camera = Camera.open();
			
			     /* Our custom Camera Preview view, in place of the one an earlier start added */
			     ((FrameLayout) findViewById(R.id.preview)).removeView(preview);
			     preview = new Preview(this,(SurfaceView)findViewById(R.id.surfaceView));
			     preview.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
			        LayoutParams.FILL_PARENT));
			     ((FrameLayout) findViewById(R.id.preview)).addView(preview);
			     preview.mSurfaceView.setVisibility(View.VISIBLE);
			     preview.setKeepScreenOn(true);
			     preview.mSurfaceView.getHolder().addCallback(preview);
			     // With no camera the flags stay false, so save, share and wallpaper draw the
			     // frames layout.
			     if(camera!=null){
			     try {
			    	 camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
			     } catch (IOException e) {
			    	e.printStackTrace();
			     }
			     camera.startPreview();
			     preview.setCamera(camera);
			     previewing=true;
			     camerastatus=true;
			     }
			}
			else{
			view.setVisibility(View.GONE);
			frontcam=true;
			
			for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {

			    Camera.getCameraInfo( camIdx, cameraInfo );

			  if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {

			    	Log.d("front camera......", "1>>>"+"front camera");
			      camera = Camera.open( camIdx );
			      
			     ((FrameLayout) findViewById(R.id.preview)).removeView(preview);
			     preview= new Preview(this,(SurfaceView)findViewById(R.id.surfaceView));
			     preview.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
						        LayoutParams.FILL_PARENT));
			     ((FrameLayout) findViewById(R.id.preview)).addView(preview);
			     preview.mSurfaceView.setVisibility(View.VISIBLE);
			     preview.setKeepScreenOn(true);
				try {
					// The Preview is registered for surface events before the camera is bound to
					// the surface.
					preview.mSurfaceView.getHolder().addCallback(preview);
					camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			     camera.startPreview();
			     preview.setCamera(camera);
			    
			      try {
			    	camera.setPreviewDisplay(preview.mSurfaceView.getHolder());
			      } catch(IOException e) {
			        e.printStackTrace();
			      }
					previewing=true;
					camerastatus=true;
			camerswitch=false;
			  }
			}
			}
		}
	}

	@Override
	protected void onPause() {
		
		// Releases the camera when the activity leaves the foreground. Afterwards camera is null
		// and both flags are false, so onResume opens it again.
		if(!(camera==null)&&previewing)
		
		{
			camera.release();
			preview.mSurfaceView.getHolder().removeCallback(preview);
			camera = null;
			previewing=false;
			camerastatus=false;
		}
		super.onPause();
	}

	/**
	 * Returning false leaves the touch event unconsumed, so other handlers still receive it.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		return false;
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	/**
	 * Called when the interstitial request from every fifth press has loaded; it is shown right
	 * away once it reports ready.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		if (interstitialAds.isReady()) {
		interstitialAds.show();
		}

		
	}

}
