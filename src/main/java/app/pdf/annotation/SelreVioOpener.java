/*
 * Opens a bottom sheet dialog on each click and wires it into the owner. Seven option layouts and
 * their indicator views are looked up in the dialog's content, stored in the owner's fields, and
 * given click listeners that pass the clicked layout's view id to highlightSelectedSize. All seven
 * indicators then get the owner's selectedColor as background, and the chevron view closes the
 * dialog through DialogDismissListener.
 */
package app.pdf.annotation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SelreVioOpener implements View.OnClickListener {

    public final AnnotationToolbar owner;
    public final View anchor;

    public SelreVioOpener(AnnotationToolbar owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        Context context = anchor.getContext();
        // A new dialog is built on each click, so the owner's layout and indicator fields are
        // overwritten and point at the latest dialog's views.
        BottomSheetDialog dialog = new BottomSheetDialog(context);

        // setContentView must come first, because the lookups below search the content it
        // installs.
        dialog.setContentView(2131558799);

        owner.firstToolLayout = dialog.findViewById(2131364616);
        owner.firstToolIndicator = dialog.findViewById(2131364617);
        // Each listener reads the id of the view it is attached to, so the seven handlers differ
        // only in which layout they are set on.
        owner.firstToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.secondToolLayout = dialog.findViewById(2131364618);
        owner.secondToolIndicator = dialog.findViewById(2131364619);
        owner.secondToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.thirdToolLayout = dialog.findViewById(2131364620);
        owner.thirdToolIndicator = dialog.findViewById(2131364621);
        owner.thirdToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.fourthToolLayout = dialog.findViewById(2131364622);
        owner.fourthToolIndicator = dialog.findViewById(2131364623);
        owner.fourthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.fifthToolLayout = dialog.findViewById(2131364624);
        owner.fifthToolIndicator = dialog.findViewById(2131364625);
        owner.fifthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.sixthToolLayout = dialog.findViewById(2131364626);
        owner.sixthToolIndicator = dialog.findViewById(2131364627);
        owner.sixthToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        owner.seventhToolLayout = dialog.findViewById(2131364628);
        owner.seventhToolIndicator = dialog.findViewById(2131364629);
        owner.seventhToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.highlightSelectedSize(view.getId());
            }
        });

        // The same color goes on all seven indicators, so no indicator is set apart here.
        owner.firstToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.secondToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.thirdToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.fourthToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.fifthToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.sixthToolIndicator.setBackgroundColor(owner.selectedColor);
        owner.seventhToolIndicator.setBackgroundColor(owner.selectedColor);

        ImageView chevronDown = dialog.findViewById(2131362207);
        chevronDown.setOnClickListener(new DialogDismissListener(dialog));

        // The dialog is shown only after every listener is in place.
        dialog.show();
    }
}
