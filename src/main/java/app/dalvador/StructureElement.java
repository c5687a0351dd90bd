package app.dalvador;

import app.encoding.PdfObject;
import app.encoding.PdfArray;
import app.encoding.PdfDictionary;
import encoding.PdfNames;

import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An element in the logical structure tree.
 */
public final class StructureElement extends b_2
{
    /**
     * Constructor. Sets the type automatically to "StructElem".
     */
    public StructureElement()
    {
        // Elements created here always get Type StructElem; elements wrapped from an existing
        // dictionary keep whatever Type it has.
        a.setItem(PdfNames.TYPE, PdfNames.STRUCT_ELEM);
    }

    /**
     * Constructor.
     *
     * @param dict the dictionary.
     */
    public StructureElement(PdfDictionary dict)
    {
        super(dict);
    }

    /**
     * Get the immediate children
     *
     * @return the child nodes
     */
    public List<b_2> c()
    {
        // Kids may be one dictionary or an array; any other value, or no Kids entry, gives an
        // empty list.
        PdfObject item = a.getDictionaryObject(PdfNames.KIDS);
        if (item instanceof PdfDictionary)
        {
            return Collections.singletonList(b_2.a((PdfDictionary) item));
        }
        else if (item instanceof PdfArray)
        {
            PdfArray array = (PdfArray) item;
            List<b_2> kids = new ArrayList<b_2>();
            for (int i = 0; i < array.objects.size(); i++)
            {
                PdfObject kid = array.getObject(i);
                // Array entries that are not dictionaries are skipped, so the list can be shorter
                // than the array.
                if (kid instanceof PdfDictionary)
                {
                    kids.add(b_2.a((PdfDictionary) kid));
                }
            }
            return kids;
        }
        return Collections.emptyList();
    }    
    /**
     * @return the structure type of this element
     */
    public PdfNames d()
    {
        // Falls back to the default type when the entry is missing or is not a name.
        PdfObject name = a.getDictionaryObject(PdfNames.STRUCTURE_TYPE);
        return name instanceof PdfNames ? (PdfNames) name : PdfNames.DEFAULT_STRUCTURE_TYPE;
    }

}
