/*
 * True for files whose showMenu is false; RecentFilesFragment removes those with removeIf.
 */
package app.sheets;

import app.files.ModelFile;

import java.util.function.Predicate;

public final class VisibleItemFilter implements Predicate<ModelFile> {


    @Override
    public boolean test(ModelFile o) {
        return !o.showMenu;}

}
