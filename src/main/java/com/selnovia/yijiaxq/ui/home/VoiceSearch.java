/*
 * Runs one voice search. On open it shows the listening animations, starts a SpeechRecognizer
 * bound to the Baidu recognition service and stops it after three seconds; tapping the start
 * button listens again for five seconds. A Handler turns START and FINISH messages into
 * startListening and stopListening calls. The recognizer answers through the RecognitionListener
 * callbacks, which use ChangeView to switch the screen among listening, result and error layouts.
 * The first recognized phrase either goes back to the caller as a result or opens FilterSearch,
 * and then the activity finishes.
 */
package com.selnovia.yijiaxq.ui.home;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.speech.VoiceRecognitionService;
import com.dorrotia.www.yijiaxiaoqu.R;
import com.selnovia.yijiaxq.MyApplication;
import com.selnovia.yijiaxq.config.Action;
import com.selnovia.yijiaxq.config.Const;
import com.selnovia.yijiaxq.ui.Base;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceSearch extends Base implements RecognitionListener, View.OnClickListener {
    /**
     * Message codes for handler: START begins listening, while FINISH and ERROR stop it.
     */
    public static final int START = 1;
    public static final int FINISH = 2;
    public static final int ERROR = 3;
    ImageView voice_Loading;
    AnimationDrawable animator;
    ImageView imageView1;
    ImageView imageView2;
    Animation operatingAnim;
    SpeechRecognizer speechRecognizer;
    /**
     * Time in ms when the last speech ended, used for the wait shown in onResults. While it holds
     * its initial -1, the computed wait is far over a minute, so no wait text is added.
     */
    long speechEndTime = -1;
    /**
     * Last recognized text plus any wait suffix; it is also sent on as the search term.
     */
    String results = "";
    TextView textView2;
    TextView textView3;

    /**
     * ----------------------默认为关闭状态---------------------
     **/
    boolean isResult = false;

    /**
     * Wires the views, creates the recognizer and starts both animations, then queues an immediate
     * START and a FINISH 3000 ms later. The first session therefore listens for up to three
     * seconds without a tap. Because START is only queued, it is handled after initView returns,
     * once the recognizer and its listener are both set.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle(R.string.voice_search);
        voice_Loading = (ImageView) findViewById(R.id.voice_loading);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView3 = (TextView) findViewById(R.id.textView3);
        // Binds to VoiceRecognitionService through a ComponentName instead of the system default
        // recognizer.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, new ComponentName(this, VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);
        // The cast throws unless voice_loading's background is an AnimationDrawable.
        animator = (AnimationDrawable) voice_Loading.getBackground();
        animator.start();
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.scan_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // The caller's RESULT extra decides what onResults does with the text: true returns it
        // through setResult, and false (the default) opens FilterSearch with it.
        isResult = getIntent().getBooleanExtra("RESULT", false);
        // Both images share one Animation instance, so they run in step.
        imageView1.startAnimation(operatingAnim);
        imageView2.startAnimation(operatingAnim);
        textView2.setText("1");
        handler.sendEmptyMessage(START);
        handler.sendEmptyMessageDelayed(FINISH, 3000);
        findViewById(R.id.voice_start).setOnClickListener(this);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_home_search_voice;
    }

    // 识别

    Handler handler = new Handler(new Handler.Callback() {
        // Runs on the looper of the thread that built the activity, so every recognizer call stays
        // on that thread. Returning false lets the Handler's own handleMessage run as well, and
        // that method is empty here.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    final Intent intent = new Intent();
                    bindParams(intent);
                    // Set after bindParams, so "touch" always replaces any vad value read from
                    // preferences.
                    intent.putExtra("vad", "touch");
                    speechRecognizer.startListening(intent);
                    break;
                case FINISH:
                    speechRecognizer.stopListening();
                    break;
                // ERROR stops listening just as FINISH does; control then falls into default,
                // which does nothing more.
                case ERROR:
                    speechRecognizer.stopListening();
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // destroy releases the recognizer and its binding to the service before the activity goes
        // away.
        speechRecognizer.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a new session at once and queues a FINISH for 5000 ms later. ChangeView(1)
            // shows the listening layout before any speech callback arrives.
            case R.id.voice_start:
                handler.sendEmptyMessage(START);
                // A FINISH still pending from an earlier start is removed, so this session gets
                // its own 5 seconds.
                handler.removeMessages(FINISH);
                handler.sendEmptyMessageDelayed(FINISH, 5000);
                ChangeView(1);
                break;
        }
    }

    /**
     * Copies recognition options from the default SharedPreferences into the start intent. Each
     * string option is cut at its first comma and trimmed, so a stored "16000,16k" becomes
     * "16000". sample and prop are parsed as int, and a non-numeric value throws
     * NumberFormatException before listening starts. Empty values are skipped, except infile,
     * which is passed even when empty.
     */
    public void bindParams(Intent intent) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Sound cues are on by default when tips_sound has never been saved.
        if (sp.getBoolean("tips_sound", true)) {
            intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }
        if (sp.contains("infile")) {
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        // outfile is a boolean switch here: when it is true, the audio goes to a fixed path.
        if (sp.getBoolean("outfile", false)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (sp.contains("sample")) {
            String tmp = sp.getString("sample", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("sample", Integer.parseInt(tmp));
            }
        }
        if (sp.contains("language")) {
            String tmp = sp.getString("language", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("language", tmp);
            }
        }
        if (sp.contains("nlu")) {
            String tmp = sp.getString("nlu", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("nlu", tmp);
            }
        }

        if (sp.contains("vad")) {
            String tmp = sp.getString("vad", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("vad", tmp);
            }
        }
        // prop is kept as text so the offline block below can choose a language-model path from
        // it.
        String prop = null;
        if (sp.contains("prop")) {
            String tmp = sp.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                intent.putExtra("prop", Integer.parseInt(tmp));
                prop = tmp;
            }
        }
        // offline asr
        {
            // The offline paths are always added. lm-res-file-path is set only for prop 10060
            // (Navi) or 20000 (InputMethod); any other prop, or none, leaves it out.
            intent.putExtra("asr-base-file-path", "/sdcard/easr/s_1");
            intent.putExtra("license-file-path", "/sdcard/easr/license-tmp-20150530.txt");
            if (null != prop) {
                int propInt = Integer.parseInt(prop);
                if (propInt == 10060) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_Navi");
                } else if (propInt == 20000) {
                    intent.putExtra("lm-res-file-path", "/sdcard/easr/s_2_InputMethod");
                }
            }
            intent.putExtra("slot-data", buildTestSlotData());
        }

    }

    /**
     * Returns slotData's JSON text, which bindParams sends as the slot-data extra with every start
     * intent.
     */
    private String buildTestSlotData() {
        JSONObject slotData = new JSONObject();
        JSONArray name = new JSONArray().put("张三").put("王五");
        JSONArray song = new JSONArray().put("七里香").put("发如雪");
        JSONArray artist = new JSONArray().put("周杰伦").put("赵六");
        JSONArray app = new JSONArray().put("手机百度").put("百度地图");
        JSONArray usercommand = new JSONArray().put("关灯").put("开门");
        return slotData.toString();
    }

    /**
     * Switches the screen state. Flag 1 is listening: layout_1 and the loading image show and the
     * start button hides. Flag 2 is result: textView2 and layout_2 show with the start button.
     * Flag 3 is error: textView4 and the start button show. Any other flag changes nothing.
     */
    public void ChangeView(int flag) {
        if (flag == 1) {
            findViewById(R.id.layout_1).setVisibility(View.VISIBLE);
            findViewById(R.id.voice_start).setVisibility(View.GONE);
            findViewById(R.id.voice_loading).setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            findViewById(R.id.layout_2).setVisibility(View.GONE);
            findViewById(R.id.textView4).setVisibility(View.GONE);
        } else if (flag == 2) {
            findViewById(R.id.layout_1).setVisibility(View.GONE);
            findViewById(R.id.voice_start).setVisibility(View.VISIBLE);
            findViewById(R.id.voice_loading).setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_2).setVisibility(View.VISIBLE);
            findViewById(R.id.textView4).setVisibility(View.GONE);
        } else if (flag == 3) {
            findViewById(R.id.layout_1).setVisibility(View.GONE);
            findViewById(R.id.voice_start).setVisibility(View.VISIBLE);
            findViewById(R.id.voice_loading).setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            findViewById(R.id.layout_2).setVisibility(View.GONE);
            findViewById(R.id.textView4).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBeginningOfSpeech() {
        // Detected speech keeps or restores the listening layout.
        ChangeView(1);
    }

    @Override
    public void onBufferReceived(byte[] arg0) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        // Builds a log text from a label and the code, such as "网络问题:" followed by the code; codes
        // not listed get only ":" and the code. ChangeView(3) then shows the error layout so the
        // user can tap start again. The error goes to the log only and is never shown as text.
        StringBuilder sb = new StringBuilder();
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
        }
        sb.append(":" + error);
        ChangeView(3);
        MyApplication.get().getLogUtil().d("识别失败：" + sb.toString());
    }

    @Override
    public void onEvent(int arg0, Bundle arg1) {
    }

    @Override
    public void onPartialResults(Bundle arg0) {
    }

    @Override
    public void onReadyForSpeech(Bundle arg0) {
    }

    @Override
    public void onResults(Bundle bundle) {
        // Time from speechEndTime to now. The "(waited Nms)" suffix is added only when this is
        // under one minute; for example, 850 gives "(waited 850ms)".
        long end2finish = System.currentTimeMillis() - speechEndTime;
        // The candidates are ordered best first, and nbest.get(0) becomes the search text; a null
        // or empty list throws here.
        ArrayList<String> nbest = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        MyApplication.get().getLogUtil().d("识别成功：" + Arrays.toString(nbest.toArray(new String[nbest.size()])));
        // origin_result is the service's raw JSON. It is logged pretty-printed with a 4-space
        // indent, or logged as it is when it doesn't parse.
        String json_res = bundle.getString("origin_result");
        try {
            MyApplication.get().getLogUtil().d("origin_result=\n" + new JSONObject(json_res).toString(4));
        } catch (Exception e) {
            MyApplication.get().getLogUtil().d("origin_result=[warning: bad json]\n" + json_res);
        }
        String strEnd2Finish = "";
        if (end2finish < 60 * 1000) {
            strEnd2Finish = "(waited " + end2finish + "ms)";
        }
        results = nbest.get(0) + strEnd2Finish;

        MyApplication.get().getLogUtil().d(results);
        ChangeView(2);
        textView2.setText(results);
        textView3.setText(getString(R.string.tx_search_say, results));
        /********************* 根据参数结束是否需要回结果 ******************************/
        if (isResult) {
            // With RESULT set, the caller gets the text under Const.SEARCH with result code
            // Action.RESULT; otherwise FilterSearch opens with the same extra.
            setResult(Action.RESULT, new Intent().putExtra(Const.SEARCH, results));
        } else {
            startActivity(new Intent(this, FilterSearch.class).putExtra(Const.SEARCH, results));
        }
        // Either way, this screen closes after the first result.
        finish();
    }

    @Override
    public void onRmsChanged(float arg0) {
    }

    private Runnable mDelayHiddenLoadingMoreViewTask = new Runnable() {

        @Override
        public void run() {

        }
    };
}
