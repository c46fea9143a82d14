/*
 * Stand-in for the Baidu OCR SDK's OCRError (com.baidu.ocr.sdk.exception), which no registry serves.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
