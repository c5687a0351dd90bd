package pdf.annotation;

import app.pdf.document.PdfAnnotationHelper;

import app.pdf.PdfViewModelHolder;

import app.pdf2.ImageUtils;

import app.work.WorkHolder;

import listener.CodeEditListener;

import callback.DefaultEditListener;

import edit.AnnotationAction;
import edit.EditCommand;
import edit.EditExecutor;
import edit.EditExecutorImpl;

import android.graphics.Point;
import android.graphics.RectF;

import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class PdfAnnotationManager {
    public final PDFView view;
    public final int pageIndex;
    public final ArrayList colors;
    public final RectF bounds;
    public ArrayList<PdfAnnotationInfo> items;

    public PdfAnnotationManager(Point point, int i, PDFView pDFView) {
        this.pageIndex = i;
        this.view = pDFView;
        PdfAnnotationHelper pdfAnnotationHelper = pDFView.annotationHelper;
        long annotationCount = pdfAnnotationHelper.pdfiumCore.getAnnotationCount(pdfAnnotationHelper.document, i);
        ArrayList annotations = new ArrayList();
        for (int index = 0; index < annotationCount; index++) {
            long annotation = pdfAnnotationHelper.openAnnotation(i, index);
            PdfiumCore pdfiumCore = pdfAnnotationHelper.pdfiumCore;
            int subtype = pdfiumCore.getAnnotationSubtype(annotation);

            if (subtype != 1) {
                pdfAnnotationHelper.closeAnnotation(annotation);
            } else {
                RectF rect = pdfiumCore.getAnnotationRect(annotation);
                String contents = pdfiumCore.getAnnotationContents(annotation);
                String author = pdfiumCore.getAnnotationAuthor(annotation);
                String date = pdfiumCore.getAnnotationDate(annotation);

                ArrayList<Float> colorList = new ArrayList();
                colorList.add(Float.valueOf(255.0f));
                colorList.add(Float.valueOf(255.0f));
                colorList.add(Float.valueOf(0.0f));
                colorList.add(Float.valueOf(255.0f));

                annotations.add(new PdfAnnotationInfo(contents, author, date, rect, colorList, index, pDFView, i));
                pdfAnnotationHelper.closeAnnotation(annotation);
            }
        }
        ArrayList hits = new ArrayList();
        Iterator it = annotations.iterator();
        while (it.hasNext()) {
            PdfAnnotationInfo pdfAnnotationInfo = (PdfAnnotationInfo) it.next();
            RectF rectF2 = pdfAnnotationInfo.bounds;
            if (new RectF(rectF2.left, rectF2.bottom, rectF2.right, rectF2.top).contains(point.x, point.y)) {
                hits.add(pdfAnnotationInfo);
            }
        }
        if (!hits.isEmpty()) {
            Collections.sort(hits);
            PdfAnnotationInfo pdfAnnotationInfo2 = (PdfAnnotationInfo) hits.get(0);
            this.colors = pdfAnnotationInfo2.colors;
            this.bounds = pdfAnnotationInfo2.bounds;
            this.items = hits;
            return;
        }
        RectF rectF3 = new RectF();
        rectF3.left = point.x;
        rectF3.top = point.y + 24;
        rectF3.bottom = point.y;
        rectF3.right = point.x + 24;
        this.bounds = rectF3;
        Float[] defaultColors = {Float.valueOf(1.0f), Float.valueOf(1.0f), Float.valueOf(0.0f), Float.valueOf(0.0f)};
        List defaultColorList = Arrays.asList(defaultColors);
        ArrayList colors = new ArrayList(defaultColorList.size());
        colors.addAll(defaultColorList);
        this.colors = colors;
        this.items = new ArrayList();
    }

    public final void addAnnotation(String title, String subject) {
        PDFView pDFView = this.view;
        PdfAnnotationHelper pdfAnnotationHelper = pDFView.annotationHelper;
        int i = this.pageIndex;
        long annotation = pdfAnnotationHelper.pdfiumCore.createAnnotation(i, 1, pdfAnnotationHelper.document);
        pDFView.annotationHelper.setAnnotationRect(annotation, this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom);
        pDFView.annotationHelper.pdfiumCore.setAnnotationContents(annotation, title);
        pDFView.annotationHelper.pdfiumCore.setAnnotationAuthor(annotation, subject);
        PdfAnnotationHelper pdfAnnotationHelper2 = pDFView.annotationHelper;
        int annotationIndex = pdfAnnotationHelper2.pdfiumCore.getAnnotationIndex(pdfAnnotationHelper2.document, annotation, i);
        String date = "D:" + new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
        pDFView.annotationHelper.pdfiumCore.setAnnotationDate(annotation, date);
        String name = UUID.randomUUID().toString();
        pDFView.annotationHelper.setAnnotationName(annotation, name);
        PdfAnnotationHelper pdfAnnotationHelper3 = pDFView.annotationHelper;
        pdfAnnotationHelper3.pdfiumCore.updateAnnotationAppearance(pdfAnnotationHelper3.document, i, name);

        WorkHolder workHolder = new WorkHolder(this, name);

        CodeEditListener codeEditListener = new CodeEditListener(13);

        int page = this.pageIndex;
        EditCommand editCommand = new EditCommand(this.bounds, workHolder, codeEditListener, page);

        this.items.add(0, new PdfAnnotationInfo(title, subject, date, this.bounds, this.colors, annotationIndex, this.view, page));
        pDFView.annotationHelper.closeAnnotation(annotation);
        pDFView.annotationHelper.reloadPage(i);
        pDFView.refreshPage(i, this.bounds);

        reloadAnnotations();
        ((EditExecutorImpl) pDFView.editExecutor).addCommand(editCommand);
        if (pDFView.getStateMode() == 0) {
            ((EditExecutorImpl) pDFView.editExecutor).commit();
        }
    }

    public final void removeAllAnnotations() {
        ArrayList names = new ArrayList();
        ArrayList authors = new ArrayList();
        ArrayList dates = new ArrayList();
        ArrayList contentsList = new ArrayList();
        ArrayList<Integer> removeIndexes = new ArrayList<>();
        Iterator it = this.items.iterator();
        PDFView pDFView;
        while (true) {
            boolean hasNext = it.hasNext();
            pDFView = this.view;
            if (!hasNext) {
                break;
            }
            PdfAnnotationInfo pdfAnnotationInfo = (PdfAnnotationInfo) it.next();
            long annotation = pDFView.annotationHelper.openAnnotation(this.pageIndex, pdfAnnotationInfo.index);
            String name = pDFView.annotationHelper.pdfiumCore.getAnnotationName(annotation);
            if (name.isEmpty()) {
                name = UUID.randomUUID().toString();
            }
            pDFView.annotationHelper.closeAnnotation(annotation);
            names.add(name);
            dates.add(pdfAnnotationInfo.dateString);
            authors.add(pdfAnnotationInfo.author);
            contentsList.add(pdfAnnotationInfo.contents);
            removeIndexes.add(pdfAnnotationInfo.index);
        }
        Collections.sort(removeIndexes, Collections.reverseOrder());
        for (int removeIndex : removeIndexes) {
            pDFView.annotationHelper.removeAnnotation(removeIndex, this.pageIndex);
        }
        reloadAnnotations();

        PdfViewModelHolder pdfViewModelHolder = new PdfViewModelHolder(this, names, contentsList, authors, dates);

        EditExecutor editExecutor = pDFView.editExecutor;

        CodeEditListener codeEditListener = new CodeEditListener(12);
        int i = this.pageIndex;
        EditCommand editCommand = new EditCommand(this.bounds, pdfViewModelHolder, codeEditListener, i);
        ((EditExecutorImpl) editExecutor).addCommand(editCommand);
        pDFView.refreshPage(i, this.bounds);
        if (pDFView.getStateMode() == 0) {
            ((EditExecutorImpl) pDFView.editExecutor).commit();
        }
    }

    public final void removeAnnotation(int i) {
        if (i >= this.items.size()) {
            return;
        }
        PdfAnnotationInfo item = (PdfAnnotationInfo) this.items.get(i);

        PDFView pDFView = this.view;
        PdfAnnotationHelper pdfAnnotationHelper = pDFView.annotationHelper;
        int annotationIndex = item.index;
        int pageIndex = this.pageIndex;
        long pdfAnnotation = pdfAnnotationHelper.openAnnotation(pageIndex, annotationIndex);
        String contents = item.contents;

        String name = pDFView.annotationHelper.pdfiumCore.getAnnotationName(pdfAnnotation);
        if (name.length() <= 0) {
            name = UUID.randomUUID().toString();
        }

        String author = item.author;
        String date = item.dateString;
        RectF rectF = item.bounds;

        PdfTextEditItem pdfTextEditItem2 = new PdfTextEditItem(this, name, contents, author, date, rectF);
        DefaultEditListener defaultEditListener = new DefaultEditListener();

        EditCommand editCommand = new EditCommand(this.bounds, pdfTextEditItem2, defaultEditListener, pageIndex);
        pDFView.annotationHelper.closeAnnotation(pdfAnnotation);
        PdfAnnotationHelper pdfAnnotationHelper3 = item.view.annotationHelper;
        int itemIndex = item.index;
        int itemPage = item.pageIndex;

        pdfAnnotationHelper3.removeAnnotation(itemIndex, itemPage);
        ((EditExecutorImpl) pDFView.editExecutor).addCommand(editCommand);
        this.items.remove(i);
        reloadAnnotations();
        pDFView.annotationHelper.reloadPage(pageIndex);
        pDFView.refreshPage(pageIndex, this.bounds);
        if (pDFView.getStateMode() == 0) {
            ((EditExecutorImpl) pDFView.editExecutor).commit();
        }
    }

    public final void updateText(int i, String replace) {
        PdfAnnotationInfo pdfAnnotationInfo = (PdfAnnotationInfo) this.items.get(i);
        PDFView pDFView = this.view;
        PdfAnnotationHelper pdfAnnotationHelper = pDFView.annotationHelper;
        int page = this.pageIndex;
        long annotation = pdfAnnotationHelper.openAnnotation(page, pdfAnnotationInfo.index);
        final String oldContents = pdfAnnotationInfo.contents;
        String name = pDFView.annotationHelper.pdfiumCore.getAnnotationName(annotation);
        if (name.length() <= 0) {
            name = UUID.randomUUID().toString();
            pDFView.annotationHelper.setAnnotationName(annotation, name);
        }
        final String annotationName = name;
        AnnotationAction editAction = new AnnotationAction() {
            @Override
            public final void showWarning() {
                ImageUtils.showToast(PdfAnnotationManager.this.view.getContext(), 2131952030);
            }

            @Override
            public final void applyAnnotation(RectF rectF) {
                PdfAnnotationHelper pdfAnnotationHelper2 = PdfAnnotationManager.this.view.annotationHelper;
                int currentPage = PdfAnnotationManager.this.pageIndex;
                long editedAnnotation = pdfAnnotationHelper2.openAnnotation(currentPage, pdfAnnotationHelper2.indexOfAnnotation(currentPage, annotationName));
                PdfAnnotationManager.this.view.annotationHelper.pdfiumCore.setAnnotationContents(editedAnnotation, oldContents);
                PdfAnnotationManager.this.view.annotationHelper.closeAnnotation(editedAnnotation);
                PdfAnnotationManager.this.view.annotationHelper.reloadPage(PdfAnnotationManager.this.pageIndex);
                PdfAnnotationManager.this.reloadAnnotations();
                PdfAnnotationManager.this.view.refreshPage(PdfAnnotationManager.this.pageIndex, rectF);
            }
        };
        EditCommand editCommand = new EditCommand(this.bounds, editAction, new NoOpEditCallback(), page);
        String cleaned = replace.replace("\u0000", "");
        pDFView.annotationHelper.pdfiumCore.setAnnotationContents(annotation, cleaned);
        pdfAnnotationInfo.contents = cleaned;
        pDFView.annotationHelper.closeAnnotation(annotation);
        ((EditExecutorImpl) pDFView.editExecutor).addCommand(editCommand);
        pDFView.annotationHelper.reloadPage(page);
        pDFView.refreshPage(page, this.bounds);
    }

    /** Leaving the comments dialog: the page's comments are read again and the page redrawn. */
    public final void saveAll() {
        reloadAnnotations();
        this.view.refreshPage(this.pageIndex, this.bounds);
    }

    public final void reloadAnnotations() {
        PdfAnnotationHelper pdfAnnotationHelper = this.view.annotationHelper;
        int i = this.pageIndex;
        long annotationCount = pdfAnnotationHelper.pdfiumCore.getAnnotationCount(pdfAnnotationHelper.document, i);
        ArrayList annotations = new ArrayList();
        for (int annotationIndex = 0; annotationIndex < annotationCount; annotationIndex++) {
            long annotation = pdfAnnotationHelper.openAnnotation(i, annotationIndex);
            if (pdfAnnotationHelper.pdfiumCore.getAnnotationSubtype(annotation) != 1) {
                pdfAnnotationHelper.closeAnnotation(annotation);
            } else {
                RectF rectF = pdfAnnotationHelper.pdfiumCore.getAnnotationRect(annotation);
                String contents = pdfAnnotationHelper.pdfiumCore.getAnnotationContents(annotation);
                String author = pdfAnnotationHelper.pdfiumCore.getAnnotationAuthor(annotation);
                String date = pdfAnnotationHelper.pdfiumCore.getAnnotationDate(annotation);
                int channelMax = 255;
                List defaultColorList = Arrays.asList(Float.valueOf(channelMax), Float.valueOf(channelMax), Float.valueOf(0.0f), Float.valueOf(channelMax));
                ArrayList colors = new ArrayList(defaultColorList.size());
                colors.addAll(defaultColorList);
                annotations.add(new PdfAnnotationInfo(contents, author, date, rectF, colors, annotationIndex, this.view, i));
                pdfAnnotationHelper.closeAnnotation(annotation);
            }
        }
        ArrayList visible = new ArrayList();
        Iterator it = annotations.iterator();
        while (it.hasNext()) {
            PdfAnnotationInfo pdfAnnotationInfo = (PdfAnnotationInfo) it.next();
            // Annotation rects keep top above bottom (top > bottom), so both are flipped as in the
            // constructor before they are compared.
            RectF rectF2 = pdfAnnotationInfo.bounds;
            if (RectF.intersects(new RectF(this.bounds.left, this.bounds.bottom, this.bounds.right, this.bounds.top),
                    new RectF(rectF2.left, rectF2.bottom, rectF2.right, rectF2.top))) {
                visible.add(pdfAnnotationInfo);
            }
        }
        if (visible.isEmpty()) {
            this.items = visible;
            return;
        }
        Collections.sort(visible);
        this.items = visible;
    }
}
