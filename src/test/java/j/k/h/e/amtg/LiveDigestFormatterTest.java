/*
 * Checks LiveDigestFormatter.formatDigestResult on two digest items and a duration of 4,000,000
 * ms. Item times are normalized to hh:mm:ss, each item ends where the next starts, and the last
 * ends at the duration. Each text line gains a leading ideographic space, and the digest joins
 * every subtitle with its indented text.
 */
package j.k.h.e.amtg;

import static org.junit.Assert.assertEquals;

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveDigestFormatterTest {

    private static LiveDigestItem item(String subTitle, String text, String time) {
        LiveDigestItem item = new LiveDigestItem();
        item.subTitle = subTitle;
        item.text = text;
        item.time = time;
        return item;
    }

    @Test
    public void eachItemEndsWhereTheNextStartsAndTheLastAtTheDuration() {
        LiveDigestResult data = new LiveDigestResult();
        data.digestItems = new ArrayList<>();
        data.digestItems.add(item("Intro", "a\nb", "01:05"));
        data.digestItems.add(item("Talk", "c", "1:02:03"));

        // Worked through: "01:05" is 65 s and "1:02:03" is 3723 s, so the first item spans 65 to
        // 3723. The duration of 4,000,000 ms is 4000 s, which formats as 01:06:40 and ends the
        // second item.
        LiveDigestFormatter.formatDigestResult(data, 4_000_000L);

        LiveDigestItem first = data.digestItems.get(0);
        LiveDigestItem second = data.digestItems.get(1);
        assertEquals("\u3000a\n\u3000b", first.text);
        assertEquals("00:01:05", first.time);
        assertEquals(65, first.timeStartSecond);
        assertEquals(3723, first.timeEndSecond);
        assertEquals("01:02:03", first.timeEnd);
        assertEquals(3723, second.timeStartSecond);
        assertEquals(4000, second.timeEndSecond);
        assertEquals("01:06:40", second.timeEnd);
        assertEquals("Intro\n\u3000a\n\u3000b\nTalk\n\u3000c\n", data.digest);
    }
}
