/*
 * Supplier that calls a wrapped Glide supplier on the first get and returns the stored result
 * afterwards. The volatile value and the lock on this instance make concurrent first calls share
 * one result.
 */
package util3;

import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;
import com.bumptech.glide.util.Preconditions;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 惰性加载
 */
public final class MemoizedSupplier<T extends Object> implements GlideSupplier<T> {
    public final Object factory;
    public volatile T value;

    /**
     * @param factory the {@link GlideSupplier} used to obtain the value.
     */
    public MemoizedSupplier(GlideSupplier<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        // Double-checked lazy initialisation.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    T t = ((GlideSupplier<T>) factory).get();
                    // A null result throws before value is assigned, so value stays null and the
                    // next get calls the factory again.
                    Preconditions.checkNotNull(t, "Argument must not be null");
                    value = t;
                }
            }
        }
        return value;
    }

    public MemoizedSupplier() {
        factory = new CopyOnWriteArraySet<>();
    }
}
