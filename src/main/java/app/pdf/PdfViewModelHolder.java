/*
 * Packs four unrelated uses into one class: each constructor fills the untyped fields with
 * different objects, and each interface method casts them back to what one constructor stored. The
 * AnnotationAction methods need the PdfAnnotationManager constructor, whose parallel string lists
 * become one committed annotation per index. The Lazy methods need the KClass constructor, whose
 * producers supply the store, factory and extras for a ViewModel that is fetched once and cached
 * in target. The view constructors only store their arguments.
 */
package app.pdf;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import app.pdf2.ImageUtils;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import android.graphics.RectF;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.i2hammad.admanagekit.admob.NativeLarge;

import java.util.ArrayList;

import kotlin.Lazy;

import edit.AnnotationAction;

import kotlin.jvm.functions.Function0;

import pdf.annotation.PdfAnnotationManager;

import androidx.lifecycle.viewmodel.CreationExtras;

// Shared holder: what each field holds depends on the constructor used.
public final class PdfViewModelHolder implements AnnotationAction,
        Lazy
{
    /**
     * Typed as Object because the contents depend on the constructor, so a method called on an
     * instance from another constructor fails at its casts.
     */
    public final Object owner;
    public final Object storeProvider;
    public final Object factoryProvider;
    public final Object extrasProvider;
    public Object target;

    public PdfViewModelHolder(final NativeLarge owner, final LinearLayout storeProvider, final MediaView factoryProvider, final NativeAdView extrasProvider, final ShimmerFrameLayout target) {
        this.owner = owner;
        this.storeProvider = storeProvider;
        this.factoryProvider = factoryProvider;
        this.extrasProvider = extrasProvider;
        this.target = target;
    }

    public PdfViewModelHolder(final LinearLayout layout, final TextView owner, final Button factoryProvider, final LinearLayout storeProvider, final LinearLayout extrasProvider, final Button target) {
        this.owner = owner;
        this.factoryProvider = factoryProvider;
        this.storeProvider = storeProvider;
        this.extrasProvider = extrasProvider;
        this.target = target;
    }

    /**
     * Leaves target null, so the first getValue call builds the ViewModel from the three
     * producers.
     */
    public PdfViewModelHolder(final KClass kClass, final Function0 storeProducer, final Function0 factoryProducer, final Function0 extrasProducer) {
        this.owner = kClass;
        this.storeProvider = storeProducer;
        this.factoryProvider = factoryProducer;
        this.extrasProvider = extrasProducer;
    }

    /**
     * The lists are read in parallel by index, and owner sets the loop count, so storeProvider,
     * factoryProvider and extrasProvider need at least as many entries or get throws
     * IndexOutOfBoundsException.
     */
    public PdfViewModelHolder(final PdfAnnotationManager target, final ArrayList owner, final ArrayList storeProvider, final ArrayList factoryProvider, final ArrayList extrasProvider) {
        this.target = target;
        this.owner = owner;
        this.storeProvider = storeProvider;
        this.factoryProvider = factoryProvider;
        this.extrasProvider = extrasProvider;
    }

    @Override
    public void showWarning()
    {
        ImageUtils.showToast(((PdfAnnotationManager) this.target).view.getContext(), 2131951962);
    }

    @Override
    public void applyAnnotation(RectF rectF)
    {
        // Makes one annotation per owner entry, each with rectF as its bounds. With two entries,
        // index 0 and index 1 each get contents from storeProvider, content from owner, author
        // from factoryProvider and date from extrasProvider. The page is finished and rectF
        // redrawn once after the loop, even when the lists are empty.
        for (int i = 0, size = ((ArrayList) this.owner).size(); i < size; i++) {
            // The returned id keys every later setter and the commit for this annotation.
            long annotationPartId =
                    ((PdfAnnotationManager) this.target).view.annotationHelper.editor
                            .createAnnotation(
                                    ((PdfAnnotationManager) this.target).pageIndex,
                                    1,
                                    ((PdfAnnotationManager) this.target).view.annotationHelper.document
                            );
            ((PdfAnnotationManager) this.target).view.annotationHelper.editor
                    .setAnnotationContents(annotationPartId, (String) ((ArrayList) this.storeProvider).get(i));

            ((PdfAnnotationManager) this.target).view.annotationHelper.setContent(annotationPartId, (String) ((ArrayList) this.owner).get(i));

            ((PdfAnnotationManager) this.target).view.annotationHelper.editor
                    .setAnnotationAuthor(annotationPartId, (String) ((ArrayList) this.factoryProvider).get(i));
            ((PdfAnnotationManager) this.target).view.annotationHelper.editor
                    .setAnnotationDate(annotationPartId, (String) ((ArrayList) this.extrasProvider).get(i));

            ((PdfAnnotationManager) this.target).view.annotationHelper.setBounds(annotationPartId, rectF.left, rectF.top, rectF.right, rectF.bottom);

            ((PdfAnnotationManager) this.target).view.annotationHelper.commit(annotationPartId);

        }
        ((PdfAnnotationManager) this.target).view.annotationHelper.finishPage(((PdfAnnotationManager) this.target).pageIndex);

        ((PdfAnnotationManager) this.target).view
                .refreshPage(((PdfAnnotationManager) this.target).pageIndex, rectF);
    }


    @Override
    public boolean isInitialized()
    {
        // True only after getValue has cached a ViewModel, since target starts null for this
        // constructor.
        return this.target != null;
    }

    @Override
    public Object getValue()
    {
        ViewModel viewModel = (ViewModel)this.target;
        if (viewModel == null) {
            // Each producer is invoked only on this first access; later calls return the cached
            // model without touching them.
            final ViewModelStore store = (ViewModelStore)((Function0)this.storeProvider).invoke();
            final ViewModelProvider.Factory factory = (ViewModelProvider.Factory)((Function0)this.factoryProvider).invoke();
            final CreationExtras creationExtras = (CreationExtras)((Function0)this.extrasProvider).invoke();
            Intrinsics.checkNotNull(store, "store");
            Intrinsics.checkNotNull(factory, "factory");
            Intrinsics.checkNotNull(creationExtras, "extras");
            final ViewModelProvider provider = new ViewModelProvider(store, factory, creationExtras);
            final KClass modelClass = (KClass)this.owner;
            // Kotlin reflection returns null here for local and anonymous classes, which leaves no
            // name to build the key from.
            final String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The prefix plus the qualified name matches the key ViewModelProvider uses for a
            // plain get by class. This call therefore returns the instance other lookups by class
            // in that store get, and it creates one through the factory only when the store has
            // none.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            this.target = viewModel;
        }
        return viewModel;
    }
}
