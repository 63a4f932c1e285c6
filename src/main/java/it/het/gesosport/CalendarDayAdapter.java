/*
 * Feeds a calendar grid from a list of CalendarDay items, turning each one into a single text cell
 * inflated from calendar_item. Day cells show the two-digit day of the month and are highlighted
 * when their list has entries. Any other cell shows its tipo text as a larger accent-coloured
 * label.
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

import it.het.gesosport.item.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CalendarDayAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList days;

    // Constructor
    public CalendarDayAdapter(Context context, ArrayList days) {
        this.context = context;
        this.days = days;
    }

    @SuppressLint("InflateParams") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched lazily for the first cell and reused for later ones.
        if(inflater == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A new cell is inflated on each call.
        View cellView = inflater.inflate(R.layout.calendar_item, null);

        TextView dateCell = (TextView) cellView.findViewById(R.id.dateCell);
        CalendarDay d = (CalendarDay) days.get(position);
        // Only tipo "G" is treated as a date; any other value becomes the cell's label itself.
        if (d.getTipo().equals("G")) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.ITALY);
            dateCell.setText(sdf.format(d.getDay()));
            // Green bold marks days with at least one entry; days with an empty list keep the
            // layout's default style.
            if (d.getList().size() > 0) {
                dateCell.setTextColor(cellView.getResources().getColor(R.color.green2));
                dateCell.setTypeface(dateCell.getTypeface(), Typeface.BOLD);
            }
        }
        else {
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
