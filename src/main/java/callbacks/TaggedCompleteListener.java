package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Runs once a task ends, whatever its outcome. Kind 15: the in-app review flow of AutoSignActivity
 * ended, so the saved signature at path is shown.
 */
public final class TaggedCompleteListener implements OnCompleteListener<Void> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaggedCompleteListener(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onComplete(Task<Void> task) {
        ((AutoSignActivity) target).openPreview((String) arg);
    }
}
