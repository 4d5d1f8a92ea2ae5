/*
 * Groups static callbacks for the start, completion, error, cancellation and discard of loads,
 * plus downstream format changes, each taking a window, an int period id, event info and extras.
 */
package unnamed;

import java.io.IOException;

/**
 * Static load-event callbacks; every one of them does nothing.
 */
public final class MediaLoadListener {

    public static void onLoadStarted(PlaybackWindow windowIndex,
            int mediaPeriodId,
            LoadEventHub.EventInfo loadEventInfo,
            LoadDataInfo mediaLoadData,
            LoadExtras extras
    ) {}

    /**
     * Takes no LoadDataInfo; its third parameter, despite the name mediaLoadData, is a
     * LoadEventHub.EventInfo.
     */
    public static void onLoadCompleted(PlaybackWindow windowIndex,
            int mediaPeriodId,
            LoadEventHub.EventInfo mediaLoadData,
            LoadExtras extras
    ) {}

    /**
     * Receives the failing IOException and a wasCanceled flag on top of the onLoadStarted
     * arguments.
     */
    public static void onLoadError(PlaybackWindow windowIndex,
            int mediaPeriodId,
            LoadEventHub.EventInfo loadEventInfo,
            LoadDataInfo mediaLoadData,
            LoadExtras extras,
            IOException error,
            boolean wasCanceled
    ) {}

    public static void onLoadCanceled(PlaybackWindow windowIndex,
            int mediaPeriodId,
            LoadEventHub.EventInfo loadEventInfo,
            LoadDataInfo mediaLoadData,
            LoadExtras extras
    ) {}

    public static void onUpstreamDiscarded(
                PlaybackWindow windowIndex,
                int mediaPeriodId,
                LoadEventHub.EventInfo loadEventInfo,
                LoadDataInfo mediaLoadData,
                LoadExtras extras
    ) {}

    /**
     * Like onLoadCompleted, takes four arguments and no LoadDataInfo.
     */
    public static void onDownstreamFormatChanged(
                PlaybackWindow windowIndex,
                int mediaPeriodId,
                LoadEventHub.EventInfo mediaLoadData,
                LoadExtras extras
    ) {}

}
