// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): a failed request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
