package scanner;

/**
 * Process-wide state of the batch scan flow. startedFromTools is set when the tools menu opens
 * the batch screen (app/ui/listeners/ToolsMenuClickListener), as opposed to the dashboard.
 */
public final class BatchScanState {
    public static boolean startedFromTools;

    private BatchScanState() {
    }
}
