// Stand-in for the speech SDK's recognition service. The real one records audio and recognises it
// with the SDK's native engine and servers; this one hears nothing. Each startListening is answered,
// through the RecognitionService callback, with the text or the error queued by nextResult /
// nextError; with nothing queued it answers SpeechRecognizer.ERROR_NO_MATCH.
package com.baidu.speech;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class VoiceRecognitionService extends RecognitionService {
	private static String nextResult;
	private static int nextError;

	/** The next startListening recognises this text. */
	public static synchronized void nextResult(String text) {
		nextResult = text;
		nextError = 0;
	}

	/** The next startListening fails with this SpeechRecognizer.ERROR_* code. */
	public static synchronized void nextError(int code) {
		nextResult = null;
		nextError = code;
	}

	public static synchronized void reset() {
		nextResult = null;
		nextError = 0;
	}

	/**
	 * The results bundle as the listener receives it: the text as the only entry of
	 * SpeechRecognizer.RESULTS_RECOGNITION, and "origin_result" as JSON.
	 */
	public static Bundle resultsBundle(String text) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(text);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, list);
		try {
			bundle.putString("origin_result", new JSONObject().put(SpeechRecognizer.RESULTS_RECOGNITION, new JSONArray(list)).toString());
		} catch (JSONException e) {
			// put with a non-null name and a JSONArray value does not throw
		}
		return bundle;
	}

	@Override
	protected void onStartListening(Intent recognizerIntent, Callback listener) {
		String text;
		int error;
		synchronized (VoiceRecognitionService.class) {
			text = nextResult;
			error = nextError;
			nextResult = null;
			nextError = 0;
		}
		try {
			listener.readyForSpeech(new Bundle());
			listener.beginningOfSpeech();
			if (text == null) {
				listener.error(error != 0 ? error : SpeechRecognizer.ERROR_NO_MATCH);
				return;
			}
			listener.endOfSpeech();
			listener.results(resultsBundle(text));
		} catch (RemoteException e) {
			// the client went away
		}
	}

	@Override
	protected void onStopListening(Callback listener) {
	}

	@Override
	protected void onCancel(Callback listener) {
	}
}
