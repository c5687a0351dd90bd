/*
 * Shows and hides a panel of six tool buttons for the FILL_AND_SING_SECONDARY dialog type, picks
 * which buttons are visible for a given tool id, and forwards button clicks to a
 * PanelActionListener as action codes. EditToolbarController relays that dialog type's show and
 * hide events here. The enabled flag gates the clicks, and while it is false only one button still
 * reaches the listener.
 */
package app.pdf.annotation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class AnnotationToolPanel implements ToolVisibilityListener, View.OnClickListener {

    public View panel;

    public PDFViewActivity.PanelActionListener listener;

    public LinearLayout container;

    /**
     * When false, onClick forwards only view id 2131362340. When true, any of the ten ids in its
     * switch is forwarded.
     */
    public boolean enabled;

    public SeekBar opacitySeekBar;
    public SeekBar sizeSeekBar;

    public ImageButton primaryButton;
    public ImageButton secondaryButton;
    public ImageButton thirdButton;
    public ImageButton fourthButton;
    public ImageButton fifthButton;
    public ImageButton sixthButton;

    @Override
    public final void onShow(DialogType type) {
        // Any other dialog type leaves the panel as it is.
        if (DialogType.FILL_AND_SING_SECONDARY.equals(type)) panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHide(DialogType type) {
        if (DialogType.FILL_AND_SING_SECONDARY.equals(type)) {
            enabled = enabled;
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * Each known tool id sets all six buttons explicitly, so the result does not depend on the
     * previous state. An id that is not listed leaves every button unchanged. primaryButton is
     * visible in all four cases. For example, 2131362001 shows primary, fifth and sixth and hides
     * the rest, while 2131361990 and 2131362005 give the same layout: primary, third and fourth.
     */
    public final void updateToolButtons(int tool) {
        switch (tool) {
            case 2131361987:
                secondaryButton.setVisibility(View.VISIBLE);
                primaryButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.GONE);
                fourthButton.setVisibility(View.GONE);
                fifthButton.setVisibility(View.GONE);
                sixthButton.setVisibility(View.GONE);
                break;
            case 2131361990:
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                fourthButton.setVisibility(View.VISIBLE);
                fifthButton.setVisibility(View.GONE);
                sixthButton.setVisibility(View.GONE);
                break;
            case 2131362001:
                secondaryButton.setVisibility(View.GONE);
                thirdButton.setVisibility(View.GONE);
                fourthButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.VISIBLE);
                fifthButton.setVisibility(View.VISIBLE);
                sixthButton.setVisibility(View.VISIBLE);
                break;
            case 2131362005:
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setVisibility(View.VISIBLE);
                thirdButton.setVisibility(View.VISIBLE);
                fourthButton.setVisibility(View.VISIBLE);
                fifthButton.setVisibility(View.GONE);
                sixthButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The fields are read once into locals, then the clicked view id is mapped to an action code
     * that is sent with a null argument. Some ids pass through unchanged and others map to a
     * different code: 2131362340 sends 2131362339 and 2131362672 sends 2131362671. An id not in
     * the switch sends nothing.
     */
    @Override
    public void onClick(View v) {

        final int id = v.getId();
        final boolean enabled = this.enabled;
        final PDFViewActivity.PanelActionListener target = this.listener;

        if (enabled) {
            switch (id) {

                case 2131362340:
                    target.onAction(2131362339, null);
                    break;

                case 2131362355:
                    target.onAction(2131362355, null);
                    break;

                case 2131362672:
                    target.onAction(2131362671, null);
                    break;

                case 2131363079:
                    target.onAction(2131363078, null);
                    break;

                case 2131363238:
                    target.onAction(2131363238, null);
                    break;

                case 2131363275:
                    target.onAction(2131363275, null);
                    break;

                case 2131363471:
                    target.onAction(2131363470, null);
                    break;

                case 2131363920:
                    target.onAction(2131363920, null);
                    break;

                case 2131364123:
                    target.onAction(2131364123, null);
                    break;

                case 2131364124:
                    target.onAction(2131364124, null);
                    break;
            }


        } else if (id == 2131362340) {
            // With the panel disabled this one button still works, and it sends the same code as
            // in the enabled switch.
            target.onAction(2131362339, null);
        }
    }
}
