package app.im.tim;

public class ResponseWrapper {

    public final int code;

    /**
     * subCode and msg are accepted but discarded; only code is kept.
     */
    public ResponseWrapper(int code, int subCode, String msg) {
        this.code = code;
    }
}
