// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

import java.util.ArrayList;
import java.util.List;

/** Writes objects into the body of a PDF file, numbering them as they are reserved. */
public class PdfWriterBase {
    public final Body body = new Body();
    public int currentPage = 1;
    public final List<PdfIndirectRef> pageReferences = new ArrayList<>();

    public PdfIndirectRef getPageReference(int page) {
        while (pageReferences.size() < page) {
            pageReferences.add(body.nextReference());
        }
        return pageReferences.get(page - 1);
    }

    public void addToBody(PdfObject object, PdfIndirectRef ref) throws java.io.IOException {
        body.objects.put(ref.number, object);
    }

    public static class Body {
        public final java.util.Map<Integer, PdfObject> objects = new java.util.TreeMap<>();
        public int size = 1;

        public PdfIndirectRef nextReference() {
            return new PdfIndirectRef(size++);
        }
    }
}
