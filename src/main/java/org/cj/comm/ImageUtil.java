package org.cj.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picture from the gallery or the camera, cropped into a file of the app.
 */
public class ImageUtil {
	/** request code of the camera picture */
	private static final int CAMERA = 2;

	/** opens the gallery to pick and crop a picture of w x h; returns the file it is written to */
	public static String cropBigImage(Activity activity, int w, int h, int requestCode) {
		// Both crops write the same crop.jpg, so a new crop replaces the last one. camera.jpg is
		// reused likewise.
		File out = file(activity, "crop.jpg");
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		crop(intent, out, w, h);
		// The path holds the picture only once onActivityResult reports success for requestCode.
		activity.startActivityForResult(intent, requestCode);
		return out.getAbsolutePath();
	}

	/** crops src to w x h; returns the file it is written to */
	public static String cropBigImage(Activity activity, Uri src, int w, int h, int requestCode) {
		File out = file(activity, "crop.jpg");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, "image/*");
		crop(intent, out, w, h);
		activity.startActivityForResult(intent, requestCode);
		return out.getAbsolutePath();
	}

	/** takes a picture with the camera (request code 2); returns where it is written */
	public static Uri getPhotoByCamera2(Activity activity) {
		Uri uri = Uri.fromFile(file(activity, "camera.jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The fixed request code 2, so callers' own request codes must avoid 2.
		activity.startActivityForResult(intent, CAMERA);
		return uri;
	}

	private static void crop(Intent intent, File out, int w, int h) {
		intent.putExtra("crop", "true");
		// Aspect ratio and output size are the same numbers: 300 x 200 gives a 3:2 frame and a 300
		// x 200 picture.
		intent.putExtra("aspectX", w);
		intent.putExtra("aspectY", h);
		intent.putExtra("outputX", w);
		intent.putExtra("outputY", h);
		intent.putExtra("scale", true);
		// The picture goes to the EXTRA_OUTPUT file, not back in the result Intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	private static File file(Activity activity, String name) {
		// The external cache is null when storage is unavailable; the internal cache is used then.
		File dir = activity.getExternalCacheDir();
		if (dir == null) {
			dir = activity.getCacheDir();
		}
		return new File(dir, name);
	}
}
