/*
 * Splits a stored comma-joined string into a list and drops empty parts, so "a,,b" gives [a, b].
 */
package live.search.history;

import android.text.TextUtils;

import java.util.ArrayList;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 非空解析检测
 */
public final class NonEmptySplitMapper implements Function {
    /**
     * The mapper holds no state, so one shared instance serves every chain.
     */
    public static final NonEmptySplitMapper INSTANCE = new NonEmptySplitMapper();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        Iterable parts = StringsKt.split(str, new String[]{","}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object part : parts) {
            // The split has no limit, so a trailing comma only yields an empty part, which is
            // skipped here.
            if (!TextUtils.isEmpty((String) part)) {
                arrayList.add(part);
            }
        }
        return arrayList;
    }
}
