/*
 * Takes a Void result, necessarily null, and returns Unit.
 */
package app.callbacks2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class VoidResultHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        Void result = (Void) p1;

        return Unit.INSTANCE;
    }
}
