/*
 * Holds a parsed answer. There are no setters, so something outside this class fills the fields,
 * and words_result stays null until then.
 */
package com.tallalix.zxing.ocr.bean;

import java.util.List;

/**
 * OCR 通用文字识别的应答：每行识别出的文字在 words_result 中；出错时 error_code 非 0
 */
public class OCRRespBean {
    public long log_id;
    public int words_result_num;
    public List<Words> words_result;
    public int error_code;
    public String error_msg;

    /**
     * One recognised line; words holds its text.
     */
    public static class Words {
        public String words;

        public String getWords() {
            return words;
        }
    }

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public List<Words> getWords_result() {
        return words_result;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
