package com.solmerel.signature.ImranEditor.views;

/**
 * Connects the sticker list panel to the editor view.
 */
public class EditorController {
    public final EditorView editorView;

    public EditorController(EditorView editorView) {
        this.editorView = editorView;
    }

    /** What the sticker list panel holds to reach the controller. */
    public static class EditorListenerHolder {
        public final EditorController controller;

        public EditorListenerHolder(EditorController controller) {
            this.controller = controller;
        }
    }
}
