package encoding;

/**
 * A variant whose {@link #rejectWrite()} always throws {@link UnsupportedOperationException}.
 */
public final class ReadOnlyView extends WritableView
{
    /**
     * Final, so no subclass can make this variant accept writes.
     */
    @Override
    public final void rejectWrite()
    {
        throw new UnsupportedOperationException();
    }
}
