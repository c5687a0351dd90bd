package app.callbacks2;

import L8.Function1;
import app.base.Unit;

/**
 * Takes a Void result, ignores it and always returns Unit.INSTANCE.
 */
public final class VoidResultHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        Void result = (Void) p1;

        return Unit.INSTANCE;
    }
}
