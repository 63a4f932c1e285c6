/*
 * Feeds an attendance calendar grid from CalendarDayPresenza items, each rendered as one text cell
 * from calendar_item. Cells of tipo "P" or "N" show the day of the month, and "P" cells are also
 * coloured by the attendance record attached to them. Any other tipo is shown as a larger
 * accent-coloured label.
 */
package it.het.gesosport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.het.gesosport.item.CalendarDayPresenza;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CalendarPresenzaAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList days;

    // Constructor
    public CalendarPresenzaAdapter(Context context, ArrayList days) {
        this.context = context;
        this.days = days;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched on first use and kept for later cells.
        if(inflater == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View cellView = inflater.inflate(R.layout.calendar_item, null);

        TextView dateCell = (TextView) cellView.findViewById(R.id.dateCell);
        CalendarDayPresenza d = (CalendarDayPresenza) days.get(position);

        // Both "P" and "N" show a date, but only "P" gets a colour; "N" keeps the layout's default
        // style.
        if (d.getTipo().equals("P") || d.getTipo().equals("N")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.ITALY);
            dateCell.setText(sdf.format(d.getDay()));
            if (d.getTipo().equals("P")) {
                // Status "A" shows red and "P" green; a missing record or any other status falls
                // through to blue, so every "P" day ends up bold.
                if (d.getPresenza() != null && d.getPresenza().getFlgstato().equals("A")) {
                    dateCell.setTextColor(cellView.getResources().getColor(R.color.red2));
                    dateCell.setTypeface(dateCell.getTypeface(), Typeface.BOLD);
                }
                else if (d.getPresenza() != null && d.getPresenza().getFlgstato().equals("P")) {
                    dateCell.setTextColor(cellView.getResources().getColor(R.color.green2));
                    dateCell.setTypeface(dateCell.getTypeface(), Typeface.BOLD);
                }
                else {
                    dateCell.setTextColor(cellView.getResources().getColor(R.color.blue3));
                    dateCell.setTypeface(dateCell.getTypeface(), Typeface.BOLD);
                }
            }
        }
        else {
            // Non-date cells show the tipo string itself, at 20sp in the accent colour.
            dateCell.setText(d.getTipo());
            dateCell.setTextColor(cellView.getResources().getColor(R.color.colorAccent));
            dateCell.setTypeface(dateCell.getTypeface(), Typeface.BOLD);
            dateCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }
        return cellView;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
