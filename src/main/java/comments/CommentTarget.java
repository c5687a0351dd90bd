package comments;

/** Where a comment typed in CommentDialog goes: the tap position, the toolbar and its marker. */
public final class CommentTarget {
    // app.pdf.annotation.PositionInfo
    public Object position;
    // app.pdf.annotation.MainToolbarController
    public Object controller;
    // ImageView showing the comment marker
    public Object marker;
}
