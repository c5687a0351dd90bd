package fonts;

/**
 * A screen that hosts the typed-signature editor's sign dialog.
 */
public interface BaseSignActivity {
}
