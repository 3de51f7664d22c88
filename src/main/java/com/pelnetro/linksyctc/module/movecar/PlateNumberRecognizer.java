/*
 * Fills a text field with a licence plate read from a photo. The constructor decodes the image
 * into a bitmap and picks a fixed scratch file in the app's files directory. startRecognize runs
 * RecognizeTask on the application's executor, which shows the activity's loading dialog and tries
 * the photo at 0, 90, 270 and 180 degrees in turn. It stops at the first non-empty plate from
 * PlateRecognitionService, and each attempt blocks the background thread for up to 10 seconds
 * waiting for the callback. On the main thread the plate or a failure toast is shown, and the
 * dialog is hidden.
 */
package com.pelnetro.linksyctc.module.movecar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.linksyctc.activity.BaseActivity;
import com.pelnetro.linksyctc.global.GlobalApplication;
import com.pelnetro.linksyctc.service.PlateRecognitionService;
import com.pelnetro.linksyctc.utils.ImageUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * 车牌识别逻辑功能提取
 */
public class PlateNumberRecognizer {


    /**
     * Must be a BaseActivity for startRecognize to run. It also supplies the files directory and
     * the context for the recognition call.
     */
    private Context context;
    private File imageFile;
    /**
     * Decoded once here and used as the source for every non-zero rotation.
     */
    private Bitmap bitmap;
    /**
     * One scratch file, overwritten by each rotation attempt; it is null only when context is
     * null.
     */
    private File rotatedFile;
    private TextView textView;

    public PlateNumberRecognizer(Context context,TextView textView, File imageFile){
        this.context = context;
        this.imageFile = imageFile;
        this.textView = textView;
        loadImages();
    }



    private void loadImages() {
        // With no image file the bitmap stays null.
        if (imageFile != null) {
            bitmap = ImageUtils.loadBitmap(imageFile.getAbsolutePath());
        }

        File rotateOutputFile = getRotateOutputFile(context);
        if (rotateOutputFile != null) {
            rotatedFile = rotateOutputFile;
        }
    }

    public void startRecognize() {
        // Both checks fail silently: no task starts and no message is shown.
        if (textView == null) {
            return;
        }

        if(!(context instanceof BaseActivity)){
            return;
        }

        RecognizeTask recognizeTask = new RecognizeTask((BaseActivity) context,this);
        Executor executor = GlobalApplication.getInstance().getExecutor();
        // Runs on the shared executor; recognizeAtRotation ignores the empty argument array.
        recognizeTask.executeOnExecutor(executor, new String[0]);
    }




    /**
     * 旋转图像，0 度时直接返回原图文件
     */
    private File getRotatedFile(int rotate) {
        // Zero degrees uses the original file as is, so the first attempt writes no image.
        if (rotate == 0) {
            return imageFile;
        } else {
            if (rotatedFile == null) {
                return null;
            } else {
                // Each angle rotates the cached original bitmap, not the previous output, so
                // angles are measured from the photo's own orientation.
                Bitmap bitmap = ImageUtils.rotateBitmap(rotate, this.bitmap);
                ImageUtils.saveBitmap(bitmap, rotatedFile.getAbsolutePath());
                return rotatedFile;
            }
        }
    }


    private File getRotateOutputFile(Context context) {
        if (context == null) {
            return null;
        }
        // The fixed name means each rotation overwrites the last rotated image instead of creating
        // new files.
        return new File(context.getFilesDir(), "pic_rotate.jpg");
    }

    private String recognizeNumber(Context context, File file) throws InterruptedException {
        if (file == null || context == null) {
            return null;
        }
        // A one-element array lets the anonymous callback hand its value back, since captured
        // locals must be effectively final.
        final String[] numbers = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        PlateRecognitionService.recognize(context, file.getAbsolutePath(), new PlateRecognitionService.RecognitionCallback() {
            @Override
            public void onResult(String result) {
                try {
                    JsonParser parser = new JsonParser();
                    // A reply shaped like {"words_result":{"number":"..."}} yields that number;
                    // any other shape throws, and the exception is swallowed.
                    JsonObject json = (JsonObject) parser.parse(result);
                    String number = json.get("words_result").getAsJsonObject().get("number").getAsString();
                    numbers[0] = number;
                } catch (Exception e) {
                    //ignore
                }
                // countDown runs even after a parse failure, so a bad reply ends the wait at once
                // with null instead of after the timeout.
                latch.countDown();
            }
        });
        // If no callback arrives within 10 seconds, await gives up and the method returns null, so
        // the caller moves on to the next angle.
        latch.await(10, TimeUnit.SECONDS);
        return numbers[0];
    }

    private void showResult(String plateNumber) {
        textView.setText(plateNumber);
        // Moving the cursor to the end applies only to editable fields.
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(plateNumber.length());
        }
        textView.clearFocus();
    }


    private void showError(String msg) {
        ToastUtils.show(msg);
    }


    private static class RecognizeTask extends AsyncTask<String, Void, String> {

        /**
         * A weak reference keeps the task from holding the activity alive; the dialog calls are
         * skipped once the activity is gone.
         */
        private WeakReference<BaseActivity> activityRef;
        private PlateNumberRecognizer owner = null;

        public RecognizeTask(BaseActivity activity, PlateNumberRecognizer owner) {
            this.owner = owner;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoadingDialog();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            return recognizeAtRotation(strings);
        }

        protected String recognizeAtRotation(String... strings) {
            // Tries upright first, then a quarter turn each way, then upside down. That is at most
            // four service calls and about 40 seconds of waiting.
            int[] rotates = {0, 90, 270, 180};
            for (int i = 0; i < rotates.length; i++) {
                int rotate = rotates[i];
                File rotateFile = owner.getRotatedFile(rotate);
                try {
                    String number = owner.recognizeNumber(owner.context, rotateFile);
                    if (!TextUtils.isEmpty(number)) {
                        return number;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Null means all four angles gave no plate.
            return null;
        }

        @Override
        protected void onPostExecute(String number) {
            handleResult(number);
        }

        protected void handleResult(String number) {
            // Runs on the main thread via onPostExecute; AsyncTask's own onPostExecute does
            // nothing.
            super.onPostExecute(number);

            // Null and empty both count as failure and show the retry toast.
            if (!TextUtils.isEmpty(number)) {
                owner.showResult(number);
            } else {
                owner.showError("车牌识别失败，请重试");
            }

            // The dialog is hidden last, after the field or the toast has been updated.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoadingDialog();
            }
        }

    }

}
