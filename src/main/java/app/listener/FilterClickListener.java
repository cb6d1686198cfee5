/*
 * Handles a tap on one filter in the effect screen's filter list. A tap on the item already stored
 * in FilterConstants.selectedPosition does nothing. Any other tap advances a counter in shared
 * preferences, scrolls the list, records the new selection and starts a background task. That task
 * shows a progress dialog, picks a GPUImage filter from the item's name and renders the activity's
 * original bitmap through it in an offscreen OpenGL buffer. Back on the UI thread it loads the
 * result into the filter image, refreshes the adapter and dismisses the dialog, which lives in the
 * static ProgressDialogHolder.dialog and is shared by every task.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;
import com.gardabex.womentrends.activity.EffectImageActivity;

import app.util.FilterConstants;
import app.util.ImageFilterManager;
import app.util.ProgressDialogHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class FilterClickListener implements View.OnClickListener {
    /**
     * Its activity holds the filter names, the original bitmap, the GPUImage processor and the
     * list views this listener works on.
     */
    public final EffectImageActivity.FilterAdapter adapter;
    /**
     * Index of the tapped item in the activity's filterNames; index 0 gets the original bitmap
     * back with no render pass.
     */
    public final int position;

    @SuppressLint("StaticFieldLeak")
    public void onClick(View view) {
        // Because the check is against the static selection, a repeat tap on the current filter
        // costs nothing: no counter change, no scroll and no render.
        if (position != FilterConstants.selectedPosition) {
            EffectImageActivity activity = adapter.activity;
            int adFilterCnt = activity.filterManager.preferences.getInt("adFilterCnt", 0);
            ImageFilterManager imageFilterManager = activity.filterManager;
            // The counter wraps back to 0 after 9
            int nextCount = adFilterCnt == 9 ? 0 : imageFilterManager.preferences.getInt("adFilterCnt", 0) + 1;
            imageFilterManager.editor.putInt("adFilterCnt", nextCount);
            // commit writes to storage synchronously on the UI thread, before the scroll and the
            // render start.
            imageFilterManager.editor.commit();
            int firstVisible = adapter.activity.layoutManager.findFirstVisibleItemPosition();
            int lastVisible = adapter.activity.layoutManager.findLastVisibleItemPosition();
            // Scroll one item further when a filter at the edge of the visible range is picked
            if (position == firstVisible || position == firstVisible + 1) {
                if (position != 0) {
                    adapter.activity.filterList.smoothScrollToPosition(position - 1);
                }
            } else if (position == lastVisible || position == lastVisible - 1) {
                adapter.activity.filterList.smoothScrollToPosition(position + 1);
            }
            // The selection is stored before the task runs, so a second tap on this item while it
            // renders is ignored by the check above.
            FilterConstants.selectedPosition = position;
            new AsyncTask<Void, Void, Void>() {
                // Carries the rendered bitmap from doInBackground to onPostExecute; it stays null
                // when there is no original bitmap or the offscreen render fails.
                public Bitmap bitmap;
                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    Glide.with(adapter.activity).asBitmap().load(bitmap).into(adapter.activity.filterImage);
                    adapter.notifyDataSetChanged();
                    // Any failure while dismissing is swallowed, and the finally block clears the
                    // shared dialog so the next task's onPreExecute builds a fresh one.
                    try {
                        Dialog dialog = ProgressDialogHolder.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            ProgressDialogHolder.dialog.dismiss();
                        }
                    } catch (Exception e2) {
                    } finally {
                        ProgressDialogHolder.dialog = null;
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // An existing shared dialog is reused. Otherwise a dialog is built that holds
                    // a spinner tinted with the accent colour in multiply mode. It is not
                    // cancelable, so the back key cannot close it while the filter renders.
                    if (ProgressDialogHolder.dialog == null) {
                        Dialog dialog = new Dialog(activity, R.style.TransDialog);
                        ProgressDialogHolder.dialog = dialog;
                        ProgressBar progressBar = new ProgressBar(activity);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                        ProgressDialogHolder.dialog.addContentView(progressBar, layoutParams);
                        ProgressDialogHolder.dialog.setCancelable(false);
                    }
                    ProgressDialogHolder.dialog.show();
                }

                @Override
                public Void doInBackground(Void... voids) {
                    FilterClickListener filter = FilterClickListener.this;
                    EffectImageActivity effectActivity = filter.adapter.activity;
                    String str = effectActivity.filterNames[filter.position];
                    GPUImage gpuImage = effectActivity.filterProcessor;
                    // Each case confirms the name with equals after matching its hash, so a name
                    // that only shares a hash breaks out and leaves the filter unchanged, and so
                    // does a name that matches no case. Every matching case sets both
                    // gpuImage.filter and the renderer's filter, so the two stay in step.
                    switch (str.hashCode()) {
                        case -2099835914:
                            if (str.equals("Invert")) {
                                gpuImage.filter = new GPUImageColorInvertFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case -2013227622:
                            if (str.equals("Lookup")) {
                                GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                                // The lookup table is decoded from a drawable resource again on
                                // every tap of this filter.
                                lookupFilter.setBitmap(BitmapFactory.decodeResource(effectActivity.getResources(), R.drawable.galleryimg));
                                gpuImage.filter = lookupFilter;
                                gpuImage.renderer.setFilter(lookupFilter);
                                break;
                            }
                            break;
                        case -1861361369:
                            if (str.equals("Exposure")) {
                                // Exposure is a quarter of defaultScale, so a defaultScale of 2.0
                                // would give 0.5.
                                gpuImage.filter = new GPUImageExposureFilter(effectActivity.defaultScale / 4.0f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case -1816807476:
                            if (str.equals("Sketch")) {
                                gpuImage.filter = new GPUImageSketchFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case -576085517:
                            if (str.equals("Sharpen")) {
                                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                                // The field stores the sharpness, and setFloat pushes the same 2.0
                                // to the shader uniform at sharpnessLocation.
                                sharpenFilter.sharpness = 2.0f;
                                sharpenFilter.setFloat(sharpenFilter.sharpnessLocation, 2.0f);
                                gpuImage.filter = sharpenFilter;
                                gpuImage.renderer.setFilter(sharpenFilter);
                                break;
                            }
                            break;
                        case 72920:
                            if (str.equals("Hue")) {
                                // Hue is ten times defaultScale, so 2.0 would give 20.
                                gpuImage.filter = new GPUImageHueFilter(effectActivity.defaultScale * 10.0f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 82033:
                            if (str.equals("Red")) {
                                // Multiplies red by 1.2 and leaves green and blue at 1.0, a 20%
                                // red boost; the Blue and Green cases boost their own channel the
                                // same way.
                                gpuImage.filter = new GPUImageRGBFilter(1.2f, 1.0f, 1.0f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 2073722:
                            if (str.equals("Blue")) {
                                gpuImage.filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.2f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 2073735:
                            if (str.equals("Blur")) {
                                gpuImage.filter = new GPUImageGaussianBlurFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 2227843:
                            if (str.equals("Gray")) {
                                gpuImage.filter = new GPUImageGrayscaleFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 2242052:
                            if (str.equals("Haze")) {
                                gpuImage.filter = new GPUImageHazeFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 2404099:
                            if (str.equals("Mono")) {
                                // Full intensity of 1.0 toward the RGBA colour 0.6, 0.45, 0.3,
                                // 1.0.
                                gpuImage.filter = new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 68567943:
                            if (str.equals("Gamma")) {
                                // Gamma takes defaultScale as it is, unlike Exposure and Hue,
                                // which scale it.
                                gpuImage.filter = new GPUImageGammaFilter(effectActivity.defaultScale);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 69066467:
                            if (str.equals("Green")) {
                                gpuImage.filter = new GPUImageRGBFilter(1.0f, 1.2f, 1.0f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 79772118:
                            if (str.equals("Sepia")) {
                                gpuImage.filter = new GPUImageSepiaToneFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 1309953370:
                            if (str.equals("Vignette")) {
                                // The centre is defaultScale/4 on both axes, so 2.0 would give
                                // (0.5, 0.5); the colour is RGB 0.3, 0, 0, and the vignette starts
                                // at 0.1 and ends at 0.7.
                                gpuImage.filter = new GPUImageVignetteFilter(new PointF(effectActivity.defaultScale / 4.0f, effectActivity.defaultScale / 4.0f), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                        case 1443687921:
                            // "Original" leaves the current filter in place
                            break;
                        case 2079105077:
                            if (str.equals("Emboss")) {
                                gpuImage.filter = new GPUImageEmbossFilter();
                                gpuImage.renderer.setFilter(gpuImage.filter);
                                break;
                            }
                            break;
                    }
                    // Position 0 hands back the original bitmap untouched when one exists; a null
                    // original ends the task with no bitmap at any position.
                    Bitmap result = adapter.activity.originalBitmap;
                    if (position == 0) {
                        if (result == null) {
                            return null;
                        }
                    } else if (result == null) {
                        return null;
                    } else {
                        // An odd width is trimmed by one pixel, so 1081 becomes 1080, and the
                        // height stays. The scaled copy replaces activity.originalBitmap, so later
                        // renders start from the even-width bitmap.
                        int width = result.getWidth();
                        if (width % 2 != 0) {
                            width--;
                        }
                        adapter.activity.originalBitmap = Bitmap.createScaledBitmap(adapter.activity.originalBitmap, width, adapter.activity.originalBitmap.getHeight(), true);
                        // activity here is the one captured from adapter.activity in onClick.
                        GPUImage processor = activity.filterProcessor;
                        Bitmap source = activity.originalBitmap;

                        // Render the bitmap offscreen with a copy of the current renderer settings
                        GPUImageRenderer renderer = new GPUImageRenderer(processor.filter);
                        GPUImageRenderer currentRenderer = processor.renderer;
                        boolean flipA = currentRenderer.flipHorizontal;
                        boolean flipB = currentRenderer.flipVertical;
                        renderer.flipHorizontal = flipA;
                        renderer.flipVertical = flipB;
                        renderer.rotation = 1;
                        renderer.adjustImageScaling();
                        renderer.scaleType = 2;
                        // The buffer matches the source size, so the output has the same
                        // dimensions as the even-width original.
                        PixelBuffer pixelBuffer = new PixelBuffer(source.getWidth(), source.getHeight());
                        pixelBuffer.renderer = renderer;
                        // Surface setup runs only when this thread's name equals the buffer's
                        // recorded owner; otherwise only an error is logged.
                        if (!Thread.currentThread().getName().equals(pixelBuffer.mThreadOwner)) {
                            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
                        } else {
                            pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl10, pixelBuffer.eglConfig);
                            pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl10, pixelBuffer.width, pixelBuffer.height);
                        }
                        // false leaves the source bitmap unrecycled, because it is still the
                        // activity's originalBitmap.
                        renderer.setImageBitmap(source, false);
                        if (pixelBuffer.renderer == null) {
                            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
                            result = null;
                        } else if (Thread.currentThread().getName().equals(pixelBuffer.mThreadOwner)) {
                            // On the owning thread the frame is drawn twice, then the native call
                            // copies the rendered pixels into a new ARGB_8888 bitmap of the
                            // buffer's size, which becomes the result. A thread mismatch yields
                            // null.
                            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
                            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
                            GPUImageNativeLibrary.adjustBitmap(pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888));
                            result = pixelBuffer.bitmap;
                        } else {
                            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
                            result = null;
                        }
                        // Cleanup runs whether or not pixels were read: the current filter is
                        // destroyed, the uploaded image is deleted, and two more frames are drawn
                        // before the context is released.
                        processor.filter.destroy();
                        renderer.deleteImage();
                        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
                        pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);

                        // Release the offscreen EGL context
                        EGL10 egl = pixelBuffer.egl10;
                        EGLDisplay display = pixelBuffer.eglDisplay;
                        EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                        // The context is made non-current first, so destroying the surface and the
                        // context takes effect at once instead of waiting while it is still bound.
                        egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
                        pixelBuffer.egl10.eglDestroySurface(pixelBuffer.eglDisplay, pixelBuffer.eglSurface);
                        pixelBuffer.egl10.eglDestroyContext(pixelBuffer.eglDisplay, pixelBuffer.eglContext);
                        pixelBuffer.egl10.eglTerminate(pixelBuffer.eglDisplay);

                        // Restore the filter on the on-screen renderer
                        GPUImageRenderer screenRenderer = processor.renderer;
                        GPUImageFilter currentFilter = processor.filter;
                        // The same filter object destroyed above is set back on the on-screen
                        // renderer.
                        screenRenderer.setFilter(currentFilter);
                    }
                    // Publishes the result for onPostExecute; AsyncTask makes this field's value
                    // visible on the UI thread.
                    this.bitmap = result;
                    return null;
                }
            }.execute();
        }
    }

    public FilterClickListener(EffectImageActivity.FilterAdapter filterAdapter, int i) {
        this.adapter = filterAdapter;
        this.position = i;
    }
}
