package app.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands the photo and the saved images' paths from one screen to the next.
 */
public class SharedImageHolder {
    public static Bitmap sharedBitmap;
    public static ArrayList<String> images = new ArrayList<>();
    /**
     * The app's picture folder, where the filter screen saves and the saved-images list reads.
     */
    public static String folderPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCreation").getAbsolutePath();

    /**
     * Adds the paths of the image files in folder to images; a missing folder adds nothing.
     */
    public static void loadImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
