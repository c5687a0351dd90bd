// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.system;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.documentreader.docxreader.xs.common.IOfficeToPicture;
import com.documentreader.docxreader.xs.pg.control.PGControl;
import com.documentreader.docxreader.xs.wp.control.WPControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Opens a document for a main frame and shows it: the text of each page (slide, sheet) of an
 * Office Open XML file (docx, xlsx, pptx and their template forms) or of a text file, one block
 * per page in a scrolling view. Other formats are reported to the frame as an error.
 */
public class MainControl {
    public static final int ERROR_UNSUPPORTED = 1;
    public static final int ERROR_READ = 2;
    private static final Pattern SLIDE = Pattern.compile("ppt/slides/slide(\\d+)\\.xml");
    private static final Pattern SHEET = Pattern.compile("xl/worksheets/sheet(\\d+)\\.xml");

    private final IMainFrame frame;
    private IOfficeToPicture officeToPicture;
    private Object appControl;
    private ScrollView view;
    private final List<TextView> pageViews = new ArrayList<>();
    private int currentPage = -1;

    public MainControl(IMainFrame frame, boolean unused) {
        this.frame = frame;
    }

    public MainControl(IMainFrame frame) {
        this(frame, false);
    }

    public void setOffictToPicture(IOfficeToPicture officeToPicture) {
        this.officeToPicture = officeToPicture;
    }

    public Object getAppControl() {
        return appControl;
    }

    public View getView() {
        return view;
    }

    public Dialog getDialog(Activity activity, int id) {
        return null;
    }

    public int getPageCount() {
        return pageViews.size();
    }

    public void openFile(String path) {
        List<String> pages;
        String name = path.toLowerCase(Locale.ROOT);
        try {
            if (name.endsWith(".docx") || name.endsWith(".docm") || name.endsWith(".dotx") || name.endsWith(".dotm")) {
                pages = readWord(path);
                appControl = new WPControl(this);
            } else if (name.endsWith(".pptx") || name.endsWith(".pptm") || name.endsWith(".potx") || name.endsWith(".potm")) {
                pages = readSlides(path);
                appControl = new PGControl(this);
            } else if (name.endsWith(".xlsx") || name.endsWith(".xlsm") || name.endsWith(".xltx") || name.endsWith(".xltm")) {
                pages = readSheets(path);
                appControl = new Object();
            } else if (name.endsWith(".txt")) {
                pages = new ArrayList<>();
                pages.add(new String(readAll(new FileInputStream(path)), StandardCharsets.UTF_8));
                appControl = new WPControl(this);
            } else {
                frame.error(ERROR_UNSUPPORTED);
                return;
            }
        } catch (IOException e) {
            frame.error(ERROR_READ);
            return;
        }
        buildView(pages);
        frame.openFileFinish();
        updatePage();
    }

    private void buildView(List<String> pages) {
        Activity activity = frame.getActivity();
        view = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.parseColor("#e6e6e6"));
        int margin = (int) (8 * activity.getResources().getDisplayMetrics().density);
        pageViews.clear();
        for (String page : pages) {
            TextView text = new TextView(activity);
            text.setText(page);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(Color.WHITE);
            text.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
            text.setTextIsSelectable(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.setMargins(margin, margin, margin, margin);
            column.addView(text, params);
            pageViews.add(text);
        }
        view.addView(column, new ScrollView.LayoutParams(-1, -2));
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updatePage());
        currentPage = -1;
    }

    /** Scrolls page index (0-based) to the top. */
    public void showPage(int index) {
        if (index >= 0 && index < pageViews.size()) {
            view.scrollTo(0, pageViews.get(index).getTop());
            updatePage();
        }
    }

    private void updatePage() {
        int page = 0;
        int y = view.getScrollY();
        for (int i = 0; i < pageViews.size(); i++) {
            if (view.isLaidOut() && pageViews.get(i).getTop() <= y + 1) {
                page = i;
            }
        }
        if (page != currentPage) {
            currentPage = page;
            frame.changePage(page + 1, pageViews.size());
        }
    }

    public void dispose() {
        pageViews.clear();
        view = null;
        appControl = null;
    }

    // Reading

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The package's XML parts by name. */
    private static Map<String, String> readParts(String path, Pattern wanted, String... names) throws IOException {
        Map<String, String> parts = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(path)))) {
            ZipEntry entry;
            boolean any = false;
            while ((entry = zip.getNextEntry()) != null) {
                any = true;
                String name = entry.getName();
                boolean keep = wanted != null && wanted.matcher(name).matches();
                for (String n : names) {
                    keep |= n.equals(name);
                }
                if (keep) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    parts.put(name, out.toString("UTF-8"));
                }
            }
            if (!any) {
                throw new IOException("not an Office Open XML file");
            }
        }
        return parts;
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** Text of the runs (tag t) of each paragraph (tag p) of a part, a line per paragraph. */
    private static String paragraphs(String xml, String prefix) {
        StringBuilder text = new StringBuilder();
        Matcher paragraph = Pattern.compile("<" + prefix + ":p[ >].*?</" + prefix + ":p>|<" + prefix + ":p/>", Pattern.DOTALL).matcher(xml);
        Pattern run = Pattern.compile("<" + prefix + ":t(?: [^>]*)?>(.*?)</" + prefix + ":t>", Pattern.DOTALL);
        while (paragraph.find()) {
            Matcher m = run.matcher(paragraph.group());
            StringBuilder line = new StringBuilder();
            while (m.find()) {
                line.append(unescape(m.group(1)));
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line);
        }
        return text.toString();
    }

    private static List<String> readWord(String path) throws IOException {
        String xml = readParts(path, null, "word/document.xml").get("word/document.xml");
        if (xml == null) {
            throw new IOException("no document part");
        }
        // a text box comes twice: as alternate content and as its fallback; the fallback is left out
        xml = xml.replaceAll("(?s)<mc:Fallback>.*?</mc:Fallback>", "");
        List<String> pages = new ArrayList<>();
        // a page break lies inside a paragraph: each piece's paragraphs are closed at its end
        for (String page : xml.split("<w:br w:type=\"page\"/>")) {
            pages.add(paragraphs((page.startsWith("<w:p") ? page : "<w:p>" + page) + "</w:p>", "w").trim());
        }
        return pages;
    }

    private static List<String> readSlides(String path) throws IOException {
        Map<String, String> parts = readParts(path, SLIDE);
        Map<Integer, String> slides = new TreeMap<>();
        for (Map.Entry<String, String> part : parts.entrySet()) {
            Matcher m = SLIDE.matcher(part.getKey());
            if (m.matches()) {
                slides.put(Integer.parseInt(m.group(1)), paragraphs(part.getValue(), "a").trim());
            }
        }
        return new ArrayList<>(slides.values());
    }

    private static List<String> readSheets(String path) throws IOException {
        Map<String, String> parts = readParts(path, SHEET, "xl/sharedStrings.xml");
        List<String> shared = new ArrayList<>();
        String sharedXml = parts.get("xl/sharedStrings.xml");
        if (sharedXml != null) {
            Matcher si = Pattern.compile("<si>(.*?)</si>", Pattern.DOTALL).matcher(sharedXml);
            Pattern t = Pattern.compile("<t(?: [^>]*)?>(.*?)</t>", Pattern.DOTALL);
            while (si.find()) {
                Matcher m = t.matcher(si.group(1));
                StringBuilder value = new StringBuilder();
                while (m.find()) {
                    value.append(unescape(m.group(1)));
                }
                shared.add(value.toString());
            }
        }
        Map<Integer, String> sheets = new TreeMap<>();
        Pattern row = Pattern.compile("<row[ >].*?</row>", Pattern.DOTALL);
        Pattern cell = Pattern.compile("<c ([^>]*?)(?:/>|>(.*?)</c>)", Pattern.DOTALL);
        Pattern value = Pattern.compile("<v>(.*?)</v>|<t(?: [^>]*)?>(.*?)</t>", Pattern.DOTALL);
        for (Map.Entry<String, String> part : parts.entrySet()) {
            Matcher sheetName = SHEET.matcher(part.getKey());
            if (!sheetName.matches()) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            Matcher r = row.matcher(part.getValue());
            while (r.find()) {
                Matcher c = cell.matcher(r.group());
                StringBuilder line = new StringBuilder();
                while (c.find()) {
                    String content = c.group(2) == null ? "" : c.group(2);
                    Matcher v = value.matcher(content);
                    String cellText = "";
                    if (v.find()) {
                        cellText = v.group(1) != null ? v.group(1) : unescape(v.group(2));
                        if (c.group(1).contains("t=\"s\"")) {
                            int index = Integer.parseInt(cellText.trim());
                            cellText = index < shared.size() ? shared.get(index) : "";
                        }
                    }
                    if (line.length() > 0) {
                        line.append('\t');
                    }
                    line.append(cellText);
                }
                text.append(line).append('\n');
            }
            sheets.put(Integer.parseInt(sheetName.group(1)), text.toString().trim());
        }
        return new ArrayList<>(sheets.values());
    }
}
