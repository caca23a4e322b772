package app.ads.mediation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads ad images by URL off the main thread and keeps the decoded Bitmaps in a memory cache
 * keyed by URL. Views are set on the main thread; a view that has since been given another URL
 * keeps the newer one.
 */
public final class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    private final LruCache<String, Bitmap> cache;
    /**
     * The URL each view should show, so a late download does not overwrite a newer one.
     */
    private final Map<ImageView, String> targets = new WeakHashMap<ImageView, String>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ImageLoader() {
        // An eighth of the heap, counted in KB.
        int maxKb = (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * The cached Bitmap of the URL, or null.
     */
    public Bitmap getBitmap(String url) {
        return TextUtils.isEmpty(url) ? null : cache.get(url);
    }

    /**
     * Fetches the URL into the cache, unless it is there already.
     */
    public void preload(final String url) {
        if (TextUtils.isEmpty(url) || cache.get(url) != null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        });
    }

    /**
     * Shows the URL's image in the view, from the cache or once it has been fetched.
     */
    public void display(final String url, final ImageView view) {
        if (TextUtils.isEmpty(url) || view == null) return;
        synchronized (targets) {
            targets.put(view, url);
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            setOnMain(url, view, cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = fetch(url);
                if (bitmap != null) setOnMain(url, view, bitmap);
            }
        });
    }

    private void setOnMain(final String url, final ImageView view, final Bitmap bitmap) {
        ActivityHook.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (targets) {
                    if (!url.equals(targets.get(view))) return;
                    targets.remove(view);
                }
                view.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Downloads and decodes the URL, caching the result; null on any failure.
     */
    private Bitmap fetch(String url) {
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) return bitmap;
        try {
            byte[] data = HttpUtils.getBytes(url);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                cache.put(url, bitmap);
            } else {
                AdLogger.warn("not an image: " + url);
            }
        } catch (Exception e) {
            AdLogger.logError("image load error " + url, e);
        }
        return bitmap;
    }
}
