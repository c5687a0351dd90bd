/*
 * Lists one row for each formatter in dates, and each row shows the same date as formatted by that
 * row's formatter. A tap passes the adapter and the row position, with action code 1, to
 * ItemActionListener. There is no constructor; the public fields are assigned from outside, and
 * dates and date must be set before the list is shown, otherwise getItemCount or binding throws a
 * NullPointerException.
 */
package app.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ItemActionListener;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import view.pager.ResultHelpers;

public final class DateListAdapter extends RecyclerView.Adapter {

    public BottomSheetDialog dialog;
    /**
     * Holds SimpleDateFormat objects, not dates; onBindViewHolder casts each element to
     * SimpleDateFormat.
     */
    public ArrayList dates;
    public Date date;
    public PDFViewActivity listener;

    @Override
    public final int getItemCount() {
        return dates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateHolder = (DateViewHolder) holder;
        // Formats the single shared date with the formatter at this position. The empty-string
        // prefix turns the result into a String before it is set as text.
        dateHolder.dateText.setText("" + ((SimpleDateFormat) dates.get(position)).format
                (date.getTime()));
        dateHolder.dateText.setOnClickListener(new ItemActionListener(this, position, 1));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View create_signatureView = ResultHelpers.inflateView(parent, R.layout.row_timestamp,
                parent, false);

        DateViewHolder dateViewHolder = new DateViewHolder(create_signatureView);

        // The text view is looked up once when the holder is created, so binding only updates its
        // text and listener.
        dateViewHolder.dateText = create_signatureView.findViewById(R.id.dateText);



        return dateViewHolder;
    }

    public final class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;

        public DateViewHolder(View view) {
            super(view);

        }

    }


}
