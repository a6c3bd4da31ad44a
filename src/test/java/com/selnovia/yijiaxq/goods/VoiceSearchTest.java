/*
 * Drives the voice search screen under Robolectric in three ways: launched from the home screen's
 * button, launched by the filter search screen for a result, and with recognition failing. Each
 * test waits until the screen has handed an intent to the shadow speech recognizer, and only then
 * feeds it a result bundle or an error code. A recognised word either starts FilterSearch with the
 * word as SEARCHKEY, or comes back as the activity result. The voice screen finishes in both
 * cases.
 */
package com.selnovia.yijiaxq.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.ui.Main;
import com.selnovia.yijiaxq.ui.home.FilterSearch;
import com.selnovia.yijiaxq.ui.home.VoiceSearch;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Voice search. */
public class VoiceSearchTest extends GoodsTestBase {

	/**
	 * Looks up the latest recognizer on every call, so it refers to the one VoiceSearch created
	 * after it started rather than to any earlier one.
	 */
	static ShadowSpeechRecognizer recognizer() {
		return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	@Test
	public void recognisedTextSearches() {
		Main main = home();
		main.findViewById(R.id.imageButton1).performClick();
		Intent intent = started();
		VoiceSearch voice = start(VoiceSearch.class, intent);
		// The wait makes sure VoiceSearch has started listening before the result is injected.
		waitUntil(() -> recognizer().getLastRecognizerIntent() != null);
		recognizer().triggerOnResults(VoiceRecognitionService.resultsBundle("苹果"));

		Intent next = started();
		assertEquals(FilterSearch.class.getName(), next.getComponent().getClassName());
		assertEquals("苹果", next.getStringExtra("SEARCHKEY"));
		assertTrue(voice.isFinishing());
		FilterSearch search = start(FilterSearch.class, next);
		// The grid shrinks to one item once the search for the recognised word has returned.
		waitUntil(() -> list(search, R.id.gridView1).getCount() == 1);
		assertEquals("苹果", ((TextView) search.findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void startedForAResultItReturnsTheText() {
		Main main = home();
		main.findViewById(R.id.editText1).performClick();
		FilterSearch search = start(FilterSearch.class, started());
		// Eight items before the voice search and one after it, so the change in count shows that
		// the returned word was applied.
		waitUntil(() -> list(search, R.id.gridView1).getCount() == 8);
		search.findViewById(R.id.button1).performClick();
		Intent intent = started();
		// RESULT true marks this launch as one that expects the text back, and the voice screen
		// then answers with result code 3 instead of starting FilterSearch itself.
		assertTrue(intent.getBooleanExtra("RESULT", false));

		VoiceSearch voice = start(VoiceSearch.class, intent);
		waitUntil(() -> recognizer().getLastRecognizerIntent() != null);
		recognizer().triggerOnResults(VoiceRecognitionService.resultsBundle("香蕉"));
		assertEquals(3, shadowOf(voice).getResultCode());
		assertEquals("香蕉", shadowOf(voice).getResultIntent().getStringExtra("SEARCHKEY"));
		assertTrue(voice.isFinishing());

		// The test passes the voice screen's result intent back to the search by hand, with the
		// same code 3.
		shadowOf(search).receiveResult(intent, 3, shadowOf(voice).getResultIntent());
		waitUntil(() -> list(search, R.id.gridView1).getCount() == 1);
		assertEquals("香蕉", ((TextView) search.findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void recognitionErrorShowsTheMessage() {
		signIn();
		// Started directly with RESULT false after sign-in, because only the error path is checked
		// here.
		VoiceSearch voice = start(VoiceSearch.class, new Intent().putExtra("RESULT", false));
		waitUntil(() -> recognizer().getLastRecognizerIntent() != null);
		// On ERROR_NO_MATCH the screen shows the tx_err_say text and makes voice_start visible
		// again for another attempt.
		recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		TextView message = (TextView) voice.findViewById(R.id.textView4);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(voice.getString(R.string.tx_err_say), message.getText().toString());
		assertEquals(View.VISIBLE, voice.findViewById(R.id.voice_start).getVisibility());
	}
}
