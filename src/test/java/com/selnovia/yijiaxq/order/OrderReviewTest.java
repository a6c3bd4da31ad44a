/*
 * Reviews both goods of a finished order from start to end. MyOrder opens OrderComment for the
 * order, and each row there opens OrderEvaluate. The review records, the upload and the order's
 * com value are then read back from the server's store. The OrderComment controller is kept so
 * that pausing and resuming it makes the list show each review.
 */
package com.selnovia.yijiaxq.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.bean.Good;
import com.selnovia.yijiaxq.ui.me.order.MyOrder;
import com.selnovia.yijiaxq.ui.me.order.OrderComment;
import com.selnovia.yijiaxq.ui.me.order.OrderEvaluate;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import yijia.server.Store;

/** Review the goods of a finished order. */
public class OrderReviewTest extends OrderTestBase {

	@Test
	public void reviewEachGoodOfAFinishedOrder() throws Exception {
		signIn();
		// Order 901 is in status 5 with com 1, holding one of good 1 and two of good 2.
		order("901", 5, 0, 1, "1", 1, "2", 2);
		MyOrder orders = start(MyOrder.class, new Intent().putExtra("POS", 3));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		waitUntil(() -> MyOrderTest.ids(list).equals(List.of("901")));
		row(list, 0).findViewById(R.id.button2).performClick();
		idle();
		Intent intent = nextStarted(orders);
		assertEquals(OrderComment.class.getName(), intent.getComponent().getClassName());

		ActivityController<OrderComment> comment = Robolectric.buildActivity(OrderComment.class, intent).setup();
		OrderComment goods = comment.get();
		ListView lines = (ListView) goods.findViewById(R.id.listView1);
		waitUntil(() -> lines.getAdapter().getCount() == 2);
		assertEquals("901", text(goods.findViewById(org.cj.R.id.textView1)));
		// Counts order lines, not pieces: lines of 1 and 2 pieces give 2, not 3.
		assertEquals("共 2 件商品", text(goods.findViewById(R.id.textView2)));

		OrderEvaluate evaluate = evaluate(goods, lines, 0);
		assertEquals("红富士苹果5斤装", text(evaluate.findViewById(org.cj.R.id.textView1)));
		((RatingBar) evaluate.findViewById(R.id.ratingBar1)).setRating(4);
		((RatingBar) evaluate.findViewById(R.id.ratingBar2)).setRating(3);
		((EditText) evaluate.findViewById(R.id.editText1)).setText("很甜");
		evaluate.findViewById(R.id.button2).performClick();
		// The photo dialog's album choice starts a picker whose EXTRA_OUTPUT names the file to
		// fill.
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		Intent album = shadowOf(evaluate).getNextStartedActivity();
		byte[] photo = { (byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9 };
		// These bytes are written to that file and later compared byte for byte with what the
		// server received.
		Files.write(new File(((Uri) album.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
		shadowOf(evaluate).receiveResult(album, Activity.RESULT_OK, new Intent());
		evaluate.findViewById(R.id.button1).performClick();
		waitUntil(evaluate::isFinishing);
		assertEquals("评价成功，感谢您的评价", toast());

		// The review is the last child record of good 1. shsd and spzl hold the two ratings, and
		// xjb is stored as 5 though the test sets no third rating.
		Store.Rec review = last(good("1").kids);
		assertEquals("4", review.get("shsd"));
		assertEquals("3", review.get("spzl"));
		assertEquals("5", review.get("xjb"));
		assertEquals("很甜", review.text);
		// Uploads are keyed by the path that follows /yijia_portal/ in the stored image address.
		assertArrayEquals(photo, server.store().uploads.get(review.get("img").replaceAll(".*/yijia_portal/", "")));

		// The test waits on pausing and resuming the kept controller for the rows to show their
		// reviewed state.
		comment.pause().resume();
		waitUntil(() -> shown(lines, 0, R.id.textView3));
		assertEquals(View.VISIBLE, lines.getAdapter().getView(1, null, lines).findViewById(R.id.button1).getVisibility());
		// com stays 1 while one of the two goods is still unreviewed.
		assertEquals(1, serverOrder("901").com);

		// The second good is sent with no rating, text or photo, which stores an empty img.
		evaluate = evaluate(goods, lines, 1);
		evaluate.findViewById(R.id.button1).performClick();
		waitUntil(evaluate::isFinishing);
		assertEquals("", last(good("2").kids).get("img"));
		// Once both goods are reviewed, com moves from 1 to 2.
		assertEquals(2, serverOrder("901").com);
		comment.pause().resume();
		waitUntil(() -> shown(lines, 1, R.id.textView3));
	}

	/** The review screen a row's button opens. */
	static OrderEvaluate evaluate(OrderComment goods, ListView lines, int i) {
		// Builds a fresh row for position i from the adapter and clicks that row's review button.
		lines.getAdapter().getView(i, null, lines).findViewById(R.id.button1).performClick();
		idle();
		Intent intent = nextStarted(goods);
		// The order id checked here is fixed at 901, so this helper fits only the order of the
		// test above.
		assertEquals("901", ((Good) intent.getSerializableExtra(Good.class.getSimpleName())).getOrder_id());
		return start(OrderEvaluate.class, intent);
	}

	static boolean shown(ListView list, int i, int id) {
		return list.getAdapter().getView(i, null, list).findViewById(id).getVisibility() == View.VISIBLE;
	}

	static Store.Rec last(List<Store.Rec> l) {
		// Fails the test on an empty list instead of throwing an index error.
		assertTrue(!l.isEmpty());
		return l.get(l.size() - 1);
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
