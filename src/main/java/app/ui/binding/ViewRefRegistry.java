package app.ui.binding;

import pdf.PdfDictionary;
import pdf.PdfIndirectRef;
import pdf.PdfKey;
import pdf.PdfStream;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.i2hammad.admanagekit.admob.BannerAdView;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds either a set of views (first constructor) or seven PdfDictionary tables plus a rename
 * counter (no-arg constructor). The same fields serve both.
 */
public final class ViewRefRegistry {
    public Object counter;
    public final Object firstMap;
    public final Object secondMap;
    public final Object thirdMap;
    public Object extraMap;
    public final Object fourthMap;
    public final Object fifthMap;
    public final Object sixthMap;
    public final Object seventhMap;

    public Object reservedNames;


    public Object renameMap;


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
    }

    /**
     * reservedNames, renameMap and extraMap stay null here, so resolveKey returns keys unchanged
     * until they are set.
     */
    public ViewRefRegistry() {
        this.firstMap = new PdfDictionary();
        this.secondMap = new PdfDictionary();
        this.thirdMap = new PdfDictionary();
        this.fourthMap = new PdfDictionary();
        this.fifthMap = new PdfDictionary();
        this.sixthMap = new PdfDictionary();
        this.seventhMap = new PdfDictionary();
        // One-element array so the counter can be bumped through an Object field.
        this.counter = new int[]{0};
    }

    /**
     * Returns the same replacement for a key on every call. Example: with the counter at 0 and Xi0
     * reserved, this gives Xi1 and leaves the counter at 2.
     */
    public PdfKey resolveKey(PdfKey key) {
        PdfKey result = key;
        if (this.reservedNames != null) { // keys are renamed only while reserved names are set
            PdfKey mapped = (PdfKey)((HashMap)this.renameMap).get(key);
            if (mapped == null) {
                // renameMap must be non-null whenever reservedNames is. The counter never goes
                // back, so a skipped or used name is not handed out again.
                do {
                    mapped = new PdfKey("Xi"+(((int[])this.counter)[0]++), true);
                } while (((HashSet)this.reservedNames).contains(mapped));
                ((HashMap)this.renameMap).put(key, mapped);
            }
            result = mapped;
        }
        return result;
    }

    /**
     * Stores r under the resolved name in thirdMap, replacing any earlier entry for that name.
     */
    public PdfKey resolveAndAdd(PdfKey resource, PdfIndirectRef r) {
        PdfKey key = resolveKey(resource);
        ((PdfDictionary) this.thirdMap).put(key, r);
        return key;
    }

    /**
     * Casts every table to PdfDictionary, so it works only on an instance built by the no-arg
     * constructor.
     */
    public PdfStream buildTable() {
        PdfStream s = new PdfStream();
        // extraMap entries are copied in before the seven tables are added.
        if(this.extraMap != null)
            s.entries.putAll(((PdfDictionary)this.extraMap).entries);
        s.addDictionary((PdfDictionary) this.firstMap, PdfKey.FIRST_MAP_KEY);
        s.addDictionary((PdfDictionary) this.secondMap, PdfKey.SECOND_MAP_KEY);
        s.addDictionary((PdfDictionary) this.thirdMap, PdfKey.THIRD_MAP_KEY);
        s.addDictionary((PdfDictionary) this.fourthMap, PdfKey.FOURTH_MAP_KEY);
        s.addDictionary((PdfDictionary) this.fifthMap, PdfKey.FIFTH_MAP_KEY);
        s.addDictionary((PdfDictionary) this.sixthMap, PdfKey.SIXTH_MAP_KEY);
        s.addDictionary((PdfDictionary) this.seventhMap, PdfKey.SEVENTH_MAP_KEY);
        return s;
    }

}
