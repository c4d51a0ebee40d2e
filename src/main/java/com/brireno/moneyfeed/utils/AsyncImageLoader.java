package com.brireno.moneyfeed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A multi-thread asynchronous image loader
 * <p/>
 * Use {@link AsyncImageLoader#loadDrawable(String, ImageCallback)}to load the
 * drawable.
 * 
 */
public class AsyncImageLoader {
	Context mContext;

	public AsyncImageLoader(Context context) {
		this.mContext = context;
	}

	/**
	 * Call by the caller in the main thread, it will launch the multi-thread
	 * loader to get the data from other resource. And it will use the callback
	 * when the data is fetched.
	 * 
	 * @param imageUrl
	 *            the url of the image to be loaded
	 * @param callback
	 *            use the callback to pass the image to the caller.
	 * @return always null; the image is delivered through the callback
	 */

	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback callback) {

		// The handler binds to the calling thread's looper, so the method must be called on a
		// thread that has one, and the callback then runs on that thread.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				Bitmap result = (Bitmap) msg.obj;
				callback.imageLoaded(result);
			}
		};

		new Thread() {
			@Override
			public void run() {
				Bitmap temp = null;
				// Any URL containing "http" is fetched over the network; every other value is
				// treated as a local file path.
				if (imageUrl.contains("http")) {
					try {
						InputStream is = (InputStream) new URL(imageUrl)
								.getContent();
						temp = FileUtils.getNetWorkBitmap(mContext, is);

					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				} else {
					// Local images are sampled down to about 100dp on each side, scaled by the
					// screen density.
					temp = FileUtils.decodeSampledBitmapFromResource(imageUrl,
							DensityUtil.dip2px(mContext, 100),
							DensityUtil.dip2px(mContext, 100));
				}
				// A failed fetch still sends a message with a null bitmap, so the callback must
				// handle null.
				Message msg = handler.obtainMessage(0, temp);
				handler.sendMessage(msg);

			}
		}.start();

		// The result comes only through the callback; the return value is always null.
		return null;
	}

	public interface ImageCallback {
		// the call back object to be called when the data is loaded
		public void imageLoaded(Bitmap bitmap);
	}
}
