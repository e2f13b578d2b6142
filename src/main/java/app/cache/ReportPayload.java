/*
 * Holds a function name and its params, tagged with a per-instance random UUID string.
 */
package app.cache;

import java.util.Map;
import java.util.UUID;

public class ReportPayload {
    public String function;
    public Map<String, String> params;
    public final String id = UUID.randomUUID().toString();
}
