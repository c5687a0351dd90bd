/*
 * Holds four untyped fields whose meaning depends on which constructor ran. With the
 * WorkDatabase_Impl constructor it runs database work: a(String) and c() each execute one acquired
 * statement, and b inserts a work spec, all between c() and j() on the database. With the int
 * constructor it supplies the collections that d uses for a depth-first ordering with cycle
 * detection. With the dispatcher constructor it tracks in-flight requests by cache key: e parks
 * duplicates, f promotes the next waiter when no usable response came back, and g hands a fresh
 * response to every waiter.
 */
package D2;

import B2.M_2;

import android.util.SparseArray;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import n1.m_2;
import n1.s_2;

public final class r_2 implements Q1.l_2 {
    /**
     * The constructor sets each field's role. a is the database or the cache-key map. b is the
     * insert helper, the edge map or the response delivery. c is the statement for a(String), a
     * list or the network dispatcher. d is the statement for c(), a set or the request queue.
     */
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public r_2(WorkDatabase_Impl workDatabase_Impl) {
        this.a = workDatabase_Impl;
        this.b = new Q1.j_2(workDatabase_Impl, 1);
        this.c = new K3.f_2(workDatabase_Impl, 3);
        this.d = new K3.e_2(workDatabase_Impl, 5);
    }

    @Override
    public final void a(String str) {
        m_2 workDatabase_Impl = (WorkDatabase_Impl) this.a;
        workDatabase_Impl.b();
        s_2 statement = (K3.f_2) this.c;
        r1.f_2 acquire = statement.a();
        // A null key is bound as SQL NULL through q0(1) rather than passed to x, so parameter 1 is
        // always bound before execution.
        if (str == null) {
            acquire.q0(1);
        } else {
            acquire.x(1, str);
        }
        // n() is reached only if A() returns normally. j() and handing the statement back to c run
        // either way, so a failed execution still releases the statement.
        workDatabase_Impl.c();
        try {
            acquire.A();
            workDatabase_Impl.n();
        } finally {
            workDatabase_Impl.j();
            statement.d(acquire);
        }
    }

    @Override
    public final void b(Q1.k workSpec) {
        m_2 workDatabase_Impl = (WorkDatabase_Impl) this.a;
        workDatabase_Impl.b();
        // The insert through b sits between c() and j(), and n() is skipped if f(workSpec) throws.
        workDatabase_Impl.c();
        try {
            ((Q1.j_2) this.b).f(workSpec);
            workDatabase_Impl.n();
        } finally {
            workDatabase_Impl.j();
        }
    }

    @Override
    public final void c() {
        m_2 workDatabase_Impl = (WorkDatabase_Impl) this.a;
        workDatabase_Impl.b();
        // Same pattern as a(String), but the statement from d takes no parameters.
        s_2 statement = (K3.e_2) this.d;
        r1.f_2 acquire = statement.a();
        workDatabase_Impl.c();
        try {
            acquire.A();
            workDatabase_Impl.n();
        } finally {
            workDatabase_Impl.j();
            statement.d(acquire);
        }
    }

    // Depth-first visit that appends obj only after all of its dependencies.
    public void d(Object obj, ArrayList arrayList, HashSet hashSet) {
        // A node already emitted is skipped, so a dependency shared by several nodes appears only
        // once.
        if (arrayList.contains(obj)) {
            return;
        }
        // hashSet holds only the nodes on the current recursion path, so meeting one of them again
        // means a cycle.
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // Edges come from the map in b, and a node with no entry is a leaf. Example: with A mapped
        // to [B] and B to [C], calling d(A) appends C, then B, then A.
        ArrayList edges = (ArrayList) ((Z.g_2) this.b).get(obj);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                d(edges.get(i), arrayList, hashSet);
            }
        }
        // obj leaves the path set before it is appended, so later branches that reach it stop at
        // the contains check instead of reporting a false cycle.
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    /**
     * Returns true when the key is already in flight, after queuing this request behind it.
     * Otherwise it marks the key with a null list, registers this tracker on the request through
     * r, and returns false so the caller sends the request.
     */
    public synchronized boolean e(l_2 request) {
        String cacheKey = request.h();
        if (((HashMap) this.a).containsKey(cacheKey)) {
            List arrayList = (List) ((HashMap) this.a).get(cacheKey);
            // A null value means the key is in flight with no waiters yet, so a new list is
            // created on first use.
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            request.b("waiting-for-response");
            arrayList.add(request);
            ((HashMap) this.a).put(cacheKey, arrayList);
            if (q_2.a) {
                q_2.b("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        ((HashMap) this.a).put(cacheKey, null);
        request.r(this);
        if (q_2.a) {
            q_2.b("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    /**
     * Removes the key. If requests are waiting, it promotes the first one to be the new in-flight
     * request.
     */
    public synchronized void f(l_2 request) {
        String cacheKey = request.h();
        List list = (List) ((HashMap) this.a).remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (q_2.a) {
                q_2.d("%d waiting requests for cacheKey=%s; resend to network", list.size(), cacheKey);
            }
            // The remaining waiters are stored back under the key, so they stay parked behind the
            // promoted request and later duplicates still queue in e.
            l_2 nextRequest = (l_2) list.remove(0);
            ((HashMap) this.a).put(cacheKey, list);
            nextRequest.r(this);
            // Requeueing happens only when both the dispatcher and the queue are non-null.
            // Otherwise the promoted request is registered but not put on a queue.
            c_2 networkDispatcher = (c_2) this.c;
            if (networkDispatcher != null) {
                BlockingQueue blockingQueue = (PriorityBlockingQueue) this.d;
                if (blockingQueue != null) {
                    try {
                        blockingQueue.put(nextRequest);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored for callers, and the dispatcher's b() is
                        // then called.
                        q_2.c("Couldn't add request to queue. %s", e.toString());
                        Thread.currentThread().interrupt();
                        networkDispatcher.b();
                    }
                }
            }
        }
    }

    /**
     * Waiters share the response only when its cache entry's e is at or after the current time in
     * milliseconds. Example: with e = 5000, now = 4000 releases every waiter, while now = 6000
     * goes to f so that one waiter retries.
     */
    public void g(l_2 request, n_2 response) {
        List<l_2> list;

        b_2 cacheEntry = response.b;
        boolean cacheValid = false;
        if (cacheEntry != null) {
            long currentTime = System.currentTimeMillis();
            if (cacheEntry.e >= currentTime) {
                cacheValid = true;
            }
        }

        if (!cacheValid) {
            f(request);
            return;
        }

        String cacheKey = request.h();
        // Only the map removal holds the lock, so delivery to waiters runs without blocking e and
        // f.
        synchronized(this) {
            list = (List) ((HashMap) this.a).remove(cacheKey);
        }
        if (list != null) {
            if (q_2.a) {
                q_2.d("Releasing %d waiting requests for cacheKey=%s.", list.size(), cacheKey);
            }
            // Each waiter gets the same response object through the delivery in b, with null as
            // the third argument.
            for (l_2 next : list) {
                ((f_2) this.b).a(next, response, null);
            }
        }
    }

    // Variant 3 holds map-based collections; any other value builds the pool-backed graph collections.
    public r_2(int variant) {
        switch (variant) {
            case 3:
                this.a = new Z.a_2<>();
                this.b = new SparseArray<>();
                this.c = new Z.d_2<>();
                this.d = new Z.a_2<>();
                return;
            default:
                this.a = new M_2(10);
                this.b = new Z.g_2<>();
                this.c = new ArrayList<>();
                this.d = new HashSet<>();
                return;
        }
    }

    /**
     * Starts with an empty in-flight map. The dispatcher and queue may be null, and f then skips
     * requeueing.
     */
    public r_2(c_2 networkDispatcher, PriorityBlockingQueue priorityBlockingQueue, f_2 responseDelivery) {
        super();
        this.a = new HashMap<>();
        this.b = responseDelivery;
        this.c = networkDispatcher;
        this.d = priorityBlockingQueue;
    }
}
