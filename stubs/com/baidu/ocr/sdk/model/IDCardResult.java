// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): the fields read from an ID card;
// a field that was not recognised is null.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
