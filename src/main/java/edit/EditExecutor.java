package edit;

/** Records the edits of the PDF viewer. */
public interface EditExecutor {
    void execute(EditCommand command);
}
