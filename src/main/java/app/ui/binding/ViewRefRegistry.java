/*
 * The same untyped fields hold either the views of a preview screen or a set of PDF resource
 * dictionaries. bind looks the views up under a root and passes them to the view constructor,
 * while the no-argument constructor creates seven empty dictionaries and a one-element counter. In
 * the resource role, resolveKey can rename resource names to unused generated ones, resolveAndAdd
 * records a reference under the resolved name, and buildTable assembles everything into one
 * resource dictionary. Renaming works only after the caller assigns reservedNames and renameMap.
 */
package app.ui.binding;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfIndirectReference;
import com.lowagie.text.pdf.PdfName;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.i2hammad.admanagekit.admob.BannerAdView;
import com.solmerel.signature.R;

import java.util.HashMap;
import java.util.HashSet;

public final class ViewRefRegistry {
    /**
     * In the resource role this is a one-element int array holding the next suffix for generated
     * names. The array lets resolveKey increment the value in place.
     */
    public Object counter;
    public final Object firstMap;
    public final Object secondMap;
    public final Object thirdMap;
    public Object extraMap;
    public final Object fourthMap;
    public final Object fifthMap;
    public final Object sixthMap;
    public final Object seventhMap;

    /**
     * In the resource role, a non-null HashSet here lists names that generated keys must avoid,
     * and its presence alone switches renaming on.
     */
    public Object reservedNames;


    /**
     * A HashMap from original to generated names, so each key is renamed once and reuses the same
     * name on later calls.
     */
    public Object renameMap;

    /** The root view of the binding (activity_pdf_group_preview). */
    public Object eighthMap;


    public ViewRefRegistry(RelativeLayout rl, BannerAdView bannerAdView, TextView fileNameText, TextView numPagesText, TextView searchEditBox, RelativeLayout searchBar, ImageButton previousButton, ImageButton nextButton, Button changesOpenCloseButton, Button optionsOpenCloseButton, Button closeSearchButton, ViewPager2 pdfViewPager) {
        this.firstMap = bannerAdView;
        this.secondMap = fileNameText;
        this.thirdMap = numPagesText;
        this.fourthMap = searchEditBox;
        this.fifthMap = searchBar;
        this.sixthMap = previousButton;
        this.seventhMap = nextButton;
        this.reservedNames = changesOpenCloseButton;
        this.extraMap = optionsOpenCloseButton;
      counter = closeSearchButton;
      renameMap = pdfViewPager;
      eighthMap = rl;
    }

    /** Binds the views of activity_pdf_group_preview under root. */
    public static ViewRefRegistry bind(View root) {
        // Any findViewById lookup returns null when its id is not in the layout, and that null is
        // stored as is.
        return new ViewRefRegistry((RelativeLayout) root,
                root.findViewById(R.id.bannerAdView),
                root.findViewById(R.id.fileNameText),
                root.findViewById(R.id.numPagesText),
                root.findViewById(R.id.searchEditBox),
                root.findViewById(R.id.searchBar),
                root.findViewById(R.id.previousButton),
                root.findViewById(R.id.nextButton),
                root.findViewById(R.id.changesOpenCloseButton),
                root.findViewById(R.id.optionsOpenCloseButton),
                root.findViewById(R.id.closeSearchButton),
                root.findViewById(R.id.pdfViewPager));
    }

    /**
     * Leaves extraMap, reservedNames, renameMap and eighthMap null, so resolveKey returns keys
     * unchanged and buildTable skips extraMap.
     */
    public ViewRefRegistry() {
        this.firstMap = new PdfDictionary();
        this.secondMap = new PdfDictionary();
        this.thirdMap = new PdfDictionary();
        this.fourthMap = new PdfDictionary();
        this.fifthMap = new PdfDictionary();
        this.sixthMap = new PdfDictionary();
        this.seventhMap = new PdfDictionary();
        this.counter = new int[]{0};
    }

    public PdfName resolveKey(PdfName key) {
        PdfName result = key;
        if (this.reservedNames != null) { // keys are renamed only while reserved names are set
            PdfName mapped = (PdfName)((HashMap)this.renameMap).get(key);
            if (mapped == null) {
                do {
                    // Tries Xi0, Xi1 and so on, skipping reserved names. For example, with the
                    // counter at 0 and Xi0 reserved, the key gets Xi1 and the counter ends at 2.
                    mapped = new PdfName("Xi"+(((int[])this.counter)[0]++), true);
                } while (((HashSet)this.reservedNames).contains(mapped));
                ((HashMap)this.renameMap).put(key, mapped);
            }
            result = mapped;
        }
        return result;
    }

    public PdfName resolveAndAdd(PdfName resource, PdfIndirectReference r) {
        PdfName key = resolveKey(resource);
        ((PdfDictionary) this.thirdMap).put(key, r);
        return key;
    }

    public PdfDictionary buildTable() {
        PdfDictionary s = new PdfDictionary();
        // Copied first so the seven fixed entries below overwrite any same-named keys taken from
        // extraMap.
        if(this.extraMap != null)
            s.putAll((PdfDictionary) this.extraMap);
        s.put(PdfName.FONT, (PdfDictionary) this.firstMap);
        s.put(PdfName.XOBJECT, (PdfDictionary) this.secondMap);
        s.put(PdfName.COLORSPACE, (PdfDictionary) this.thirdMap);
        s.put(PdfName.PATTERN, (PdfDictionary) this.fourthMap);
        s.put(PdfName.SHADING, (PdfDictionary) this.fifthMap);
        s.put(PdfName.EXTGSTATE, (PdfDictionary) this.sixthMap);
        s.put(PdfName.PROPERTIES, (PdfDictionary) this.seventhMap);
        return s;
    }

}
