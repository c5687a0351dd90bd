/*
 * Object pooling built on ObjectPool. A Pool hands out stored objects, or makes new ones from its
 * Factory when none are stored. Objects that implement Poolable get their inPool flag cleared on
 * acquire and set on release. Each released object passes through the Resetter before it is
 * offered back to the store.
 */
package app.pool2;

import android.util.Log;

import app.util.ObjectPool;

public final class FactoryPools {

    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(Object object) {
        }
    }
    ;

    /**
     * size goes to the ObjectPool constructor. Pools made here use EMPTY_RESETTER, so released
     * objects keep whatever state they had.
     */
    public static Pool create(int size, Factory factory) {
        ObjectPool pool = new ObjectPool<>(size);
        Resetter resetter = EMPTY_RESETTER;
        return new Pool<>(pool, factory, resetter);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState.Tracker getPoolState();
    }

    public static final class Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final ObjectPool resources;

        public Pool(ObjectPool pool, Factory factory, Resetter resetter) {
            resources = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public final T acquire() {
            Object result = resources.acquire();
            if (result == null) {
                result = factory.create();
                // Level 2 is Log.VERBOSE, so a creation is logged only when verbose logging is
                // enabled for the "FactoryPools" tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + String.valueOf(result.getClass()));
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().inPool = false;
            }
            return (T) result;
        }

        public final boolean release(T item) {
            if (item instanceof Poolable) {
                ((Poolable) item).getPoolState().inPool = true;
            }
            resetter.reset(item);
            return resources.release(item);
        }
    }

    public interface Resetter<T> {
        void reset(T t);
    }
}
