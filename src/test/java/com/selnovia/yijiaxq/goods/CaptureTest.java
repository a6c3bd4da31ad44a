/*
 * Tests the scan screen that Home's left button opens. `capture()` opens the screen, `qr()`
 * encodes text with ZXing, and `assertResult` checks the decoded text and the tip. The camera test
 * fires the preview surface's callbacks, takes the opened camera, and feeds it a frame holding a
 * code. The picture test returns chosen files through the gallery result: a blank one and one with
 * a drawn code.
 */
package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.qrcode.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Scan a code: from the camera preview or from a chosen picture. */
public class CaptureTest extends GoodsTestBase {

	static CaptureActivity capture() {
		Main main = home();
		main.findViewById(R.id.left).performClick();
		// The intent Home issued is checked for its target before the screen is started from it.
		Intent intent = started();
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		return start(CaptureActivity.class, intent);
	}

	static BitMatrix qr(String text, int size) throws Exception {
		// The matrix is square, size by size modules in pixels.
		return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
	}

	static void assertResult(Activity capture, String text) {
		assertEquals(text, ((TextView) capture.findViewById(R.id.result_content)).getText().toString());
		assertEquals(capture.getString(R.string.qrcode), ((TextView) capture.findViewById(R.id.tip_tx)).getText().toString());
	}

	@Test
	public void decodesTheCameraPreview() throws Exception {
		CaptureActivity capture = capture();
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
		SurfaceHolder holder = preview.getHolder();
		// Robolectric's preview never creates a surface by itself, so each registered callback is
		// told the surface exists. This is what makes the screen open its camera.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(holder);
		assertEquals(View.GONE, capture.findViewById(R.id.capture_error_mask).getVisibility());

		// the camera the screen opened (no accessor: its field)
		Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		Camera camera = (Camera) f.get(capture);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// an NV21 frame whose luminance plane holds the code, the rest grey
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 is the neutral chroma value, so only the luminance plane carries the picture.
		Arrays.fill(frame, (byte) 128);
		// Using the smaller side keeps the whole code inside the frame in both directions.
		BitMatrix code = qr("YJ-GOOD-1", Math.min(size.width, size.height));
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				frame[y * size.width + x] = (byte) (x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : 255);
		shadowOf(camera).invokePreviewCallback(frame);
		// Reading the result only after its view exists keeps the check from running before the
		// decoded text is shown.
		waitUntil(() -> capture.findViewById(R.id.result_content) != null);
		assertResult(capture, "YJ-GOOD-1");
	}

	@Test
	public void decodesAChosenPictureOrSaysThereIsNoCode() throws Exception {
		CaptureActivity capture = capture();
		File blank = picture("blank.png", null);
		choose(capture, blank);
		// A white picture has nothing to decode, so the screen answers with its "no code" toast.
		assertEquals(capture.getString(R.string.tips_decode_null), toast());

		choose(capture, picture("code.png", qr("http://www.shop.example/good?id=1", 300)));
		assertResult(capture, "http://www.shop.example/good?id=1");
	}

	/** The picture chosen in the gallery the screen opens. */
	static void choose(Activity capture, File png) {
		capture.findViewById(R.id.capture_picture_btn).performClick();
		// The intent the screen sent for the gallery is answered with the file's Uri, as a picker
		// would return it.
		Intent gallery = shadowOf(capture).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(capture).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	/** A white 300×300 PNG, with the code drawn on it when one is given. */
	static File picture(String name, BitMatrix code) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Opaque white background, so only the drawn modules are dark.
		bitmap.eraseColor(0xffffffff);
		// The code is encoded at 300 to match the bitmap, so every get(x, y) is in range. A null
		// code leaves a blank picture.
		if (code != null)
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (code.get(x, y))
						bitmap.setPixel(x, y, 0xff000000);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the code's edges reach the decoder unchanged.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
