package app.pdf.document;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The text boxes added to the documents open in the editor: their layout style and text, by row
 * id. Kept in memory for the life of the editor.
 */
public final class TextStyleStore {
    /** One stored text box. */
    public static final class Entry {
        public final long id;
        public final String documentId;
        public final int alignment;
        public final float lineSpacing;
        public final float spacingAfter;
        public final float spacingBefore;
        public final int maxLines;
        public final int textColor;
        public final int outlineColor;
        public final String fontName;
        public final float fontSize;
        public String text = "";

        Entry(long id, String documentId, int alignment, float lineSpacing, float spacingAfter, float spacingBefore,
              int maxLines, int textColor, int outlineColor, String fontName, float fontSize) {
            this.id = id;
            this.documentId = documentId;
            this.alignment = alignment;
            this.lineSpacing = lineSpacing;
            this.spacingAfter = spacingAfter;
            this.spacingBefore = spacingBefore;
            this.maxLines = maxLines;
            this.textColor = textColor;
            this.outlineColor = outlineColor;
            this.fontName = fontName;
            this.fontSize = fontSize;
        }
    }

    private final Map<Long, Entry> entries = new LinkedHashMap<>();
    private long nextId = 1;

    /** Stores a style row and returns its id (ids start at 1). */
    public synchronized long insert(String documentId, int alignment, float lineSpacing, float spacingAfter,
                                    float spacingBefore, int maxLines, int textColor, int outlineColor,
                                    String fontName, float fontSize) {
        long id = nextId++;
        entries.put(id, new Entry(id, documentId, alignment, lineSpacing, spacingAfter, spacingBefore,
                maxLines, textColor, outlineColor, fontName, fontSize));
        return id;
    }

    /** Sets the text of the row; false when there is no such row for that document. */
    public synchronized boolean updateText(long id, String documentId, String text) {
        Entry entry = entries.get(id);
        if (entry == null || (documentId != null && !documentId.equals(entry.documentId))) {
            return false;
        }
        entry.text = text == null ? "" : text;
        return true;
    }

    public synchronized Entry get(long id) {
        return entries.get(id);
    }

    public synchronized List<Entry> forDocument(String documentId) {
        List<Entry> result = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (documentId == null ? entry.documentId == null : documentId.equals(entry.documentId)) {
                result.add(entry);
            }
        }
        return result;
    }

    public synchronized void delete(long id) {
        entries.remove(id);
    }
}
