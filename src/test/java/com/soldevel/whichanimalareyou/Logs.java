/*
 * Counts the log entries Robolectric captured under a tag whose message contains the text as a
 * substring.
 */
package com.soldevel.whichanimalareyou;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what reached the log: the stand-ins write their calls there.
 */
final class Logs {
    static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
