package com.bravotra.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravotra.sdk.storage.PrefsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DMP entries are kept, a report is scheduled one or two days after the first and sent when due. */
@RunWith(RobolectricTestRunner.class)
public class DmpReporterTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void reportIsScheduledADayOrTwoAfterTheFirstEntryAndSentWhenDue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DmpReporter.reportIfDue(context);
        assertNull(PrefsStore.read(context, DmpStore.nextReportFile));

        DmpReporter.storeEntry(context, "k1", "v1");
        DmpReporter.storeEntry(context, "k2", "v2");
        JSONObject entries = new JSONObject(PrefsStore.read(context, DmpStore.payloadFile));
        assertEquals("v1", entries.getString("k1"));
        assertEquals("v2", entries.getString("k2"));

        long before = System.currentTimeMillis();
        DmpReporter.reportIfDue(context);
        long due = Long.parseLong(PrefsStore.read(context, DmpStore.nextReportFile));
        assertTrue(due >= before + DAY && due <= System.currentTimeMillis() + 2 * DAY);
        // not yet due: the schedule and the entries stay
        DmpReporter.reportIfDue(context);
        assertEquals(String.valueOf(due), PrefsStore.read(context, DmpStore.nextReportFile));

        // once due, the entries are posted and a new round begins
        PrefsStore.write(context, DmpStore.nextReportFile, String.valueOf(before - 1));
        DmpReporter.reportIfDue(context);
        assertNull(PrefsStore.read(context, DmpStore.payloadFile));
        assertNull(PrefsStore.read(context, DmpStore.nextReportFile));
    }
}
