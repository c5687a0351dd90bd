package app.callbacks;

/**
 * The callers' name for the app's merged callback PdfPresenter (R8 gave the one class two names):
 * the kind selects the role, e.g. 2 WatermarkActivity's picked image, 3 Icons_Activity's folder
 * menu, 7 SignDoc2PdfActivity's upload response, 11/12 the text recognition and translation
 * tasks, 19 the PDF viewer's tool sheet navigation, 21/22 the file tabs' picker results, 23 the
 * documents list host.
 */
public class MultiCallback extends PdfPresenter {
    public MultiCallback(int kind, Object target) {
        super(kind, target);
    }
}
