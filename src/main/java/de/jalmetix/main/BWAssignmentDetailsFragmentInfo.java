/*
 * Shows an elevation line chart on an info page. onCreateView inflates the layout and keeps the
 * LineChart in a field, and onStart then calls drawChart. drawChart builds a data set from seven
 * fixed points and styles it with colour resources. It also turns off the right axis, legend,
 * description and touch handling, and formats left-axis labels as whole numbers before requesting
 * a redraw. Because drawing happens in onStart, the chart is rebuilt with fresh data each time the
 * fragment starts again.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Info page of the assignment details. Shows an elevation chart.
 */
public class BWAssignmentDetailsFragmentInfo extends RMFragment
{
    /**
     * Set only in onCreateView; stays null if the layout has no view with this id.
     */
    LineChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup root = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.bw_assignment_details_fragment_info, container, false);

        chart = (LineChart) root.findViewById(R.id.chart);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onCreateView, so the chart field is already looked up; a later onStart
        // replaces the previous data with a new LineData.
        drawChart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void drawChart() {

        // Returns without drawing when no chart view was found.
        if(chart == null)
        {
            return;
        }

        // X values step by 0.5 from 0 to 3 and Y values range from 1000 to 4000, so the axes cover
        // at least those ranges.
        List<Entry> entries = new ArrayList<Entry>();
        entries.add(new Entry(0.0f, 1000.0f));
        entries.add(new Entry(0.5f, 3000.0f));
        entries.add(new Entry(1.0f, 2000.0f));
        entries.add(new Entry(1.5f, 4000.0f));
        entries.add(new Entry(2.0f, 3000.0f));
        entries.add(new Entry(2.5f, 2500.0f));
        entries.add(new Entry(3.0f, 3500.0f));


        LineDataSet dataSet = new LineDataSet(entries, "Elevation");
        dataSet.setColor(getResources().getColor(R.color.chartElevationLine));
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(getResources().getColor(R.color.chartElevationFill));
        // Fill alpha uses a 0 to 255 scale, so 200 keeps the filled area mostly opaque.
        dataSet.setFillAlpha(200);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);

        // Draws smooth curves through the points instead of straight segments.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData(dataSet);

        chart.setData(lineData);

        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // disable stuff
        chart.setDescription(null);
        // With touch off, the chart cannot be zoomed or dragged, so the whole data range stays in
        // view.
        chart.setTouchEnabled(false);
        chart.getLegend().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter()
        {
            @Override
            public String getFormattedValue(float value)
            {
                // The pattern has no fraction digits, so each label is rounded to a whole number;
                // for example 3500.0 is shown as "3500".
                return "" + new DecimalFormat("######0").format(value);
            }
        });



        leftAxis.setTextColor(getResources().getColor(R.color.chartElevationLabels));
        chart.getXAxis().setTextColor(getResources().getColor(R.color.chartDistanceLabels));

        // Needed so the chart redraws with the data and settings applied above.
        chart.invalidate();
    }


}
