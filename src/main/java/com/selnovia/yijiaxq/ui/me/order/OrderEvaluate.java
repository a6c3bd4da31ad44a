package com.selnovia.yijiaxq.ui.me.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.http.DefaultResp;
import com.selnovia.yijiaxq.http.req.trolley.OrderCommentReq;
import com.selnovia.yijiaxq.ui.Base;

import org.cj.comm.ImageUtil;
import org.cj.http.protocol._IProtocol;

/**
 * Reviews one good of an order: delivery speed, goods quality and value ratings, a text and an
 * optional photo (album or camera, as for the avatar), sent with OrderCommentReq. The good comes as
 * "Good" with order_id set to the order's id.
 */
public class OrderEvaluate extends Base implements View.OnClickListener {
	Good good = new Good();
	RatingBar ratingBar1, ratingBar2, ratingBar3;
	EditText editText1;
	ImageView imageView2;
	Dialog imgDialog;
	Uri uri;
	/**
	 * Local file of the chosen photo; "" sends no image. crop is the file a crop under way writes,
	 * taken as the photo only when the crop succeeds.
	 */
	String path = "", crop = "";

	@SuppressLint("ResourceAsColor")
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setBack();
		setTitle(R.string.good_evalute);
		// The extra must hold a Good; it replaces the empty default from the field.
		good = (Good) getIntent().getExtras().get(Good.class.getSimpleName());
		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
		ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);
		editText1 = (EditText) findViewById(R.id.editText1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		((TextView) findViewById(org.cj.R.id.textView1)).setText(good.getName());
		getImageLoader().displayImage(good.getImg(), (ImageView) findViewById(R.id.imageView1), Const.options);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);

		View dialogView = LayoutInflater.from(this).inflate(R.layout.photo_choose_dialog, null);
		imgDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		imgDialog.setContentView(dialogView);
		imgDialog.setCanceledOnTouchOutside(true);
		dialogView.findViewById(R.id.album).setOnClickListener(this);
		dialogView.findViewById(R.id.photo).setOnClickListener(this);
		dialogView.findViewById(R.id.cancle).setOnClickListener(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_order_evaluate;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			imgDialog.show();
			break;
		case R.id.album:
			imgDialog.dismiss();
			// Crops to 400 by 400; the file name is known now, and request 1 adopts it only when
			// the crop succeeds.
			crop = ImageUtil.cropBigImage(this, 400, 400, 1);
			break;
		case R.id.photo:
			imgDialog.dismiss();
			// The camera result returns with request 2 and then goes through the same crop.
			uri = ImageUtil.getPhotoByCamera2(this);
			break;
		case R.id.cancle:
			imgDialog.dismiss();
			break;
		case R.id.button1:
			Good.Comment comment = new Good.Comment();
			comment.setGood_id(good.getId());
			// Ratings are cut to whole stars, so 3.5 is sent as "3".
			comment.setShsd(String.valueOf((int) ratingBar1.getRating()));
			comment.setSpzl(String.valueOf((int) ratingBar2.getRating()));
			comment.setZjb(String.valueOf((int) ratingBar3.getRating()));
			comment.setNcontent(editText1.getText().toString());
			// If no photo was chosen, path is still "" and no image is sent.
			comment.setImg(path);
			// The Good's order_id, not its own id, names the order.
			LaunchProtocol(new OrderCommentReq(good.getOrder_id(), comment), R.string.wait);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or crop changes nothing, so the previous photo stays.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 2:
			// The camera wrote to uri when it could; otherwise the picture comes with the result.
			if (uri == null && data != null) {
				uri = data.getData();
			}
			crop = ImageUtil.cropBigImage(this, uri, 400, 400, 1);
			// Cleared so that a later camera run with no written file does not reuse this picture.
			uri = null;
			break;
		case 1:
			path = crop;
			getImageLoader().displayImage("file://" + path, imageView2, Const.options);
			break;
		}
	}

	@Override
	public void response(_IProtocol protocol, String content) throws Exception {
		super.response(protocol, content);
		if (protocol instanceof OrderCommentReq) {
			DefaultResp resp = new DefaultResp();
			resp.parseResponseData(content);
			showToast(R.string.HINT_ORDER_EVALUATE);
			finish();
		}
	}
}
