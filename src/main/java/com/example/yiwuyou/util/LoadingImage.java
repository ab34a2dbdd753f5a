/*
 * An AsyncTask: doInBackground takes the target ImageView as its first argument and fetches and
 * decodes the URL given to the constructor, and onPostExecute sets the bitmap on the UI thread.
 */
package com.example.yiwuyou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// 后台下载图片并显示到 ImageView；失败时不改变 ImageView
public class LoadingImage extends AsyncTask<ImageView, Void, Bitmap> {
	private String url;
	private ImageView imageView;

	public LoadingImage(String url) {
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(ImageView... params) {
		// The view is kept in a field because onPostExecute only receives the bitmap; execute must
		// be given at least one ImageView.
		imageView = params[0];
		try (InputStream in = new URL(url).openStream()) {
			// decodeStream gives null for data that is not an image, which onPostExecute treats
			// like a failed download.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
