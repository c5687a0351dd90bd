/*
 * Receives show and hide events tagged with a DialogType.
 */
package app.pdf.annotation;

public interface ToolVisibilityListener
{
     void onShow(DialogType dialogType);
     void onHide(DialogType dialogType);
}
