package app.callbacks2;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import java.util.List;

import app.transforms.ListTransform;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the incoming list and always reads index 2 of item, so the captured list needs at least
 * three entries.
 */
public final class ThirdItemMapper implements ListTransform {

    public final List item;

    public ThirdItemMapper(List objects) {
        item = objects;
    }

    @Override
    public final List map(List p1) {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        Intrinsics.checkNotNullParameter(p1, "it");
        return z8.j_2.c(((y8.e_2) item.get(2)).a);
    }
}
