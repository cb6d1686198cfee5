// Stand-in for the GPU image filter library's sharpen filter: the pixel less its four neighbours, weighted by the sharpness.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    /** The sharpness. */
    public float sharpness;
    /** The sharpness uniform's location. */
    public int sharpnessLocation;

    /** Sets the uniform at location; the one here is the sharpness. */
    public void setFloat(int location, float value) {
        if (location == sharpnessLocation) {
            sharpness = value;
        }
    }

    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, new float[]{
                0f, -sharpness, 0f,
                -sharpness, 1f + 4f * sharpness, -sharpness,
                0f, -sharpness, 0f});
    }
}
