/*
 * Ignores its non-null input and returns a one-element list with the first component of the
 * kotlin.Pair at index 2 of item. A list of fewer than three entries throws
 * IndexOutOfBoundsException.
 */
package app.callbacks2;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdItemMapper implements Function1 {

    public final List item;

    public ThirdItemMapper(List objects) {
        item = objects;
    }

    @Override
    public final List invoke(Object p1) {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        Intrinsics.checkNotNullParameter(p1, "it");
        return kotlin.collections.CollectionsKt.listOf(((kotlin.Pair) item.get(2)).getFirst());
    }
}
