/*
 * Ignores its non-null input and returns a one-element list holding the first component of a
 * kotlin.Pair from items: selector 0 reads index 1, any other selector reads index 3.
 */
package app.callbacks2;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSliceMapper implements Function1 {
    public final int selector;
    public final List items;


    public ItemSliceMapper(List objects, int selector) {
        this.selector = selector;
        items = objects;
    }

    @Override
    public final List invoke(Object p1) {
        final List list = items;

        switch (selector) {
            case 0:
                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(p1, "it");
                // Example: items [(a,x),(b,y),(c,z),(d,w)] gives [b] here and [d] in the default
                // case. A shorter list throws IndexOutOfBoundsException.
                return kotlin.collections.CollectionsKt.listOf(((kotlin.Pair) list.get(1)).getFirst());

            default:
                DocumentScanActivity.DocumentType documentType1 = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(p1, "it");
                return kotlin.collections.CollectionsKt.listOf(((kotlin.Pair) list.get(3)).getFirst());
        }
    }
}
