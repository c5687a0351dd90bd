package app.pdf.tasks;

import java.io.Serializable;

/* Serializable holder for a single text value */
public final class PersistedText implements Serializable {

    /**
     * The field is public and mutable, and it is null until set.
     */
    public String text;
}
