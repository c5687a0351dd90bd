// Stands in for the view that receives committed content in the unused onCommitContent copy of
// app/callbacks/PdfPresenter (androidx.core's InputConnectionCompat target view).
package app.widget;

public class ContentEditText {
}
