package com.solmerel.signature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app as its host does (the manifest's Application, then its MAIN/LAUNCHER activity),
 * then plays the steps given in -Dapp.steps, separated by ';':
 *   click:<id name>[#n]  type:<id name>=<text>  back (to a showing dialog, else the top screen's onBackPressed)  wait:<ms>  shot:<name>  pick:<path>[,<path>...]
 *   long:<id name>[#n]  item:<list id name>#<position>[#n] (item:dialog#<position>: a dialog's list)  menu:<menu item id name>  grant
 *   put:<host file>=<path under the device's shared storage>  text (prints the top screen's texts)  relaunch
 *   (a widget's class name instead of an <id name>, e.g. EditText or Button#1, finds views that have no id)
 *   drag:<id name>[#n]=x1,y1,x2,y2[,ms] (a finger moved over the view, in its pixels; x,y alone: a tap;
 *   ms: the finger first rests that long, a long press that picks up what it is on)
 *   pull:<path under the app's external files dir>=<host file> (copies a file the app wrote, to check it; of a folder, its newest file)
 *   files (copies the files the app wrote to target/app-files/ and lists them)  select:<spinner id>#<position>
 *   tab:<TabLayout id name>#<position>  camera:<file> (what the camera sees from now on)
 *   (pick of a file that does not exist yet answers a create-document picker: what the app writes lands in that file)
 * Activities the app starts are brought up in turn; results go back to the activity that asked (one started with
 * FLAG_ACTIVITY_FORWARD_RESULT answers for the activity that started it); when the last one finishes, the app has
 * closed (printed) until relaunch. After each
 * step it prints the activity on top, new toasts and the text of a showing dialog; shot saves
 * target/screenshots/app-<name>.png. The camera's picture is the file named by -Dcamera.picture.
 * Not a test: surefire runs it only with -Dtest=AppDriver.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowCameraView.class, ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, ShadowPdfDocument.class})
public class AppDriver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Intent> requests = new ArrayList<>();
    private final java.util.Map<File, File> created = new java.util.HashMap<>();    // picked new files, written back to the host
    private int toasts;

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers", "w411dp-h891dp-xhdpi");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        ShadowEnvironment.addExternalDir("sdcard");    // the host's shared storage
        // the public folders (DCIM, Download, ...) lie on that storage, where put: and the media store write
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager starts from the merged manifest's start-up provider on a device; the host starts it here
        androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder().build());
        // the manifest's start-up provider runs its initializers (the stamp maker's assets) on a device; the host starts it here
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        // the device's document picker: an app that checks for one before it opens a document finds it (pick: answers it)
        android.content.ComponentName documents = new android.content.ComponentName("com.android.documentsui", "Picker");
        android.content.IntentFilter openDocument = new android.content.IntentFilter(Intent.ACTION_OPEN_DOCUMENT, "*/*");
        openDocument.addCategory(Intent.CATEGORY_OPENABLE);
        openDocument.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(documents);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(documents, openDocument);
        FontsServer.start(context);    // the font server's stand-in, on this machine
        if (System.getProperty("server.docservice.example") == null)    // the conversion servers' stand-in
            StandInServers.start("office_server.py", List.of(), "docservice.example", "converter.example");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        start(launch);
        settle();
        report("launch");
        shot("launch");
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (step.isBlank()) continue;
            String[] kv = step.trim().split(":", 2);
            if (stack.isEmpty() && !kv[0].matches("relaunch|wait|files|pull"))
                throw new IllegalStateException("the app has closed; relaunch starts it again: " + step);
            switch (kv[0]) {
                case "click": view(kv[1]).performClick(); break;
                case "type": {
                    String[] it = kv[1].split("=", 2);
                    ((EditText) view(it[0])).setText(it[1]);
                    break;
                }
                case "back": {    // as on a device: a showing dialog takes the key first, else the top screen's own onBackPressed
                    Dialog dialog = dialog();
                    if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
                    else stack.peek().get().onBackPressed();
                    break;
                }
                case "wait": idleFor(Long.parseLong(kv[1])); break;
                case "pick": pick(kv[1].split(",")); break;
                case "shot": shot(kv[1]); break;
                case "long": view(kv[1]).performLongClick(); break;
                case "item": item(kv[1]); break;
                case "menu": menu(id(kv[1])); break;
                case "grant": grant(); break;
                case "put": put(kv[1]); break;
                case "drag": touch(kv[1]); break;
                case "pull": {    // pull:<path under the app's external files dir>=<host file>: a written file, to check
                    String[] it = kv[1].split("=", 2);
                    File from = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), it[0]);
                    if (from.isDirectory()) {    // a folder: its newest file
                        File[] files = from.listFiles();
                        java.util.Arrays.sort(files, java.util.Comparator.comparingLong(File::lastModified));
                        from = files[files.length - 1];
                    }
                    Files.copy(from.toPath(), new File(it[1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("[AppDriver] pulled " + from + " (" + from.length() + " bytes) to " + it[1]);
                    break;
                }
                case "relaunch": {    // the user leaves the app and starts it again from the launcher
                    while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                    start(launch);
                    break;
                }
                case "files": files(); break;
                case "select": {
                    String[] it = kv[1].split("#");
                    // a drop-down preference keeps its spinner hidden behind the row that opens it
                    View found = stack.peek().get().getWindow().getDecorView().findViewById(id(it[0]));
                    android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) (found != null && !found.isShown() ? found : view(it[0]));
                    // laid out first, so that the spinner has its selected view to hand to its listener
                    av.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
                    av.layout(av.getLeft(), av.getTop(), av.getLeft() + av.getMeasuredWidth(), av.getTop() + av.getMeasuredHeight());
                    av.setSelection(Integer.parseInt(it[1]));
                    break;
                }
                case "tab": {   // tab:<TabLayout id name>#<position> selects that tab
                    String[] it = kv[1].split("#", 2);
                    com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) view(it[0]);
                    tabs.getTabAt(Integer.parseInt(it[1])).select();
                    break;
                }
                case "camera": System.setProperty("camera.picture", kv[1]); break;   // the camera now sees this file
                case "text": {
                    StringBuilder text = new StringBuilder();
                    texts(stack.peek().get().getWindow().getDecorView(), text);
                    System.out.println("[AppDriver] text:" + text);
                    break;
                }
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            for (java.util.Map.Entry<File, File> made : created.entrySet()) Files.copy(made.getKey().toPath(), made.getValue().toPath(), StandardCopyOption.REPLACE_EXISTING);
            report(step);
        }
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper, brings up started activities and pops finished ones, until nothing changes. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            idleFor(50);
            if (stack.isEmpty()) return;
            Activity top = stack.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(top.getPackageName())) {
                    start(next);
                } else {
                    requests.add(next);    // a picker or another app: answered by pick, or left
                    System.out.println("[AppDriver] outside request: " + next);
                    Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (inner != null) System.out.println("[AppDriver]   chooser for: " + inner
                            + " stream " + inner.getParcelableExtra(Intent.EXTRA_STREAM));
                }
                continue;
            }
            if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                if (stack.isEmpty()) {    // the app's last screen: the app has closed, and nothing is resumed
                    done.pause().stop().destroy();
                    System.out.println("[AppDriver] the app has closed");
                    return;
                }
                Activity parent = stack.peek().get();
                Intent asked = done.getIntent();
                if ((asked.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0)    // it answers for the one that started it
                    parent.setResult(shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                else shadowOf(parent).receiveResult(asked, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                done.pause().stop().destroy();
                if (!stack.peek().get().isFinishing()) stack.peek().resume();    // a finished one is popped in turn
                continue;
            }
            return;
        }
    }

    private void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Answers the latest outside request (a file or image picker) with content Uris of the given files. */
    private void pick(String[] paths) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        Intent data = new Intent();
        ClipData clip = null;
        for (String path : paths) {
            File src = new File(path.trim());
            File copy = new File(dir, src.getName());
            if (src.exists()) Files.copy(src.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else created.put(Files.write(copy.toPath(), new byte[0]).toFile(), src);    // a new file named in a create-document picker
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", copy);
            if (clip == null) {
                data.setData(uri);
                clip = ClipData.newRawUri("picked", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        if (paths.length > 1) data.setClipData(clip);
        data.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int last = requests.size() - 1;    // the picker: a permission request asked after it is not it
        while (last > 0 && "android.content.pm.action.REQUEST_PERMISSIONS".equals(requests.get(last).getAction())) last--;
        Intent asked = requests.isEmpty() ? new Intent() : requests.remove(last);
        shadowOf(stack.peek().get()).receiveResult(asked, Activity.RESULT_OK, data);
    }

    private int id(String name) {
        Activity top = stack.peek().get();
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        return id != 0 ? id : top.getResources().getIdentifier(name, "id", "android");
    }

    /** The user accepts every permission the manifest asks for (the system's dialog is the host's). */
    private void grant() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] asked = context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    }

    /** Copies a file of this machine onto the device's shared storage, and lets the media store know it. */
    private void put(String spec) throws Exception {
        String[] it = spec.split("=", 2);
        File src = new File(it[0]);
        if (it[1].startsWith("files:")) {    // the app's own folder on the shared storage (getExternalFilesDir)
            File dest = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), it[1].substring(6));
            dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        // the host's media store names the file itself (_data), from the relative path and the name
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, new File(it[1]).getParent() + "/");
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, new File(it[1]).getName());
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(it[1]));
        values.put(android.provider.MediaStore.MediaColumns.SIZE, src.length());
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri row = resolver.insert(android.provider.MediaStore.Files.getContentUri("external"), values);
        try (android.database.Cursor c = resolver.query(row, new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            File dest = new File(c.getString(0));
            dest.getParentFile().mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** A finger put down on a view, moved in small steps and lifted, in the view's own pixels. */
    private void touch(String spec) throws Exception {
        String[] it = spec.split("=", 2);
        View v = view(it[0]);
        String[] c = it[1].split(",");
        float x1 = at(c[0], v.getWidth()), y1 = at(c[1], v.getHeight());
        float x2 = c.length > 2 ? at(c[2], v.getWidth()) : x1, y2 = c.length > 2 ? at(c[3], v.getHeight()) : y1;
        long down = android.os.SystemClock.uptimeMillis();
        int steps = c.length > 2 ? 12 : 0;
        // frames come as the clock passes them, as on a device (unpaused, each frame asked for runs at once: an
        // animation that asks for the next one, as a drag's scrolling at the list's edge, never lets the clock on)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x1, y1, 0));
        if (c.length > 4) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(c[4])));    // held still: a long press
        for (int i = 1; i <= steps; i++) {
            idleFor(16);
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, 0));
        }
        idleFor(16);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x2, y2, 0));
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /** Copies what the app wrote (shared storage, its files dirs) to target/app-files/<n>/ and lists it. */
    private void files() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File[] roots = {android.os.Environment.getExternalStorageDirectory(), context.getExternalFilesDir(null),
                context.getFilesDir()};
        java.util.Set<File> seen = new java.util.HashSet<>();
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] == null || !roots[i].exists()) continue;
            java.nio.file.Path root = roots[i].toPath();
            try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(root)) {
                for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) all.filter(Files::isRegularFile)::iterator) {
                    if (!seen.add(f.toFile().getCanonicalFile())) continue;
                    File out = new File("target/app-files/" + i, root.relativize(f).toString());
                    out.getParentFile().mkdirs();
                    Files.copy(f, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.out.println("[AppDriver] file: " + f + " (" + Files.size(f) + " bytes) -> " + out);
                }
            }
        }
    }

    /** Taps a menu item: on the toolbar that shows it (its own click listener answers), else the options menu. */
    private void menu(int id) {
        Activity top = stack.peek().get();
        List<View> bars = new ArrayList<>();
        collectToolbars(top.getWindow().getDecorView(), bars);
        for (View bar : bars) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) bar).getMenu();
            if (menu.findItem(id) != null) { menu.performIdentifierAction(id, 0); return; }
        }
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();    // a row's pop-up menu
        if (popup != null && popup.getMenu().findItem(id) != null) { shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id)); return; }
        shadowOf(top).clickMenuItem(id);
    }

    private static void collectToolbars(View v, List<View> out) {
        if (v instanceof androidx.appcompat.widget.Toolbar) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectToolbars(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A coordinate in pixels, or in per cent of the view's size ("50%"). */
    private static float at(String c, int size) {
        return c.endsWith("%") ? Float.parseFloat(c.substring(0, c.length() - 1)) * size / 100f : Float.parseFloat(c);
    }

    /** Clicks the item at a position of a RecyclerView or an AdapterView, as a tap on it. */
    private void item(String spec) {
        String[] parts = spec.split("#");
        Dialog dialog = dialog();
        View list = !parts[0].equals("dialog") ? view(parts.length > 2 ? parts[0] + "#" + parts[2] : parts[0]) : dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getListView() : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        int position = Integer.parseInt(parts[1]);
        if (list instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
            rv.scrollToPosition(position);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            if (holder == null) throw new IllegalArgumentException("no item " + position + " in @id/" + parts[0]);
            holder.itemView.performClick();
        } else {
            android.widget.AdapterView<?> av = (android.widget.AdapterView<?>) list;
            av.performItemClick(av.getChildAt(position - av.getFirstVisiblePosition()), position, av.getItemIdAtPosition(position));
        }
    }

    /** The latest dialog, if it shows over the top screen: one left showing by a screen below is under that screen. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || stack.isEmpty()) return null;
        Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity))
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return owner == stack.peek().get() ? dialog : null;
    }

    /** The view with that id in a showing dialog, else on the top activity; #n picks the n-th one (from 0). */
    private View view(String spec) {
        String[] parts = spec.split("#");
        Activity top = stack.peek().get();
        // a widget's class name (EditText, Button) finds views of that kind, for views that have no id
        int id = id(parts[0]);
        Class<?> kind = id == 0 && Character.isUpperCase(parts[0].charAt(0)) ? classOf("android.widget." + parts[0]) : null;
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, kind, found);
        if (found.isEmpty()) collect(top.getWindow().getDecorView(), id, kind, found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) throw new IllegalArgumentException("no view @id/" + spec + " on " + top.getClass().getName());
        return found.get(n);
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no widget " + name);
        }
    }

    private static void collect(View v, int id, Class<?> kind, List<View> out) {
        if ((kind != null ? kind.isInstance(v) : v.getId() == id) && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, kind, out);
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void report(String step) {
        System.out.println("[AppDriver] " + step + " -> top: " + (stack.isEmpty() ? "none (the app has closed)" : stack.peek().get().getClass().getName()));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[AppDriver] toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder text = new StringBuilder();
            texts(dialog.getWindow().getDecorView(), text);
            System.out.println("[AppDriver] dialog:" + text);
        }
    }

    private void shot(String name) throws Exception {
        File f = Screenshots.save(stack.peek().get().getWindow().getDecorView().getRootView(),
                "target/screenshots/app-" + name + ".png");
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            Screenshots.save(dialog.getWindow().getDecorView(), "target/screenshots/app-" + name + "-dialog.png");
        }
        System.out.println("[AppDriver] screenshot " + f.getAbsolutePath());
    }
}
