package splitoptions;

/** In SourceMode: every page to its own file, or only the selected pages into one file. */
public enum SplitAction {
    ExtractAllPages,
    SelectPages
}
