// Stand-in for the office-document engine com.documentreader.docxreader.xs (vendored, not served): only the members
// the app calls. Documents are shown as their text, read from the file by MainControl.
package com.documentreader.docxreader.xs.system;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.List;

/** The host of a MainControl: the engine reports to it and asks it for settings. */
public interface IMainFrame {
    Activity getActivity();

    boolean doActionEvent(int actionId, Object obj);

    void openFileFinish();

    void updateToolsbarStatus();

    void setFindBackForwardState(boolean state);

    int getBottomBarHeight();

    int getTopBarHeight();

    String getAppName();

    File getTemporaryDirectory();

    boolean onEventMethod(View view, MotionEvent event1, MotionEvent event2, float x, float y, byte eventType);

    boolean isDrawPageNumber();

    boolean isTouchZoom();

    byte getWordDefaultView();

    boolean isZoomAfterLayoutForWord();

    void changeZoom();

    void changePage();

    void changePage(int currentPage, int totalPage);

    void completeLayout();

    void error(int errorCode);

    void fullScreen(boolean fullScreen);

    void showProgressBar(boolean visible);

    void updateViewImages(List<Integer> viewList);

    boolean isChangePage();

    void setWriteLog(boolean saveLog);

    boolean isWriteLog();

    void setThumbnail(boolean isThumbnail);

    boolean isThumbnail();

    Object getViewBackground();

    void setIgnoreOriginalSize(boolean ignoreOriginalSize);

    boolean isIgnoreOriginalSize();

    byte getPageListViewMovingPosition();

    String getLocalString(String resName);

    boolean isShowZoomingMsg();

    boolean isPopUpErrorDlg();

    boolean isShowPasswordDlg();

    boolean isShowProgressBar();

    boolean isShowFindDlg();

    boolean isShowTXTEncodeDlg();

    String getTXTDefaultEncode();

    boolean isZoom();

    void dispose();
}
