package app.ads.mediation;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the library keeps its files.
 */
public final class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's own external files folder, or its internal one where there is none.
     */
    public static String getAppRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getAppFolderName() {
        return "ads";
    }

    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static void prepareDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            AdLogger.warn("cannot create " + path);
        }
    }
}
