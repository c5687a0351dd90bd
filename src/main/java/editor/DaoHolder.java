package editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/** What the paint screen's controller is built from: the editor view, its picture and its drawing layer. */
public class DaoHolder {
    public Context context;
    public PhotoEditorView photoEditorView;
    public ImageView sourceView;
    // The editor view's own drawing layer; the controller lays its drawing view over it.
    public View drawingView;
}
