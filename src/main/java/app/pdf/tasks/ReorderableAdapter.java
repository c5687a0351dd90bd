package app.pdf.tasks;

/** Marks an adapter whose rows ReorderCallback may move and swipe away. */
public interface ReorderableAdapter {
}
