/*
 * Runs one-shot Mandarin dictation through Android's SpeechRecognizer. start checks that
 * recognition is available, creates the recognizer on first use with this object as its listener,
 * and starts listening. Of the RecognitionListener callbacks, only onResults and onError reach
 * VoiceInputListener, each as a single call. The recognizer is reused across start calls until
 * destroy releases it; the next start then creates a new one.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * 语音识别工具类: one start gives one recognised sentence, or an error message, to the listener.
 */
public class VoiceInputHelper implements RecognitionListener {
    private final Context context;
    private final VoiceInputListener listener;
    /**
     * SpeechRecognizer calls must come from the main thread, so start and destroy belong there.
     */
    private SpeechRecognizer recognizer;

    private VoiceInputHelper(Context context, VoiceInputListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static VoiceInputHelper create(Context context, VoiceInputListener listener) {
        return new VoiceInputHelper(context, listener);
    }

    public void start() {
        // With no recognition service, the listener gets an error at once and no recognizer is
        // created.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            listener.onError("语音识别不可用");
            return;
        }
        if (recognizer == null) {
            // Created only once, so repeated start calls reuse the same recognizer and listener.
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for zh-CN with the free-form model, meant for open speech rather than search
        // phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
            // Clearing the field makes a later start build a new recognizer instead of using the
            // destroyed one.
            recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (texts == null || texts.isEmpty()) {
            listener.onError("没有听清，请再说一遍");
        } else {
            // Candidates are ranked by confidence, so the first one is taken as the sentence.
            listener.onResult(texts.get(0));
        }
    }

    @Override
    public void onError(int error) {
        // The number is a SpeechRecognizer ERROR_ code, shown in the message as it is.
        listener.onError("语音识别失败(" + error + ")");
    }

    /**
     * The remaining callbacks, partial results among them, do nothing.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    public interface VoiceInputListener {
        void onResult(String result);

        void onError(String error);
    }
}
