package util3;

import checks.Preconditions2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 惰性加载
 */
public final class MemoizedSupplier<T extends Object> implements Shadow<T> {
    public final Object factory;
    /**
     * Volatile so the unsynchronized first check sees a fully published value.
     */
    public volatile T value;

    /**
     * @param factory the {@link Shadow} used to obtain the value.
     */
    public MemoizedSupplier(Shadow<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        // Double-checked lazy initialisation.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    T t = ((Shadow<T>) factory).get();
                    // A null result is rejected before it is stored, so it is never cached.
                    Preconditions2.checkNotNull(t, "Argument must not be null");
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
