package app.im.tim;

public class ResponseHolder {

    public final int code;

    /**
     * subCode and msg are accepted but discarded; only code is kept.
     */
    public ResponseHolder(int code, int subCode, String msg) {
        this.code = code;
    }
}
