/*
 * Inflates activity_id_card_preview without a parent and keeps final references to its page,
 * sticker holder, five tool layouts and close button, each found once by id in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmerel.signature.DocumentScanner.idcard.scrapbook.StickerHolderView;
import com.solmerel.signature.R;

/**
 * View binding of the ID-card page screen (IDCardPreviewActivity, layout activity_id_card_preview).
 */
public final class IdCardPreviewBinding {
    public final View root;
    /** The page that is saved as the PDF. */
    public final View previewLayout;
    public final StickerHolderView stickerHolder;
    public final View toolLayout1;
    public final View toolLayout2;
    public final View toolLayout3;
    public final View toolLayout4;
    public final View toolLayout5;
    public final View closeButton;

    /**
     * A missing id leaves its field null; stickerHolder throws ClassCastException if its id sits
     * on a view of another type.
     */
    private IdCardPreviewBinding(View root) {
        this.root = root;
        previewLayout = root.findViewById(R.id.previewLayout);
        stickerHolder = root.findViewById(R.id.stickerHolder);
        toolLayout1 = root.findViewById(R.id.toolLayout1);
        toolLayout2 = root.findViewById(R.id.toolLayout2);
        toolLayout3 = root.findViewById(R.id.toolLayout3);
        toolLayout4 = root.findViewById(R.id.toolLayout4);
        toolLayout5 = root.findViewById(R.id.toolLayout5);
        closeButton = root.findViewById(R.id.closeButton);
    }

    public static IdCardPreviewBinding inflate(LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes wait until the caller adds the tree
        // somewhere.
        return new IdCardPreviewBinding(inflater.inflate(R.layout.activity_id_card_preview, (ViewGroup) null, false));
    }

    public View getRoot() {
        return root;
    }
}
