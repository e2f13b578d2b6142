package app.sky.session;

/** The label of one Sky request in the logs. */
public class LogTag {
    public final String id;

    public LogTag(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
