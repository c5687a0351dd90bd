package splitoptions;

/** Split screen modes: split by page ranges, or take pages out of the source file. */
public enum SplitMode {
    RangeMode,
    SourceMode
}
