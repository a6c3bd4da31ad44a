/*
 * Tests the personal info screen's changes to the avatar, the nickname and the sex. For the
 * avatar, PersonalInfo starts the camera and then a crop action, and the test plays both with
 * handBack. handBack writes a JPEG made by picture to the file the request names and answers OK;
 * the cropped bytes must then reach the server's uploads and the user's img. A cancelled camera or
 * album pick must end the flow without a crop or an upload dialog. Name and sex changes go through
 * ModifyName and ModifySex and must show up in the store, in the cached user and on the Me tab.
 */
package com.selnovia.yijiaxq.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.bean.User;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.me.ModifyName;
import com.selnovia.yijiaxq.ui.me.ModifySex;
import com.selnovia.yijiaxq.ui.me.PersonalInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The avatar, the nickname and the sex. */
public class ProfileTest extends MeJobs {

	@Test
	public void takeAPictureWithTheCameraAndUploadItAsTheAvatar() throws Exception {
		signIn();
		PersonalInfo info = start(PersonalInfo.class, fromMe(R.id.personal_layout));
		click(info, R.id.button1);
		Dialog choose = ShadowDialog.getLatestDialog();
		choose.findViewById(R.id.photo).performClick();

		Intent camera = nextStarted(info);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The two pictures differ in colour, so the upload check below can tell the cropped image
		// from the camera one.
		handBack(info, camera, picture(0x3366cc));
		Intent crop = nextStarted(info);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop request reads from the file the camera wrote to.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		byte[] cropped = picture(0xcc6633);
		handBack(info, crop, cropped);

		// The upload finishes later; the cached user's img turns non-empty once it has.
		waitUntil(() -> !((MyApplication) MyApplication.get()).getUsr().getImg().isEmpty());
		assertEquals(user().img, ((MyApplication) MyApplication.get()).getUsr().getImg());
		// Removing the server url from img gives the key under which the store kept the upload,
		// and the stored bytes must equal the cropped picture exactly.
		assertArrayEquals(cropped, server.store().uploads.get(user().img.substring(server.url().length())));
		ImageView avatar = info.findViewById(R.id.imageView);
		// The avatar counts as shown once the image loader has set a CircleDrawable on it.
		waitUntil(() -> avatar.getDrawable() instanceof CircleBitmapDisplayer.CircleDrawable);
	}

	@Test
	public void aCancelledCameraOrPickLeavesTheAvatar() {
		signIn();
		PersonalInfo info = start(PersonalInfo.class);
		click(info, R.id.button1);
		ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
		// A cancelled camera leads to no crop request.
		shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(info).getNextStartedActivity()); // no crop

		click(info, R.id.button1);
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		shadowOf(info).receiveResult(nextStarted(info), Activity.RESULT_CANCELED, null);
		// No dialog after the cancelled album pick means no upload started.
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // no upload in progress
	}

	@Test
	public void changeTheNicknameAndTheSex() {
		signIn();
		PersonalInfo info = start(PersonalInfo.class);
		click(info, R.id.button2);
		ModifyName name = start(ModifyName.class, nextStarted(info));
		type(name, R.id.editText1, "小张");
		click(name, org.cj.R.id.right);
		waitUntil(name::isFinishing);
		assertEquals("小张", user().name);

		click(info, R.id.button3);
		Intent pick = nextStarted(info);
		ModifySex sex = start(ModifySex.class, pick);
		// layout_2 picks the second option, which the store records as "2" and the screen shows as
		// 女.
		click(sex, R.id.layout_2);
		// Relays ModifySex's result to PersonalInfo, which then sends the sex to the server.
		returnResult(info, pick, sex);
		waitUntil(() -> "2".equals(user().sex));
		assertEquals("小张", user().name);
		assertEquals("女", text(info, R.id.textView2));
		User stored = ((MyApplication) MyApplication.get()).getUsr();
		assertEquals("小张 2", stored.getName() + " " + stored.getSex());

		// A newly started Main shows the new nickname on the Me tab.
		View me = meTab(start(Main.class));
		assertEquals("小张", ((TextView) me.findViewById(org.cj.R.id.textView1)).getText().toString());
	}

	/** A small JPEG of one colour. */
	private static byte[] picture(int rgb) throws Exception {
		// Fills all 40 × 40 pixels with rgb, and ImageIO then encodes the image as JPEG bytes.
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 40; y++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/** What the camera or the crop screen does: writes the picture where it was asked to, then answers OK. */
	private static void handBack(Activity host, Intent request, byte[] picture) throws Exception {
		// EXTRA_OUTPUT is a file URI, and its path is where the screen reads the picture from; the
		// result intent is null because the picture travels through the file.
		File out = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(out.toPath(), picture);
		shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
	}
}
