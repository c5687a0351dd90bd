package splitoptions;

/** In RangeMode: ranges the user sets up one by one, or ranges of a fixed size. */
public enum RangeType {
    CustomRange,
    JustEvenPages
}
