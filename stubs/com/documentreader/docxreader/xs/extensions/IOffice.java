// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.extensions;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.documentreader.docxreader.xs.system.IMainFrame;
import com.documentreader.docxreader.xs.system.MainControl;

import java.io.File;
import java.util.List;

/**
 * Opens a document in a MainControl and is that control's main frame; subclasses answer the
 * frame's calls they care about (getActivity, openFileFinish, changePage, error, ...).
 */
public abstract class IOffice implements IMainFrame {
    /**
     * Documents open through one MainControl, made on the first openFile and reused for later
     * ones. Most frame callbacks get a fixed answer or do nothing unless a subclass overrides
     * them. dispose passes on to that control.
     */
    private MainControl control;

    public MainControl getControl() {
        return control;
    }

    public View getView() {
        return control == null ? null : control.getView();
    }

    public void openFile(String path) {
        if (control == null) {
            control = new MainControl(this, false);
        }
        control.openFile(path);
    }

    @Override
    public abstract Activity getActivity();

    @Override
    public boolean doActionEvent(int actionId, Object obj) {
        return false;
    }

    @Override
    public void openFileFinish() {
    }

    @Override
    public void updateToolsbarStatus() {
    }

    @Override
    public void setFindBackForwardState(boolean state) {
    }

    @Override
    public int getBottomBarHeight() {
        return 0;
    }

    @Override
    public int getTopBarHeight() {
        return 0;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public File getTemporaryDirectory() {
        // getActivity must not return null here, or this call throws.
        return getActivity().getCacheDir();
    }

    @Override
    public boolean onEventMethod(View view, MotionEvent event1, MotionEvent event2, float x, float y, byte eventType) {
        return false;
    }

    @Override
    public boolean isDrawPageNumber() {
        return false;
    }

    @Override
    public boolean isTouchZoom() {
        return true;
    }

    @Override
    public byte getWordDefaultView() {
        return 0;
    }

    @Override
    public boolean isZoomAfterLayoutForWord() {
        return true;
    }

    @Override
    public void changeZoom() {
    }

    @Override
    public void changePage() {
    }

    @Override
    public void changePage(int currentPage, int totalPage) {
    }

    @Override
    public void completeLayout() {
    }

    @Override
    public void error(int errorCode) {
    }

    @Override
    public void fullScreen(boolean fullScreen) {
    }

    @Override
    public void showProgressBar(boolean visible) {
    }

    @Override
    public void updateViewImages(List<Integer> viewList) {
    }

    @Override
    public boolean isChangePage() {
        return true;
    }

    @Override
    public void setWriteLog(boolean saveLog) {
    }

    @Override
    public boolean isWriteLog() {
        return false;
    }

    @Override
    public void setThumbnail(boolean isThumbnail) {
    }

    @Override
    public boolean isThumbnail() {
        return false;
    }

    @Override
    public Object getViewBackground() {
        return null;
    }

    @Override
    public void setIgnoreOriginalSize(boolean ignoreOriginalSize) {
    }

    @Override
    public boolean isIgnoreOriginalSize() {
        return false;
    }

    @Override
    public byte getPageListViewMovingPosition() {
        return 0;
    }

    @Override
    public String getLocalString(String resName) {
        return resName;
    }

    @Override
    public boolean isShowZoomingMsg() {
        return false;
    }

    @Override
    public boolean isPopUpErrorDlg() {
        return false;
    }

    @Override
    public boolean isShowPasswordDlg() {
        return false;
    }

    @Override
    public boolean isShowProgressBar() {
        return false;
    }

    @Override
    public boolean isShowFindDlg() {
        return false;
    }

    @Override
    public boolean isShowTXTEncodeDlg() {
        return false;
    }

    @Override
    public String getTXTDefaultEncode() {
        return "UTF-8";
    }

    @Override
    public boolean isZoom() {
        return true;
    }

    @Override
    public void dispose() {
        if (control != null) {
            control.dispose();
        }
    }
}
