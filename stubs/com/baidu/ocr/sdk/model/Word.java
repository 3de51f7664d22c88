// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): one recognised field.
package com.baidu.ocr.sdk.model;

public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
