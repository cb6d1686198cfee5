/*
 * Lets the user trace a freehand outline on a shared bitmap and cut it out. onCreate takes
 * SharedImageHolder.sharedBitmap and scales it in 10% steps to fit the screen; onResume then
 * rebuilds the CropView at the new size, and rotate and reset rebuild it too. Done fills the
 * traced points as a blurred path, keeps only the image pixels inside it and shows the result. 100
 * ms later a SaveCropTask captures rootLayout into SharedImageHolder, opens
 * SuitImageSelectionActivity and finishes. An interstitial is requested in onCreate and shown
 * after the save if it loaded.
 */
package com.gardabex.womentrends.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.a.a.f_2;
import c.d.b.a.a.l;
import c.d.b.a.a.b0.a_2;
import c.d.b.a.a.b0.b_2;

import app.AdManager;
import app.photo.editor.crop.CropView;
import app.listener.FreeCropAdCallback;
import app.util.SharedImageHolder;

import com.gardabex.womentrends.R;

public class FreeCropImageActivity extends AppCompatActivity implements
		 View.OnClickListener {
	public ImageView imageView, backIcon;
	public Bitmap bitmap;
	public LinearLayout resetButton, doneButton, rotateButton;
	public CropView cropView;
	public int imageWidth, imageHeight;
	public RelativeLayout cropLayout, closeLayout, rootLayout;
	public int screenHeight, screenWidth;
	/**
	 * Used both as the first point index and as the empty-count test in Done.
	 */
	public static final int defaultValue=0;
	public DisplayMetrics displayMetrics;

	public a_2 interstitialAd;

	public float density;

	/**
	 * Always 90 when used: each rotate tap turns the current bitmap a further quarter turn,
	 * because the rotated copy replaces bitmap.
	 */
	public int rotation=0;

	/**
	 * Load callback that holds this activity.
	 */
	public abstract class AdLoadCallback extends b_2 {
		/**
		 * Exposes the outer activity, so objects built from this callback, such as
		 * FreeCropAdCallback, can reach it.
		 */
		public final FreeCropImageActivity activity = FreeCropImageActivity.this;
	}




	/**
	 * Requests only while interstitialAd is null. On a(l) the field is cleared. On b(Object) the
	 * result is cast to a_2, stored, and given a FreeCropAdCallback built from this callback
	 * object rather than from the activity.
	 */
	public void loadInterstitialAd() {
		if (interstitialAd != null) {
			return;
		}

		f_2.a_2 builder = new f_2.a_2();
		f_2 request = new f_2(builder);
		a_2.b(this, getResources().getString(R.string.admob_int), request,
				new AdLoadCallback() {
					@Override
					public void a(l loadAdError) {
						interstitialAd = null;
					}

					@Override
					public void b(Object ad) {
						interstitialAd = (a_2) ad;
						interstitialAd.c(new FreeCropAdCallback(this));
					}
				});

	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_handfree_cropview);
		Intent intent = getIntent();
		// SharedImageHolder.sharedBitmap must be set before launch, since its size is read below
		// without a null check.
		bitmap = SharedImageHolder.sharedBitmap;
        loadInterstitialAd();

		cropLayout = ((RelativeLayout) findViewById(R.id.crop_it));
		resetButton = ((LinearLayout) findViewById(R.id.reset));
		doneButton = ((LinearLayout) findViewById(R.id.done));
		closeLayout = ((RelativeLayout) findViewById(R.id.closeView));
		imageView = ((ImageView) findViewById(R.id.our_image));
		rotateButton=findViewById(R.id.rotate);
		backIcon = ((ImageView) findViewById(R.id.ic_back));
		rootLayout = ((RelativeLayout) findViewById(R.id.rootRelative));
		rootLayout.setVisibility(View.GONE);

		resetButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		rotateButton.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		// Runs before scaling, so the first CropView sees the unscaled bitmap. onResume, which
		// follows onCreate, rebuilds it with the scaled one.
		refreshCropView();

		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		displayMetrics = getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		density = getResources().getDisplayMetrics().density;
		// Usable area is the screen height minus 60 dp and the width minus 1 dp; the grow loop
		// stops 20 px short of that width.
		int totalHeight = screenHeight - (int) (density * 60);
		int totalWidth = screenWidth - (int) density;
		int totalInwidth = totalWidth - 20;

		// scale the image up or down until it fits the screen area
		if (imageWidth < totalWidth && imageHeight < totalHeight) {
			// Grows by 10% while both sides stay under their limits, truncating at each step. The
			// first side to reach its limit stops growth, so the aspect ratio is roughly kept.
			while (imageWidth < totalInwidth && imageHeight < totalHeight) {
				imageWidth = (int) (imageWidth * 1.1);
				imageHeight = (int) (imageHeight * 1.1);
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
			return;
		}
		// Trace on a 1080 x 1920 screen at density 3 (limits 1077 x 1740): 2000 x 3000 shrinks
		// through 1800 x 2700, 1620 x 2430, 1458 x 2187, 1312 x 1968 and 1180 x 1771 to 1062 x
		// 1593, which fits.
		while (imageWidth > totalWidth || imageHeight > totalHeight) {
			imageWidth = (int) (imageWidth * 0.9);
			imageHeight = (int) (imageHeight * 0.9);
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
	}



	/**
	 * Sizes cropLayout to the bitmap in pixels and puts a fresh CropView in place of the last.
	 */
	public final void refreshCropView() {
		RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) cropLayout
				.getLayoutParams();
		relativeParams.height = bitmap.getHeight();
		relativeParams.width = bitmap.getWidth();
		cropLayout.setLayoutParams(relativeParams);
		// Drops the previous CropView, so only one CropView overlays the layout.
		cropLayout.removeView(cropView);
		cropView = new CropView(this, bitmap);
		cropLayout.addView(cropView);
	}

	public ProgressDialog progressDialog;

	@Override
	public void onClick(View fixView) {
		switch (fixView.getId()) {
		case R.id.reset:
			// Clears any cut-out result and gives the user a fresh CropView.
			imageView.setImageBitmap(null);
			refreshCropView();
			break;
		case R.id.closeView:
			closeLayout.setVisibility(View.GONE);
			break;
		case R.id.done:
			rootLayout.setVisibility(View.VISIBLE);
			// With no traced points, a toast asks for a crop and nothing is cut.
			if (CropView.points.size() == defaultValue) {
				Toast.makeText(this, "Please Crop First", Toast.LENGTH_SHORT).show();
				return;
			}
			System.out.println("ImageCrop=-=-=-=-=-");
			// The result canvas is screen-sized and uses the bitmap's config. The bitmap is drawn
			// at 0,0, so CropView points are treated as bitmap coordinates.
			Bitmap resultBitmap = Bitmap.createBitmap(screenWidth, screenHeight, bitmap.getConfig());
			Canvas mCanvas = new Canvas(resultBitmap);
			Paint paint = new Paint();
			// A blur radius of 40 feathers the mask edge, so the cut-out fades at its border
			// instead of ending sharply.
			paint.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));

			paint.setAntiAlias(true);
			Path path = new Path();
			path.moveTo(CropView.points.get(defaultValue).x, CropView.points.get(defaultValue).y);
			// The loop starts at index 0 again, so the first lineTo repeats the moveTo point. The
			// default fill style closes the outline and fills it.
			for (int i = defaultValue; i < CropView.points.size(); i++) {

				path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
			}
			System.out.println("points" + CropView.points.size());
			mCanvas.drawPath(path, paint);
			// SRC_IN keeps bitmap pixels only where the path left alpha, scaled by that alpha, so
			// everything outside the outline stays transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			mCanvas.drawBitmap(bitmap, 0, 0, paint);
			imageView.setImageBitmap(resultBitmap);

			progressDialog = ProgressDialog.show(this, "Please Wait", "Image Processing");
			Handler handler = new Handler();
			// The Handler is created on the main thread, so SaveCropTask runs there 100 ms later,
			// after this click handler has returned and the result image can be drawn.
			handler.postDelayed(new SaveCropTask(), 100);
			break;
		case R.id.ic_back :
			onBackPressed();
			break;
		case R.id.rotate :
			rotation=(90);
			Bitmap src= bitmap;
			Matrix matrix =new Matrix();
			matrix.postRotate(rotation);
			// Width and height swap on each turn. The old result is cleared and the crop view is
			// rebuilt to match.
			bitmap= Bitmap.createBitmap(src,0,0,src.getWidth(),src.getHeight(),matrix,true);
			imageView.setImageBitmap(null);
			refreshCropView();
			break;

		default:
			break;
		}
	}



	/**
	 * Rebuilds the CropView on every resume, including right after onCreate, which is where the
	 * scaled bitmap first reaches it.
	 */
	public void onResume() {
		super.onResume();
		refreshCropView();
	}

	public void onBackPressed() {
		FreeCropImageActivity.this.finish();
	}

	/**
	 * Saves the visible crop result: captures rootLayout, hands it on through SharedImageHolder
	 * and moves on to SuitImageSelectionActivity.
	 */
	public class SaveCropTask implements Runnable
	{
		public SaveCropTask() {
		}

		public void run() {
			// The previous shared bitmap is recycled before the capture replaces it, unless the crop
			// view still shows it.
			if (SharedImageHolder.sharedBitmap != bitmap) SharedImageHolder.sharedBitmap.recycle();
			// The capture takes rootLayout's current size in ARGB_8888 and draws its children, so
			// the cut-out shown in imageView is what gets saved.
			Bitmap save = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(save);
			rootLayout.draw(cv);
			SharedImageHolder.sharedBitmap = save;
            // The next screen is started and this one finished before the interstitial is shown,
            // and AdManager is told first.
            Intent returnImageIntent = new Intent(FreeCropImageActivity.this, SuitImageSelectionActivity.class);
            startActivity(returnImageIntent);
			FreeCropImageActivity.this.finish();
			if (interstitialAd != null) {
				AdManager.getInstance().onAdShowing(FreeCropImageActivity.this);
				interstitialAd.e(FreeCropImageActivity.this);

			}
			// Clears the result and rebuilds the crop view, then dismisses the dialog opened by
			// Done.
			imageView.setImageBitmap(null);
			refreshCropView();
			progressDialog.dismiss();
			int andecommitsaveui = defaultValue;
		}
	}
}
