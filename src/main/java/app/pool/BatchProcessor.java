/*
 * Serves three separate roles through the same four fields, and the constructor picks the role: a
 * small pool of camera frames whose focus, exposure and white balance have settled, a callback for
 * a billing override lookup, and a builder of a PDF page tree. For the page tree, writePage must
 * be called once per page before mergePages. mergePages turns the parent references reserved along
 * the way into Pages nodes and returns the root. Each method casts the fields to the types its own
 * role's constructor stored, so calling a method of another role fails with a ClassCastException.
 */
package app.pool;

import app.listeners2.Logger2;

import camera.FrameInfo;
import camera.impl.MetadataImageInfo;

import errors.ExceptionConverter;

import filter.AeState;
import filter.AfState;
import filter.AwbState;
import filter.CaptureMetadata;

import pdf.PdfArray;
import pdf.PdfDictionary;
import pdf.PdfIndirectRef;
import pdf.PdfInteger;
import pdf.PdfKey;
import pdf.PdfObject;
import pdf.PdfWriterBase;

import text.MessageLocalization;

import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzej;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

public final class BatchProcessor implements zzej {
    /**
     * Fan-out of each Pages node in the PDF role, capacity of the frame deque in the camera role
     * (fixed at 3), and the status passed to reportResult for a positive billing result.
     */
    public final int batchSize;
    /**
     * The lock for the frame deque, the list of reserved parent references for the page tree, or
     * the Runnable run after a failure or a non-positive billing result.
     */
    public final Object buffer;
    /**
     * The frame deque, the list of written page references, or the Consumer that receives a
     * billing result.
     */
    public final Object items;
    public final Object owner;

    /**
     * Camera role: at most three settled frames, newest at the head, guarded by the plain lock
     * object.
     */
    public BatchProcessor(Logger2 owner) {
        this.buffer = new Object();
        this.batchSize = 3;
        this.items = new ArrayDeque<>(3);
        this.owner = owner;
    }

    /**
     * Billing role: items receives a positive result, buffer is the fallback Runnable, and
     * batchSize is the status reported for a positive result.
     */
    public BatchProcessor(PageRangeChangeListener owner, int batchSize, Consumer items, Runnable buffer) {
        this.batchSize = batchSize;
        this.items = items;
        this.buffer = buffer;
        this.owner = owner;
    }

    /**
     * PDF role: ten kids per Pages node, and both lists start empty and fill through writePage.
     */
    public BatchProcessor(PdfWriterBase pdfWriterBase) {
        this.items = new ArrayList<>();
        this.buffer = new ArrayList<>();
        this.batchSize = 10;
        this.owner = pdfWriterBase;
    }

    /**
     * Adds one page as a leaf and reserves a new parent reference at every batchSize-th page. With
     * batchSize 10, pages 0 to 9 point at the first reserved reference and page 10 reserves the
     * second.
     */
    public void writePage(PdfDictionary page) {
        ArrayList pages = (ArrayList) items;
        ArrayList parents = (ArrayList) buffer;
        PdfWriterBase writer = (PdfWriterBase) owner;
        try {
            if (pages.size() % batchSize == 0) {
                parents.add(writer.body.nextReference());
            }
            // The newest reserved reference becomes this page's Parent; it is only reserved here,
            // and mergePages writes the Pages node itself.
            PdfIndirectRef parent = (PdfIndirectRef) parents.get(parents.size() - 1);
            page.put(PdfKey.PARENT, parent);
            // The page is stored under the reference the writer holds for its current page, and
            // that reference is the leaf mergePages later lists as a kid.
            PdfIndirectRef current = writer.getPageReference(writer.currentPage);
            writer.addToBody(page, current);
            pages.add(current);
        } catch (Exception e) {
            // Any failure, checked or not, is rethrown wrapped in ExceptionConverter.
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Removes the tail, which holds the oldest frame because onFrame adds at the head;
     * ArrayDeque.removeLast throws NoSuchElementException when the deque is empty.
     */
    public Object takeLast() {
        synchronized (buffer) {
            return ((ArrayDeque) items).removeLast();
        }
    }

    // Keeps only frames with settled focus, exposure and white balance; the oldest is dropped once full
    public void onFrame(androidx.camera.core.c_2 image) {
        FrameInfo info = image.l0();
        Object evicted = null;
        CaptureMetadata result;
        // Only MetadataImageInfo carries capture metadata; any other info counts as unsettled and
        // the frame is rejected.
        if (info instanceof MetadataImageInfo) {
            result = ((MetadataImageInfo) info).metadata;
        } else {
            result = null;
        }
        if (result == null || (result.getAfState() != AfState.LOCKED_FOCUSED &&
                result.getAfState() != AfState.PASSIVE_FOCUSED)
                || result.getAeState() != AeState.CONVERGED
                || result.getAwbState() != AwbState.CONVERGED) {
            ((Logger2) owner).getClass();
            // A rejected frame is closed at once, since nothing else holds on to it.
            image.close();
        } else {
            synchronized (buffer) {
                // The deque is full at batchSize frames. The oldest is taken out before the new
                // frame goes to the head, so the deque never holds more than three.
                if (((ArrayDeque) items).size() >= batchSize) {
                    evicted = takeLast();
                }
                ((ArrayDeque) items).addFirst(image);
            }
            // The evicted frame is closed only after the lock is released.
            if ((Logger2) owner != null && evicted != null) {
                ((androidx.camera.core.c_2) evicted).close();
            }
        }
    }

    /**
     * Example with 25 pages and batchSize 10: writePage reserved three parents. The first pass
     * writes nodes with 10, 10 and 5 kids (Count 10, 10 and 5), all pointing at one newly reserved
     * parent. The second pass writes that parent with the three nodes as kids and Count 25, and
     * returns it as the root.
     */
    public PdfIndirectRef mergePages() throws IOException {
        ArrayList pages = (ArrayList) items;
        if (!pages.isEmpty()) {
            ArrayList level = (ArrayList) buffer;
            ArrayList parents = new ArrayList();
            ArrayList children = pages;
            int span = 1;
            // Builds the page tree bottom-up until a single root node remains
            while (true) {
                int size = batchSize;
                // span is how many leaves a full node covers at this level: batchSize, then its
                // square, and so on.
                span *= size;
                // Number of kids for the last node: the remainder, or a full batch when the
                // children divide evenly.
                int lastKids = children.size() % size;
                if (lastKids == 0) {
                    lastKids = size;
                }
                for (int index = 0; index < level.size(); ++index) {
                    int count;
                    int kids;
                    if (index == level.size() - 1) {
                        // The last node's Count is the pages left over after full spans; every
                        // other node gets a full span.
                        count = pages.size() % span;
                        if (count == 0) {
                            count = span;
                        }
                        kids = lastKids;
                    } else {
                        count = span;
                        kids = size;
                    }

                    PdfDictionary node = new PdfDictionary(PdfKey.PAGES);

                    node.put(PdfKey.COUNT, new PdfInteger(count));
                    PdfArray kidArray = new PdfArray();
                    int start = index * size;
                    kidArray.list.addAll(children.subList(start, kids + start));
                    node.put(PdfKey.KIDS, kidArray);
                    PdfWriterBase writer = (PdfWriterBase) owner;
                    // A single node at this level is the root and gets no Parent. Otherwise one
                    // parent is reserved for every batchSize nodes.
                    if (level.size() > 1) {
                        if (index % size == 0) {
                            parents.add(writer.body.nextReference());
                        }
                        node.put(PdfKey.PARENT, (PdfObject) parents.get(index / size));
                    }

                    // Each node is written under the reference reserved for it one level below,
                    // which its children already name as Parent.
                    writer.addToBody(node, (PdfIndirectRef) level.get(index));
                }

                if (level.size() == 1) {
                    return (PdfIndirectRef) level.get(0);
                }

                // Moves up a level: this level's references become the children, and the reserved
                // parents become the next nodes to write.
                ArrayList next = new ArrayList();
                children = level;
                level = parents;
                parents = next;
            }
        } else {
            // With no pages there is no tree, so the call fails with a localized IOException.
            throw new IOException(MessageLocalization.compose("the.document.has.no.pages"));
        }
    }

    /**
     * Failure path of the billing override lookup. A TimeoutException and any other error report
     * different codes and log different messages, and in both cases the Runnable in buffer runs
     * afterwards.
     */
    @Override
    public void zza(Throwable throwable) {
        boolean instanceOf = throwable instanceof TimeoutException;
        PageRangeChangeListener billingClient = (PageRangeChangeListener) owner;

        if (instanceOf) {
            billingClient.reportResult(114, 28, com.android.billingclient.api.b_2.t);
            zze.zzm("BillingClientTesting",
                    "Asynchronous call to Billing Override Service timed out.", throwable);
        } else {
            billingClient.reportResult(107, 28, com.android.billingclient.api.b_2.t);
            zze.zzm("BillingClientTesting",
                    "An error occurred while retrieving billing override.", throwable);
        }
        ((Runnable) buffer).run();
    }

    /**
     * A positive Integer becomes a BillingResult that is reported with batchSize as status and
     * passed to the Consumer, and the Runnable is skipped. Zero or a negative value only runs the
     * Runnable, and a null result throws on unboxing.
     */
    @Override
    public void zzb(Object anyResult) {
        Integer integer = (Integer) anyResult;
        if (integer.intValue() > 0) {
            int intValue = integer;
            PageRangeChangeListener billingClient = (PageRangeChangeListener) owner;
            billingClient.getClass();
            com.android.billingclient.api.BillingResult billingResult = com.android.billingclient.api.b_2.a(intValue,
                    "Billing override value was set by a license tester.");
            billingClient.reportResult(105, batchSize, billingResult);
            ((Consumer) items).accept(billingResult);
            return;
        }
        ((Runnable) buffer).run();
    }
}
