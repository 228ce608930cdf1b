/*
 * display() answers from the memory cache on the calling thread. Otherwise it shows the loading
 * image and hands the url to a three-thread pool, where load() reads the disk file named by the
 * url's MD5 or downloads it, then decodes it, optionally scales it and fills the memory cache. The
 * result is posted back to the main thread and applied only if the view still asks for that url.
 * The memory cache is static and shared by all instances, while each instance has its own pool and
 * settings.
 */
package com.obnerel.commonsurport.imgcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from urls in ImageViews: the loading image first, then the picture, fetched over
 * HTTP off the main thread and kept in a memory and a disk cache; the fail image when it can't be
 * had.
 */
public class ImgCacheManager {
	private static final String TAG = ImgCacheManager.class.getSimpleName();
	/**
	 * The limit is a sixteenth of the heap limit, measured in bytes through sizeOf(); for example,
	 * a 256 MB heap gives 16 MB of bitmaps before the least recently used are evicted.
	 */
	private static final LruCache<String, Bitmap> sMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 16)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Sizing by getByteCount() turns the LruCache limit into a byte budget rather than an
			// entry count.
			return value.getByteCount();
		}
	};

	private final File mDiskDir;
	/**
	 * Bound to the main looper so results are applied to views on the UI thread, the only thread
	 * allowed to touch them.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
	/**
	 * The default of 0 in this field and the next means no placeholder is set.
	 */
	private int mLoadingImage;
	private int mLoadfailImage;
	private boolean mIsScale;

	private ImgCacheManager(Context context) {
		mDiskDir = new File(context.getCacheDir(), "imgcache");
	}

	public static ImgCacheManager create(Context context) {
		// Only the application context reaches the constructor, and only its cache dir is kept.
		return new ImgCacheManager(context.getApplicationContext());
	}

	public void configLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	public void configLoadfailImage(int resId) {
		mLoadfailImage = resId;
	}

	/** Whether a picture is scaled down to the view's size. */
	public void configIsScale(boolean isScale) {
		mIsScale = isScale;
	}

	public void display(final ImageView imageView, final String url) {
		// The tag records the url this view last asked for, so that a view reused for another url,
		// as in a list, does not get a picture from an earlier request.
		imageView.setTag(url);
		Bitmap cached = sMemoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (mLoadingImage != 0) {
			imageView.setImageResource(mLoadingImage);
		}
		// The size is read now on the main thread; it is 0 before layout, and 0 turns off scaling
		// in load().
		final int width = imageView.getWidth();
		final int height = imageView.getHeight();
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread, which keeps the blocking network and disk work off the
				// main thread.
				final Bitmap bitmap = load(url, width, height);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A later display() on the same view has replaced the tag, so this older
						// result is dropped.
						if (!url.equals(imageView.getTag())) {
							return;
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else if (mLoadfailImage != 0) {
							imageView.setImageResource(mLoadfailImage);
						}
					}
				});
			}
		});
	}

	/** From the disk cache, else from the url into the disk cache; null when neither works. */
	private Bitmap load(String url, int width, int height) {
		// Only the file's existence is checked and there is no expiry, so a file stays until
		// clearDiskCache() runs or a failed decode removes it.
		File file = new File(mDiskDir, MD5.getMd5Str(url));
		if (!file.exists()) {
			try {
				// The folder is made on first need; mkdirs() does nothing when it already exists.
				mDiskDir.mkdirs();
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// Any status other than 200 is a failure: nothing is written and the caller gets
				// null.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					MLog.w(TAG, "display() " + url + " answered " + connection.getResponseCode());
					return null;
				}
				// Writing to a .part file and renaming it at the end means a broken download never
				// sits under the final name, where the exists() check would take it as complete.
				File part = new File(mDiskDir, file.getName() + ".part");
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					// read() returns -1 at the end of the stream, and that ends the loop.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				}
				part.renameTo(file);
			} catch (Exception e) {
				MLog.w(TAG, "display() " + url, e);
				return null;
			}
		}
		// A file that does not decode as an image is deleted, so the next call downloads it again
		// instead of failing every time.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap == null) {
			file.delete();
			return null;
		}
		// Scaling only shrinks, and only when the view has a size. For example, an 800x600 picture
		// for a 200x200 view gives a scale of min(0.25, 0.333) = 0.25 and a 200x150 result,
		// keeping the aspect ratio.
		if (mIsScale && width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
			float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		// The possibly scaled bitmap is stored under the url alone, so a later view of another
		// size gets this size from the memory cache.
		sMemoryCache.put(url, bitmap);
		return bitmap;
	}

	/** Both caches. */
	public void clearCache() {
		clearMemoryCache();
		clearDiskCache();
	}

	public void clearDiskCache() {
		// listFiles() returns null when the folder does not exist yet, for example before the
		// first download.
		File[] files = mDiskDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public void clearMemoryCache() {
		// Affects every instance, since the memory cache is static.
		sMemoryCache.evictAll();
	}

	/** Stops this manager's loading threads; no display() after it. */
	public void closeCache() {
		// shutdown() lets queued loads finish but refuses new ones; the executor rejects the task
		// of a later display() with an exception.
		mExecutor.shutdown();
	}
}
