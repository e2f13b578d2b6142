package core.support.shared.outline;

import app.net.ResponseTransform;

import io.reactivex.Observable;

/** Helpers of the presenters' calls. */
public final class OutlineHelper {

    private OutlineHelper() {
    }

    /**
     * A call's envelope turned into its data (or its error), run off the main thread and delivered on it, as
     * the presenter's subscriber reads it.
     */
    @SuppressWarnings("unchecked")
    public static Observable applySchedulers(Observable call) {
        return call.compose(new ResponseTransform());
    }
}
