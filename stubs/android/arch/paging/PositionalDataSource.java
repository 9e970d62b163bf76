// Stand-in for Paging 1.x PositionalDataSource (android.arch.paging, not served here): items at
// integer positions loaded through loadInitial and loadRange.
package android.arch.paging;

import java.util.List;

/**
 * A source of items at integer positions that a pager drives through loadInitial and loadRange,
 * with the helpers that place the first load.
 */
public abstract class PositionalDataSource<T> {

    private volatile boolean invalid;

    /**
     * What the first load asks for.
     */
    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize,
                boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    /**
     * What a later load asks for.
     */
    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    /**
     * Takes the result of the first load: the items and the position of the first one.
     */
    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);

        public abstract void onResult(List<T> data, int position);
    }

    /**
     * Takes the items of a later load.
     */
    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /**
     * The start of the first load: the requested start moved down to the beginning of its page,
     * then kept where a whole first load still fits before totalCount, and never below 0.
     */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        long pageSize = Math.max(1, params.pageSize);
        long pageStart = (params.requestedStartPosition / pageSize) * pageSize;
        long lastFittingPage = ((long) totalCount - params.requestedLoadSize + pageSize - 1) / pageSize * pageSize;
        return (int) Math.max(0, Math.min(pageStart, lastFittingPage));
    }

    /**
     * How many items the first load takes from initialLoadPosition: the requested number, or what
     * is left before totalCount.
     */
    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }

    /**
     * Marks the data behind this source as changed; a pager then makes a new source.
     */
    public void invalidate() {
        invalid = true;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
