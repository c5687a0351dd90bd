// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package cmap;

import java.util.ArrayList;
import java.util.List;

/** Byte-to-code tables of a CMap; an entry with bit 15 set links to the table named by its low 15 bits. */
public class CMapByteTable {
    public final List<char[]> tables = new ArrayList<>();
}
