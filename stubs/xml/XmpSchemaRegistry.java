// Stands in for the XMP toolkit internals (bundled with iText, renamed; not used) as xmp/XmpParser names them:
// only the members it calls.
package xml;

import java.util.Map;
import java.util.regex.Pattern;

import xmp.XmpException;

/** The XMP schema registry: namespace URIs and their prefixes, and property aliases. */
public class XmpSchemaRegistry {
    public Map<String, String> namespaces;
    public Map<String, String> prefixes;
    public Map<String, String> aliases;
    public Pattern pattern;

    /** Registers the core XMP namespaces. */
    public void loadCoreSchemas() throws XmpException {
        register("http://www.w3.org/XML/1998/namespace", "xml");
        register("http://www.w3.org/1999/02/22-rdf-syntax-ns#", "rdf");
        register("http://purl.org/dc/elements/1.1/", "dc");
        register("http://ns.adobe.com/xap/1.0/", "xmp");
        register("http://ns.adobe.com/pdf/1.3/", "pdf");
        register("http://ns.adobe.com/xap/1.0/rights/", "xmpRights");
        register("http://ns.adobe.com/xap/1.0/mm/", "xmpMM");
        register("http://ns.adobe.com/tiff/1.0/", "tiff");
        register("http://ns.adobe.com/exif/1.0/", "exif");
    }

    /** No extension schemas are known. */
    public void loadExtensions() throws XmpException {
    }

    private void register(String uri, String prefix) throws XmpException {
        if (pattern.matcher(prefix).find()) {
            throw new XmpException("The prefix is a bad XML name", 201);
        }
        namespaces.put(uri, prefix + ":");
        prefixes.put(prefix + ":", uri);
    }
}
