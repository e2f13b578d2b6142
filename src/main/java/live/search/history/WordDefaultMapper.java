/*
 * Maps a prefs key to the decrypted string stored under it in EncryptedPrefs, returning the given
 * default when nothing is stored; one stateless shared instance serves every call.
 */
package live.search.history;

import app.calendar.EncryptedPrefs;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * 按键读取已存储的字符串
 */
public final class WordDefaultMapper implements Function {
    public static final WordDefaultMapper INSTANCE = new WordDefaultMapper();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        return EncryptedPrefs.InstanceHolder.instance.getDecryptedString(str, "");
    }
}
