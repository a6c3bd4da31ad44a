/*
 * Sends text, images and web links to WeChat through the IWXAPI handed over by authToWX, so that
 * call must come before any share method. Each share wraps a text, image or webpage object in a
 * WXMediaMessage and adds a JPEG thumbnail for images and links. It then puts the message in a
 * SendMessageToWX.Req with a transaction string and a scene, and calls sendReq. The two methods
 * that read from a URL do so on a new background thread. In the image and webpage methods, any
 * exception is printed and that share is dropped.
 */
package com.selnovia.yijiaxq.ui.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.config.Config;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.URL;

public class ShareService {
	static ShareService shareService;
	private IWXAPI wxApi;
	/**
	 * Edge in pixels of the square thumbnails, and the thumbnail height in shareToWeixinIMg.
	 */
	private final int THUMB_SIZE = 150;

	private ShareService() {
	}

	public static ShareService getService() {
		if (shareService == null) {
			shareService = new ShareService();
		}
		return shareService;
	}

	public void authToWX(IWXAPI wxApi) {
		this.wxApi = wxApi;
	}

	public void shareToWeixin(String s) {

		// init text object
		WXTextObject textObj = new WXTextObject();
		textObj.text = s;

		// init msg
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;

		// struct request object
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.transaction = buildTransaction("text");
		// 发送到微信
		req.scene = SendMessageToWX.Req.WXSceneSession;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		wxApi.sendReq(req);
	}

	/**
	 * Shares a local image file by path. TimelineCb 0 selects a chat session and any other value
	 * selects the timeline. The 150x150 thumbnail goes through bmpToByteArray3, so its bytes fit
	 * within 32768.
	 */
	public void uploadUrlPic(String picPath, String content, int TimelineCb) {
		MyApplication.get().getLogUtil().d("content:" + content + "\nimg:" + picPath);
		try {
			Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(picPath));
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			WXImageObject imgObj = new WXImageObject();
			imgObj.imagePath = picPath;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.description = content;
			msg.title = content;
			// The full bitmap can be recycled here because the image is sent by path and the
			// thumbnail was already scaled from it.
			bmp.recycle();
			msg.thumbData = bmpToByteArray3(thumbBmp, true); // 设置缩略图

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = TimelineCb == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			boolean result = wxApi.sendReq(req);
			MyApplication.get().getLogUtil().d("weixin share success = " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works like uploadUrlPic, but the thumbnail follows the screen's shape: its width is 150 *
	 * screen height / screen width. For example, a 1920x1080 screen gives 266x150. It is encoded
	 * at full JPEG quality with no size cap.
	 */
	public void shareToWeixinIMg(String picPath, String content, int TimelineCb) {
		MyApplication.get().getLogUtil().d("content:" + content + "\nimg:" + picPath);
		try {
			Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(picPath));
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE * Config.getInstance().getSCREEN_HIGHT() / Config.getInstance().getSCREEN_WIDTH(), THUMB_SIZE, true);
			WXImageObject imgObj = new WXImageObject(bmp);
			imgObj.imageUrl = picPath;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			msg.description = content;
			msg.title = content;
			bmp.recycle();
			msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = TimelineCb == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			boolean result = wxApi.sendReq(req);
			MyApplication.get().getLogUtil().d("weixin share success = " + result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The download runs on a new thread, off the caller's thread. The image is sent by URL, and
	 * only the 150x150 thumbnail is built from the downloaded bytes.
	 */
	public void shareToWeixinUrlImg(final String imgurl, final String messag, final int TimelineCb) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					WXImageObject imgObj = new WXImageObject();
					imgObj.imageUrl = imgurl;
					final WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					msg.description = messag;
					Bitmap bitmap = BitmapFactory.decodeStream(new URL(imgurl).openStream());
					Bitmap thummap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
					bitmap.recycle();
					msg.thumbData = bmpToByteArray(thummap, true);
					final SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.message = msg;
					req.transaction = buildTransaction("img");
					req.scene = TimelineCb == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
					wxApi.sendReq(req);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		thread.start();

	}

	/**
	 * Shares a webpage link, with a thumbnail downloaded from imgurl on a new thread. The
	 * thumbnail is 80 tall and 80 * screen height / screen width wide, so a 1920x1080 screen gives
	 * 142x80.
	 */
	public void shareToWeixinWeb(final String url, final String imgurl, final String content, final int TimelineCb) {
		MyApplication.get().getLogUtil().d("content:" + content + "\nimg:" + url);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					WXWebpageObject webObj = new WXWebpageObject();

					webObj.webpageUrl = url;
					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = webObj;
					msg.description = content;
					msg.title = content;
					Bitmap bmp = BitmapFactory.decodeStream(new URL(imgurl).openStream());
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80 * Config.getInstance().getSCREEN_HIGHT() / Config.getInstance().getSCREEN_WIDTH(), 80, true);
					bmp.recycle();
					msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					req.scene = TimelineCb == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
					boolean result = wxApi.sendReq(req);
					MyApplication.get().getLogUtil().d("weixin share success = " + result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();

	}

	/**
	 * Returns the tag followed by the current time in milliseconds, such as "img" plus the clock
	 * value. A null tag gives the time alone. Two calls with the same tag in the same millisecond
	 * return the same string.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Encodes at JPEG quality 100 and returns the bytes. With needRecycle the bitmap is recycled
	 * after encoding, so callers must not use it afterwards.
	 */
	private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private byte[] bmpToByteArrayUrl(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		int options = 100;

		while (output.toByteArray().length / 1024 > 32) {
			output.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
			options -= 10;
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Shrinks the bitmap until its quality-85 JPEG is at most 32768 bytes. The first pass scales
	 * both sides by sqrt(32768 / first size), because encoded size grows roughly with pixel area.
	 * For example, a first encode of 131072 bytes gives a zoom of 0.5. Each further pass scales by
	 * 0.9 until the limit holds.
	 */
	private byte[] bmpToByteArray3(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
		float zoom = (float) Math.sqrt(32768 / (float) output.toByteArray().length); // 获取压缩系数
		Matrix matrix = new Matrix();
		matrix.setScale(zoom, zoom);
		Bitmap scalePictrue = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		// 压缩到对应的系数
		output.reset();
		scalePictrue.compress(Bitmap.CompressFormat.JPEG, 85, output);
		// 如果压缩结果仍然大于32K 就继续以0.9的系数压缩
		while (output.toByteArray().length > 32768) {
			System.out.println(output.toByteArray().length);
			matrix.setScale((float) 0.9, (float) 0.9);
			scalePictrue = Bitmap.createBitmap(scalePictrue, 0, 0, scalePictrue.getWidth(), scalePictrue.getHeight(), matrix, true);
			output.reset();
			scalePictrue.compress(Bitmap.CompressFormat.JPEG, 85, output);
		}

		return output.toByteArray();

	}
}
