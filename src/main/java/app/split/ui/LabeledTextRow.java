/*
 * Inflates dynamic_page_tag_layout into this row and exposes the text of its label2 view through a
 * getter and a setter.
 */
package app.split.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmerel.signature.R;

// row inflated around a single text label
public final class LabeledTextRow extends LinearLayout {
    public final TextView textView;

    public LabeledTextRow(Context context) {
        super(context);
        // With attachToRoot true, the inflated views become children of this row, which lets
        // findViewById below find label2.
        LayoutInflater.from(context).inflate(R.layout.dynamic_page_tag_layout, this, true);
        this.textView = (TextView) findViewById(R.id.label2);
    }

    public String getTextvalue() {
        return this.textView.getText().toString();
    }

    public void setTextValue(String value) {
        this.textView.setText(value);
    }
}
