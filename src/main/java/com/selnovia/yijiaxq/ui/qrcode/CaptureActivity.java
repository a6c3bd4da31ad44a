package com.selnovia.yijiaxq.ui.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selnovia.yijiaxq.ui.Base;
import com.selnovia.yijiaxq.ui.qrcode.utils.Constants;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫一扫：相机预览逐帧解码（二维码 / 条形码两种模式），或从相册选一张图片解码；解出的内容显示在
 * activity_result 上。没有相机或相机打不开时显示 tips_open_camera_error，相册仍可用。
 */
public class CaptureActivity extends Base implements SurfaceHolder.Callback, Camera.PreviewCallback,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Request code for the gallery pick; onActivityResult decodes only results carrying it.
	 */
	static final int REQUEST_PICTURE = 1;
	/**
	 * 相册图片解码前缩到长边不超过这个像素数
	 */
	static final int MAX_PICTURE_SIDE = 1024;

	/**
	 * Null while closed or after a failed open; initCamera returns early when set, so one resume
	 * opens the camera at most once.
	 */
	Camera camera;
	/**
	 * Read once when the camera opens and sent with every frame, so the decode thread never
	 * touches the camera.
	 */
	int previewWidth, previewHeight;
	/**
	 * Set in surfaceCreated, cleared in surfaceDestroyed; onResume opens the camera directly only
	 * while the surface still exists, otherwise it waits for surfaceCreated.
	 */
	boolean hasSurface;
	boolean lightOn;
	/**
	 * Once the result layout has replaced the preview, onResume no longer opens the camera.
	 */
	boolean showingResult;
	/**
	 * 预览解码用的提示，模式切换时整个换掉
	 */
	volatile Map<DecodeHintType, Object> hints;
	/**
	 * Frames are decoded here, off the main thread; ID_QUIT from onDestroy ends it.
	 */
	HandlerThread decodeThread;
	Handler decodeHandler;

	/**
	 * Runs on the main thread; a failed decode asks for one more frame, so frames go through one
	 * at a time.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.ID_DECODE_SUCCESS:
				showResult((Result) msg.obj, (Bitmap) msg.getData().getParcelable("bitmap"));
				break;
			case Constants.ID_DECODE_FAILED:
			case Constants.ID_RESTART_PREVIEW:
				requestFrame();
				break;
			default:
				break;
			}
			return true;
		}
	});

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_capture);
		findViewById(R.id.capture_picture_btn).setOnClickListener(this);
		findViewById(R.id.capture_light_btn).setOnClickListener(this);
		RadioGroup group = (RadioGroup) findViewById(R.id.capture_mode_group);
		group.setOnCheckedChangeListener(this);
		// Fires onCheckedChanged, so hints are set before the first frame is decoded.
		group.check(R.id.capture_mode_qrcode);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case Constants.ID_DECODE:
					decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
					break;
				case Constants.ID_QUIT:
					// Messages queued before ID_QUIT are handled first, because they run in order.
					Looper.myLooper().quit();
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (showingResult) {
			return;
		}
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		decodeHandler.sendEmptyMessage(Constants.ID_QUIT);
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 打开后置相机并开始预览，竖屏显示；打不开（没有相机、没有权限、被占用）时提示，不退出。
	 */
	void initCamera(SurfaceHolder holder) {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera == null) {
				throw new RuntimeException("no back-facing camera");
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			// Shows the preview upright; decodeFrame turns each frame to match.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			// Releases a camera that opened but failed to start, so the next attempt starts from
			// null.
			closeCamera();
			findViewById(R.id.capture_error_mask).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.capture_scan_tips)).setText(R.string.tips_open_camera_error);
			return;
		}
		findViewById(R.id.capture_error_mask).setVisibility(View.GONE);
		// First frame; after this a frame is requested only when a decode fails.
		requestFrame();
	}

	void closeCamera() {
		if (camera != null) {
			// Cleared so no frame arrives after release.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			// The torch goes out with the released camera.
			lightOn = false;
		}
	}

	/**
	 * 要下一帧预览，一次一帧：解码失败后再要。
	 */
	void requestFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Only the Y plane size goes along, as arg1 and arg2.
		decodeHandler.obtainMessage(Constants.ID_DECODE, previewWidth, previewHeight, data).sendToTarget();
	}

	/**
	 * 在解码线程里解一帧 YUV 预览。预览帧是横的，画面转了 90°，所以亮度平面也转 90° 再解，条形码才是横的。
	 */
	void decodeFrame(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Turns the Y plane 90° clockwise. In a 640x480 frame, pixel (0,0) lands at
				// (479,0) in a 480-wide, 640-tall image. Chroma bytes after width*height are
				// ignored.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		// Width and height swap because of the rotation.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
		// Hints are read once per frame, so a mode switch takes effect on the next frame.
		Result result = decode(source, hints);
		if (result == null) {
			handler.sendEmptyMessage(Constants.ID_DECODE_FAILED);
			return;
		}
		Message message = handler.obtainMessage(Constants.ID_DECODE_SUCCESS, result);
		Bundle bundle = new Bundle();
		// The thumbnail shows the rotated frame on the result page.
		bundle.putParcelable("bitmap", Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
		message.setData(bundle);
		message.sendToTarget();
	}

	/**
	 * 没有码时返回 null
	 */
	Result decode(LuminanceSource source, Map<DecodeHintType, Object> hints) {
		try {
			// A new reader per call, since pictures decode on the main thread while frames decode
			// on the decode thread.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
		} catch (NotFoundException e) {
			return null;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A fresh map replaces the field in one volatile write, so the decode thread never sees a
		// map half built.
		Map<DecodeHintType, Object> map = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		if (checkedId == R.id.capture_mode_barcode) {
			map.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
					BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
					BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
		} else {
			map.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		}
		hints = map;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_picture_btn:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_PICTURE);
			break;
		case R.id.capture_light_btn:
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				List<String> modes = parameters.getSupportedFlashModes();
				if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
					lightOn = !lightOn;
					parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a missing uri does nothing.
		if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			decodePicture(data.getData());
		}
	}

	/**
	 * 相册图片：二维码、条形码都试；解不出（或读不出图片）提示 tips_decode_null。
	 */
	void decodePicture(Uri uri) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inJustDecodeBounds = false;
			// Any side under 2048 gives 1, so the picture is read at full size.
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_PICTURE_SIDE);
			in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (Exception e) {
			// Any failure to read the picture ends up as tips_decode_null.
			bitmap = null;
		}
		Result result = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			Map<DecodeHintType, Object> map = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			map.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			// With no POSSIBLE_FORMATS every format is tried. TRY_HARDER suits a single picture,
			// where decode time matters less.
			map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			result = decode(new RGBLuminanceSource(width, height, pixels), map);
		}
		if (result == null) {
			showToast(R.string.tips_decode_null);
			return;
		}
		showResult(result, bitmap);
	}

	/**
	 * 换成结果页：图片、码的格式、内容；tip_tx 写是二维码还是条形码。
	 */
	void showResult(Result result, Bitmap bitmap) {
		// Closed first; showingResult then keeps onResume from opening it again.
		closeCamera();
		showingResult = true;
		setContentView(R.layout.activity_result);
		if (bitmap != null) {
			((ImageView) findViewById(R.id.result_image)).setImageBitmap(bitmap);
		}
		((TextView) findViewById(R.id.result_type)).setText(result.getBarcodeFormat().toString());
		((TextView) findViewById(R.id.result_content)).setText(result.getText());
		((TextView) findViewById(R.id.tip_tx)).setText(result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? R.string.qrcode : R.string.barcode);
	}
}
