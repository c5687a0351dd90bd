package functional;

/** A function from a list of capture results to one value (a CameraX transform step). */
public interface ListCallback extends androidx.arch.core.util.Function<Object, Object> {
    @Override
    Object apply(Object input);
}
