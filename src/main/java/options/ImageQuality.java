package options;

/** Resolution of the page pictures made by PDF to images. */
public enum ImageQuality {
    Low,
    Medium,
    High
}
