package dashboard;

import kotlin.jvm.functions.Function1;

/** Hands a task's success value on to the dashboard's handler (the in-app update check). */
public final class DashboardCallback {
    public final Function1<Object, ?> handler;

    public DashboardCallback(Function1<Object, ?> handler) {
        this.handler = handler;
    }

    public final void accept(Object value) {
        handler.invoke(value);
    }
}
